package com.newland.lqq.sep.mexxdevice;

import android.content.Context;
import android.graphics.Bitmap;

import com.newland.me.DeviceManager;
import com.newland.mtype.Device;
import com.newland.mtype.DeviceException;
import com.newland.mtype.DeviceInfo;
import com.newland.mtype.DeviceRTException;
import com.newland.mtype.module.common.emv.EmvModule;
import com.newland.mtype.module.common.keyboard.KeyBoard;
import com.newland.mtype.module.common.pin.AccountInputType;
import com.newland.mtype.module.common.pin.EncryptType;
import com.newland.mtype.module.common.pin.KekUsingType;
import com.newland.mtype.module.common.pin.MacAlgorithm;
import com.newland.mtype.module.common.pin.PinInputEvent;
import com.newland.mtype.module.common.pin.WorkingKey;
import com.newland.mtype.module.common.pin.WorkingKeyType;
import com.newland.mtype.module.common.swiper.SwipResult;
import com.newland.mtype.module.external.me11.ME11SwipResult;

import java.io.InputStream;
import java.math.BigDecimal;
import java.util.concurrent.TimeUnit;

/**
 * me device interface
 * 
 */
public interface MExxDeviceInterface {
	/**
	 * connect device
	 */
	public abstract void connect() throws DeviceRTException;

	/**
	 * init me3x device
	 * 
	 * @param address
	 *            the address of bluetooth
	 */
	public abstract void initMe3x(Context context, String address)
			throws DeviceRTException;

	/**
	 * get device info
	 * 
	 * @return the info of device
	 */
	public abstract DeviceInfo getDeviceInfo();

	/**
	 * get the connect state of device
	 * 
	 * @return the connect state of device
	 */
	public abstract DeviceManager.DeviceConnState getDeviceConnState();

	/**
	 * get the device firmware version
	 * 
	 * @return the version of device
	 * @throws DeviceException
	 */
	public abstract String getFirmwareVersion() throws DeviceException;

	/**
	 * Destroy and Release all the data of devicemanage
	 */
	public abstract void destroy();

	/**
	 * disconnect device
	 */
	public abstract void disconnect();

	/**
	 * update firmware
	 * 
	 * @param firmware
	 *            the inputstream of firmware file for update
	 * @throws DeviceException
	 */
	public abstract void updateFirmware(InputStream firmware)
			throws DeviceException;

	/**
	 * set parameter to device
	 * 
	 * @param index
	 *            the id of parameter
	 * @param params
	 *            the parameter with byte[]
	 * @throws Exception
	 */
	public abstract void setParam(int index, byte[] params) throws Exception;

	/**
	 * get parameter from device
	 * 
	 * @param index
	 *            the id of parameter
	 * @return the parameter with byte[]
	 * @throws Exception
	 */
	public abstract byte[] getParam(int index) throws Exception;

	/**
	 * get the EmvModule object used for EMV operations
	 */
	public abstract EmvModule getEmvModule();

	/**
	 * read track text from device
	 * 
	 * @param seconds
	 *            timeout in seconds
	 * @return the result of card information
	 * @throws InterruptedException
	 */
	public abstract SwipResult getTrackText(int seconds)
			throws InterruptedException;

	/**
	 * @param accountinputtype
	 *            see {@link AccountInputType}
	 * @param amount
	 *            the amount of money used for showing on pininput screen
	 * @param timeout
	 * @param randomKeyboard
	 *            keyboard is random or not
	 * @param accountNo
	 * @param seconds
	 * @return the result ofpininput,see {@link PinInputEvent}
	 * @throws Exception
	 */
	public abstract PinInputEvent startPininput(
			AccountInputType accountinputtype, String amount, int timeout,
			boolean randomKeyboard, String accountNo, long seconds)
			throws Exception;

	/**
	 * clear lcd
	 */
	public abstract void clearScreen();

	/**
	 * reset me device
	 */
	public abstract void reset();

	/**
	 * buzz me device
	 * 
	 * @param delayed
	 * @param period
	 * @param times
	 * @param duration_time
	 * @throws DeviceRTException
	 */
	public abstract void buzz(int delayed, int period, int times,
			int duration_time) throws DeviceRTException;

	/**
	 * return KeyBoard
	 * 
	 * @return the keyboard object
	 */
	public abstract KeyBoard getKeyBoard();

	/**
	 * @param aid
	 *            the AID
	 * @param add
	 *            true to add, false to delete
	 * @return
	 */
	public abstract boolean addAID(String aid, boolean add);

	/**
	 * add publickey to device
	 * 
	 * @param capk
	 *            the string of publickey
	 * @return the result of add publickey
	 */
	public abstract boolean addPublicKey(String capk);

	/**
	 * show message on device
	 * 
	 * @param mesage
	 * @param icon
	 */
	public abstract void showMessage(String mesage, int icon);

	/**
	 * The same key and EncryptType must be passed to decrypt to recover data.
	 */
	public abstract byte[] encrypt(WorkingKey key, EncryptType type, byte[] data);

	public abstract byte[] decrypt(WorkingKey key, EncryptType type, byte[] data);

	/**
	 * String form of the main key load, with a check value for the loaded key.
	 */
	public abstract void loadMainKey(String encryptKey, String checkValue);

	/**
	 * Byte form with an explicit KEK usage, key index and KEK index.
	 */
	public abstract void loadMainKey(KekUsingType type, int index,
			byte[] encryptKey, byte[] checkValue, int kekIndex);

	/**
	 * Updates one working key of the given type, checked against checkValue.
	 */
	public abstract void updateWorkingKey(WorkingKeyType type,
			byte[] encryptKey, byte[] checkValue);

	public abstract Device getDevice();

	/**
	 * amount is the text form and bigamount the numeric form. overMills is read in timeUnit as the
	 * timeout. Progress and results go to listener.
	 */
	public abstract void startTransfer(Context context, String amount,
			BigDecimal bigamount, long overMills, TimeUnit timeUnit,
			SimpleTransferListener listener, Me11SwipeParams param)
			throws Exception;

	/**
	 * ME11 init takes no bluetooth address, unlike initMe3x.
	 */
	public abstract void initMe11(Context context) throws DeviceRTException;

	/**
	 * calcMac takes no algorithm; caculateMac lets the caller choose one through MacAlgorithm.
	 */
	public abstract byte[] calcMac(byte[] data);

	/**
	 * fallBack selects a fallback swipe. emvParams are passed as raw bytes, and the timeout is
	 * overMills in timeUnit.
	 */
	public abstract ME11SwipResult swipCard_me11(boolean fallBack,
			BigDecimal amount, byte[] emvParams, long overMills,
			TimeUnit timeUnit, SimpleTransferListener listener)
			throws Exception;

	public abstract byte[] caculateMac(MacAlgorithm algorithm, byte[] data);

	/**
	 * Updates PIN, MAC and track working keys in one call. Each key is paired with its own check
	 * value.
	 */
	public abstract void updateWorkingKey(byte[] pinKey, byte[] pinCheckValue,
			byte[] macKey, byte[] macCheckValue, byte[] trackKey,
			byte[] trackCheckValue) throws Exception;

	public abstract void printString(String text) throws DeviceRTException;

	/**
	 * align is passed as an int. The bitmap is printed on the device.
	 */
	public abstract void printBitMap(int align, Bitmap bitmap)
			throws DeviceRTException;

}

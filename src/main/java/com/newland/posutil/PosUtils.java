/*
 * Static helpers for a payment terminal. One helper builds a hex code by XOR-ing two halves of a
 * random code and card number. Two helpers read the serving cell's area and cell ids as 16 hex
 * digits, one of them also triple-DES encrypting the digits with a key taken from a random code.
 * The remaining helpers mask a card number for display and pad or truncate an amount to two
 * decimals.
 */
package com.newland.posutil;

import android.content.Context;
import android.telephony.CellLocation;
import android.telephony.TelephonyManager;
import android.telephony.cdma.CdmaCellLocation;
import android.telephony.gsm.GsmCellLocation;

import com.newland.lqq.sep.kit.CodecUtils;
import com.newland.lqq.sep.kit.DesUtils;

public class PosUtils {
	
	public static String getTransCode(String trackranCode,String cardno){
		// Needs exactly a 4-character code and a 12-character card number; any other input returns
		// null.
		if( null!=trackranCode && null!=cardno && trackranCode.length()==4 && cardno.length()==12){
			// The code plus the first 4 card characters (8 bytes) are paired byte by byte with the
			// last 8 card characters.
			String orginalRan=trackranCode+cardno.substring(0, 4);
			String encodeRan=cardno.substring(4);
			byte[] orginalBuffer=orginalRan.getBytes();
			byte[] encodeBuffer=encodeRan.getBytes();
			StringBuffer result=new StringBuffer();
			for(int i=0;i<orginalBuffer.length;i++){
				// Hex digits are not zero-padded, so '1' (0x31) XOR '2' (0x32) gives "3"; the
				// result can be 8 to 16 characters long.
				result.append(Integer.toHexString(orginalBuffer[i] ^ encodeBuffer[i]));
			}
			return result.toString().toUpperCase();
		}else{
			return null;
		}
	}
	
	public static String getCellInfo(Context context,String randomCode){
		TelephonyManager mTelNet = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		CellLocation location = mTelNet.getCellLocation();
		if(null!=location){
			System.out.println("location is not null");
			String icidStr=""; //cellid                 
			String ilacStr=""; //locationcode
			int icid = 0; //小区号
			int ilac = 0; //位置区号
			// Any other location type leaves both ids at 0, giving sixteen zeros.
			if(location instanceof GsmCellLocation){
				icid = ((GsmCellLocation)location).getCid();
				ilac = ((GsmCellLocation)location).getLac();
			}else if(location instanceof CdmaCellLocation){
				icid = ((CdmaCellLocation)location).getBaseStationId();
				ilac = ((CdmaCellLocation)location).getNetworkId();
			}
			
			icidStr=Integer.toHexString(icid);
			ilacStr=Integer.toHexString(ilac);
			// Pads to 8 hex digits; a negative id already prints 8 digits, so the pad count is
			// zero or below and the loop is skipped.
			int icidStrpadSize=8-icidStr.length();
			for(int i=0;i<icidStrpadSize;i++){
				icidStr="0"+icidStr;
			}
			
			int ilacStrpadSize=8-ilacStr.length();
			for(int i=0;i<ilacStrpadSize;i++){
				ilacStr="0"+ilacStr;
			}
			// The area code comes first, then the cell id: 16 hex digits, or 8 bytes, which are
			// encrypted.
			String result=ilacStr+icidStr;	
			// The key is the hex form of the random code's bytes, converted back to bytes before
			// encryption.
			String keyStr=CodecUtils.hexString(randomCode.getBytes());
			byte[] resultbyte = DesUtils.tripDesEncrypt(CodecUtils.hex2byte(result), CodecUtils.hex2byte(keyStr));
			String cellinfo= CodecUtils.hexString(resultbyte);
			return cellinfo;
		}else{
			return null;
		}
	}

	/**
	 * Returns the same unencrypted 16-digit area-plus-cell string built by the overload above, or
	 * null when no location is available.
	 */
	public static String getCellInfo(Context context){
		TelephonyManager mTelNet = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		CellLocation location = mTelNet.getCellLocation();
		if(null!=location){
			int icid=0,ilac=0;
			if(location instanceof GsmCellLocation){
				icid = ((GsmCellLocation)location).getCid(); // 中国移动和中国联通获取LAC、CID的方式
				ilac = ((GsmCellLocation)location).getLac();
			}else if(location instanceof CdmaCellLocation){
				icid = ((CdmaCellLocation)location).getBaseStationId(); //中国电信获取LAC、CID的方式
				ilac = ((CdmaCellLocation)location).getNetworkId();
			}
			
			String icidStr=Integer.toHexString(icid); //cellid                 
			String ilacStr=Integer.toHexString(ilac); //locationcode
			int icidStrpadSize=8-icidStr.length();
			for(int i=0;i<icidStrpadSize;i++){
				icidStr="0"+icidStr;
			}
			
			int ilacStrpadSize=8-ilacStr.length();
			for(int i=0;i<ilacStrpadSize;i++){
				ilacStr="0"+ilacStr;
			}
			String result=ilacStr+icidStr;	
			return result;
		}else{
			return null;
		}
	}
	
	public static String markCardNo(String cardNo){
		if(null!=cardNo && !"".equals(cardNo)){
			// Only numbers of 16 or more characters are masked: the first 6 and the last 4 are
			// kept, and the middle is always replaced by exactly six asterisks.
			if(cardNo.length()>=16){
				cardNo=cardNo.substring(0, 6)+"******"+cardNo.substring(cardNo.length()-4);
			}
		}
		return cardNo;
	}

	public static String formatAmount(String amount){
		try{
			// Parsing is used only as validation; a null or non-numeric amount throws, is caught,
			// and is returned unchanged.
			Double.parseDouble(amount);
			String tempAmount=amount;
			String[] strs = tempAmount.split("\\.");
			// Examples: "12" becomes "12.00", "12.5" becomes "12.50", "12.345" is truncated (not
			// rounded) to "12.34", and "12.34" is kept.
			if (strs.length == 1) {
				amount = strs[0] + ".00";
			} else if (strs.length == 2) {
				if (strs[1].length() == 1) {
					amount = strs[0] + "." + strs[1] + "0";
				} else if (strs[1].length() > 2) {
					amount = strs[0] + "." + strs[1].substring(0, 2);
				}
			}
		}catch(Exception e){
		}
		return amount;
	}
}

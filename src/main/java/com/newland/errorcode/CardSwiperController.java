/*
 * Drives a card reader attached through the headset jack by framing commands into audio packets,
 * sending them over an AudioChannel and decoding the frames that come back. A caller starts with
 * startDetect, which powers the channel on and sends a power-on request. A command-58 or
 * command-59 reply then supplies the KSN and moves the controller to READY, after which sendData
 * may transmit. Inbound frames arrive in onPacketReceived, which updates the shared Session state
 * (toggle bit, chunk cursor, resend counters, receive buffer) and reports through the
 * SwiperListener. Timed retries, resends and chunk waits run on a HeadsetMonitor thread that calls
 * back into Session, while a 10-second Timer reports a failed power-on if no reply arrives.
 */
package com.newland.errorcode;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Build;
import android.os.Environment;

import com.newland.audio.channel.api.AudioChannel;
import com.newland.audio.channel.api.AudioChannelListener;
import com.newland.audio.channel.impl.AudioChannelDriver;
import com.newland.audio.channel.impl.types.AudioPacket;
import com.newland.audio.channel.impl.types.PlayFilterUsage;
import com.newland.audio.channel.impl.types.RecordFilterUsage;
import com.newland.audio.channel.impl.types.WakeupFrameUsage;
import com.newland.audio.util.ChecksumUtil;
import com.swiper.sdk.controller.CSwiperControllerState;
import com.swiper.sdk.controller.SwiperData;
import com.swiper.sdk.controller.SwiperListener;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Holds the controller state; the inner Session keeps protocol state that onPacketReceived,
 * sendData and the HeadsetMonitor thread all read and change.
 */
final class CardSwiperController
  extends BaseSwiperController
  implements AudioChannelListener
{
  private static final boolean VERBOSE = true;
  private static final boolean DEBUG = false;
  private static final boolean TRACE_ENABLED = false;
  private static final int POWER_ON_TIMEOUT_MS = 10000;
  /**
   * Two-byte payload whose first byte is -15, the same command byte matched as a device request in
   * onPacketReceived and rebuilt by retryCommand; the second byte is left at 0.
   */
  private static final byte[] POWER_ON_COMMAND;
  private HeadsetReceiver headsetReceiver;
  private SwiperListener listener = null;
  private Session session = null;
  private CSwiperControllerState state = CSwiperControllerState.STATUS_IDLE;
  private AudioChannel channel = null;
  private HeadsetMonitor monitor = null;
  /**
   * Set from the reply to the power-on request and cleared to "" when the headset is unplugged.
   */
  private String currentKsn = "";
  private boolean resetStateBeforeStop = false;
  private boolean channelDebug = false;
  /**
   * Passed straight to the AudioChannelDriver constructor; 1 only for the three models named in
   * initDevice.
   */
  private int modelQuirk = 0;
  private Timer powerOnTimer = null;
  private TimerTask powerOnTask = null;
  /**
   * Last plug state seen by HeadsetReceiver, starting false, so only a change between broadcasts
   * reaches the listener.
   */
  private boolean headsetPlugged = false;
  private Context context;
  
  static
  {
    byte[] command = new byte[2];
    command[0] = -15;
    POWER_ON_COMMAND = command;
  }
  
  public CardSwiperController(Context context, SwiperListener listener)
  {
    this.context = context;
    this.listener = listener;
    this.session = new Session(context);
    initDevice();
  }
  
  /**
   * Works only from IDLE: it clears the KSN, version and request flag, starts the monitor thread,
   * then either parks in WAIT_DEVICE when no headset with a microphone is present (returns false)
   * or reports waiting and starts detection.
   */
  private boolean prepareAndStart(boolean flag)
  {
    boolean started = false;
    if (this.state != CSwiperControllerState.STATUS_IDLE) {
      System.out.println("status != CSwiperControllerState.STATUS_IDLE");
    } else {
      this.session.ksn = "";
      this.session.version = 0;
      this.session.waitingAck = false;
      this.monitor.start();
      if (!isDevicePresent()) {
        this.state = CSwiperControllerState.STATUS_WAIT_DEVICE;
      } else {
        if (!this.resetStateBeforeStop) {
          this.session.waitForDevice();
        }
        started = startDetecting();
      }
    }
    return started;
  }
  
  /**
   * Wraps a payload as: 0xA5, flags | length high nibble, length low byte, payload, LRC, 0x5A.
   */
  public static byte[] buildFrame(byte[] payload, byte flags)
  {
    // Five bytes of overhead: start marker, flags/length, length, LRC, end marker; a 2-byte
    // payload gives a 7-byte frame.
    byte[] frame = new byte[payload.length + 5];
    frame[0] = -91;
    // The length field is 12 bits, the low nibble of this byte plus the next byte, so payloads up
    // to 4095 bytes fit; flags supply only the upper nibble, e.g. length 2 with flags 0x60 gives
    // 0x60 here and 2 in frame[2].
    frame[1] = (byte) (payload.length >> 8 & 0xf | flags & 0xf0);
    frame[2] = (byte) (payload.length & 0xff);
    System.arraycopy(payload, 0, frame, 3, payload.length);
    // The checksum starts at index 1, after the start marker, so it covers the flags/length header
    // and the payload.
    frame[frame.length - 2] = ChecksumUtil.lrc(frame, 1, frame.length - 2);
    frame[frame.length - 1] = 90;
    return frame;
  }
  
  /**
   * Replaces any pending timer, then after 10 s reports an error through Session.notifyError,
   * which also stops detection; a command-58 or command-59 frame or stopDetect cancels it first.
   */
  private void startPowerOnTimer(boolean resetFirst)
  {
    if (this.powerOnTimer != null) {
      cancelPowerOnTimer();
    }
    this.powerOnTimer = new Timer();
    this.powerOnTask = new TimerTask()
    {
      @Override
      public void run()
      {
        CardSwiperController.this.session.notifyError(new ErrorCode(-2, "\u4e0a\u7535\u54cd\u5e94\u5931\u8d25"));
      }
    };
    this.powerOnTimer.schedule(this.powerOnTask, 10000L);
  }
  
  private void registerHeadsetReceiver()
  {
    try
    {
      if (this.headsetReceiver == null)
      {
        this.headsetReceiver = new HeadsetReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.intent.action.HEADSET_PLUG");
        filter.addAction("android.intent.action.MEDIA_BUTTON");
        // Highest priority puts this receiver first for ordered MEDIA_BUTTON broadcasts, which
        // onReceive aborts so other apps do not act on them.
        filter.setPriority(Integer.MAX_VALUE);
        this.context.registerReceiver(this.headsetReceiver, filter);
      }
    }
    catch (Exception exception)
    {
      exception.printStackTrace();
    }
  }
  
  private void unregisterHeadsetReceiver()
  {
    try
    {
      if (this.headsetReceiver != null) {
        this.context.unregisterReceiver(this.headsetReceiver);
      }
      // Cleared even when unregistering throws, so a later register call creates a fresh receiver.
      this.headsetReceiver = null;
    }
    catch (Exception exception)
    {
      exception.printStackTrace();
    }
  }
  
  private void initDevice()
  {
    if (this.session.isDebugEnabled())
    {
      System.out.println("MANUFACTURER: " + Build.MANUFACTURER);
      System.out.println("BRAND       : " + Build.BRAND);
      System.out.println("PRODUCT     : " + Build.PRODUCT);
      System.out.println("MODEL       : " + Build.MODEL);
      System.out.println("BOARD       : " + Build.BOARD);
      System.out.println("DEVICE      : " + Build.DEVICE);
      System.out.println("DISPLAY     : " + Build.DISPLAY);
    }
    this.state = CSwiperControllerState.STATUS_IDLE;
    this.channelDebug = false;
    // These models need a different audio channel setting
    if (!Build.MODEL.equalsIgnoreCase("GT-I9152") && !Build.MODEL.equalsIgnoreCase("GT-I9128")
        && !Build.MODEL.equalsIgnoreCase("GT-I9128V")) {
      this.modelQuirk = 0;
    } else {
      this.modelQuirk = 1;
    }
    // The channel is handed a ready-built power-on frame (command byte -15, flags 0x60) together
    // with the model-specific setting.
    this.channel = new AudioChannelDriver(this.context, this, true, buildFrame(POWER_ON_COMMAND, (byte) 96),
        RecordFilterUsage.NOT_USED, PlayFilterUsage.NOT_USED, WakeupFrameUsage.USED, false, this.channelDebug,
        this.modelQuirk);
    // The monitor calls back into this Session, so the Session must exist first; the constructor
    // creates it before calling initDevice.
    this.monitor = new HeadsetMonitor(this.session);
    registerHeadsetReceiver();
  }
  
  /**
   * Refuses to restart while already detecting or ready; otherwise it resets the retry counter,
   * arms the 10 s power-on timer, powers the channel and schedules the first retry 2.3 s later.
   */
  private boolean startDetecting()
  {
    if ((this.state == CSwiperControllerState.STATUS_DETECTING) || (this.state == CSwiperControllerState.STATUS_READY))
    {
      System.out.println("mStatus == STATUS_DETECTING || mStatus == STATUS_READY");
      return false;
    }
    this.state = CSwiperControllerState.STATUS_DETECTING;
    this.session.detectAttempts = 0;
    startPowerOnTimer(this.resetStateBeforeStop);
    this.channel.powerOn(true);
    this.session.scheduleDetect(2300L);
    return true;
  }
  
  /**
   * TimerTask.cancel() returns false if the task has already run or was cancelled; the timer is
   * still cancelled and both fields are cleared.
   */
  private void cancelPowerOnTimer()
  {
    if (this.powerOnTask != null) {
      this.powerOnTask.cancel();
    }
    if (this.powerOnTimer != null)
    {
      this.powerOnTimer.purge();
      this.powerOnTimer.cancel();
    }
    this.powerOnTask = null;
    this.powerOnTimer = null;
  }
  
  @Override
  public void release()
  {
    // Detection is stopped before the receiver is removed, so no plug event can restart work
    // during teardown.
    stopDetect();
    unregisterHeadsetReceiver();
    super.release();
  }
  
  @Override
  public void setFrameSize(int frameSize)
  {
    // Largest number of data bytes per frame; sendData splits anything longer into frames of this
    // size.
    this.session.frameSize = frameSize;
  }
  
  @Override
  public void onError(int code, String message) {}
  
  @Override
  protected void setListener(SwiperListener listener)
  {
    this.listener = listener;
  }
  
  /**
   * Only packets with status 0 are parsed; frames are decoded in order and dispatched on frame[3],
   * the command byte that sendData and the replies place first in the payload.
   */
  @Override
  public void onPacketReceived(AudioPacket packet)
  {
    if (packet.getStatus() == 0)
    {
      for (int i = 0; i < packet.getFrameCount(); i++)
      {
        byte[] frame = packet.getFrame(i);
        // A null frame ends the whole packet, so any later frames in it are dropped.
        if (frame == null) {
          return;
        }
        switch (frame[3])
        {
        case -15:
          // power-on request from the device, answered once
          if (!this.session.waitingAck)
          {
            // Set before replying so only the first device request after startDetect, retryCommand
            // or stopDetect is answered.
            this.session.waitingAck = true;
            try
            {
              Thread.sleep(150L);
            }
            catch (InterruptedException exception)
            {
              exception.printStackTrace();
            }
            // The reply uses command byte -14 and echoes the device's byte frame[4] back.
            byte[] reply = buildFrame(new byte[] { -14, frame[4] }, (byte) 96);
            this.channel.send(reply, 4, reply.length - 2, true);
          }
          break;
        case 17:
        {
          // Clears the low nibble, which holds the top of the length, leaving only the flag bits:
          // 0x20 acknowledgement, 0x40 response with acknowledgement, 0x10 toggle, 0x80 more
          // chunks follow.
          byte flags = (byte) (frame[1] & ~0xf);
          if ((flags & 0x20) != 0)
          {
            // acknowledgement of a sent frame
            if ((flags & 0x10) != 0 && this.session.toggle || (flags & 0x10) == 0 && !this.session.toggle)
            {
              // An acknowledgement counts only when its 0x10 bit matches the current toggle; a
              // mismatched one falls through to the outer break and is ignored.
              if (this.session.chunkCount != 0)
              {
                // More chunks remain, so this acknowledgement sends the next chunk and flips the
                // toggle to match it.
                if (this.session.chunkIndex != this.session.chunkCount - 1 && this.session.pendingData != null)
                {
                  this.session.chunkIndex = this.session.chunkIndex + 1;
                  this.session.toggle = !this.session.toggle;
                  byte chunkFlags;
                  byte[] chunk;
                  if (this.session.chunkIndex == this.session.chunkCount - 1)
                  {
                    int lastFlags = this.session.toggle ? 16 : 0;
                    // Last chunk carries only the remainder: 600 bytes with frameSize 250 leaves
                    // chunkIndex 2 and 600 - 500 = 100 data bytes plus the command byte, 101 in
                    // all.
                    chunk = new byte[this.session.pendingData.length - this.session.chunkIndex * this.session.frameSize + 1];
                    System.arraycopy(this.session.pendingData, this.session.chunkIndex * this.session.frameSize, chunk, 1,
                        this.session.pendingData.length - this.session.chunkIndex * this.session.frameSize);
                    chunkFlags = (byte) lastFlags;
                  }
                  else
                  {
                    // -112 is 0x90 and -128 is 0x80; the high bit tells the receiver more chunks
                    // follow, and 0x10 carries the toggle.
                    chunkFlags = this.session.toggle ? (byte) -112 : (byte) -128;
                    chunk = new byte[this.session.frameSize + 1];
                    System.arraycopy(this.session.pendingData, this.session.chunkIndex * this.session.frameSize, chunk, 1,
                        this.session.frameSize);
                  }
                  chunk[0] = 17;
                  byte[] chunkFrame = buildFrame(chunk, chunkFlags);
                  this.session.lastFrame = chunkFrame;
                  int duration = this.channel.send(chunkFrame, true);
                  // Resend wait grows with the send duration: a return of 9600 gives 9600 / 96 +
                  // 600 = 700 ms before resendFrame fires.
                  this.session.resendDelay = duration / 96 + 600;
                  this.session.scheduleResend(this.session.resendDelay);
                  this.session.awaitingAck = true;
                  this.session.totalResends = this.session.totalResends + this.session.resendCount;
                  this.session.resendCount = 0;
                  break;
                }
                // The final chunk was acknowledged; the transfer is reset and the controller may
                // accept a new sendData.
                this.session.toggle = !this.session.toggle;
                this.session.chunkCount = 0;
                this.session.chunkIndex = 0;
                this.session.pendingData = null;
                this.session.awaitingAck = false;
                this.session.totalResends = this.session.totalResends + this.session.resendCount;
                this.session.resendCount = 0;
                this.session.lastFrame = null;
                this.session.readyToSend = true;
                break;
              }
              // A single-frame command was acknowledged; flipping the toggle prepares the next
              // exchange.
              this.session.toggle = !this.session.toggle;
              this.session.awaitingAck = false;
              this.session.totalResends = this.session.totalResends + this.session.resendCount;
              this.session.resendCount = 0;
              this.session.lastFrame = null;
              this.session.readyToSend = true;
            }
            break;
          }
          if ((flags & 0x40) != 0)
          {
            // response carried together with an acknowledgement
            this.session.toggle = !this.session.toggle;
            this.session.awaitingAck = false;
            this.session.totalResends = this.session.totalResends + this.session.resendCount;
            this.session.resendCount = 0;
            this.session.lastFrame = null;
            this.session.readyToSend = true;
            // Acknowledges with the already flipped toggle, then sleeps so the acknowledgement
            // finishes playing before the listener is called.
            byte[] ack = buildFrame(new byte[] { 17 }, this.session.toggle ? (byte) 48 : (byte) 32);
            int duration = this.channel.send(ack, true);
            try
            {
              Thread.sleep(duration / 96 + 150);
            }
            catch (InterruptedException exception)
            {
              exception.printStackTrace();
            }
            // Data lies between the 4-byte header (marker, flags, length, command) and the 2-byte
            // trailer, hence length - 6.
            byte[] response = new byte[frame.length - 6];
            System.arraycopy(frame, 4, response, 0, response.length);
            this.session.deliverResponse(response);
            break;
          }
          if (this.session.chunkCount == 0 && !this.session.awaitingAck)
          {
            // Clears whatever the monitor had pending (delay -1) before handling a
            // device-initiated chunk; this path runs only when nothing is being sent.
            this.session.schedule(3, -1L);
            // A chunk whose toggle bit matches the expected value is new data, so it is stored and
            // the expected toggle is flipped.
            if ((flags & 0x10) != 0 && this.session.toggle || (flags & 0x10) == 0 && !this.session.toggle)
            {
              this.session.toggle = !this.session.toggle;
              byte[] ack = buildFrame(new byte[] { 17 }, (flags & 0x10) != 0 ? (byte) 48 : (byte) 32);
              int duration = this.channel.send(ack, true);
              try
              {
                Thread.sleep(duration / 96 + 150);
              }
              catch (InterruptedException exception)
              {
                exception.printStackTrace();
              }
              byte[] combined;
              if (this.session.receivedBuffer != null)
              {
                // Appends this chunk's data to what earlier chunks collected, so a multi-frame
                // response reaches the listener as one array.
                combined = new byte[this.session.receivedBuffer.length + frame.length - 6];
                System.arraycopy(this.session.receivedBuffer, 0, combined, 0, this.session.receivedBuffer.length);
                System.arraycopy(frame, 4, combined, this.session.receivedBuffer.length, frame.length - 6);
              }
              else
              {
                combined = new byte[frame.length - 6];
                System.arraycopy(frame, 4, combined, 0, combined.length);
              }
              this.session.receivedBuffer = combined;
              this.session.recvDataLength = frame.length + this.session.recvDataLength - 6;
              // high bit clear marks the last chunk of the response
              if ((flags & ~0x7f) == 0)
              {
                this.session.deliverResponse(this.session.receivedBuffer);
                this.session.receivedBuffer = null;
                this.session.recvDataLength = 0;
                break;
              }
              // If the next chunk does not arrive within 4 s, the monitor runs resetCommandState,
              // which drops the partial buffer and reports a send failure.
              this.session.scheduleNextChunkWait();
              break;
            }
            // A toggle mismatch means a repeat of a chunk already stored; it is acknowledged again
            // but its data is not appended twice.
            byte[] ack = buildFrame(new byte[] { 17 }, (flags & 0x10) != 0 ? (byte) 48 : (byte) 32);
            int duration = this.channel.send(ack, true);
            try
            {
              Thread.sleep(duration / 96 + 150);
            }
            catch (InterruptedException exception)
            {
              exception.printStackTrace();
            }
            this.session.scheduleNextChunkWait();
          }
          break;
        }
        case 58:
        case 59:
          // A reply to the power-on request: stop the 10 s failure timer and the pending detect
          // retry before reading the KSN.
          cancelPowerOnTimer();
          this.session.schedule(1, -1L);
          this.session.handlePowerOnResponse(frame);
          break;
        default:
          break;
        }
      }
      return;
    }
    // Packets with a non-zero status only adjust the LRC error counter, which resets on a zero
    // errorFlag and wraps back to 0 after a fourth consecutive error.
    if (packet.errorFlag == 0)
    {
      this.session.recvLrcErrCount = 0;
    }
    else
    {
      this.session.recvLrcErrCount = this.session.recvLrcErrCount + 1;
      if (this.session.recvLrcErrCount > 3) {
        this.session.recvLrcErrCount = 0;
      }
    }
  }
  
  @Override
  public boolean sendData(byte[] data)
  {
    // Sends only when a KSN has been received (readyToSend) and no earlier command is unfinished;
    // it returns false otherwise and when the channel reports a non-positive send duration.
    int length = data.length;
    boolean sent;
    if (this.session.readyToSend && this.channel != null)
    {
      this.session.readyToSend = false;
      byte[] payload;
      byte flags;
      if (length <= this.session.frameSize)
      {
        this.session.pendingData = null;
        this.session.chunkIndex = 0;
        this.session.chunkCount = 0;
        this.session.toggle = false;
        // One extra byte at the front holds command byte 17.
        length++;
        payload = new byte[length];
        System.arraycopy(data, 0, payload, 1, data.length);
        // Toggle was just cleared, so a single-frame command always goes out with flags 0x60.
        flags = (byte) (this.session.toggle ? 112 : 96);
      }
      else
      {
        // larger data is sent in frameSize chunks, one per acknowledgement
        this.session.pendingData = data;
        this.session.chunkIndex = 0;
        // Rounds up: 600 bytes with frameSize 250 gives 3 chunks, 500 bytes gives 2.
        this.session.chunkCount = data.length % this.session.frameSize != 0
            ? data.length / this.session.frameSize + 1
            : data.length / this.session.frameSize;
        this.session.toggle = false;
        payload = new byte[this.session.frameSize + 1];
        System.arraycopy(data, 0, payload, 1, this.session.frameSize);
        // -32 is 0xE0: the 0x60 flags of a single frame plus the high bit that marks more chunks.
        flags = (byte) (this.session.toggle ? -16 : -32);
      }
      payload[0] = 17;
      byte[] frame = buildFrame(payload, flags);
      this.session.lastFrame = frame;
      int duration = this.channel.send(frame, true);
      if (duration > 0)
      {
        this.session.resendDelay = duration / 96 + 600;
        this.session.scheduleResend(this.session.resendDelay);
        this.session.awaitingAck = true;
        this.session.resendCount = 0;
        this.session.totalResends = 0;
        sent = true;
      }
      else
      {
        // On a failed send, sending is allowed again and no resend is scheduled.
        this.session.readyToSend = true;
        sent = false;
      }
    }
    else
    {
      sent = false;
    }
    return sent;
  }
  
  @Override
  public CSwiperControllerState getState()
  {
    return this.state;
  }
  
  @Override
  public void startDetect()
  {
    prepareAndStart(false);
  }
  
  @Override
  public void stopDetect()
  {
    // Does nothing when already idle; otherwise it cancels the power-on timer, clears every send
    // and receive field, and leaves readyToSend false until a new KSN arrives.
    if (this.state != CSwiperControllerState.STATUS_IDLE)
    {
      cancelPowerOnTimer();
      this.session.ksnReady = false;
      this.session.recvLrcErrCount = 0;
      this.session.waitingAck = false;
      this.session.chunkCount = 0;
      this.session.chunkIndex = 0;
      this.session.pendingData = null;
      this.session.awaitingAck = false;
      this.session.resendCount = 0;
      this.session.lastFrame = null;
      this.session.readyToSend = false;
      this.session.receivedBuffer = null;
      this.session.recvDataLength = 0;
      // The flag chooses whether the state turns IDLE before or after the monitor thread and
      // channel are stopped.
      if (this.resetStateBeforeStop) {
        this.state = CSwiperControllerState.STATUS_IDLE;
      }
      this.monitor.stop();
      this.channel.stop();
      if (!this.resetStateBeforeStop) {
        this.state = CSwiperControllerState.STATUS_IDLE;
      }
    }
  }
  
  @Override
  public boolean isDevicePresent()
  {
    IntentFilter filter = new IntentFilter();
    filter.addAction("android.intent.action.HEADSET_PLUG");
    // Registering a null receiver returns the last sticky HEADSET_PLUG intent without registering,
    // giving the current jack state at once.
    return HeadsetMonitor.isHeadsetPlugged(this.context.registerReceiver(null, filter));
  }
  
  @Override
  protected SwiperListener getListener()
  {
    return this.listener;
  }
  
  /**
   * Turns plug broadcasts into transition events: unplugging stops detection and notifies the
   * listener, plugging only notifies.
   */
  private class HeadsetReceiver
    extends BroadcastReceiver
  {
    @Override
    public void onReceive(Context context, Intent intent)
    {
      // Consumes media-button presses so the reader's signals are not taken as button presses.
      if (intent.getAction().equalsIgnoreCase("android.intent.action.MEDIA_BUTTON")) {
        abortBroadcast();
      }
      if (intent.getAction().equalsIgnoreCase("android.intent.action.HEADSET_PLUG"))
      {
        boolean plugged = HeadsetMonitor.isHeadsetPlugged(intent);
        if (CardSwiperController.this.headsetPlugged && !plugged)
        {
          CardSwiperController.this.headsetPlugged = false;
          CardSwiperController.this.session.handleUnplugged();
        }
        else if (!CardSwiperController.this.headsetPlugged && plugged)
        {
          CardSwiperController.this.headsetPlugged = true;
          CardSwiperController.this.session.notifyPlugged();
        }
      }
    }
  }
  
  /**
   * Shared protocol state plus the callbacks the monitor thread and onPacketReceived use to report
   * to the listener.
   */
  final class Session
  {
    private static final byte FLAG_SINGLE = 96;
    private static final byte FLAG_ACK = 32;
    private static final byte FLAG_RESPONSE = 64;
    private static final byte FLAG_TOGGLE = 16;
    private static final byte FLAG_NONE = 0;
    private static final long CHUNK_WAIT_MS = 4000L;
    private static final long DETECT_INTERVAL_MS = 2300L;
    private static final int MAX_RESENDS = 2;
    private static final int RESEND_BASE_DELAY_MS = 600;
    private static final int MAX_DETECT_ATTEMPTS = 2;
    private static final byte FLAG_MORE = -128;
    private static final byte FLAG_LAST = 0;
    private SwiperData data;
    private ErrorCode error;
    /**
     * Default chunk size of 250 data bytes, changed through setFrameSize.
     */
    private int frameSize = 250;
    private int detectAttempts = 0;
    private boolean waitingAck = false;
    private boolean ksnReady = false;
    private String ksn = "";
    private int version = 0;
    private boolean readyToSend = false;
    /**
     * Expected value of the 0x10 flag bit; each accepted frame or acknowledgement flips it, so
     * repeats are recognised.
     */
    private boolean toggle = false;
    private byte[] pendingData = null;
    private int chunkCount = 0;
    private int chunkIndex = 0;
    private byte[] lastFrame = null;
    private int resendDelay = 0;
    private boolean awaitingAck = false;
    private int resendCount = 0;
    private int totalResends = 0;
    private byte[] receivedBuffer = null;
    private int recvDataLength = 0;
    private int recvLrcErrCount = 0;
    private byte[] response = null;
    private Context context;
    
    public Session(Context context)
    {
      this.context = context;
    }
    
    /**
     * Delegates to the monitor, which keeps a single pending action, so each call replaces
     * whatever was scheduled before.
     */
    private void schedule(int action, long delay)
    {
      CardSwiperController.this.monitor.scheduleAction(action, delay);
    }
    
    /**
     * Reads the KSN from a command-58 or command-59 frame as uppercase hex, marks the session
     * ready to send and, unless detection was stopped meanwhile, moves to READY.
     */
    private void handlePowerOnResponse(byte[] frame)
    {
      System.out.println("\u4e0a\u7535\u6210\u529f\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01");
      if (frame != null && frame.length >= 6)
      {
        String hex = "";
        switch (frame[3])
        {
        case 58:
        {
          if (frame.length < 7) {
            break;
          }
          byte versionByte = frame[4];
          // Only the low 6 bits of frame[4] form the version.
          this.version = versionByte & 0x3f;
          // KSN bytes sit between frame[5] and the 2-byte trailer: a 17-byte frame yields 10
          // bytes, i.e. 20 hex characters.
          int count = frame.length - 7;
          int index = 5;
          for (int n = 0; n < count; n++, index++) {
            hex = hex + String.format("%02X", frame[index]);
          }
          System.out.println("Ver:" + (int) versionByte + "\nksn:" + hex);
          System.out.println("SDK:ME11_20141031");
          break;
        }
        case 59:
          if (frame.length >= 20)
          {
            // frame[16] gives the KSN length, capped by the bytes actually present after index 16.
            int count = Math.min(frame[16], frame.length - 17);
            int index = 17;
            for (int n = 0; n < count; n++, index++) {
              hex = hex + String.format("%02X", frame[index]);
            }
          }
          break;
        // Any other command returns without marking the session ready.
        default:
          return;
        }
        this.ksnReady = true;
        this.readyToSend = true;
        this.ksn = hex;
        CardSwiperController.this.currentKsn = hex;
        if (CardSwiperController.this.state != CSwiperControllerState.STATUS_IDLE) {
          setReady(hex);
        }
      }
    }
    
    public void waitForDevice()
    {
      CardSwiperController.this.state = CSwiperControllerState.STATUS_WAIT_DEVICE;
      if (CardSwiperController.this.listener != null) {
        CardSwiperController.this.listener.onWaitingForDevice();
      }
    }
    
    public void scheduleResend(int delay)
    {
      CardSwiperController.this.session.schedule(5, delay);
    }
    
    public void deliverData(SwiperData data)
    {
      this.data = data;
      if (CardSwiperController.this.listener != null) {
        CardSwiperController.this.listener.onDataReceived(CardSwiperController.this.session.data);
      }
      CardSwiperController.this.session.data = null;
    }
    
    /**
     * Stops detection first, then maps the code before reporting: -3 stays, codes above -4 become
     * -2, and lower codes become -3 only when ErrorCode.fromCode gives the message compared here,
     * else -1.
     */
    public void notifyError(ErrorCode error)
    {
      CardSwiperController.this.stopDetect();
      if (error == null) {
        error = new ErrorCode(-1, "unknown error");
      } else if (error.code != -3) {
        if (error.code > -4) {
          error.code = -2;
        } else if ("KSN/\u5bc6\u94a5\u5c1a\u672a\u8bbe\u7f6e".equals(ErrorCode.fromCode((byte) error.code).message)) {
          error.code = -3;
        } else {
          error.code = -1;
        }
      }
      this.error = error;
      if (CardSwiperController.this.listener != null) {
        CardSwiperController.this.listener.onError(CardSwiperController.this.session.error.code,
            CardSwiperController.this.session.error.message);
      }
      CardSwiperController.this.session.error = null;
    }
    
    public void setReady(String ksn)
    {
      CardSwiperController.this.state = CSwiperControllerState.STATUS_READY;
      if (CardSwiperController.this.listener != null) {
        CardSwiperController.this.listener.onDeviceReady(ksn);
      }
    }
    
    /**
     * The listener receives the response together with how many resends the command needed, after
     * which the count restarts from 0.
     */
    public void deliverResponse(byte[] response)
    {
      this.response = response;
      if (CardSwiperController.this.listener != null) {
        CardSwiperController.this.listener.onResponse(CardSwiperController.this.session.response,
            CardSwiperController.this.session.totalResends);
      }
      CardSwiperController.this.session.response = null;
      CardSwiperController.this.session.totalResends = 0;
    }
    
    public void scheduleNextChunkWait()
    {
      CardSwiperController.this.session.schedule(3, 4000L);
    }
    
    /**
     * Runs every 2.3 s until a KSN arrives: the first two calls resend the power-on request, the
     * third (about 6.9 s after startDetect) reports a detect timeout; once the KSN is set it does
     * nothing and schedules nothing more.
     */
    public void retryCommand()
    {
      this.detectAttempts++;
      if (!this.ksnReady)
      {
        if (this.detectAttempts > 2)
        {
          onTimeout();
        }
        else
        {
          // Clearing the flag lets the next device request in onPacketReceived be answered again.
          this.waitingAck = false;
          byte[] command = new byte[2];
          command[0] = -15;
          CardSwiperController.this.channel.send(CardSwiperController.buildFrame(command, (byte) 96), false);
          scheduleDetect(2300L);
        }
      }
    }
    
    public void scheduleDetect(long delay)
    {
      CardSwiperController.this.session.schedule(1, delay);
    }
    
    public void notifyPlugged()
    {
      if (CardSwiperController.this.listener != null) {
        CardSwiperController.this.listener.onDevicePlugged();
      }
    }
    
    /**
     * Plays lastFrame again up to twice while an acknowledgement is outstanding; the third expiry
     * gives up through resetCommandState.
     */
    public void resendFrame()
    {
      if (this.awaitingAck)
      {
        if (this.resendCount < 2)
        {
          CardSwiperController.this.channel.send(this.lastFrame, false);
          System.out.println("onResendCmd!");
          CardSwiperController.this.session.scheduleResend(this.resendDelay);
          this.resendCount++;
        }
        else
        {
          this.awaitingAck = false;
          this.resendCount = 0;
          resetCommandState();
        }
      }
    }
    
    public void onChannelIdle() {}
    
    public void handleUnplugged()
    {
      CardSwiperController.this.currentKsn = "";
      CardSwiperController.this.stopDetect();
      if (CardSwiperController.this.listener != null)
      {
        CardSwiperController.this.listener.onDeviceUnplugged();
        CardSwiperController.this.listener.onDeviceDisconnected();
      }
    }
    
    public void onTimeout()
    {
      CardSwiperController.this.stopDetect();
      if (CardSwiperController.this.listener != null) {
        CardSwiperController.this.listener.onDetectTimeout();
      }
    }
    
    /**
     * Abandons the current command and partial response, reopens sending and reports the failure
     * with the resends counted so far plus 2.
     */
    public void resetCommandState()
    {
      CardSwiperController.this.session.chunkCount = 0;
      CardSwiperController.this.session.chunkIndex = 0;
      CardSwiperController.this.session.pendingData = null;
      CardSwiperController.this.session.awaitingAck = false;
      CardSwiperController.this.session.resendCount = 0;
      CardSwiperController.this.session.lastFrame = null;
      CardSwiperController.this.session.readyToSend = true;
      CardSwiperController.this.session.receivedBuffer = null;
      CardSwiperController.this.session.recvDataLength = 0;
      if (CardSwiperController.this.listener != null) {
        CardSwiperController.this.listener.onSendFailed(CardSwiperController.this.session.totalResends + 2);
      }
      CardSwiperController.this.session.totalResends = 0;
    }
    
    public String getStoragePath()
    {
      // Builds the app's files directory under external storage from the package name.
      return new StringBuilder(String.valueOf(Environment.getExternalStorageDirectory().getAbsolutePath()))
          .append("/Android/data/").append(this.context.getPackageName()).append("/files").toString();
    }
    
    public AudioManager getAudioManager()
    {
      // "audio" is the value of Context.AUDIO_SERVICE.
      return (AudioManager) this.context.getSystemService("audio");
    }
    
    public Context getContext()
    {
      return this.context;
    }
    
    /**
     * Fixed false, so initDevice skips the device-information printout.
     */
    public boolean isDebugEnabled()
    {
      return false;
    }
  }
}

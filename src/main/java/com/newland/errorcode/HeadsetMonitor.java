/*
 * Runs a low-priority polling thread that fires one scheduled action for
 * CardSwiperController.Session when its deadline passes and reads the headset state from Android's
 * sticky HEADSET_PLUG broadcast. scheduleAction sets a single action and deadline, and every 200
 * ms the loop checks it, clears it and dispatches to a Session method. A pending action 0 is
 * dropped once a headset with microphone is seen.
 */
package com.newland.errorcode;

import android.content.Intent;
import android.content.IntentFilter;

final class HeadsetMonitor
{
  public static final int ACTION_TIMEOUT = 0;
  public static final int ACTION_RETRY = 1;
  public static final int ACTION_RESET = 2;
  public static final int ACTION_RESTART = 3;
  public static final int ACTION_RESET_ALT = 4;
  public static final int ACTION_RESEND = 5;
  private Thread thread;
  private volatile boolean running = false;
  /**
   * -1 means no action is pending; scheduleAction overwrites it, so only the latest schedule
   * fires.
   */
  private long deadline = -1L;
  private int action = 0;
  private CardSwiperController.Session listener;
  
  public HeadsetMonitor(CardSwiperController.Session listener)
  {
    this.listener = listener;
    this.running = false;
    this.deadline = -1L;
  }
  
  /**
   * Counts a device as present only when both the state and microphone extras are at least 1, so
   * headphones without a microphone read as absent.
   */
  protected static boolean isHeadsetPlugged(Intent intent)
  {
    boolean plugged = false;
    if (intent != null)
    {
      int state = intent.getExtras().getInt("state");
      int microphone = intent.getExtras().getInt("microphone");
      plugged = state >= 1 && microphone >= 1;
    }
    return plugged;
  }
  
  /**
   * Checks every 200 ms, so actions fire up to about 200 ms after their deadline; the deadline is
   * cleared before dispatch so each schedule runs once.
   */
  private void monitorLoop()
  {
    this.deadline = -1L;
    IntentFilter filter = new IntentFilter();
    filter.addAction("android.intent.action.HEADSET_PLUG");
    while (this.running)
    {
      try
      {
        Thread.sleep(200L);
        if (this.deadline > 0L)
        {
          if (this.deadline < System.currentTimeMillis())
          {
            // the scheduled action is due
            this.deadline = -1L;
            switch (this.action)
            {
            case 0: 
              this.listener.onTimeout();
              break;
            case 1: 
              this.listener.retryCommand();
              break;
            case 2: 
            case 4: 
              this.listener.resetCommandState();
              break;
            case 3: 
              this.listener.resetCommandState();
              break;
            case 5: 
              this.listener.resendFrame();
              break;
            default: 
              this.listener.notifyError(ErrorCode.timeoutError);
              break;
            }
          }
          else if (this.action == 0 && isHeadsetPlugged(this.listener.getContext().registerReceiver(null, filter)))
          {
            this.deadline = -1L;
          }
        }
      }
      catch (Exception exception)
      {
        exception.printStackTrace();
      }
    }
  }
  
  public void start()
  {
    if (!this.running)
    {
      this.thread = new Thread(new Runnable()
      {
        @Override
        public void run()
        {
          HeadsetMonitor.this.monitorLoop();
        }
      });
      // Priority 1 is Thread.MIN_PRIORITY.
      this.thread.setPriority(1);
      this.running = true;
      this.thread.start();
    }
  }
  
  /**
   * A delay of zero or less cancels any pending action instead of running it immediately.
   */
  public void scheduleAction(int action, long delay)
  {
    this.action = action;
    if (delay <= 0L) {
      this.deadline = -1L;
    } else {
      this.deadline = System.currentTimeMillis() + delay;
    }
  }
  
  /**
   * Waits at most 30 ms for the thread; a loop still sleeping exits at its next check of the
   * volatile flag.
   */
  public void stop()
  {
    try
    {
      if (this.running)
      {
        this.running = false;
        this.thread.join(30L);
        this.thread = null;
      }
    }
    catch (Exception exception)
    {
      exception.printStackTrace();
    }
  }
  
  public boolean isRunning()
  {
    return this.running;
  }
}

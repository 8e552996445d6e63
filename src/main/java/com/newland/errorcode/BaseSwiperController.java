package com.newland.errorcode;

import com.swiper.sdk.controller.CSwiperControllerState;
import com.swiper.sdk.controller.SwiperListener;

/**
 * What every swiper controller offers its users: detection of the reader, raw data exchange and the
 * controller's state. Subclasses drive one kind of link (CardSwiperController: the audio jack).
 */
abstract class BaseSwiperController {

  public void release()
  {
    setListener(null);
  }

  public abstract void setFrameSize(int frameSize);

  public abstract boolean sendData(byte[] data);

  public abstract CSwiperControllerState getState();

  public abstract void startDetect();

  public abstract void stopDetect();

  public abstract boolean isDevicePresent();

  protected abstract void setListener(SwiperListener listener);

  protected abstract SwiperListener getListener();
}

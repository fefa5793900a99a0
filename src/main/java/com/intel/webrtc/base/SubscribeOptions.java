package com.intel.webrtc.base;

import android.util.Log;

import com.intel.webrtc.base.MediaCodec.VideoCodec;

/**
 * The SubscribeOptions object allow developers to configure a subscription.
 * */
public class SubscribeOptions {

  private static final String TAG = "WooGeen-SubscribeOptions";

  /**
   * Defaults to VP8, so a subscription made without calling setVideoCodec still has a codec.
   */
  VideoCodec videoCodec = VideoCodec.VP8;
  
  /**
   * This method get the video codec to use when subscribing. 
   * */
  public VideoCodec getVideoCodec() {
    return videoCodec;
  }

  /**
   * This method set the video codec used when subscribing. Default value is VP8.
   * @param videoCodec The video codec to set. null is not a valid value.
   * */
  public void setVideoCodec(VideoCodec videoCodec) {
    // A null argument is ignored with a warning, so the previous codec stays in effect and the
    // getter never returns null.
    if (videoCodec == null) {
      Log.w(TAG, "Cannot set video codec to null.");
    } else {
      this.videoCodec = videoCodec;
    }
  }

}

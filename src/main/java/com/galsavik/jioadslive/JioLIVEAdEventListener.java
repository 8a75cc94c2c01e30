/*
 * Single-method callback that receives a live ad event as a LIVEAdEventType value.
 */
package com.galsavik.jioadslive;

public interface JioLIVEAdEventListener {

    void onLiveAdEvent(LIVEAdEventType event);
}

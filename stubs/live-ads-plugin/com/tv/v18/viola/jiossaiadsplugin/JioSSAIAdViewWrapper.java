// Stand-in for the live-ads plugin's SSAI view wrapper (not served). The stream-ad service is not
// rebuilt: the wrapper holds the plugin, its listener and the companion banner views, and turns the
// plugin's callbacks into SSAI events for the app.
package com.tv.v18.viola.jiossaiadsplugin;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.galsavik.jioads.jioreel.JioReelConfig;
import com.galsavik.jioads.jioreel.data.JioReelAdMetaData;
import com.galsavik.jioads.jioreel.listeners.JioReelListener;
import com.galsavik.jioads.jioreel.ssai.JioReelPlugin;
import com.tv.v18.viola.jiossaiadsplugin.interfaces.JioSSAIAdEventListener;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public class JioSSAIAdViewWrapper {
    public final String TAG = "JioSSAIAdViewWrapper";
    public WeakReference<Context> contextRefence;
    public JioSSAIAdEventListener ssaiAdEventListener;
    public HashMap<?, ?> adConfig;
    public JioReelPlugin jioReelPlugin;
    public JioReelListener jioReelListener;
    public JioReelConfig jioSdkConfiguration;
    public JioReelAdMetaData metaData;
    public String mStreamUrl;
    public FrameLayout adViewContainer;
    public ViewGroup potraitContainerLayout;
    public ViewGroup bannerLandParentLayout;
    public View bannerLayout;
    public boolean qrCodeAvailable;
    public boolean isClickable;
    public boolean bannerVisible = true;
    public boolean ssaiAdPlaying;
    public boolean platformTv;

    @SuppressWarnings("unchecked")
    public JioSSAIAdViewWrapper(WeakReference<?> contextReference, FrameLayout viewLayout,
                                HashMap<?, ?> adConfig, JioSSAIAdEventListener ssaiAdEventListener) {
        this.contextRefence = (WeakReference<Context>) contextReference;
        this.adViewContainer = viewLayout;
        this.potraitContainerLayout = viewLayout;
        this.adConfig = adConfig;
        this.ssaiAdEventListener = ssaiAdEventListener;
    }

    private void send(SSAIAdEventType type) {
        if (ssaiAdEventListener != null) {
            ssaiAdEventListener.onSSAIAdEvent(type);
        }
    }

    /** Listens to the stream-ad plugin and reports each step as an SSAI event. */
    public void initJioReelListener() {
        jioReelListener = new JioReelListener() {
            @Override
            public void onStreamReady(String streamUrl) {
                mStreamUrl = streamUrl;
                send(SSAIAdEventType.INIT_PLAYER);
            }

            @Override
            public void onAdDetection(boolean isDetecting) {
                send(SSAIAdEventType.AD_DETECTION);
            }

            @Override
            public void onAdChange(JioReelAdMetaData jioReelAdMetaData) {
                metaData = jioReelAdMetaData;
                send(SSAIAdEventType.AD_CHANGE);
            }

            @Override
            public void onAdSlotStart(JioReelAdMetaData jioReelAdMetaData) {
                metaData = jioReelAdMetaData;
            }

            @Override
            public void onAdSlotEnd(JioReelAdMetaData jioReelAdMetaData) {
                ssaiAdPlaying = false;
                hideBannerLayout();
            }

            @Override
            public void onAdMediaStart(JioReelAdMetaData jioReelAdMetaData) {
                metaData = jioReelAdMetaData;
                ssaiAdPlaying = true;
                if (bannerVisible && bannerLayout != null) {
                    bannerLayout.setVisibility(View.VISIBLE);
                }
                send(SSAIAdEventType.ADMEDIA_START);
            }

            @Override
            public void onAdMediaEnd() {
                ssaiAdPlaying = false;
                hideBannerLayout();
                send(SSAIAdEventType.ADMEDIA_END);
            }

            @Override
            public void onAdError(String errorCode, String errorMsg) {
                ssaiAdPlaying = false;
                hideBannerLayout();
                send(SSAIAdEventType.AD_ERROR);
            }
        };
    }

    /** Puts a hidden companion banner into the ad container. */
    public void initAdElement() {
        Context context = contextRefence.get();
        if (context == null || adViewContainer == null) {
            return;
        }
        if (bannerLayout == null) {
            bannerLayout = new FrameLayout(context);
            bannerLayout.setVisibility(View.GONE);
            bannerLayout.setOnClickListener(v -> send(SSAIAdEventType.COMPANION_CLICK));
        }
        if (bannerLayout.getParent() == null) {
            adViewContainer.addView(bannerLayout);
        }
    }

    public void hideBannerLayout() {
        if (bannerLayout != null) {
            bannerLayout.setVisibility(View.GONE);
        }
    }
}

/*
 * Wraps a platform TvView for live channel playback and mirrors its events to a remote live TV
 * service reached over a bound Binder connection. The constructor starts the bind, and the service
 * proxy only becomes usable once onServiceConnected runs. Callers must call setupPlayerView before
 * playChannelById, because tuning, stopping and the view callbacks all go through that single
 * view. The callbacks record a local no-signal result in mTvViewResult and notify the registered
 * status listener. Every call that forwards to the service is skipped while the proxy is null.
 */
package com.galsavik.stb.catv.livetvlib;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.media.tv.TvContract;
import android.media.tv.TvInputManager;
import android.media.tv.TvView;
import android.net.Uri;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;
import android.view.ViewGroup;

/**
 * interface over the live tv lib to be used by the caller.
 * allows to stop/start playback
 */
public final class LiveTVLib {
    private static final String TAG = "LiveTVLib";
    /**
     * Service proxy; it is null before onServiceConnected and again after onServiceDisconnected,
     * so each forwarding call checks it first.
     */
    public ILiveTVLiblInterface liveTVLiblInterface = null;
    public Activity activity;
    /**
     * Kept even while disconnected, so onServiceConnected can register it with the service once
     * the proxy exists.
     */
    public PlaybackStatusListener mPlaybackStatusListener;
    public ViewGroup livePlaybackContainer;
    public TvView liveTvView;
    // this is the result from playback status event from the livetvview collected when no signal/ video not available
    public PlaybackStatusResult mTvViewResult;


    /**
     * Binding is asynchronous, so the proxy is still null when the constructor returns, and early
     * calls only act on the local view.
     */
    public LiveTVLib(Activity activity) {
        Log.i(TAG, "LiveTVLib: ");
        this.activity = activity;
        connectToLiveTVLibService();
    }

    /**
     * Replaces any earlier listener reference. It is registered now if connected, otherwise on
     * connect; a failed remote registration is only logged.
     */
    public void addPlaybackStatusListener(PlaybackStatusListener playbackStatusListener) {
        mPlaybackStatusListener = playbackStatusListener;
        if (liveTVLiblInterface != null && mPlaybackStatusListener != null) {
            try {
                liveTVLiblInterface.addListener(mPlaybackStatusListener);
            } catch (RemoteException e) {
                android.util.Log.e(TAG, "Failed to add listener", e);
            }
        }
    }

    /**
     * Returns true when already connected or when the bind request is accepted, and false only if
     * bindService refuses. BIND_AUTO_CREATE starts the service if it is not running.
     */
    public boolean connectToLiveTVLibService() {
        if (liveTVLiblInterface == null) {
            Intent intent = new Intent();
            intent.setComponent(new ComponentName(
                    "com.galsavik.stb.catv",
                    "com.galsavik.stb.catv.livetvlib.service.LiveTVLibService"));

            boolean bindSuccess = activity.bindService(intent, liveTvLibServiceConnection, Context.BIND_AUTO_CREATE);
            if (bindSuccess) {
                android.util.Log.d(TAG, "Binding to LiveTVLib service...");
                return true;
            } else {
                android.util.Log.e(TAG, "Cannot bind to LiveTVLib service");
                return false;
            }
        } else {
            android.util.Log.e(TAG, "connectToLiveTVLibService: Already connected to livetv service");
        }
        return true;
    }

    /**
     * Reports false both when not connected and when the remote call throws, so callers cannot
     * tell the two apart.
     */
    public boolean isPlaybackAvailable() {
        if (liveTVLiblInterface != null) {
            try {
                return liveTVLiblInterface.isPlaybackAvailable();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    public void stopPlayback() {
        Log.i(TAG, "stopPlayback: ");
        // Without a set-up view nothing happens, and the service is not notified either.
        if (liveTvView != null) {
            liveTvView.reset();
            if (liveTVLiblInterface != null) {
                try {
                    liveTVLiblInterface.onStopPlayback();
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public boolean playChannelById(int activeChannelId) throws RemoteException {
        Log.i(TAG, "playChannelById: " + activeChannelId);
        // Builds the content URI for the row id, so 42 gives the channel URI for row 42 in the TV
        // provider.
        Uri channelUri = TvContract.buildChannelUri(activeChannelId);
        if (liveTvView != null) {
            // reset the tvview result
            mTvViewResult = null;
            // The view is tuned before the service hears about it. A RemoteException from
            // onStartPlayback reaches the caller after the tune has already started.
            liveTvView.tune("com.iwedia.tvinput/.TvService", channelUri);
            if (liveTVLiblInterface != null) {
                liveTVLiblInterface.onStartPlayback(activeChannelId);
            }
            return true;
        } else {
            Log.e(TAG, "playChannelById: player view not setup");
            return false;
        }
    }

    /**
     * puts the live tv view into the activity's container with the given id; playChannelById tunes
     * this view, so it must run first. The same view is reused on later calls.
     */
    public void setupPlayerView(int containerId) {
        Log.i(TAG, "setupPlayerView: ");
        livePlaybackContainer = activity.findViewById(containerId);
        if (livePlaybackContainer == null) {
            Log.e(TAG, "setupPlayerView: no container with id " + containerId);
            return;
        }
        if (liveTvView == null) {
            liveTvView = new TvView(activity);
            liveTvView.setCallback(tvViewCallback);
        }
        if (liveTvView.getParent() == null) {
            livePlaybackContainer.addView(liveTvView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    /**
     * Installed on the view in setupPlayerView; it forwards video state to the service and keeps
     * mTvViewResult current.
     */
    public final TvView.TvInputCallback tvViewCallback = new TvView.TvInputCallback() {
        @Override
        public void onVideoAvailable(String inputId) {
            // Clears any earlier no-signal result once video actually plays.
            mTvViewResult = null;
            if (liveTVLiblInterface != null) {
                try {
                    liveTVLiblInterface.onVideoAvailable(inputId);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onVideoUnavailable(String inputId, int reason) {

            // The service receives every unavailable reason, while only the weak-signal reason
            // below changes local state.
            if (liveTVLiblInterface != null) {
                try {
                    liveTVLiblInterface.onVideoUnavailable(inputId, reason);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
            // a weak signal is reported to the listener as no signal
            if (reason == TvInputManager.VIDEO_UNAVAILABLE_REASON_WEAK_SIGNAL) {
                mTvViewResult = new PlaybackStatusResult();
                if (mPlaybackStatusListener != null) {
                    try {
                        mPlaybackStatusListener.handlePlaybackStatusUpdated();
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    };

    public ServiceConnection liveTvLibServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName arg0, IBinder binder) {
            Log.i(TAG, "onServiceConnected: ");
            // asInterface returns the local object in the same process and a Binder proxy
            // otherwise.
            liveTVLiblInterface = (ILiveTVLiblInterface) ILiveTVLiblInterface.Stub.asInterface(binder);
            try {
                // Unlike the other remote calls, a failure here is rethrown unchecked out of the
                // connection callback instead of being logged.
                liveTVLiblInterface.onConnectLiveTVLib(108);
            } catch (RemoteException e) {
                throw new RuntimeException(e);
            }
            // rebind to interface if already existing reference of listener
            if (mPlaybackStatusListener != null) {
                try {
                    liveTVLiblInterface.addListener(mPlaybackStatusListener);
                } catch (RemoteException e) {
                    android.util.Log.e(TAG, "Failed to add listener", e);
                }
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName arg0) {
            Log.i(TAG, "onServiceDisconnected: ");
            // Unregisters the listener before the proxy reference is dropped below.
            if (mPlaybackStatusListener != null) {
                try {
                    liveTVLiblInterface.removeListener(mPlaybackStatusListener);
                } catch (RemoteException e) {
                    android.util.Log.e(TAG, "Failed to remove listener", e);
                }
            }
            liveTVLiblInterface = null;
        }
    };


}

/*
 * Abstract contract for a mediated ad. loadAd receives a context, a listener for results, and
 * server and local parameter maps; showAd and onInvalidate cover display and teardown.
 */
package com.galsavik.jioads.mediation.partners;

import android.content.Context;

import java.util.Map;

public abstract class JioMediationAd {

    public abstract void loadAd(Context context,
                                JioMediationListener jioMediationListener,
                                Map<String,Object> serverParams,
                                Map<String,Object> localParams);

    public abstract void onInvalidate();

    public abstract void showAd();

}

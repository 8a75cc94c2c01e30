// Stand-in for the ads SDK maker's VMAP listener (SDK core, not served).
package com.galsavik.jioads.vmapbuilder;

public interface JioAdsVMAPListener {
    void onSuccess(String data);

    void onFailure(String error);
}

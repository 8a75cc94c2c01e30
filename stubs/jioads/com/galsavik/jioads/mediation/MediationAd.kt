// Stand-in for the ads SDK maker's MediationAd (SDK core, not served): a mediated video ad's
// media updater.
package com.galsavik.jioads.mediation

open class MediationAd

// Stand-in for the ads SDK maker's JioMediationVideoController (SDK core, not served): the player
// control a mediated video ad is given.
package com.galsavik.jioads.mediation.partners.videoutils

open class JioMediationVideoController

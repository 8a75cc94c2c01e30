package com.galsavik.jioads.tracker.util

object Constants {

    /**
     * Device type constants
     */
    interface DeviceType {
        companion object {
            // Mobile Phone
            const val DEVICE_TYPE_MOBILE = 1;
            // Tablet
            const val DEVICE_TYPE_TABLET = 2;
            // Set Top Box
            const val DEVICE_TYPE_STB = 4;
        }
    }

    /**
     * Log tag used by the tracker utilities, for example when storing the response.
     */
    val TAG = "merc"

    // Ads Tracker Keys Started //

    var ADS_TRACKER_PREF = "ads_tracker_pref"

    // Tracker call config read time
    var CONFIG_READTIME = "config_readtime"

    // Global Params
    val BPID = "bpID"
    val ADID = "adID"
    val M_IFA_ID = "ifa"
    val USER_AGENT = "userAgent"
    val CHANNEL_ID = "channelID"
    val LAT = "lat"
    val LON = "lon"
    val SYSTEM_TIMESTAMP = "response_trigger_timestamp"



    // Default Params
    val DEFAULT_IMP = "default_imp"
    val DEFAULT_START = "default_start"
    val DEFAULT_FQ = "default_fq"
    val DEFAULT_MQ = "default_mq"
    val DEFAULT_TQ = "default_tq"
    val DEFAULT_CV = "default_cv"
    /**
     * Shared "md_" string; META_KEY is the only compile-time constant among these keys.
     */
    const val META_KEY = "md_"

    // Ads Tracker Keys Ended //


}

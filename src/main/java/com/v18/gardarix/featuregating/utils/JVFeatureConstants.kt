/*
 * Holds shared constant values for Firebase remote configuration defaults.
 */
package com.v18.gardarix.featuregating.utils

class JVFeatureConstants {

    companion object {
        const val FIREBASE_MINIMUM_FETCH_DURATION  : Long = 0

        const val XML = "xml"
        const val FIREBASE_DEFAULT_CONFIG: String = "remote_config_values"
    }
}

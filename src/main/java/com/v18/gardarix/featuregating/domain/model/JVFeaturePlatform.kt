/*
 * Lists the supported platforms, each carrying its string identifier value.
 */
package com.v18.gardarix.featuregating.domain.model

enum class JVFeaturePlatform(var type: String) {
    MOBILE("voot-mobile"),
    TV("voot-tv"),
    ANDROID_GO("voot-android-go"),
}

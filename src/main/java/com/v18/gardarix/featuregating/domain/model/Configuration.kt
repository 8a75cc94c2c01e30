/*
 * Holds the whole configuration document as one value. Gson reads a JSON object whose top-level
 * keys match the @SerializedName strings, and it builds each section type from that key's nested
 * object. The class has only read-only properties and no methods. Parsing must therefore finish
 * before any section is read, and nothing here changes afterwards.
 */
package com.v18.gardarix.featuregating.domain.model

import com.google.gson.annotations.SerializedName
import com.v18.gardarix.featuregating.domain.model.ads.AdConfig
import com.v18.gardarix.featuregating.domain.model.algoliasearch.AlgoliaSearch
import com.v18.gardarix.featuregating.domain.model.analytics.Analytics
import com.v18.gardarix.featuregating.domain.model.content.Content
import com.v18.gardarix.featuregating.domain.model.download.Download
import com.v18.gardarix.featuregating.domain.model.featurecontrol.Features
import com.v18.gardarix.featuregating.domain.model.languages.Language
import com.v18.gardarix.featuregating.domain.model.media.MediaTypes
import com.v18.gardarix.featuregating.domain.model.navigation.Navigation
import com.v18.gardarix.featuregating.domain.model.notifications.AppNotifications
import com.v18.gardarix.featuregating.domain.model.onboarding.OnBoarding
import com.v18.gardarix.featuregating.domain.model.partner.PartnerConfig
import com.v18.gardarix.featuregating.domain.model.path.Paths
import com.v18.gardarix.featuregating.domain.model.player.Player
import com.v18.gardarix.featuregating.domain.model.screens.ScreenData
import com.v18.gardarix.featuregating.domain.model.staticview.StaticView
import com.v18.gardarix.featuregating.domain.model.subscription.Subscription
import com.v18.gardarix.featuregating.domain.model.terms.AppTerms
import com.v18.gardarix.featuregating.domain.model.timeout.TimeoutsSec
import com.v18.gardarix.featuregating.domain.model.tv.google.GoogleHomeTvConfig
import com.v18.gardarix.featuregating.domain.model.update.AppUpdate

/**
 * Each property is bound to its JSON key by the annotation, not by its Kotlin name. Renaming a
 * property does not change parsing, but editing a key string does; for example, the key t&c fills
 * tnc. Because languages is an Array, the generated equals and hashCode compare it by reference,
 * so two instances parsed from identical JSON are never equal. Gson sets fields reflectively, so a
 * key absent from the JSON can leave a non-null-typed property null.
 */
data class Configuration(
    @SerializedName("paths")
    val paths: Paths,
    @SerializedName("navigation")
    val navigation: Navigation,
    @SerializedName("player")
    val player: Player,
    @SerializedName("analytics")
    val analytics: Analytics,
    @SerializedName("media_types")
    val mediaTypes: MediaTypes,
    @SerializedName("onboarding")
    val onboarding: OnBoarding,
    @SerializedName("screens")
    val screens: Map<String, ScreenData>,
    @SerializedName("algolia_search")
    val algoliaSearch: AlgoliaSearch,
    @SerializedName("content")
    val content: Content,
    @SerializedName("subscription")
    val subscription: Subscription,
    @SerializedName("download")
    val download: Download,
    @SerializedName("ad_config")
    val adConfig: AdConfig,
    @SerializedName("partner_config")
    val partnerConfig: PartnerConfig,
    @SerializedName("t&c")
    val tnc: AppTerms,
    @SerializedName("languages")
    val languages: Array<Language>,
    @SerializedName("google_home")
    val googleHome: GoogleHomeTvConfig,
    @SerializedName("app_update")
    val appUpdate: AppUpdate,
    @SerializedName("notifications")
    val notifications: AppNotifications,
    @SerializedName("static_view")
    val staticView: StaticView,
    @SerializedName("timeouts_sec")
    val timeoutsSec: TimeoutsSec,
    @SerializedName("feature_config")
    val featureConfig: Features,
)

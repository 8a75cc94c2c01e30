// Stand-in for the app's platform-config server (not the real service): the JVPlatformConfig
// document, every base URL in it pointing at the stand-in backend itself. Keys follow the
// @SerializedName names of com.v18.gardarix.featuregating.domain.model.
package backend

import com.google.gson.JsonObject

internal object PlatformConfig {

    /** Relative paths the config hands out; StandInBackend routes on the same words. */
    object P {
        const val BFF = "bff/"
        const val CMS = "content/"
        const val RECO = "reco/"
        const val TOKENS = "tokens/"
        const val AUTH = "auth/"
        const val USERS = "users/"
        const val PREFS = "preferences/"
        const val PLAYBACK = "playback/"
        const val IMAGES = "images/"
        const val CLICKSTREAM = "clickstream/"
        const val ALGOLIA_INDEX = "standin_assets"
    }

    fun build(baseUrl: String, algoliaHost: String, catalog: Catalog): JsonObject {
        val b = baseUrl
        fun size(ratio: String) = mapOf(
            "img_url_0.25" to "${b}${P.IMAGES}$ratio/0.25/", "img_url_0.5" to "${b}${P.IMAGES}$ratio/0.5/",
            "img_url_1" to "${b}${P.IMAGES}$ratio/1/", "img_url_2" to "${b}${P.IMAGES}$ratio/2/",
            "img_url_3" to "${b}${P.IMAGES}$ratio/3/",
        )
        val prefs = mapOf(
            "base_url" to b + P.PREFS, "get_preferences" to "get", "update_preferences" to "update",
            "update_profile" to "update-profile", "valid_values" to "preferences/valid-values",
        )
        val paths = mapOf(
            "api" to b, "app_help" to b + "help", "cs" to b + P.CLICKSTREAM, "cw" to b + P.RECO + "cw",
            "favourite" to b + P.USERS + "watchlist", "menuv2" to b + P.CMS + "main-menu", "menuv3" to b + P.CMS + "main-menu",
            "privacy" to b + "privacy", "recommendation" to b + P.RECO, "tala" to b + "tala/",
            "watchnow" to b + P.RECO + "watchnow",
            "auth_services" to mapOf(
                "base_url" to b + P.AUTH, "base_url_v2" to b + P.AUTH, "get_long_token" to "token/long",
                "get_public_key" to "public-key", "get_short_token" to "token/short", "get_token" to "token",
                "guest" to "guest", "increment_skip" to "increment-skip", "refresh_token" to "refresh",
                "send_otp" to "otp/send", "resend_otp" to "otp/resend", "verify_otp" to "otp/verify",
                "signup" to "signup", "is_voot_pwd_env" to false, "get_logincode" to "logincode/get",
                "verify_logincode" to "logincode/verify", "exchange_token" to "token/exchange",
            ),
            "bff" to mapOf(
                "base_url" to b + P.BFF, "cards_and_layouts" to mapOf("default" to "cards-and-layouts/default"),
                "menus" to mapOf("default" to "menus/default"), "scaffolds" to mapOf("default" to "scaffolds/default"),
                "themes" to mapOf("default" to "themes/default"),
            ),
            "cms" to mapOf(
                "base_url" to b + P.CMS, "asset_details" to "asset-details", "editorial" to "tray/",
                "main_menu" to "main-menu", "market_type" to "market-type", "onboarding" to "onboarding",
                "subscription" to "subscription", "user_preferences" to "preferences/valid-values",
                "analytics_events" to "analytics-events",
                "view" to mapOf(
                    "view" to "view/", "cac" to "view/cac/", "channel" to "view/channel/", "episode" to "view/episode/",
                    "live_channel" to "view/live-channel/", "movie" to "view/movie/", "movie_playback" to "view/movie-playback/",
                    "my_voot" to "view/my-space", "season" to "view/season/", "show" to "view/show/", "asset" to "asset/",
                    "search" to "search", "sports_season" to "view/sports-season/",
                ),
                "recommendation" to mapOf("upnext" to "upnext", "watchnow" to "watchnow", "cw" to "cw"),
                "preferences" to prefs,
                "search_services" to mapOf("search_result" to "search/result", "trending_search" to "search/trending"),
            ),
            "token_services" to mapOf(
                "base_url" to b + P.TOKENS, "guest_token" to "guest", "refresh_token" to "refresh", "logout" to "logout",
                "devicerange" to "device-range", "interactivity_token" to "interactivity",
            ),
            "user_services" to mapOf(
                "base_url" to b + P.USERS, "get_mask_cohort" to "mask-cohort", "location" to b + P.USERS + "location",
                "add_watchlist" to "watchlist/add", "get_watchlist" to "watchlist", "remove_watchlist" to "watchlist/remove",
                "get-profile" to "profile", "get_watch_history" to "watch-history", "add_watch_history" to "watch-history/add",
                "update-profile" to "profile/update", "get_create_profile" to "profile/get-or-create",
                "remove_watch_history" to "watch-history/remove",
            ),
            "user_preferences" to prefs,
            "image_base" to mapOf(
                "menu" to "${b}${P.IMAGES}menu/", "icon" to "${b}${P.IMAGES}icon/", "thumbnail" to "${b}${P.IMAGES}thumbnail/",
                "1x1" to size("1x1"), "17x15" to size("17x15"), "9x16" to size("9x16"), "4x3" to size("4x3"),
                "2x3" to size("2x3"), "3x4" to size("3x4"), "16x9" to size("16x9"),
                "watermark" to mapOf("base_url" to "${b}${P.IMAGES}watermark/"),
            ),
            "playback" to mapOf("base_url" to b + P.PLAYBACK, "playback" to "play"),
            "sms" to mapOf(
                "base_url" to b + "sms/",
                "offers" to mapOf("all_offers" to "offers", "plan_offers" to "offers/plan", "validate_offer" to "offers/validate"),
                "order" to mapOf("create_order" to "order/create", "order_details" to "order/details"),
                "razorpay" to mapOf("validate_card" to "card/validate", "validate_vpa" to "vpa/validate"),
                "subscription" to mapOf(
                    "payment_modes" to mapOf("payments_endpoint" to "payment-modes", "subscription_id" to "standin-plan"),
                    "subscriptions" to "subscriptions", "upgrade" to "subscriptions/upgrade",
                ),
                "transaction" to mapOf("transaction_invoice" to "transactions/invoice", "transaction_latest" to "transactions/latest", "transaction_list" to "transactions"),
                "user_management" to mapOf("entitlement" to "entitlement", "entitlement_details" to "entitlement/details"),
            ),
        )
        val feature = mapOf("enabled" to false, "minVerCode" to 0)
        fun videoConfig(type: String) = mapOf(
            "type" to type,
            // the player caps video at max_bitrate_L1 on an L1 (hardware DRM) device, else at L3 (L3_old for previews)
            "abr_settings" to mapOf("algorithm" to "default", "min_bitrate" to 0, "max_bitrate_clear" to 8_000_000, "initial_bitrate" to 1_000_000,
                "max_bitrate_L1" to 8_000_000, "max_bitrate_L3" to 2_000_000, "max_bitrate_L3_old" to 1_000_000),
            // the player's buffers (JVPlayerManager.loadPlayer reads them for every player it makes)
            "load_control_settings" to mapOf(
                "allowed_video_joining_time_ms" to 5_000, "back_buffer_duration_ms" to 0, "max_player_buffer_ms" to 50_000,
                "min_buffer_after_interaction_ms" to 2_500, "min_buffer_after_rebuffer_ms" to 5_000, "min_player_buffer_ms" to 50_000,
                "retain_back_buffer_from_keyframe" to false,
            ),
        )
        // Playback rights are asked at vod_url/live_url + "/" + asset id (JVJioPlaybackDataUseCase).
        val vod = b + P.PLAYBACK + "vod"
        val live = b + P.PLAYBACK + "live"
        val menuIds = catalog.menus.map { it.str("id")!! }
        // Each tab the app has a screen for holds its own deep link (deeplink/<menu id>); Home also
        // holds the links of the tabs it has no screen for.
        val tabScreens = mapOf(menuIds.first() to "HomeScreen", "shows" to "ShowsScreen", "sports" to "SportsScreen", "movies" to "MoviesScreen", "watchlist" to "WatchListScreen")
        val configuration = mapOf(
            "paths" to paths,
            "navigation" to mapOf(
                "fixed_start_destination" to true, "start_destination" to menuIds.first(), "routes" to menuIds,
                // The app matches screen_name to its screens (JVScreen names): Home holds the menu's
                // tabs; the other screens are reached by route.
                "nav_options" to catalog.menus.filter { it.str("id") in tabScreens }.map { menu ->
                    val id = menu.str("id")!!
                    val tabs = if (id == menuIds.first()) menuIds.filter { it == id || it !in tabScreens } else listOf(id)
                    mapOf(
                        "deeplinks" to tabs.map { b + "deeplink/" + it }, "defaults" to mapOf("assetId" to ""),
                        "route" to id, "screen_name" to tabScreens[id], "relative_view_path" to menu.str("view"),
                    )
                } + listOf(
                    // Arguments stand in the route as {name}: the app fills them in when it navigates.
                    "details/{assetId}" to "DetailScreen", "playback/{assetId}" to "PlayerScreen", "search" to "SearchScreen",
                    "view_all/{trayItem}" to "ShowAllScreen", "settings" to "SettingScreen", "login" to "LoginScreen",
                    "login_options" to "LoginOptionsScreen",
                ).map { (route, screen) ->
                    mapOf("deeplinks" to emptyList<String>(), "defaults" to mapOf("assetId" to ""), "route" to route, "screen_name" to screen, "relative_view_path" to route.substringBefore("/"))
                },
                "user_state" to listOf(mapOf("state" to "guest", "success_route" to menuIds.first(), "failure_route" to menuIds.first())),
            ),
            "player" to mapOf(
                "vod_url" to vod, "live_url" to live,
                "jio" to mapOf("vod_url" to vod, "live_url" to live, "fps_licence_url" to b + "licence/fps"),
                "partner" to mapOf("vod_url" to vod, "live_url" to live, "fps_licence_url" to b + "licence/fps"),
                "vod_configuration" to videoConfig("vod"), "live_configuration" to videoConfig("live"),
                "low_latency_live_configuration" to videoConfig("low_latency_live"),
                "overlay_ad_config" to mapOf("enabled" to false, "screen_orientation_control" to mapOf("enable_on_portrait" to false, "enable_on_landscape" to false)),
                "type_configuration" to listOf(videoConfig("vod"), videoConfig("live")), "player_request_params" to emptyMap<String, String>(),
                "clickstream_heartbeat_interval" to 60, "audio" to mapOf("multi_audio_duration" to 5),
                "key_moments" to mapOf("polling_interval_sec" to 60), "go_live_threshold_sec" to 30,
                "player_watermark" to mapOf("enabled" to false, "logo_url" to "${b}${P.IMAGES}watermark/logo.png"),
                "error_handling" to mapOf("force_widevine_L3_playback_enabled" to false, "instream_error_codes" to emptyList<Int>(), "instream_retry_count" to 1),
                "autohide_sec" to mapOf("keymoments_multicam" to 5, "language_chip" to 5, "player_controls" to 5),
                "generic_error_policy" to mapOf("retry_count" to 1, "retry_duration_millis" to 1000, "manifest_connect_timeout_millis" to 8000, "manifest_read_timeout_millis" to 8000),
                "license_error_policy" to mapOf("retry_count" to 1, "retry_duration_millis" to 1000),
                // the player shows an audio track under the label its track label (lower case) names here
                "audio_display_label" to catalog.root.getAsJsonArray("languages").associate { it.asJsonObject.str("id") to it.asJsonObject.str("name") } +
                    mapOf("stereo" to "Stereo", "dolby 5.1" to "Dolby 5.1"),
            ),
            "analytics" to mapOf(
                "providers" to listOf(
                    provider(1002, "clickstream", b + P.CLICKSTREAM, true),
                    provider(1001, "mixpanel", b + "analytics/mixpanel/", false),
                    provider(1003, "clevertap", b + "analytics/clevertap/", false),
                    provider(1004, "firebase", b + "analytics/firebase/", false),
                    provider(1005, "appsflyer", b + "analytics/appsflyer/", false),
                    provider(1006, "mparticle", b + "analytics/mparticle/", false),
                ),
            ),
            "media_types" to mapOf(
                "playable" to listOf("MOVIE", "EPISODE", "CAC"), "non_playable" to listOf("SHOW", "SERIES"),
                "live" to listOf("LIVECHANNEL", "CHANNEL"),
            ),
            "onboarding" to mapOf(
                "otp_digit_count" to catalog.int("otpLength", 4), "otp_resend_timer" to 30, "phone_number_count" to 10,
                "scaffold_id" to "default", "theme_id" to "default", "view_events" to emptyList<Any>(),
                "profile" to mapOf(
                    "gender_options" to listOf(mapOf("lable" to "Female", "id" to "F"), mapOf("lable" to "Male", "id" to "M")),
                    "age_range_options" to listOf(mapOf("lable" to "18-24", "id" to "18-24"), mapOf("lable" to "25+", "id" to "25+")),
                ),
            ),
            "screens" to catalog.menus.associate {
                it.str("id") to mapOf("scaffold_id" to "default", "theme_id" to "default", "view_events" to emptyList<Any>())
            },
            "algolia_search" to mapOf(
                "app_id" to "STANDIN", "autoSuggestion_pagesize" to 5, "index" to P.ALGOLIA_INDEX,
                "search_api_key" to "standin-search-key", "search_result_pagesize" to 10, "min_search_char" to 2,
                "hosts" to listOf(algoliaHost), "recent_search_count" to 5,
            ),
            "content" to mapOf(
                "tray_config" to catalog.trays.map { mapOf("app_category" to it.str("id"), "items" to 10) },
                "profiles" to mapOf("default" to mapOf("tray_items" to 10, "watchlist_sync_enabled" to true)),
                "icons" to mapOf("premium" to "${b}${P.IMAGES}icon/premium.png", "live" to "${b}${P.IMAGES}icon/live.png"),
                "loader_display_threshold_ms" to 300,
            ),
            "subscription" to mapOf("enabled" to false, "is_upgrade_enabled" to false),
            "download" to mapOf("enabled" to false, "downloads_config" to emptyMap<String, Any>()),
            "ad_config" to mapOf(
                "ima_ad_config" to mapOf(
                    "enabled" to false, "ad_bitrate" to 0, "ad_config_id" to "standin",
                    "ad_server_url" to b + "delivery/vapi.php", "mime_type" to "video/mp4",
                    "vast_load_timeout" to 5000, "ad_media_load_timeout" to 5000,
                ),
                "jio_ads" to mapOf(
                    "enabled" to true,
                    "csai" to mapOf(
                        "enabled" to true, "play_preroll_for_live_content" to false, "play_midroll_for_live_content" to false,
                        "min_thresold_ad_duration" to 5, "midroll_prefetch_delta_time" to 10, "presentation_threshold" to 3,
                        "long_targeted_ad_duration_thresold" to 60,
                    ),
                    "ssai" to mapOf("enabled" to true, "spot_ads" to mapOf("adspot_app_id" to "standin", "adspot_id" to "standin-spot")),
                    "appId_mapping" to listOf(mapOf("app_id" to "standin", "app_name" to "Stand-in", "pkg_name" to "com.v18.voot")),
                ),
            ),
            "partner_config" to mapOf(
                "jio_stb" to mapOf(
                    "user_identity_url" to b + "partner/user-identity", "client_x_api_key" to "standin", "client_id" to "standin",
                    "api_key" to "standin", "app_name" to "standin", "app_key" to "standin",
                ),
                "fire_tv" to mapOf("default" to mapOf("epg" to b + "partner/epg")),
                "event_processing_batch_size" to 10,
                "interactivity" to mapOf("default" to mapOf("name" to "standin", "allow_analytics" to false)),
            ),
            "t&c" to mapOf(
                "version" to "1", "terms_of_use" to b + "terms", "privacy_policy" to b + "privacy", "faq" to b + "faq",
                "help_and_legal" to b + "help", "help_and_legal_qr" to "${b}${P.IMAGES}qr/help.png",
                "feedback" to b + "feedback", "feedback_qr" to "${b}${P.IMAGES}qr/feedback.png",
            ),
            "languages" to catalog.root.getAsJsonArray("languages"),
            "google_home" to mapOf(
                "default" to mapOf("url" to b + "tv-home/default", "label" to "Stand-in", "count" to 5),
                "rails" to catalog.root.getAsJsonArray("tvHomeRails").map {
                    val r = it.asJsonObject
                    mapOf("url" to b + "tv-home/" + r.str("id"), "label" to r.str("label"), "count" to r.get("count").asInt)
                },
            ),
            "app_update" to mapOf(
                "client_version_stale_days" to 365, "enforce_stale_update" to false, "optional_update" to emptyList<Int>(),
                "mandatory_update_v2" to emptyMap<String, Any>(), "mandatory_update" to emptyList<Int>(),
            ),
            "notifications" to mapOf("disable_clevertap_native_display" to true),
            "static_view" to mapOf("cwViewAll" to mapOf("cardTemplateID" to "with_image_linearProgressBarBottom", "layoutTemplateId" to "16x9 3 cards")),
            "timeouts_sec" to mapOf("bg_to_fg_refresh" to 1800),
            "feature_config" to mapOf(
                "chromecast" to feature, "download" to feature, "pip_ext" to feature, "miniplayer" to feature,
                "multicam" to feature, "player_concurrency" to feature, "carousel_concurrency" to feature,
                "livescore" to feature, "carousel_autoplay" to feature, "keymoments" to feature, "hypemode" to feature,
                "brightness" to feature, "ar_vr" to feature, "scrub_thumbs" to feature, "auto_binge" to feature,
                "speed_control" to feature, "lang_chips" to feature,
                // a box with a live-TV service plays live channels through it (JVPlaybackFragment)
                "multicast" to mapOf("enabled" to true, "minVerCode" to 0),
                "jiocast" to mapOf("enabled" to false, "minVerCode" to 0),
            ),
        )
        return jsonOf(
            "id" to catalog.platform.str("id"), "name" to catalog.platform.str("name"),
            "description" to catalog.platform.str("description"), "configuration" to configuration,
            "country" to mapOf("countryCode" to catalog.platform.str("countryCode"), "dialCode" to catalog.platform.str("dialCode")),
        )
    }

    private fun provider(id: Int, name: String, endpoint: String, enabled: Boolean) = mapOf(
        "enabled" to enabled, "endpoint" to endpoint, "id" to id, "name" to name, "account_id" to "standin",
        "account_token" to "standin", "account_region" to "in", "env" to "development",
        "batch_config" to mapOf("backoffDelayInSecs" to 30, "batchLimit" to 10, "retryBackoffEnabled" to false),
        "dataplan" to mapOf("name" to "standin", "version" to 1),
    )
}

// Stand-in for the app's servers (not the real services): platform config, bff config, content
// API, playback, sign-in, user services, search service, ad server and click-stream collector,
// on one okhttp3 MockWebServer bound to 127.0.0.1 on a free port. Every answer is built from
// catalog.json and the request; sign-in, ads and billing are plain stand-ins, not rebuilt.
package backend

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.net.InetAddress
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import okhttp3.HttpUrl
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer

class StandInBackend {

    companion object {
        /** The setting the app's platform-config URL is read from; start() sets it to platformConfigUrl. */
        const val PLATFORM_CONFIG_PROPERTY = "jv.platform.config.url"
        /** The setting the ads SDK's master config URL is read from; start() sets it to this server's. */
        const val ADS_MASTER_CONFIG_PROPERTY = "jioads.master.config.url"
        private const val PAGE_SIZE = 10
        /** The watch history's page: the app asks for page 1 only and shows a "view all" card past 10. */
        private const val HISTORY_PAGE_SIZE = 20
        private const val LOGIN_CODE_TTL_MS = 10 * 60 * 1000L
    }

    /** One event the click-stream collector received, from a `track` or a `batch` post. */
    data class ClickStreamEvent(val event: String, val uniqueId: String, val properties: JsonObject)

    private data class LoginCode(val code: String, val deviceId: String, val issuedAt: Long, @Volatile var activated: Boolean = false)
    private data class Session(val userId: String, val profileId: String, val mobile: String?, val guest: Boolean)

    private val catalog = Catalog.load()
    private val server = MockWebServer()
    private val search = SearchService(catalog)
    private var started = false

    private val ids = AtomicInteger(1000)
    private val loginCodes = ConcurrentHashMap<String, LoginCode>()
    private val otps = ConcurrentHashMap<String, String>()
    @Volatile private var lastOtpMobile: String? = null
    private val sessions = ConcurrentHashMap<String, Session>()
    private val refreshTokens = ConcurrentHashMap<String, Session>()
    private val watchlists = ConcurrentHashMap<String, MutableList<String>>()
    private val watchHistory = ConcurrentHashMap<String, MutableList<String>>()
    private val preferences = ConcurrentHashMap<String, JsonObject>()
    private val plays = ConcurrentHashMap<String, AtomicInteger>()
    private val clickStream = CopyOnWriteArrayList<ClickStreamEvent>()
    private val clickStreamIds = CopyOnWriteArrayList<String>()
    private val requestLog = CopyOnWriteArrayList<String>()
    private val expiredTokens = ConcurrentHashMap.newKeySet<String>()
    /** The set-top boxes' users by subscriber id, and the subscriber id of each SSO token issued. */
    private val boxUsers = ConcurrentHashMap<String, Session>()
    private val ssoTokens = ConcurrentHashMap<String, String>()
    @Volatile private var identityRefused = false

    val baseUrl: String
        get() = check(started) { "call start() first" }.let { "http://127.0.0.1:${server.port}/" }

    /** Where JVFeatureGatingInitializer's base URL stands: the app appends the platform type to it. */
    val platformConfigUrl: String
        get() = baseUrl + "psapi/app/v1/"

    /** The settings start() points at this server, and the values they held before. */
    private fun settings() = mapOf(PLATFORM_CONFIG_PROPERTY to platformConfigUrl, ADS_MASTER_CONFIG_PROPERTY to baseUrl + "ads/master-config")
    private val previousSettings = HashMap<String, String?>()

    fun start(): StandInBackend {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse =
                answer(request).setHeadersDelay(latencyMs(request.requestUrl!!.pathSegments.filter { it.isNotEmpty() }), TimeUnit.MILLISECONDS)
        }
        server.start(InetAddress.getByName("127.0.0.1"), 0)
        started = true
        search.start(this)
        settings().forEach { (name, value) -> previousSettings[name] = System.getProperty(name); System.setProperty(name, value) }
        return this
    }

    fun shutdown() {
        // Another backend started before this one points the app at itself again.
        if (started) settings().forEach { (name, value) ->
            if (System.getProperty(name) == value) previousSettings[name]?.let { System.setProperty(name, it) } ?: System.clearProperty(name)
        }
        search.shutdown()
        server.shutdown()
        started = false
    }

    /** Marks a login code issued by `logincode/get` as entered on another device; its verify then signs in. */
    fun activateLoginCode(code: String): Boolean {
        val entry = loginCodes[code] ?: return false
        entry.activated = true
        return true
    }

    /** The login code most recently issued. */
    fun lastLoginCode(): String? = loginCodes.values.maxByOrNull { it.issuedAt }?.code

    /** The OTP last sent to this mobile number (as the app sent it; by default the number last sent one), or null. */
    fun lastOtp(mobile: String? = lastOtpMobile): String? = mobile?.let { otps[it] }

    /** Every event the click-stream collector received, in arrival order. */
    fun clickStreamEvents(): List<ClickStreamEvent> = clickStream.toList()

    /** The ids handed out by the click-stream `get-id` call. */
    fun clickStreamIds(): List<String> = clickStreamIds.toList()

    /** Asset ids on a profile's watchlist. */
    fun watchlist(profileId: String): List<String> = watchlists[profileId]?.toList() ?: emptyList()

    /**
     * Expires every access token issued so far: a later request carrying one is answered 419, the
     * code the app treats as an expired token, until the app refreshes it.
     */
    fun expireAccessTokens() {
        expiredTokens.addAll(sessions.keys)
    }

    /** Makes the set-top box's identity service refuse every box that asks (false: answer again). */
    fun refuseIdentity(refused: Boolean = true) {
        identityRefused = refused
    }

    /** Every request received, as "METHOD /path?query", in arrival order (the search part's too). */
    fun requests(): List<String> = requestLog.toList()

    /** How many times playback data was asked for an asset. */
    fun playCount(assetId: String): Int = plays[assetId]?.get() ?: 0

    // ---------------------------------------------------------------------------------------
    // Dispatch

    private class Req(val raw: RecordedRequest) {
        val url: HttpUrl = raw.requestUrl!!
        val segments: List<String> = url.pathSegments.filter { it.isNotEmpty() }
        val method: String = raw.method ?: "GET"
        val body: String = raw.body.clone().readUtf8()
        val json: JsonObject? by lazy { runCatching { JsonParser.parseString(body) }.getOrNull()?.takeIf { it.isJsonObject }?.asJsonObject }
        val jsonArray: JsonArray? by lazy { runCatching { JsonParser.parseString(body) }.getOrNull()?.takeIf { it.isJsonArray }?.asJsonArray }
        fun query(name: String): String? = url.queryParameter(name)
        fun header(name: String): String? = raw.getHeader(name)
        fun has(word: String) = segments.contains(word)
        /** The segment after `word`, if any. */
        fun after(word: String): String? = segments.indexOf(word).takeIf { it >= 0 }?.let { segments.getOrNull(it + 1) }
        fun page(): Int = query("page")?.toIntOrNull()?.coerceAtLeast(1) ?: 1
        /** A value from the query or the JSON body under any of the names. */
        fun value(vararg names: String): String? = names.firstNotNullOfOrNull { n ->
            query(n) ?: json?.get(n)?.takeIf { it.isJsonPrimitive }?.asString
        }
    }

    /**
     * How long each service takes to answer, as remote ones do. The player asks for some answers
     * together and takes each from one state as it comes: playback data with its cameras view, then
     * up next and, once its player is built, the related and key-moment views. So a named view (key
     * moments, cameras, a tab's) answers before playback data, and up next before an asset's view.
     */
    private fun latencyMs(path: List<String>): Long = when {
        path.firstOrNull() == "reco" -> 30
        path.firstOrNull() == "playback" -> 250
        "view" in path -> if (path.size - path.lastIndexOf("view") > 2) 300 else 100
        else -> 0
    }

    internal fun answer(request: RecordedRequest): MockResponse {
        requestLog.add("${request.method} ${request.requestUrl?.encodedPath}" + (request.requestUrl?.encodedQuery?.let { "?$it" } ?: ""))
        val r = Req(request)
        val s = r.segments
        val last = s.lastOrNull() ?: ""
        return try {
            val token = r.header("accessToken") ?: r.header("voottoken")
            when {
                token != null && token in expiredTokens && !r.has("refresh") && !r.has("guest") ->
                    error(419, 419, "access token expired")
                s.isEmpty() -> json(jsonOf("name" to catalog.platform.str("name")))
                last.endsWith(".php") -> MockResponse().setResponseCode(204) // ad requests: no fill
                s[0] == "1" && r.has("indexes") -> search.answer(r.segments, r.body, r.url)
                s[0] == "psapi" -> json(PlatformConfig.build(baseUrl, search.host, catalog))
                s[0] == "ads" -> json(adsMasterConfig())
                s[0] == "bff" -> bff(r)
                s[0] == "images" -> image(r)
                s[0] == "media" -> media(r)
                s[0] == "licence" -> MockResponse().setBody(Buffer())
                s[0] == "playback" -> playback(r)
                s[0] == "tv-home" -> tvHome(r)
                s[0] == "concurrency" -> concurrency(r)
                s[0] == "clickstream" -> clickStream(r)
                s[0] == "tokens" || s[0] == "auth" -> signIn(r)
                s[0] == "partner" && r.has("user-identity") -> boxIdentity(r)
                s[0] == "users" -> users(r)
                s[0] == "preferences" -> preferencesAnswer(r)
                s[0] == "reco" -> recommendation(r)
                s[0] == "content" -> content(r)
                s[0] == "sms" -> billing(r)
                else -> notFound(r)
            }
        } catch (e: Exception) {
            error(500, 500, "stand-in backend failed: ${e.message}")
        }
    }

    private fun json(body: JsonElement, code: Int = 200): MockResponse =
        MockResponse().setResponseCode(code).addHeader("Content-Type", "application/json; charset=utf-8").setBody(body.toString())

    private fun error(httpCode: Int, code: Int, message: String) = json(jsonOf("code" to code, "message" to message), httpCode)

    private fun notFound(r: Req) = error(404, 404, "no such path: ${r.url.encodedPath}")

    /** The ads SDK's master config: every ad spot of the catalog's ad trays is served by this server. */
    private fun adsMasterConfig(): JsonObject {
        val domain = mapOf("name" to baseUrl.removeSuffix("/"), "method" to 1)
        val spots = catalog.trays.mapNotNull { it.getAsJsonObject("adMeta")?.getAsJsonObject("adConfig")?.getAsJsonObject("jio")?.str("adSpotId") }
        return jsonOf("config" to mapOf("adspots" to spots.associateWith { mapOf("domains" to listOf(domain)) }))
    }

    // ---------------------------------------------------------------------------------------
    // bff config: themes, scaffolds, menus, cards and layouts, analytics events mapping

    private fun bff(r: Req): MockResponse {
        return when {
            r.has("themes") -> {
                val colors = mapOf(
                    "primary" to "#1E88E5", "onPrimary" to "#FFFFFF", "secondary" to "#FFC107", "onSecondary" to "#101014",
                    "background" to "#101014", "onBackground" to "#FFFFFF", "surface" to "#1C1C22", "onSurface" to "#FFFFFF",
                )
                json(jsonOf("themes" to listOf(mapOf(
                    "id" to "default", "baseColors" to colors, "darkColors" to colors, "enableDynamicColors" to false,
                    "traySpacing" to 16, "appBar" to mapOf("background" to "#101014", "contentColor" to "#FFFFFF"),
                    "mainMenuTheme" to mapOf(
                        "background" to "#101014", "contentColor" to "#FFFFFF",
                        "titleActiveColor" to "#FFC107", "titleInactiveColor" to "#B0B0B0",
                    ),
                ))))
            }
            r.has("scaffolds") -> json(jsonOf("scaffolds" to listOf(mapOf(
                "id" to "default", "themeId" to "default", "isMainMenuVisible" to true,
                "menu" to mapOf("leftMenu" to "default"),
            ))))
            r.has("menus") -> json(menusJson())
            r.has("cards-and-layouts") -> json(cardsAndLayouts())
            r.has("analytics-events") -> json(analyticsEvents())
            else -> notFound(r)
        }
    }

    private fun menusJson(): JsonObject = jsonOf(
        "id" to "default", "label" to "Main menu", "platformId" to catalog.platform.str("id"),
        "primaryMenu" to "leftMenu", "primaryMenuId" to "default",
        "leftMenu" to listOf(mapOf(
            "id" to "default", "themeId" to "default", "behavior" to "fixed",
            "menuItems" to catalog.menus.map {
                val id = it.str("id")
                mapOf(
                    "type" to "menu", "refId" to id, "label" to it.str("label"), "route" to id,
                    "relativeViewPath" to it.str("view"), "viewType" to it.str("view"),
                    "activeIconUrl" to baseUrl + "images/menu/$id-active.png",
                    "inactiveIconUrl" to baseUrl + "images/menu/$id.png",
                )
            },
        )),
    )

    private fun cardsAndLayouts(): JsonObject {
        val trayTitle = mapOf("show" to true, "fontSize" to 18, "fontColor" to "#FFFFFF", "maxLine" to 1)
        fun layout(id: String, rail: String, cards: Float, ratio: String, extra: Map<String, Any> = emptyMap()) = mapOf(
            "id" to id, "name" to id, "railType" to rail, "cardType" to "image", "numberOfCards" to cards,
            "imageAspectRatio" to ratio, "cardAspectRatio" to ratio, "horizontalSpacing" to 10, "verticalSpacing" to 10,
            "trayTitle" to trayTitle, "isPaging" to true,
        ) + extra
        // The app's cards switch on these element types (TITLE, PROGRESS) and read their colours.
        val title = mapOf("type" to "TITLE", "refId" to "fullTitle", "textProperties" to mapOf("fontSize" to 14, "maxLine" to 1, "fontColor" to "#FFFFFF"))
        val image = mapOf("type" to "image", "refId" to "imageUri", "imageProperties" to mapOf("scaleType" to "centerCrop"))
        val progress = mapOf("type" to "PROGRESS", "refId" to "watchedDuration", "layoutProperties" to mapOf("scrimColors" to listOf(mapOf("color" to "#FF4FC3F7"))))
        return jsonOf(
            "cardTemplates" to listOf(
                mapOf("id" to "image_only", "shape" to "rectangle", "uiElements" to listOf(image)),
                mapOf("id" to "image_with_title", "shape" to "rectangle", "uiElements" to listOf(image, title)),
                mapOf("id" to "with_image_linearProgressBarBottom", "shape" to "rectangle", "uiElements" to listOf(image, title, progress)),
                // the program info card of a detail page (JVProgramInfoCardView styles these element types)
                mapOf("id" to "info_meta_card", "shape" to "rectangle", "uiElements" to listOf(
                    mapOf("type" to "TITLE", "refId" to "fullTitle", "textProperties" to mapOf("fontSize" to 24, "maxLine" to 2, "fontColor" to "#FFFFFF")),
                    mapOf("type" to "META", "refId" to "meta", "textProperties" to mapOf("fontSize" to 14, "maxLine" to 1, "fontColor" to "#B0B0B0")),
                    mapOf("type" to "DESCRIPTION", "refId" to "fullSynopsis", "textProperties" to mapOf("fontSize" to 14, "maxLine" to 3, "fontColor" to "#FFFFFF")),
                    mapOf("type" to "WATCH_NOW_BUTTON", "refId" to "watchNow"), mapOf("type" to "MORE_INFO_BUTTON", "refId" to "watchlist"),
                )),
            ),
            "layoutTemplates" to listOf(
                layout("carousel", "carousel", 1f, "16x9", mapOf("autoScroll" to true, "autoScrollDuration" to 5)),
                layout("16x9 3 cards", "horizontal", 3f, "16x9"),
                layout("2x3 5 cards", "horizontal", 5f, "2x3"),
            ),
        )
    }

    /** Which events each analytics provider takes, as the catalog lists them. */
    private fun analyticsEvents(): JsonObject = jsonOf("analyticsEvents" to catalog.root.getAsJsonArray("analyticsEvents"))

    // ---------------------------------------------------------------------------------------
    // content: views, trays, assets, menu, preference values

    private fun content(r: Req): MockResponse {
        return when {
            r.has("view") -> view(r)
            r.has("tray") -> trayContent(r.after("tray") ?: "", r.page(), r)
            r.has("asset") -> assetById(r.after("asset"))
            r.has("asset-details") -> assetDetails(r)
            r.has("main-menu") -> json(jsonOf(
                "label" to "Main menu", "menuType" to "main", "viewType" to "view", "title" to "Main menu",
                "description" to "Main menu", "platformId" to catalog.platform.str("id"), "enabled" to true,
                "subMenus" to catalog.menus.map {
                mapOf(
                    "label" to it.str("label"), "menuType" to it.str("id"), "viewType" to it.str("view"), "title" to it.str("label"),
                    "platformId" to catalog.platform.str("id"), "enabled" to true,
                    "activeIconUrl" to baseUrl + "images/menu/${it.str("id")}-active.png", "inactiveIconUrl" to baseUrl + "images/menu/${it.str("id")}.png",
                )
            },
            ))
            r.has("analytics-events") -> json(analyticsEvents())
            r.has("valid-values") -> validValues()
            r.has("search") -> searchView(r)
            else -> notFound(r)
        }
    }

    private fun view(r: Req): MockResponse {
        val rest = r.segments.drop(r.segments.lastIndexOf("view") + 1)
        val page = r.page()
        return when (rest.size) {
            0 -> notFound(r)
            1 -> {
                val v = catalog.view(rest[0]) ?: return error(404, 404, "no view ${rest[0]}")
                val trays = v.getAsJsonArray("trays").mapNotNull { catalog.tray(it.asString) }.map { trayJson(it, r) }
                viewJson(v.str("id")!!, v.str("title")!!, trays, page)
            }
            else -> {
                val asset = catalog.asset(rest[1]) ?: return error(404, 404, "no asset ${rest[1]}")
                viewJson("${rest[0]}-${rest[1]}", asset.str("title")!!, assetTrays(asset), page, asset)
            }
        }
    }

    private fun viewJson(id: String, title: String, trays: List<JsonObject>, page: Int, asset: JsonObject? = null): MockResponse {
        val slice = trays.drop((page - 1) * PAGE_SIZE).take(PAGE_SIZE)
        return json(jsonOf(
            "id" to id, "name" to title, "title" to title, "slug" to id, "status" to "active",
            "platformId" to catalog.platform.str("id"), "basePlatform" to catalog.platform.str("id"),
            "trays" to slice, "trayCount" to trays.size, "tabbed" to false, "editable" to false,
            "customizable" to false, "default" to false, "scaffoldId" to "default",
            "description" to asset?.str("synopsis"), "subTitle" to asset?.str("mediaType"),
        ))
    }

    /**
     * The trays of an asset's detail view: a show's program info card and its seasons rail (one tab a
     * season, the first season's episodes), a season's episodes, a movie's info card and related
     * assets, else related assets.
     */
    private fun assetTrays(asset: JsonObject): List<JsonObject> {
        val id = asset.str("id")!!
        return when (asset.str("mediaType")) {
            "SHOW" -> {
                val seasons = catalog.seasonsOf(id)
                val tabs = seasons.map { mapOf("id" to it.str("id"), "label" to "Season ${it.str("season")}", "type" to "season", "apiUrl" to "tray/season-${it.str("id")}") }
                listOf(infoCardTray(id)) + dynamicTray("season-${seasons.first().str("id")}", "Seasons", "editorial", seasons.size)
                    .apply { addProperty("layout", "SeasonsLayoutMultiFilterRail"); add("trayTabs", toJson(tabs)) }
            }
            "MOVIE" -> listOf(infoCardTray(id), dynamicTray("related-$id", "More like this", "recommendation", related(asset).size))
            "SERIES" -> listOf(dynamicTray("season-$id", asset.str("title")!!, "editorial", catalog.episodesOf(id).size))
            "EPISODE" -> listOf(
                dynamicTray("season-${asset.str("seasonId")}", "More episodes", "editorial", catalog.episodesOf(asset.str("seasonId")!!).size),
                dynamicTray("related-$id", "More like this", "recommendation", related(asset).size),
            )
            else -> listOf(dynamicTray("related-$id", "More like this", "recommendation", related(asset).size))
        }
    }

    /** The program info card (title, meta, synopsis, Watch and watchlist buttons) of an asset's page: its tray holds the asset. */
    private fun infoCardTray(id: String) = dynamicTray("info-$id", "", "editorial", 1)
        .apply { addProperty("layout", "AssetMetaLayoutRail"); addProperty("cardTemplateId", "info_meta_card") }

    private fun dynamicTray(id: String, title: String, type: String, total: Int) = jsonOf(
        "id" to id, "trayId" to id, "title" to title, "layout" to "HorizontalRail", "status" to "active",
        "layoutTemplateId" to "16x9 3 cards", "cardTemplateId" to "image_with_title", "apiPath" to "tray/$id", "apiUrl" to "tray/$id",
        "meta" to mapOf("trayType" to type, "userTray" to false, "total" to total.toString()),
    )

    private fun trayJson(tray: JsonObject, r: Req): JsonObject {
        val id = tray.str("id")!!
        val total = trayAssets(id, r)?.size ?: 0
        // an ad tray's card is its ad: it has no content to page
        val api = "tray/$id".takeIf { tray.get("adMeta") == null }
        return jsonOf(
            "id" to id, "trayId" to id, "title" to tray.str("title"), "layout" to tray.str("layout"), "status" to "active",
            "layoutTemplateId" to tray.str("layoutTemplateId"), "cardTemplateId" to tray.str("cardTemplateId"),
            "apiPath" to api, "apiUrl" to api,
            "meta" to mapOf("trayType" to tray.str("trayType"), "userTray" to (tray.get("userTray")?.asBoolean ?: false), "total" to total.toString(),
                // a search-results tray's search filter, in the form the app reads (meta.query.params.filters)
                "query" to tray.str("filters")?.let { jsonOf("params" to mapOf("filters" to it)).toString() }),
            // an ad tray's ad spot, as the masthead card requests it
            "adMeta" to tray.get("adMeta"),
        )
    }

    /** Assets of a catalog tray or of a tray built for a detail view; null if there is no such tray. */
    private fun trayAssets(trayId: String, r: Req): List<JsonObject>? = when {
        trayId == "continue-watching" -> history(profileOf(r)).mapNotNull { catalog.asset(it) }
        trayId.startsWith("season-") -> catalog.episodesOf(trayId.removePrefix("season-"))
        trayId.startsWith("related-") -> catalog.asset(trayId.removePrefix("related-"))?.let { related(it) }
        trayId.startsWith("info-") -> catalog.asset(trayId.removePrefix("info-"))?.let { listOf(it) }
        else -> catalog.tray(trayId)?.let { t -> catalog.trayAssetIds(t).mapNotNull { catalog.asset(it) } }
    }

    private fun related(asset: JsonObject): List<JsonObject> {
        val genres = asset.getAsJsonArray("genres")?.map { it.asString }?.toSet() ?: emptySet()
        return catalog.assets.filter { a ->
            a.str("id") !in setOf(asset.str("id"), asset.str("of")) && a.str("mediaType") in setOf("MOVIE", "SHOW", "CAC") &&
                (a.getAsJsonArray("genres")?.any { it.asString in genres } == true)
        }
    }

    private fun trayContent(trayId: String, page: Int, r: Req): MockResponse {
        val assets = trayAssets(trayId, r) ?: return error(404, 404, "no tray $trayId")
        val label = catalog.tray(trayId)?.str("title") ?: trayId
        return json(assetModel(assets, page, label))
    }

    private fun assetModel(assets: List<JsonObject>, page: Int = 1, label: String = "", query: String = "", size: Int = PAGE_SIZE) = jsonOf(
        "result" to assets.drop((page - 1) * size).take(size).map { catalog.assetJson(it, baseUrl) },
        "totalAsset" to assets.size, "page" to page, "label" to label, "query" to query,
    )

    private fun assetById(id: String?): MockResponse {
        val asset = catalog.asset(id) ?: return error(404, 404, "no asset $id")
        return json(assetModel(listOf(asset)))
    }

    private fun assetDetails(r: Req): MockResponse {
        val assets = (r.query("ids") ?: "").split(",").mapNotNull { catalog.asset(it.trim()) }
        if (assets.isEmpty()) return error(404, 404, "no asset ${r.query("ids")}")
        val first = assets.first()
        return json(jsonOf(
            "id" to first.str("id"), "title" to first.str("title"), "description" to first.str("synopsis"),
            "trays" to assetTrays(first), "trayCount" to assetTrays(first).size,
            "result" to assets.map { catalog.assetJson(it, baseUrl) }, "totalAsset" to assets.size,
        ))
    }

    private fun searchView(r: Req): MockResponse {
        val q = r.query("query") ?: r.query("q") ?: ""
        return json(assetModel(catalog.search(q), r.page(), "Search", q))
    }

    private fun validValues() = json(jsonOf(
        "genre" to catalog.strings("genres"),
        "language" to catalog.root.getAsJsonArray("languages"),
    ))

    private fun preferencesAnswer(r: Req): MockResponse {
        val key = r.header("accessToken") ?: profileOf(r)
        return when {
            r.has("valid-values") -> validValues()
            r.method == "POST" || r.method == "PUT" || r.method == "PATCH" -> {
                preferences[key] = r.json ?: JsonObject()
                json(jsonOf("isUpdated" to true))
            }
            else -> {
                val p = preferences[key] ?: JsonObject()
                json(jsonOf(
                    "languages" to (p.get("languages") ?: JsonArray()), "languageCount" to (p.getAsJsonArray("languages")?.size() ?: 0),
                    "genres" to (p.get("genres") ?: JsonArray()), "genreCount" to (p.getAsJsonArray("genres")?.size() ?: 0),
                ))
            }
        }
    }

    // ---------------------------------------------------------------------------------------
    // recommendation: up next, watch now, continue watching; TV home rails

    private fun recommendation(r: Req): MockResponse {
        return when {
            r.has("upnext") -> {
                val asset = catalog.asset(r.value("assetId", "id")) ?: return error(404, 404, "no asset")
                json(assetModel(listOfNotNull(upNext(asset))))
            }
            r.has("watchnow") -> {
                val asset = catalog.asset(r.value("id", "assetId")) ?: return error(404, 404, "no asset")
                json(assetModel(listOf(watchNow(asset, profileOf(r)))))
            }
            r.has("cw") -> json(assetModel(history(profileOf(r)).mapNotNull { catalog.asset(it) }, r.page(), "Continue Watching"))
            // Trays of type "recommendation" take their content from the recommendation base.
            r.has("tray") -> trayContent(r.after("tray") ?: "", r.page(), r)
            else -> notFound(r)
        }
    }

    /** The next episode of the show, or the next movie of the catalog (for another language or feed, its asset's). */
    private fun upNext(asset: JsonObject): JsonObject? = when (asset.str("mediaType")) {
        "EPISODE" -> {
            val episodes = catalog.episodesOfShow(asset.str("showId")!!)
            episodes.getOrNull(episodes.indexOfFirst { it.str("id") == asset.str("id") } + 1)
        }
        else -> {
            val same = catalog.assets.filter { it.str("mediaType") == asset.str("mediaType") }
            same.getOrNull(same.indexOfFirst { it.str("id") == (asset.str("of") ?: asset.str("id")) } + 1)
        }
    }

    /** What to play for an asset: a show's or season's first unwatched episode, else the asset itself. */
    private fun watchNow(asset: JsonObject, profileId: String): JsonObject {
        val episodes = when (asset.str("mediaType")) {
            "SHOW" -> catalog.episodesOfShow(asset.str("id")!!)
            "SERIES" -> catalog.episodesOf(asset.str("id")!!)
            else -> return asset
        }
        val watched = history(profileId)
        return episodes.firstOrNull { it.str("id") in watched } ?: episodes.firstOrNull() ?: asset
    }

    private fun tvHome(r: Req): MockResponse {
        val railId = r.segments.getOrNull(1) ?: "default"
        val rails = catalog.root.getAsJsonArray("tvHomeRails").map { it.asJsonObject }
        val rail = rails.firstOrNull { it.str("id") == railId } ?: rails.first()
        val count = r.query("pageSize")?.toIntOrNull() ?: r.query("limit")?.toIntOrNull() ?: rail.get("count").asInt
        val assets = catalog.tray(rail.str("tray"))?.let { t -> catalog.trayAssetIds(t).mapNotNull { catalog.asset(it) } } ?: emptyList()
        return json(assetModel(assets, 1, rail.str("label")!!, size = count))
    }

    private fun concurrency(r: Req): MockResponse {
        val id = r.segments.getOrNull(1) ?: return notFound(r)
        val viewers = 1000 + id.sumOf { it.code } + playCount(id)
        return json(jsonOf(
            "content_id" to id, "match_id" to id, "stream_type" to "live", "last_refreshed" to (System.currentTimeMillis() / 1000).toInt(),
            "data" to mapOf("show_concurrency" to true, "concurrency_count" to viewers, "formatted_count" to "%,d".format(viewers)),
        ))
    }

    // ---------------------------------------------------------------------------------------
    // playback data and media

    private fun playback(r: Req): MockResponse {
        val kind = r.segments.getOrNull(1)
        val pathId = r.segments.getOrNull(2)
        if (pathId == null && r.header("vootid") != null) {
            // The media-id form: vootid header, answered in the JVJioPlaybackModel shape.
            val id = r.header("vootid")!!
            val asset = catalog.asset(id) ?: return error(404, 404, "no asset $id")
            plays.getOrPut(id) { AtomicInteger() }.incrementAndGet()
            return json(jsonOf(
                "videoId" to (id.filter { it.isDigit() }.toLongOrNull() ?: 0L),
                "m3u8" to baseUrl + "media/${asset.str("id")}/master.m3u8",
                "thumbnails" to baseUrl + "images/16x9/1/${asset.str("id")}-16x9.png",
                "spriteImg" to baseUrl + "images/sprite/${asset.str("id")}.png",
            ))
        }
        // Rights: POST playback/{play|vod|live}/{assetId}
        if (kind !in setOf("play", "vod", "live")) return notFound(r)
        val id = pathId ?: return notFound(r)
        val asset = catalog.asset(id) ?: return error(404, 404, "no asset $id")
        if (asset.str("mediaType") in setOf("SHOW", "SERIES")) return error(400, 400, "$id is not playable")
        // Billing stand-in: nobody holds a subscription, so premium assets are refused.
        if (asset.get("premium")?.asBoolean == true) return error(403, 403, "subscription required for $id")
        plays.getOrPut(id) { AtomicInteger() }.incrementAndGet()
        val live = asset.str("mediaType") == "LIVECHANNEL"
        val item = catalog.assetJson(asset, baseUrl)
        val data = jsonOf(
            "contentId" to id, "contentType" to asset.str("mediaType"), "name" to asset.str("title"),
            "fullTitle" to asset.str("title"), "shortTitle" to asset.str("title"), "description" to asset.str("synopsis"),
            "fullSynopsis" to asset.str("synopsis"), "defaultLanguage" to asset.str("language"),
            "displayLanguages" to listOfNotNull(asset.str("language")), "genres" to asset.get("genres"),
            "duration" to (asset.get("duration")?.asInt ?: 0), "totalDuration" to (asset.get("duration")?.asInt ?: 0),
            "images" to item.str("image16x9"), "userEntitled" to true, "isPreview" to false, "isTrailer" to false,
            "vendor" to "standin", "channelId" to if (live) id else null, "showConcurrentViews" to live,
            "sendHeartbeat" to false, "playbackId" to "play-${ids.incrementAndGet()}", "age" to asset.str("age"),
            "downloadable" to false, "scrubImage" to baseUrl + "images/sprite/$id.png",
            "video_type" to if (live) "live" else "vod",
            // a live channel's number on a box's live-TV service (its LCN): the digits of its id
            "multicastChannelId" to if (live) id.filter { it.isDigit() } else null,
            "playbackUrls" to listOf(mapOf(
                "url" to baseUrl + "media/$id/master.m3u8", "streamtype" to "hls", "encryption" to "clear",
                "licenseurl" to baseUrl + "licence/$id", "adstype" to "CSAI", "cdnprovider" to "standin", "adsprovider" to "standin",
            )),
        )
        for (mark in Catalog.MARKS) asset.get(mark)?.let { data.add(mark, it) }
        // the languages and feeds it is served in, each its own asset; the app takes a language's
        // id for its asset and its assetId for the language code (JVAssetByLanguageMapper)
        val names = catalog.root.getAsJsonArray("languages").associate { it.asJsonObject.str("id") to it.asJsonObject.str("name") }
        asset.getAsJsonObject("byLanguage")?.entrySet()?.map { (language, version) -> mapOf("id" to version.asString, "assetId" to language, "label" to names[language]) }
            ?.let { data.add("assetsByLanguage", toJson(it)) }
        asset.get("byFeed")?.let { data.add("assetsByFeed", it) }
        return json(jsonOf("code" to 200, "message" to "ok", "data" to data))
    }

    private fun media(r: Req): MockResponse {
        val id = r.segments.getOrNull(1) ?: return notFound(r)
        val asset = catalog.asset(id) ?: return error(404, 404, "no asset $id")
        val file = r.segments.getOrNull(2) ?: return notFound(r)
        val live = asset.str("mediaType") == "LIVECHANNEL"
        return when {
            file == "master.m3u8" -> playlist(Media.master(asset.str("language") ?: "en"))
            file.startsWith("audio-") -> playlist(Media.mediaPlaylist(catalog, live, System.currentTimeMillis(), channels = file.removePrefix("audio-").removeSuffix(".m3u8").toInt()))
            file.startsWith("subs-") -> playlist(Media.mediaPlaylist(catalog, live, System.currentTimeMillis(), file.removePrefix("subs-").removeSuffix(".m3u8")))
            file.endsWith(".m3u8") -> playlist(Media.mediaPlaylist(catalog, live, System.currentTimeMillis(), height = Media.height(file)))
            file.startsWith("seg-") && file.endsWith(".ts") -> file.split('-', '.').let { (_, index, height) ->
                MockResponse().addHeader("Content-Type", "video/mp2t").setBody(Buffer().write(Media.segment(catalog, index.toLong(), height.toInt())))
            }
            file.startsWith("aud-") && file.endsWith(".ts") -> file.split('-', '.').let { (_, index, channels) ->
                MockResponse().addHeader("Content-Type", "video/mp2t").setBody(Buffer().write(Media.audioSegment(catalog, index.toLong(), channels.toInt())))
            }
            file.startsWith("sub-") && file.endsWith(".vtt") -> file.split('-', '.').let { (_, language, index) ->
                MockResponse().addHeader("Content-Type", "text/vtt").setBody(Media.subtitles(catalog, language, index.toLong()))
            }
            else -> notFound(r)
        }
    }

    private fun playlist(text: String) = MockResponse().addHeader("Content-Type", "application/vnd.apple.mpegurl").setBody(text)

    private fun image(r: Req): MockResponse =
        MockResponse().addHeader("Content-Type", "image/png").setBody(Buffer().write(Media.png(r.url.encodedPath)))

    // ---------------------------------------------------------------------------------------
    // sign-in stand-in: guest token, login code, OTP, partner token exchange, refresh, logout, device range

    private fun signIn(r: Req): MockResponse {
        return when {
            r.has("logincode") && r.has("get") -> {
                val code = (1..6).map { "ABCDEFGHJKLMNPQRSTUVWXYZ23456789"[(ids.incrementAndGet() * 7919 + it * 31) % 32] }.joinToString("")
                loginCodes[code] = LoginCode(code, r.query("deviceId") ?: "", System.currentTimeMillis())
                json(jsonOf("code" to code))
            }
            r.has("logincode") && r.has("verify") -> {
                val entry = loginCodes[r.query("code") ?: ""]
                when {
                    entry == null || System.currentTimeMillis() - entry.issuedAt > LOGIN_CODE_TTL_MS -> error(400, 1915, "login code expired")
                    !entry.activated -> error(400, 1914, "login code not activated yet")
                    else -> {
                        loginCodes.remove(entry.code)
                        json(signedIn(newSession(null, false), r.query("deviceId"), null))
                    }
                }
            }
            r.has("otp") && (r.has("send") || r.has("resend")) -> {
                val mobile = r.value("number", "phonenumber", "mobileNumber", "mobile") ?: return error(400, 400, "no mobile number")
                val length = catalog.int("otpLength", 4)
                val otp = ((mobile.hashCode().toLong() and 0xffff) * 31 + ids.incrementAndGet()).toString().padStart(length, '7').takeLast(length)
                otps[mobile] = otp
                lastOtpMobile = mobile
                json(jsonOf("message" to "OTP sent"))
            }
            r.has("otp") && r.has("verify") -> {
                val mobile = r.value("number", "phonenumber", "mobileNumber", "mobile")
                val otp = r.value("otp")
                if (mobile == null || otp == null || otps[mobile] != otp) error(400, 1002, "invalid OTP")
                else {
                    otps.remove(mobile)
                    val deviceId = r.header("device-id")
                    json(signedIn(newSession(mobile, false), deviceId, mobile))
                }
            }
            r.has("guest") -> {
                val session = newSession(null, true)
                json(jsonOf(
                    "authToken" to tokenFor(session), "profileId" to session.profileId, "userId" to session.userId,
                    "deviceId" to (r.value("deviceId") ?: r.header("device-id")), "ip" to "127.0.0.1",
                    "analyticsId" to "analytics-${session.userId}", "name" to "Guest", "avatarId" to "1",
                    "deviceCategory" to (r.header("device-category") ?: "tv"), "deviceRange" to (r.header("device-range") ?: "mid"),
                ))
            }
            // the partner's token exchange: the box's SSO token, from its identity, for a session of its user
            r.has("exchange") -> {
                val subscriberId = ssoTokens[r.header("ssotoken") ?: ""]?.takeIf { it == r.header("subscriberid") }
                    ?: return error(401, 401, "SSO token not known")
                val user = boxUsers.getValue(subscriberId)
                json(signedIn(user, r.header("deviceid"), user.mobile))
            }
            r.has("refresh") -> {
                val session = refreshTokens[r.value("refreshToken") ?: ""] ?: return error(401, 401, "refresh token not known")
                json(jsonOf("authToken" to tokenFor(session)))
            }
            r.has("logout") -> {
                refreshTokens.remove(r.value("refreshToken") ?: "")
                json(jsonOf("message" to "logged out"))
            }
            r.has("device-range") -> json(jsonOf("deviceRange" to (r.header("device-range") ?: "mid"), "deviceCategory" to "tv"))
            r.has("interactivity") -> json(jsonOf("accessToken" to "interactivity-" + (r.header("profileid") ?: "none")))
            else -> notFound(r)
        }
    }

    private fun newSession(mobile: String?, guest: Boolean): Session {
        val n = ids.incrementAndGet()
        val userId = (if (guest) "guest-" else "user-") + n
        return Session(userId, "profile-$userId", mobile, guest)
    }

    private fun tokenFor(session: Session): String {
        val token = "standin-token-${session.userId}-${ids.incrementAndGet()}"
        sessions[token] = session
        return token
    }

    private fun signedIn(session: Session, deviceId: String?, mobile: String?): JsonObject {
        val refresh = "standin-refresh-${session.userId}"
        refreshTokens[refresh] = session
        return jsonOf(
            "userId" to session.userId, "profileId" to session.profileId, "deviceId" to deviceId,
            "subscriberId" to session.userId, "avatarId" to "1", "authToken" to tokenFor(session),
            "refreshToken" to refresh, "newUser" to true, "ip" to "127.0.0.1", "name" to "Viewer",
            "otpInfo" to mapOf("provider" to "standin"), "mobile" to mobile,
        )
    }

    /**
     * The set-top box's identity service: the user of the box named by the request data's Android id
     * (its subscriber id, the same user each time, with a mobile number of its own) and a new SSO
     * token for it, which the exchange takes.
     */
    private fun boxIdentity(r: Req): MockResponse {
        if (identityRefused) return error(401, 401, "no identity for this device")
        val androidId = r.header("x-request-data")?.let { data ->
            runCatching { JsonParser.parseString(data).asJsonObject.getAsJsonObject("deviceInfo").getAsJsonObject("info").str("androidId") }.getOrNull()
        } ?: return error(400, 400, "no device")
        val subscriberId = "stb-$androidId"
        val user = boxUsers.getOrPut(subscriberId) {
            newSession("9" + (androidId.hashCode().toLong() and 0x7fffffff).toString().padStart(9, '0').takeLast(9), false)
        }
        val token = "standin-sso-$subscriberId-${ids.incrementAndGet()}"
        ssoTokens[token] = subscriberId
        return json(jsonOf(
            "ssoToken" to token, "mobileNumber" to user.mobile,
            "sessionAttributes" to mapOf("user" to mapOf("subscriberId" to subscriberId, "unique" to user.userId, "commonName" to "Viewer")),
        ))
    }

    // ---------------------------------------------------------------------------------------
    // user services: profile, watchlist, watch history, location, mask cohort

    private fun profileOf(r: Req): String =
        r.header("profileid") ?: r.header("profileId")
            ?: (r.header("accessToken") ?: r.header("accesstoken"))?.let { sessions[it]?.profileId }
            ?: r.header("Content-Version")?.takeIf { v -> sessions.values.any { it.profileId == v } }
            ?: "default"

    private fun users(r: Req): MockResponse {
        return when {
            r.has("location") -> json(jsonOf(
                "status" to true, "message" to "ok", "countryCode" to catalog.platform.str("countryCode"), "country" to "India",
                "state" to "Maharashtra", "stateCode" to "MH", "city" to "Mumbai", "lat" to 19.07, "long" to 72.87,
                "pin" to "400001", "asn" to "0", "asnName" to "stand-in", "adsProvider" to "standin",
            ))
            r.has("mask-cohort") -> json(jsonOf("code" to 200, "message" to "ok", "cohortKey" to "standin-cohort", "value" to "A"))
            r.has("watchlist") -> watchlist(r)
            r.has("watch-history") -> watchHistoryAnswer(r)
            r.has("profile") -> {
                val token = r.header("accessToken") ?: r.header("accesstoken")
                val session = token?.let { sessions[it] }
                val profileId = r.header("profileid") ?: session?.profileId ?: return error(401, 401, "no session")
                if (r.has("update")) json(jsonOf("code" to 200, "message" to "profile updated"))
                else json(jsonOf("code" to 200, "data" to profileData(profileId, session)))
            }
            else -> notFound(r)
        }
    }

    private fun profileData(profileId: String, session: Session?) = mapOf(
        "age" to 0, "birthdate" to "", "content_restriction_level" to 0, "gender" to "", "genres" to emptyList<String>(),
        "image" to baseUrl + "images/avatar/1.png", "languages" to listOf("en"), "locallanguage" to "en",
        "name" to if (session?.guest == true) "Guest" else "Viewer", "parentalpinset" to false, "profileid" to profileId,
        "profilepinset" to false, "profiletype" to "adult", "thumbnailimg" to baseUrl + "images/avatar/1.png",
        "userid" to (session?.userId ?: profileId.removePrefix("profile-")), "usertype" to if (session?.guest == true) "guest" else "registered",
        "age_range" to "25+", "avatarid" to "1",
    )

    /** Asset ids named by a request: query or JSON body, one id, a list, or comma-separated. */
    private fun assetIds(r: Req): List<String> {
        val names = listOf("assetId", "assetIds", "contentId", "contentIds", "ids", "id")
        for (n in names) {
            r.query(n)?.let { return it.split(",").map(String::trim).filter(String::isNotEmpty) }
            val v = r.json?.get(n) ?: continue
            return if (v.isJsonArray) v.asJsonArray.map { it.asString } else v.asString.split(",").map(String::trim)
        }
        return r.jsonArray?.mapNotNull { e -> if (e.isJsonPrimitive) e.asString else e.asJsonObject.str("assetId") ?: e.asJsonObject.str("id") } ?: emptyList()
    }

    private fun watchlist(r: Req): MockResponse {
        val profile = profileOf(r)
        val list = watchlists.getOrPut(profile) { CopyOnWriteArrayList() }
        return when {
            r.has("add") -> {
                val added = assetIds(r).filter { catalog.asset(it) != null }
                if (added.isEmpty()) return error(400, 400, "no known asset id")
                added.forEach { if (it !in list) list.add(0, it) }
                json(jsonOf("code" to 200, "message" to "added", "profileId" to profile, "updatedat" to System.currentTimeMillis().toString()))
            }
            r.has("remove") || r.method == "DELETE" -> {
                list.removeAll(assetIds(r).toSet())
                json(jsonOf("code" to 200, "message" to "removed"))
            }
            else -> json(favouriteItems("watchlist", list.mapNotNull { catalog.asset(it) }, r.page()))
        }
    }

    private fun history(profileId: String): MutableList<String> =
        watchHistory.getOrPut(profileId) { CopyOnWriteArrayList(catalog.strings("continueWatching")) }

    private fun watchHistoryAnswer(r: Req): MockResponse {
        val list = history(profileOf(r))
        val now = System.currentTimeMillis()
        return when {
            r.has("add") -> {
                assetIds(r).filter { catalog.asset(it) != null }.forEach { list.remove(it); list.add(0, it) }
                json(jsonOf("code" to 200, "message" to "added"))
            }
            r.has("remove") || r.method == "DELETE" -> {
                list.removeAll(assetIds(r).toSet())
                json(jsonOf("code" to 200, "message" to "removed"))
            }
            // the newest first: each title's time falls a second a place, so the app's newest-first order keeps the list's
            else -> json(favouriteItems("continueWatching", list.mapNotNull { catalog.asset(it) }, r.page(), HISTORY_PAGE_SIZE) { asset, item ->
                // a third of the stream the media server plays
                item.addProperty("watchedDuration", Media.length(catalog) / 3)
                item.addProperty("watchedLanguageCode", asset.str("language"))
                item.addProperty("watchedUpdatedAt", (now - 1000L * list.indexOf(asset.str("id"))).toString())
            })
        }
    }

    private fun favouriteItems(category: String, assets: List<JsonObject>, page: Int, size: Int = PAGE_SIZE, decorate: (JsonObject, JsonObject) -> Unit = { _, _ -> }) = jsonOf(
        "categoryType" to category, "code" to 200, "message" to "ok",
        "result" to assets.drop((page - 1) * size).take(size).map { a -> catalog.assetJson(a, baseUrl).also { decorate(a, it) } },
        "totalPage" to maxOf(1, (assets.size + size - 1) / size),
    )

    // ---------------------------------------------------------------------------------------
    // billing stand-in: nobody has bought anything

    private fun billing(r: Req): MockResponse = when {
        r.has("entitlement") -> json(jsonOf("status" to "new", "preFreeTrialLimit" to "0", "preFreeTrialDays" to "0"))
        r.has("subscriptions") || r.has("transactions") -> json(jsonOf("code" to 200, "message" to "ok", "data" to JsonArray()))
        else -> error(402, 402, "purchases are not available")
    }

    // ---------------------------------------------------------------------------------------
    // click-stream collector

    private fun clickStream(r: Req): MockResponse {
        return when (r.segments.lastOrNull()) {
            "get-id" -> {
                val id = "cs-${ids.incrementAndGet()}"
                clickStreamIds.add(id)
                json(jsonOf("id" to id))
            }
            "track" -> {
                r.json?.let { clickStream.add(event(it)) } ?: return error(400, 400, "no event")
                json(jsonOf("status" to true))
            }
            "batch" -> {
                val events = r.jsonArray ?: return error(400, 400, "no events")
                events.forEach { clickStream.add(event(it.asJsonObject)) }
                json(jsonOf("status" to true))
            }
            else -> notFound(r)
        }
    }

    private fun event(o: JsonObject) = ClickStreamEvent(o.str("event") ?: "", o.str("uniqueID") ?: "", o.getAsJsonObject("properties") ?: JsonObject())
}

/** Runs the stand-in beside the app: prints its addresses and serves until the process ends. */
fun main() {
    val backend = StandInBackend().start()
    println("stand-in backend at ${backend.baseUrl}")
    println("-D${StandInBackend.PLATFORM_CONFIG_PROPERTY}=${backend.platformConfigUrl}")
    Runtime.getRuntime().addShutdownHook(Thread { backend.shutdown() })
    Thread.currentThread().join()
}

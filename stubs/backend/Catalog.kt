// Stand-in for the app's servers (not the real services): the catalog that every answer of
// StandInBackend is built from, read from catalog.json on the class path, and the JSON shapes of
// its assets in the field names of the app's asset model.
package backend

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser

class Catalog(val root: JsonObject) {

    val assets: List<JsonObject> = root.getAsJsonArray("assets").map { it.asJsonObject }
    val trays: List<JsonObject> = root.getAsJsonArray("trays").map { it.asJsonObject }
    val views: List<JsonObject> = root.getAsJsonArray("views").map { it.asJsonObject }
    val menus: List<JsonObject> = root.getAsJsonArray("menus").map { it.asJsonObject }
    val platform: JsonObject = root.getAsJsonObject("platform")

    /** Another language or feed of an asset: the asset's fields under its own id, which plays; no tray lists it. */
    private val versions: List<JsonObject> = root.getAsJsonArray("versions").map { v ->
        assets.first { it.str("id") == v.asJsonObject.str("of") }.deepCopy().apply { v.asJsonObject.entrySet().forEach { (k, e) -> add(k, e) } }
    }

    fun asset(id: String?): JsonObject? = assets.firstOrNull { it.str("id") == id } ?: versions.firstOrNull { it.str("id") == id }
    fun tray(id: String?): JsonObject? = trays.firstOrNull { it.str("id") == id }
    fun view(id: String?): JsonObject? = views.firstOrNull { it.str("id") == id }

    fun seasonsOf(showId: String): List<JsonObject> =
        assets.filter { it.str("mediaType") == "SERIES" && it.str("showId") == showId }
            .sortedBy { it.str("season")?.toIntOrNull() ?: 0 }

    fun episodesOf(seasonId: String): List<JsonObject> =
        assets.filter { it.str("mediaType") == "EPISODE" && it.str("seasonId") == seasonId }
            .sortedBy { it.str("episode")?.toIntOrNull() ?: 0 }

    /** Episodes of a show in viewing order, season by season. */
    fun episodesOfShow(showId: String): List<JsonObject> =
        seasonsOf(showId).flatMap { episodesOf(it.str("id")!!) }

    fun trayAssetIds(tray: JsonObject): List<String> = tray.getAsJsonArray("assets")?.map { it.asString } ?: emptyList()

    fun strings(key: String): List<String> = root.getAsJsonArray(key)?.map { it.asString } ?: emptyList()

    fun int(key: String, default: Int): Int = root.get(key)?.asInt ?: default

    /** Case-insensitive word match over titles, synopses and genres, as the search answers use. */
    fun search(query: String): List<JsonObject> {
        val words = query.lowercase().split(Regex("\\s+")).filter { it.isNotBlank() }
        val searchable = assets.filter { it.str("mediaType") != "SERIES" }
        if (words.isEmpty()) return searchable
        return searchable.filter { a ->
            val text = listOf(a.str("title"), a.str("synopsis"), a.get("genres")?.toString()).joinToString(" ").lowercase()
            words.all { text.contains(it) }
        }
    }

    /**
     * One asset in the app's asset item fields. Image fields are relative names: the app puts the
     * image_base URLs of the platform config (the server's images/ path) in front of them.
     */
    fun assetJson(a: JsonObject, baseUrl: String): JsonObject {
        val id = a.str("id")!!
        val type = a.str("mediaType")!!
        val title = a.str("title")!!
        val show = a.str("showId")?.let { asset(it) }
        return JsonObject().apply {
            addProperty("id", id)
            addProperty("mediaType", type)
            addProperty("mediaSubType", type)
            addProperty("shortTitle", title)
            addProperty("fullTitle", title)
            addProperty("name", title)
            addProperty("shortSynopsis", a.str("synopsis"))
            addProperty("fullSynopsis", a.str("synopsis"))
            addProperty("slug", id)
            addProperty("entryId", id)
            addProperty("externalId", id)
            addProperty("jioMediaId", id)
            add("genres", a.get("genres") ?: JsonArray())
            add("languages", JsonArray().apply { a.str("language")?.let { add(it) } })
            addProperty("defaultLanguage", a.str("language"))
            addProperty("language", a.str("language"))
            a.get("releaseYear")?.let { addProperty("releaseYear", it.asInt) }
            a.get("duration")?.let { addProperty("duration", it.asInt) }
            addProperty("age", a.str("age") ?: "U")
            addProperty("ageNemonic", a.str("age") ?: "U")
            addProperty("isPremium", a.get("premium")?.asBoolean ?: false)
            addProperty("downloadable", false)
            addProperty("multiTrackAudioEnabled", false)
            addProperty("isDVREnabled", type == "LIVECHANNEL")
            addProperty("isHLSEnabled", true)
            addProperty("uploadTime", java.time.LocalDate.of(a.get("releaseYear")?.asInt ?: 2020, 1, 1).atStartOfDay(java.time.ZoneOffset.UTC).toInstant().toEpochMilli())
            for (ratio in IMAGE_FIELDS) addProperty(ratio.first, "$id-${ratio.second}.png")
            addProperty("imageUri", "$id-16x9.png")
            addProperty("showImage", (a.str("showId") ?: id) + "-16x9.png")
            if (show != null) {
                addProperty("showId", show.str("id"))
                addProperty("showName", show.str("title"))
            }
            a.str("seasonId")?.let { sid ->
                addProperty("seasonId", sid)
                asset(sid)?.let { addProperty("seasonName", it.str("title")) }
            }
            a.str("season")?.let { addProperty("season", it); addProperty("seasonDisplay", "Season $it") }
            a.str("episode")?.let { addProperty("episode", it) }
            if (type == "LIVECHANNEL") {
                addProperty("liveChannelId", id)
                add("concurrencyInfo", JsonObject().apply {
                    addProperty("enabled", true)
                    addProperty("pollEnabled", true)
                    addProperty("pollInterval", 60)
                    addProperty("url", baseUrl + "concurrency/" + id)
                })
            }
            a.str("sport")?.let { sport ->
                val teams = a.getAsJsonArray("teams")?.map { it.asString } ?: emptyList()
                add("sportsInformation", JsonObject().apply {
                    addProperty("sport", sport)
                    addProperty("tournament", a.str("tournament"))
                    addProperty("eventType", "match")
                    addProperty("eventState", "completed")
                    teams.getOrNull(0)?.let { addProperty("teamAName", it); addProperty("teamALogo", baseUrl + "images/logo/" + code(it) + ".png") }
                    teams.getOrNull(1)?.let { addProperty("teamBName", it); addProperty("teamBLogo", baseUrl + "images/logo/" + code(it) + ".png") }
                    teams.getOrNull(0)?.let { addProperty("teamACode", code(it)) }
                    teams.getOrNull(1)?.let { addProperty("teamBCode", code(it)) }
                })
            }
            // a sports asset's key-moments and camera trays: the views the player asks for
            a.get("keyMomentsInfo")?.let { add("keyMomentsInfo", it) }
            a.get("multiCamInfo")?.let { add("multiCamInfo", it) }
            // where the player offers skip intro and up next: seconds into the stream
            for (mark in MARKS) a.get(mark)?.let { add(mark, it) }
            addProperty("deeplinkUrl", baseUrl + "deeplink/" + id)
            addProperty("shareUrl", baseUrl + "share/" + id)
        }
    }

    companion object {
        /** An asset's intro and credit times (seconds), given in its item and its playback data. */
        val MARKS = listOf("introStart", "introEnd", "creditStart")

        /** Asset image fields and the aspect ratio each names. */
        val IMAGE_FIELDS = listOf(
            "image16x9" to "16x9", "image9X16" to "9x16", "image4x3" to "4x3", "image1x1" to "1x1",
            "image17x15" to "17x15", "image2x3" to "2x3", "image3x4" to "3x4",
        )

        fun load(): Catalog {
            val stream = Catalog::class.java.getResourceAsStream("/backend/catalog.json")
                ?: error("backend/catalog.json is not on the class path")
            return stream.bufferedReader().use { Catalog(JsonParser.parseReader(it).asJsonObject) }
        }

        private fun code(team: String) = team.split(" ").joinToString("") { it.take(1) }.uppercase()
    }
}

internal fun JsonObject.str(key: String): String? = get(key)?.takeIf { !it.isJsonNull }?.let { if (it.isJsonPrimitive) it.asString else it.toString() }

internal fun jsonOf(vararg pairs: Pair<String, Any?>): JsonObject = JsonObject().apply {
    for ((k, v) in pairs) add(k, toJson(v))
}

internal fun toJson(v: Any?): JsonElement = when (v) {
    null -> com.google.gson.JsonNull.INSTANCE
    is JsonElement -> v
    is String -> com.google.gson.JsonPrimitive(v)
    is Number -> com.google.gson.JsonPrimitive(v)
    is Boolean -> com.google.gson.JsonPrimitive(v)
    is Map<*, *> -> JsonObject().apply { v.forEach { (k, e) -> add(k.toString(), toJson(e)) } }
    is Iterable<*> -> JsonArray().apply { v.forEach { add(toJson(it)) } }
    is Array<*> -> JsonArray().apply { v.forEach { add(toJson(it)) } }
    else -> error("no JSON form for ${v::class}")
}

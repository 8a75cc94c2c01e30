// Stand-in for the app's hosted search service (not the real service): answers the Algolia
// client's index search and multiple-queries requests over the catalog titles. The client always
// speaks HTTPS to the hosts of the platform config, so this part listens with TLS on its own
// 127.0.0.1 port, with a certificate made at start by the JDK's keytool and trusted through the
// javax.net.ssl.trustStore setting of this JVM.
package backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.File
import java.net.InetAddress
import java.net.URLDecoder
import java.security.KeyStore
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext
import okhttp3.HttpUrl
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest

internal class SearchService(private val catalog: Catalog) {

    private val server = MockWebServer()
    private lateinit var backend: StandInBackend

    /** The host entry of the platform config's algolia_search.hosts: "127.0.0.1:PORT". */
    val host: String get() = "127.0.0.1:${server.port}"

    fun start(backend: StandInBackend) {
        this.backend = backend
        server.useHttps(Tls.context.socketFactory, false)
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = backend.answer(request)
        }
        server.start(InetAddress.getByName("127.0.0.1"), 0)
    }

    fun shutdown() = server.shutdown()

    /** POST 1/indexes/{index}/query and POST 1/indexes/{*}/queries. */
    fun answer(segments: List<String>, body: String, url: HttpUrl): MockResponse {
        val json = runCatching { JsonParser.parseString(body).asJsonObject }.getOrDefault(JsonObject())
        val result = when (segments.lastOrNull()) {
            "queries" -> JsonObject().apply {
                add("results", JsonArray().apply {
                    json.getAsJsonArray("requests")?.forEach { req ->
                        val r = req.asJsonObject
                        add(search(r.str("indexName") ?: "", params(r)))
                    }
                })
            }
            "query" -> search(segments.getOrNull(segments.indexOf("indexes") + 1) ?: "", params(json))
            else -> return MockResponse().setResponseCode(404).setBody("""{"message":"no such path ${url.encodedPath}","status":404}""")
        }
        return MockResponse().addHeader("Content-Type", "application/json; charset=UTF-8").setBody(result.toString())
    }

    /** Query parameters of one request, given as a "params" string or as plain keys. */
    private fun params(o: JsonObject): Map<String, String> {
        val map = LinkedHashMap<String, String>()
        for ((k, v) in o.entrySet()) if (v.isJsonPrimitive) map[k] = v.asString
        o.str("params")?.split("&")?.filter { it.contains("=") }?.forEach {
            val (k, v) = it.split("=", limit = 2)
            map[URLDecoder.decode(k, "UTF-8")] = URLDecoder.decode(v, "UTF-8")
        }
        return map
    }

    private fun search(index: String, p: Map<String, String>): JsonObject {
        val query = p["query"] ?: ""
        val page = p["page"]?.toIntOrNull() ?: 0
        val perPage = p["hitsPerPage"]?.toIntOrNull() ?: 20
        var hits = catalog.search(query)
        // Filters such as mediaType:MOVIE narrow the hits; other forms are left unapplied.
        Regex("(\\w+):\"?([\\w-]+)\"?").findAll(p["filters"] ?: "").forEach { m ->
            val (field, value) = m.destructured
            // A filter field the asset does not have keeps the hit here, whereas Algolia keeps
            // only records whose attribute holds the filtered value.
            hits = hits.filter { a -> catalog.assetJson(a, backend.baseUrl).get(field)?.let { it.isJsonPrimitive && it.asString.equals(value, true) } ?: true }
        }
        val pageHits = hits.drop(page * perPage).take(perPage)
        return JsonObject().apply {
            add("hits", JsonArray().apply {
                pageHits.forEach { a ->
                    add(catalog.assetJson(a, backend.baseUrl).apply {
                        addProperty("objectID", a.str("id"))
                        add("_highlightResult", JsonObject().apply {
                            add("fullTitle", JsonObject().apply {
                                addProperty("value", a.str("title"))
                                // The title is returned unmarked and the match level is set from
                                // the query alone, whereas Algolia wraps each matched word in
                                // highlight tags and gives none, partial or full for each hit from
                                // its actual match.
                                addProperty("matchLevel", if (query.isBlank()) "none" else "full")
                                addProperty("fullyHighlighted", false)
                                add("matchedWords", JsonArray().apply { query.split(" ").filter { it.isNotBlank() }.forEach { add(it) } })
                            })
                        })
                    })
                }
            })
            addProperty("nbHits", hits.size)
            addProperty("page", page)
            addProperty("nbPages", (hits.size + perPage - 1) / perPage)
            addProperty("hitsPerPage", perPage)
            // A fixed time is reported here, whereas Algolia reports the time the search actually
            // took on its servers.
            addProperty("processingTimeMS", 1)
            // Always true here, whereas Algolia reports false when the hit count is an estimate.
            addProperty("exhaustiveNbHits", true)
            addProperty("query", query)
            addProperty("params", p.entries.joinToString("&") { "${it.key}=${it.value}" })
            addProperty("index", index)
        }
    }

    /** A self-signed certificate for 127.0.0.1, made once per JVM, and the JVM set to trust it. */
    private object Tls {
        private const val PASSWORD = "standin"

        val context: SSLContext by lazy {
            val dir = File(System.getProperty("java.io.tmpdir"), "standin-backend-tls-${ProcessHandle.current().pid()}").apply { mkdirs() }
            val keys = File(dir, "server.p12")
            val trust = File(dir, "trust.p12")
            if (!keys.exists()) {
                val keytool = File(System.getProperty("java.home"), "bin/keytool").path
                val process = ProcessBuilder(
                    keytool, "-genkeypair", "-alias", "standin", "-keyalg", "RSA", "-keysize", "2048", "-validity", "2",
                    "-dname", "CN=127.0.0.1", "-ext", "san=ip:127.0.0.1", "-storetype", "PKCS12",
                    "-keystore", keys.path, "-storepass", PASSWORD, "-keypass", PASSWORD,
                ).redirectErrorStream(true).start()
                val output = process.inputStream.bufferedReader().readText()
                check(process.waitFor() == 0) { "keytool failed: $output" }
            }
            val keyStore = KeyStore.getInstance("PKCS12").apply { keys.inputStream().use { load(it, PASSWORD.toCharArray()) } }
            val trustStore = KeyStore.getInstance("PKCS12").apply {
                load(null, null)
                setCertificateEntry("standin", keyStore.getCertificate("standin"))
            }
            trust.outputStream().use { trustStore.store(it, PASSWORD.toCharArray()) }
            System.setProperty("javax.net.ssl.trustStore", trust.path)
            System.setProperty("javax.net.ssl.trustStorePassword", PASSWORD)
            System.setProperty("javax.net.ssl.trustStoreType", "PKCS12")
            val kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm()).apply { init(keyStore, PASSWORD.toCharArray()) }
            // A socket made now sets up the JDK's TLS classes while its own providers answer: a
            // provider the host puts first later (Robolectric's Conscrypt) can't build their EC groups.
            SSLContext.getInstance("TLS").apply { init(kmf.keyManagers, null, null) }.also { it.socketFactory.createSocket().close() }
        }
    }
}

/*
 * Stand-in for the video site and the lookup APIs the app calls (www, m and vm.tiktok.com, RapidAPI's scraper and
 * the apiHost API), which this host cannot reach. One HTTPS server on this machine's port 443 answers for all of them
 * from its own small catalogue (catalogue.json and media/ beside this file), computing each answer from the request:
 * the id looked up, URLs pointing back at itself, sizes from its files. Runs reach it through settings only: the
 * hosts file and the trust store for its certificate that build/android-build.sh makes (JVM flags in the pom), and
 * apiHost in the Remote Config stand-in's server file.
 */
package standin

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpsConfigurator
import com.sun.net.httpserver.HttpsServer
import java.io.FileInputStream
import java.net.InetSocketAddress
import java.net.URI
import java.net.URLDecoder
import java.security.KeyStore
import java.util.concurrent.Executors
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext

object VideoSiteServer {

    private class Video(json: JsonObject) {
        val id: String = json["id"].asString
        val short: String = json["short"].asString
        val author: String = json["author"].asString
        val nickname: String = json["nickname"].asString
        val verified = json["verified"].asBoolean
        val fans = json["fans"].asLong
        val desc: String = json["desc"].asString
        val created = json["created"].asLong
        val video: String = json["video"].asString
        val cover: String = json["cover"].asString
        private val music = json["music"].asJsonObject
        val musicId: String? = music["id"]?.asString // none for an original sound
        val musicTitle: String = music["title"].asString
        val musicAuthor: String = music["author"].asString
        val musicFile: String = music["file"].asString
    }

    private val videos by lazy {
        val json = JsonParser.parseString(resource("catalogue.json").decodeToString()).asJsonObject
        json["videos"].asJsonArray.map { Video(it.asJsonObject) }
    }

    // Endpoints a test has taken down: "rapidapi", "feed", "detail", "item"
    private val outages = mutableSetOf<String>()

    // The lookups answered, in order
    val answered: MutableList<String> = java.util.Collections.synchronizedList(mutableListOf())
    private var server: HttpsServer? = null

    @Synchronized
    fun start() {
        if (server != null) return
        val password = "standin".toCharArray()
        val keyStore = KeyStore.getInstance("JKS")
        FileInputStream(System.getProperty("standin.keystore")).use { keyStore.load(it, password) }
        val keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm()).apply { init(keyStore, password) }
        val ssl = SSLContext.getInstance("TLS").apply { init(keys.keyManagers, null, null) }
        server = HttpsServer.create(InetSocketAddress("127.0.0.1", 443), 0).apply {
            httpsConfigurator = HttpsConfigurator(ssl)
            executor = Executors.newCachedThreadPool { Thread(it).apply { isDaemon = true } }
            createContext("/") { exchange -> try { handle(exchange) } finally { exchange.close() } }
            start()
        }
    }

    fun outage(vararg endpoints: String) {
        outages += endpoints
    }

    private fun handle(exchange: HttpExchange) {
        val host = exchange.requestHeaders.getFirst("Host")?.substringBefore(':') ?: "localhost"
        val uri = exchange.requestURI
        val query = query(uri)
        val path = uri.path
        when {
            path.startsWith("/media/") -> media(exchange, path.removePrefix("/media/"))
            host == "tiktok-scraper7.p.rapidapi.com" ->
                lookup(exchange, "rapidapi", idIn(query["url"])) { rapidApi(it, host) }
            path == "/aweme/v1/feed/" ->
                lookup(exchange, "feed", query["aweme_id"]) { mapOf("aweme_list" to listOf(aweme(it, host))) }
            path == "/aweme/v1/aweme/detail/" ->
                lookup(exchange, "detail", query["aweme_id"]) { mapOf("aweme_detail" to aweme(it, host)) }
            host == "m.tiktok.com" && path == "/api/item/detail/" ->
                lookup(exchange, "item", query["itemId"]) { itemDetail(it, host) }
            host == "vm.tiktok.com" -> {
                val video = videos.firstOrNull { it.short == path.trim('/') }
                if (video == null) send(exchange, 404, "text/plain", "Not found".toByteArray())
                else {
                    exchange.responseHeaders.add("Location", "https://www.tiktok.com/@${video.author}/video/${video.id}")
                    send(exchange, 301, "text/plain", ByteArray(0))
                }
            }
            path == "/node/share/discover" -> json(exchange, 200, discover(host))
            Regex("/@[^/]+/video/(\\d+)").matches(path) -> videoPage(exchange, path.substringAfterLast('/'))
            path == "/foryou" -> feedPage(exchange)
            else -> send(exchange, 404, "text/plain", "Not found".toByteArray())
        }
    }

    private fun lookup(exchange: HttpExchange, endpoint: String, id: String?, answer: (Video) -> Any) {
        val video = videos.firstOrNull { it.id == id }
        // The web API ("item") answers its errors in the body alone, with status 200
        fun status(code: Int) = if (endpoint == "item") 200 else code
        when {
            endpoint in outages -> json(exchange, status(503), mapOf("status_code" to 503, "status_msg" to "Service unavailable"))
            video == null -> json(exchange, status(404), mapOf("status_code" to 404, "status_msg" to "No video $id"))
            else -> json(exchange, 200, answer(video)).also { answered += endpoint }
        }
    }

    // The RapidAPI scraper takes a link or an id
    private fun idIn(url: String?) = url?.let { Regex("(\\d{10,})").findAll(it).lastOrNull()?.value }

    private fun mediaUrl(host: String, file: String) = "https://$host/media/$file"

    private fun size(file: String) = resource("media/$file").size.toLong()

    /**
     * The play, wmplay and hdplay links and their three sizes all name one and the same catalogue
     * file, while the real scraper answers with separate watermarked and HD versions of a video.
     */
    private fun rapidApi(video: Video, host: String) = mapOf(
        "code" to 0, "msg" to "success",
        "data" to mapOf(
            "play" to mediaUrl(host, video.video), "wmplay" to mediaUrl(host, video.video), "hdplay" to mediaUrl(host, video.video),
            "size" to size(video.video), "wm_size" to size(video.video), "hd_size" to size(video.video),
            "cover" to mediaUrl(host, video.cover), "title" to video.desc,
            "music_info" to mapOf("title" to video.musicTitle, "play" to mediaUrl(host, video.musicFile)),
            "author" to mapOf("nickname" to video.nickname, "unique_id" to video.author),
        )
    )

    private fun aweme(video: Video, host: String) = mapOf(
        "author" to mapOf("nickname" to video.nickname, "avatar_300x300" to mapOf("url_list" to listOf(mediaUrl(host, video.cover)))),
        "desc" to video.desc,
        "create_time" to video.created,
        "video" to mapOf(
            "has_watermark" to false,
            "play_addr" to mapOf("data_size" to size(video.video), "url_list" to listOf(mediaUrl(host, video.video))),
            "cover" to mapOf("url_list" to listOf(mediaUrl(host, video.cover))),
        ),
        "music" to mapOf(
            "title" to video.musicTitle, "owner_nickname" to video.musicAuthor,
            "play_url" to mapOf("url_list" to listOf(mediaUrl(host, video.musicFile))),
        ),
    )

    private fun itemDetail(video: Video, host: String) = mapOf(
        "itemInfo" to mapOf(
            "itemStruct" to mapOf(
                "desc" to video.desc, "createTime" to video.created.toString(),
                "author" to mapOf("nickname" to video.nickname),
                "music" to mapOf("title" to video.musicTitle, "play_url" to mediaUrl(host, video.musicFile)),
                "video" to mapOf("downloadAddr" to mediaUrl(host, video.video), "cover" to mediaUrl(host, video.cover), "ratio" to "720p"),
            )
        )
    )

    // Users, sounds and hashtags of the catalogue, as cards of type 1, 2 and 3 (model.CardType)
    private fun discover(host: String): Map<String, Any> {
        val users = videos.distinctBy { it.author }.map {
            card(1, mediaUrl(host, it.cover), it.nickname, "@${it.author}", "${videos.count { v -> v.author == it.author }} videos",
                "https://www.tiktok.com/@${it.author}", mapOf("verified" to it.verified, "fans" to it.fans.toString()))
        }
        val sounds = videos.distinctBy { it.musicId }.map {
            card(2, mediaUrl(host, it.cover), it.musicTitle, it.musicAuthor, "${videos.count { v -> v.musicId == it.musicId }} videos",
                "https://www.tiktok.com/music/${it.musicId ?: it.id}",
                listOfNotNull(it.musicId?.let { id -> "musicId" to id }, "playUrl" to mediaUrl(host, it.musicFile)).toMap())
        }
        val tags = videos.flatMap { Regex("#(\\w+)").findAll(it.desc).map { m -> m.groupValues[1] } }.groupingBy { it }.eachCount().map { (tag, count) ->
            card(3, "", "#$tag", "$count videos", "", "https://www.tiktok.com/tag/$tag", emptyMap())
        }
        return mapOf("body" to listOf(mapOf("exploreList" to (users + sounds + tags).map { mapOf("cardItem" to it) })))
    }

    private fun card(type: Int, cover: String, title: String, subTitle: String, description: String, link: String, extra: Map<String, Any>) =
        mapOf("type" to type, "cover" to cover, "title" to title, "subTitle" to subTitle, "description" to description, "link" to link, "extraInfo" to extra)

    private fun videoPage(exchange: HttpExchange, id: String) {
        val video = videos.firstOrNull { it.id == id } ?: return send(exchange, 404, "text/plain", "Not found".toByteArray())
        val canonical = "https://www.tiktok.com/@${video.author}/video/${video.id}"
        // The page holds only a canonical link, the description as title and text, and one video
        // element, which is far less than the site's real video page.
        send(exchange, 200, "text/html", """<html><head><link rel="canonical" href="$canonical"><title>${video.desc}</title></head>
            |<body><video src="${mediaUrl("www.tiktok.com", video.video)}"></video><p>${video.desc}</p></body></html>""".trimMargin().toByteArray())
    }

    private fun feedPage(exchange: HttpExchange) {
        // The feed is one static list of links to every catalogue video, in catalogue order, with
        // no paging or personalisation.
        val items = videos.joinToString("") { "<li><a href=\"https://www.tiktok.com/@${it.author}/video/${it.id}\">${it.desc}</a></li>" }
        send(exchange, 200, "text/html", "<html><body><ul>$items</ul></body></html>".toByteArray())
    }

    private fun media(exchange: HttpExchange, file: String) {
        val bytes = runCatching { resource("media/$file") }.getOrNull()
            ?: return send(exchange, 404, "text/plain", "Not found".toByteArray())
        val type = when (file.substringAfterLast('.')) { "mp4" -> "video/mp4"; "mp3" -> "audio/mpeg"; "png" -> "image/png"; else -> "application/octet-stream" }
        send(exchange, 200, type, bytes)
    }

    private fun json(exchange: HttpExchange, status: Int, body: Any) = send(exchange, status, "application/json", Gson().toJson(body).toByteArray())

    private fun send(exchange: HttpExchange, status: Int, type: String, body: ByteArray) {
        exchange.responseHeaders.add("Content-Type", type)
        exchange.sendResponseHeaders(status, if (body.isEmpty()) -1 else body.size.toLong())
        if (body.isNotEmpty()) exchange.responseBody.use { it.write(body) }
    }

    private fun query(uri: URI): Map<String, String> = uri.rawQuery.orEmpty().split('&').filter { '=' in it }
        .associate { URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('='), "UTF-8") }

    private fun resource(name: String): ByteArray =
        VideoSiteServer::class.java.getResourceAsStream(name)?.use { it.readBytes() } ?: throw NoSuchElementException(name)
}

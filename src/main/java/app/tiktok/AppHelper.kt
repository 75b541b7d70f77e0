/*
 * Turns a video id into a VideoItem by trying several remote JSON endpoints in a chain, and adds
 * small helpers for file names, link checks and opening the store page. Starting from
 * getTiktokRapidApi, a failed step passes the same arguments and callbacks to getTiktokApiV1, then
 * getTiktokApiV2, then getTiktokApiMethodLatest, whose own failure finally calls onFailure. Each
 * step fetches on the IO dispatcher with Jsoup, parses with Gson and maps the result through its
 * own to... extension into VideoItem. shortUrlToLongUrl follows a short link's redirects and
 * yields the id these steps take. Every step rethrows cancellation so a cancelled scope stops
 * instead of reporting failure.
 */
package app.tiktok

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri

import app.ext.isValidUrl

import base.project.data.dto.VideoItem
import base.project.data.response.TTVideoApiResponseLastest
import base.project.data.response.TTVideoApiResponseV1
import base.project.data.response.TTVideoApiResponseV2
import base.project.data.response.rapidapi.RapidApiResponse

import com.google.gson.Gson

import org.jsoup.Jsoup

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import com.google.firebase.crashlytics.FirebaseCrashlytics

import java.net.HttpURLConnection
import java.net.URL
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object AppHelper {

    /**
     * Empty input and text that isValidUrl rejects give false; past those checks only a substring
     * match on tiktok.com decides, so it may sit anywhere in the text, path or query included.
     */
    fun isTiktokUrl(url: String): Boolean {
        if (url.isEmpty()) {
            return false
        }
        if (!url.isValidUrl()) {
            return false
        }
        var withScheme = url
        if (!withScheme.startsWith("http://") && !withScheme.startsWith("https://")) {
            withScheme = "http://$withScheme"
        }
        return withScheme.contains("tiktok.com")
    }

    /**
     * Date and time to the second: 2024-03-01 14:05:09 gives "20240301140509.mp3".
     */
    fun createAudioFileName(): String {
        val dateTime = SimpleDateFormat("yyyyMMddHHmmss", Locale.US)
            .format(Date(System.currentTimeMillis()))
        return "$dateTime.mp3"
    }

    /**
     * Named by epoch milliseconds, so two calls within the same millisecond produce the same name.
     */
    fun createVideoFileName() = "${System.currentTimeMillis()}.mp4"

    /**
     * Last step of the chain: a failed fetch or an answer without itemInfo.itemStruct calls
     * onFailure directly instead of trying another endpoint.
     */
    suspend fun getTiktokApiMethodLatest(
        url: String,
        videoId: String,
        onFailure: () -> Unit,
        onSuccess: (VideoItem) -> Unit
    ) {
        // Each step logs a start event and then exactly one of success or error; an exception
        // reaching the outer catch logs neither.
        AnalyticsTracker.logEvent("DownloadApiRequest", "start_v3")

        try {
            val response = withContext(Dispatchers.IO) {
                // Any network or HTTP error becomes null here, and Gson returns null for null
                // input, so a failed fetch lands in the else branch rather than the outer catch.
                try {

                    Jsoup.connect("https://m.tiktok.com/api/item/detail/")
                        .data("itemId", videoId)
                        .ignoreContentType(true)
                        .get()
                        .body().text()

                } catch (e: Exception) {
                    null
                }

            }
            // A body that is not valid JSON makes fromJson throw, and the outer catch then calls
            // onFailure.
            val gson = Gson()
            val lastest: TTVideoApiResponseLastest? =
                gson.fromJson<TTVideoApiResponseLastest>(
                    response,
                    TTVideoApiResponseLastest::class.java
                )

            // An error answer parses too, but without the item.
            if (lastest?.itemInfo?.itemStruct != null) {
                AnalyticsTracker.logEvent("DownloadApiRequest", "v3_success")
                // itemStruct is known non-null here, but each field the mapper reads from it may
                // still be null.
                val videoItem = lastest.toVideoItemLatest()
                onSuccess(videoItem)
            } else {
                AnalyticsTracker.logEvent("DownloadApiRequest", "v3_error")
                onFailure()
            }
        } catch (e: CancellationException) {
            // Rethrown ahead of the general catch so cancellation propagates instead of being
            // reported through onFailure.
            throw e
        } catch (e: Exception) {
            e.printStackTrace()
            onFailure()
        }
    }

    /**
     * Second step: reads the feed endpoint under the given base url and uses the first entry of
     * aweme_detail; a null detail hands off to getTiktokApiV2 with the same callbacks.
     */
    suspend fun getTiktokApiV1(
        url: String,
        videoId: String,
        onFailure: () -> Unit,
        onSuccess: (VideoItem) -> Unit
    ) {
        AnalyticsTracker.logEvent("DownloadApiRequest", "start_v1")

        try {
            val urlToHost = url.replace("https://", "")
            val headers = HashMap<String, String>()
            headers["Cookie"] = "1"
            headers["User-Agent"] = "1"
            headers["Accept"] = "application/json"
            headers["Host"] = urlToHost
            headers["Connection"] = "keep-alive"

            val response = withContext(Dispatchers.IO) {

                try {

                    Jsoup.connect("$url/aweme/v1/feed/?aweme_id=$videoId&iid=IID_PLACEHOLDER&device_id=" +
                            "DEVICE_ID_PLACEHOLDER&channel=googleplay&app_name=musical_ly&version_code=300904&" +
                            "device_platform=android&device_type=ASUS_Z01QD&os_version=9")
                        .ignoreContentType(true)
                        .get()
                        .body().text()

                } catch (e: Exception) {
                    null
                }

            }
            // A non-JSON body throws here and goes straight to onFailure, skipping the V2
            // fallback; only a null body or a parsed answer without aweme_detail falls back.
            val gson = Gson()
            val videoJson: TTVideoApiResponseV1? =
                gson.fromJson<TTVideoApiResponseV1>(
                    response,
                    TTVideoApiResponseV1::class.java
                )
            if (videoJson?.aweme_detail != null) {
                AnalyticsTracker.logEvent("DownloadApiRequest", "v1_success")
                // toVideoItemV1 reads element 0 of several lists; an empty list throws there and
                // the outer catch calls onFailure.
                val videoItem = videoJson.toVideoItemV1()
                onSuccess(videoItem)
            } else {
                AnalyticsTracker.logEvent("DownloadApiRequest", "v1_error")
                // Fall back to the next API
                getTiktokApiV2(url, videoId, onFailure, onSuccess)
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            e.printStackTrace()
            onFailure()
        }
    }

    /**
     * Third step: the detail endpoint answers with a single aweme_detail object, sent with the
     * headers built below; a null detail hands off to getTiktokApiMethodLatest.
     */
    suspend fun getTiktokApiV2(
        url: String,
        videoId: String,
        onFailure: () -> Unit,
        onSuccess: (VideoItem) -> Unit
    ) {
        AnalyticsTracker.logEvent("DownloadApiRequest", "start_v2")

        try {
            val urlToHost = url.replace("https://", "")
            val headers = HashMap<String, String>()
            headers["Cookie"] = "1"
            headers["User-Agent"] = "1"
            headers["Accept"] = "application/json"
            headers["Host"] = urlToHost
            headers["Connection"] = "keep-alive"

            val response = withContext(Dispatchers.IO) {

                try {

                    Jsoup.connect("$url/aweme/v1/aweme/detail/?aweme_id=$videoId")
                        .ignoreContentType(true)
                        .headers(headers)
                        .get()
                        .body().text()

                } catch (e: Exception) {
                    null
                }

            }
            val gson = Gson()
            val videoJson: TTVideoApiResponseV2? = gson.fromJson<TTVideoApiResponseV2>(
                response,
                TTVideoApiResponseV2::class.java
            )

            if (videoJson?.aweme_detail != null) {
                AnalyticsTracker.logEvent("DownloadApiRequest", "v2_success")
                val videoItem = videoJson.toVideoItemV2()
                onSuccess(videoItem)
            } else {
                AnalyticsTracker.logEvent("DownloadApiRequest", "v2_error")
                // Fall back to the next API
                getTiktokApiMethodLatest(url, videoId, onFailure, onSuccess)
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            e.printStackTrace()
            onFailure()
        }
    }

    /**
     * First step: queries the scraper service with the id value as its url parameter and hd=1;
     * anything but a parsed answer with code 0 moves on to getTiktokApiV1.
     */
    suspend fun getTiktokRapidApi(
        url: String,
        id: String,
        onFailure: () -> Unit,
        onSuccess: (VideoItem) -> Unit
    ) {
        AnalyticsTracker.logEvent("DownloadApiRequest", "start_rapid_api")

        try {
            val headers = HashMap<String, String>()
            headers["X-RapidAPI-Key"] = "YOUR_RAPIDAPI_KEY"
            headers["X-RapidAPI-Host"] = "tiktok-scraper7.p.rapidapi.com"
            val response = withContext(Dispatchers.IO) {

                try {

                    Jsoup.connect("https://tiktok-scraper7.p.rapidapi.com/?url=$id&hd=1")
                        .ignoreContentType(true)
                        .headers(headers)
                        .get()
                        .body().text()

                } catch (e: Exception) {
                    null
                }

            }
            val gson = Gson()
            val videoJson: RapidApiResponse? = gson.fromJson<RapidApiResponse>(
                response,
                RapidApiResponse::class.java
            )

            // A failed fetch parses to null and, like any non-zero code, takes the fallback.
            if (videoJson != null && videoJson.code == 0) {
                AnalyticsTracker.logEvent("DownloadApiRequest", "rapid_api_success")
                val videoItem = videoJson.toVideoItemRapid()
                onSuccess(videoItem)
            } else {
                AnalyticsTracker.logEvent("DownloadApiRequest", "rapid_api_error")
                // Fall back to the next API
                getTiktokApiV1(url, id, onFailure, onSuccess)
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            e.printStackTrace()
            onFailure()
        }
    }


    fun getVideoIdFromUrl(url: String) =
        if (url.contains("video")) {
            val uri = Uri.parse(url)
            uri.lastPathSegment
        } else {
            null
        }

    /**
     * The market: scheme opens an installed store app; only when no activity handles it does the
     * web page open, and that second start is outside the try, so its failure reaches the caller.
     */
    fun openAppInStore(context: Context) {
        val appPackageName = context.packageName
        try {
            context.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=$appPackageName")
                )
            )
        } catch (anfe: ActivityNotFoundException) {
            context.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=$appPackageName")
                )
            )
        }
    }

    /**
     * HttpURLConnection follows redirects by default and reading responseCode makes the request
     * complete, so connection.url afterwards is the final address; the id is then taken from its
     * path, or null is returned.
     */
    suspend fun shortUrlToLongUrl(shortUrl: String): String? {
        val newUrl: URL? = withContext(Dispatchers.IO) {
            var connection: HttpURLConnection? = null
            try {
                connection = URL(shortUrl).openConnection() as HttpURLConnection
                connection.connect()
                connection.responseCode
            } catch (e: Exception) {
                // Errors are recorded and swallowed; an already opened connection still returns
                // its url, possibly the one before redirects, while a malformed shortUrl leaves
                // connection null and the result null.
                FirebaseCrashlytics.getInstance().recordException(e)
                e.printStackTrace()
            } finally {
                connection?.disconnect()
            }
            // The URL after following redirects
            connection?.url
        }
        return if (newUrl?.path != null) {
            val path = newUrl.path
            getVideoIdFromUrl(path)
        } else {
            null
        }
    }

    /**
     * Takes every field from itemInfo.itemStruct; this answer carries no size, so the last
     * VideoItem argument is null.
     */
    fun TTVideoApiResponseLastest.toVideoItemLatest(): VideoItem {
        val description = itemInfo?.itemStruct?.desc
        val user = this.itemInfo?.itemStruct?.author?.nickname
        val previewImg = this.itemInfo?.itemStruct?.video?.cover
        val videoLink = this.itemInfo?.itemStruct?.video?.downloadAddr
        val audioLink = this.itemInfo?.itemStruct?.music?.play_url
        val audioName = this.itemInfo?.itemStruct?.music?.title
        return VideoItem(videoLink, audioLink, audioName, description, previewImg, user, null)
    }

    /**
     * The video link prefers hdPlay, then play, then wmPlay: with hdPlay null and play set, play
     * is used. The user is the author's unique_id, not a nickname.
     */
    fun RapidApiResponse.toVideoItemRapid(): VideoItem {
        val user = this.data?.author?.unique_id
        val description = this.data?.title
        val previewImg = this.data?.cover
        val size = this.data?.size
        var videoLink = this.data?.hdPlay
        if (videoLink == null) {
            videoLink = this.data?.play ?: this.data?.wmPlay
        }
        val audioLink = this.data?.musicInfo?.play
        val audioName = this.data?.musicInfo?.title
        return VideoItem(videoLink, audioLink, audioName, description, previewImg, user, size)
    }

    /**
     * aweme_detail is a list here and only its first entry is read; every link is the first of its
     * url_list.
     */
    fun TTVideoApiResponseV1.toVideoItemV1(): VideoItem {
        val user = this.aweme_detail?.get(0)?.author?.nickname
        val description = this.aweme_detail?.get(0)?.desc
        val dataSize = this.aweme_detail?.get(0)?.video?.play_addr?.data_size
        val previewImg = this.aweme_detail?.get(0)?.video?.cover?.url_list?.get(0)
        val videoLink = this.aweme_detail?.get(0)?.video?.play_addr?.url_list?.get(0)
        val audioLink = this.aweme_detail?.get(0)?.music?.play_url?.url_list?.get(0)
        val audioName = this.aweme_detail?.get(0)?.music?.title
        return VideoItem(videoLink, audioLink, audioName, description, previewImg, user, dataSize)
    }

    /**
     * Same mapping as toVideoItemV1, except aweme_detail is a single object rather than a list.
     */
    fun TTVideoApiResponseV2.toVideoItemV2(): VideoItem {
        val user = this.aweme_detail?.author?.nickname
        val description = this.aweme_detail?.desc
        val dataSize = this.aweme_detail?.video?.play_addr?.data_size
        val previewImg = this.aweme_detail?.video?.cover?.url_list?.get(0)
        val videoLink = this.aweme_detail?.video?.play_addr?.url_list?.get(0)
        val audioLink = this.aweme_detail?.music?.play_url?.url_list?.get(0)
        val audioName = this.aweme_detail?.music?.title
        return VideoItem(videoLink, audioLink, audioName, description, previewImg, user, dataSize)
    }
}

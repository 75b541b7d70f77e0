/*
 * Lets the user paste or share a TikTok link, resolve it to a VideoItem, choose video or audio in
 * a bottom sheet and save the file with the system DownloadManager. A download tap runs checkUrl
 * and startDownload, which either sends an extracted id to getTiktokRapidApi or, with no id, loads
 * the page in the hidden WebView and recovers the id from its canonical link through HtmlBridge.
 * Each lookup falls back to the next (RapidAPI, v1, v2, item detail), and the last failure ends in
 * wrongMessage. A success caches the result in videoItem and opens ChooseBottomSheetFragment,
 * whose choice reaches loadInterstitial and either downloads at once or parks url and fileName
 * until the ad SDK emits a show event. The id returned by enqueue is kept so the
 * ACTION_DOWNLOAD_COMPLETE receiver, registered from onViewCreated to onDestroyView, fills the
 * success card only for this fragment's own download.
 */
package base.project.ui.home

import android.annotation.SuppressLint
import android.app.Dialog
import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.JavascriptInterface
import android.webkit.URLUtil
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle

import app.ext.formatFileSize
import app.ext.hideView
import app.ext.permissionAccessStorageAllGranted
import app.ext.isValidUrl
import app.ext.loadImage
import app.ext.showToast
import app.ext.showView

import app.tiktok.AdsEligibility
import app.tiktok.AnalyticsTracker
import app.tiktok.AppHelper
import app.tiktok.AppPreferences

import base.project.common.base.BaseFragment
import base.project.data.dto.VideoItem
import base.project.data.response.TTVideoApiResponseLastest
import base.project.data.response.TTVideoApiResponseV1
import base.project.data.response.TTVideoApiResponseV2
import base.project.data.response.rapidapi.RapidApiResponse
import base.project.databinding.FragmentHomeBinding
import base.project.ui.downloaded.DownloadedActivity
import base.project.ui.home.bottomsheet.BottomSheetListener
import base.project.ui.home.bottomsheet.ChooseBottomSheetFragment

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.zendavia.jedy_core_sdk.SdkFacade
import com.zendavia.jedy_core_sdk.data.models.UiState

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.jsoup.Jsoup

import tt.video.downloader.saver.withoutwatermark.tmate.snaptil.R

class HomeFragment : BaseFragment(), BottomSheetListener {

    /**
     * Created in onViewCreated; every lookup, the ad gate and the deeplink check read it, so none
     * of them may run before the view has been created.
     */
    private lateinit var sharedPreferencesManager: AppPreferences
    /**
     * Last lookup result. While it is set, the download and paste buttons reopen the bottom sheet
     * for it instead of starting a new lookup; the clear button, a new shared link, wrongMessage,
     * a finished download and onDestroyView clear it.
     */
    private var videoItem: VideoItem? = null
    /**
     * Built in onViewCreated and handed to dialogAdsLoadingSet; nothing else in this class uses
     * it.
     */
    private var adsLoadingDialog: Dialog? = null

    /**
     * Runs for every DownloadManager completion broadcast, but only a broadcast whose id equals
     * downloadIDForDownloadManager fills and shows the success card; any other broadcast still
     * hides relativeSuccessArea.
     */
    private val onDownloadComplete: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            try {
                // Returns before touching binding when the fragment currently has no view.
                if (view == null) return
                val refID = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1)
                val relativeSuccessArea = binding.relativeSuccessArea
                relativeSuccessArea.hideView()
                // Example: enqueue returned 42, so only the broadcast carrying 42 gets past here;
                // the id is reset to 0 at the end, so a repeated broadcast for 42 does nothing.
                if (downloadIDForDownloadManager == refID) {
                    AnalyticsTracker.logEvent("HomeScreen", "download_success")
                    // The cover and the success area appear only when the item has a cover; a null
                    // size, which videoItemMapperLatest always sets, leaves the previous size text
                    // in place.
                    videoItem?.let { item ->
                        item.coverImage?.let { cover ->
                            binding.imgVideoCover.loadImage(cover)
                            binding.relativeSuccessArea.showView()
                        }
                        item.size?.let { size ->
                            binding.tvVideoSize.text = formatFileSize(size, requireContext())
                        }
                        // Hidden first so an item without a description does not show the text
                        // left from the last download.
                        binding.tvVideoDesc.hideView()
                        item.desc?.let { desc ->
                            binding.tvVideoDesc.text = desc
                            binding.tvVideoDesc.showView()
                        }
                        item.authorName?.let { name ->
                            binding.tvAuthorName.text = name
                        }
                    }
                    binding.relativeProgress.hideView()
                    binding.linearSuccess.showView()
                    // Wipes cookies, cache, form data, history and SSL choices of the WebView used
                    // for page lookups, so the next lookup starts without the last one's state; a
                    // failure here is only logged and does not stop the reset below.
                    try {
                        CookieManager.getInstance().removeAllCookies(null)
                        CookieManager.getInstance().flush()
                        binding.webView.clearCache(true)
                        binding.webView.clearFormData()
                        binding.webView.clearHistory()
                        binding.webView.clearSslPreferences()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    // With videoItem cleared, the next download tap starts a fresh lookup instead
                    // of reopening the sheet.
                    videoItem = null
                    showProgress(false)
                    requireContext().showToast(getString(R.string.download_completed))
                    downloadIDForDownloadManager = 0
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
    /**
     * Together with url, holds a download waiting for the interstitial ad; loadInterstitial sets
     * both, and the show-event collector in onViewCreated consumes them and blanks url.
     */
    private var fileName = ""
    private var url = ""

    /**
     * Factory that takes no arguments and returns a new instance.
     */
    companion object {

        @JvmStatic
        fun newInstance() = HomeFragment()
    }

    private fun checkUrl(url: String?): Boolean {
        if (url.isNullOrEmpty() || !url.isValidUrl()) return false
        val withScheme = if ((url.startsWith("http://") || url.startsWith("https://"))) url else "http://$url"
        return withScheme.contains("tiktok.com")
    }

    /**
     * Checks the URL with URLUtil, builds a DownloadManager request with browser-style headers,
     * enqueues it and stores the returned id for onDownloadComplete. On an enqueue error the
     * progress is hidden and the stored id keeps its previous value.
     */
    fun downloadFile(url: String, fileName: String) {
        if (!URLUtil.isValidUrl(url)) {
            requireContext().showToast(getString(R.string.wrong_download))
            return
        }
        // The file is saved as Downloads/TiktokVideos/<fileName>, a slash in the name made "_", and
        // the notification stays after completion.
        val request = DownloadManager.Request(Uri.parse(url)).setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI or DownloadManager.Request.NETWORK_MOBILE)
                .setTitle("Tiktok Video Downloader")
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "TiktokVideos/${fileName.replace('/', '_')}")
        // Lets the media scanner index the saved file so it shows up in media apps.
        request.allowScanningByMediaScanner()
        // Browser-style headers sent along with the media request.
        request.addRequestHeader(
            "User-Agent",
            "Mozilla/5.0 (Macintosh; Intel Mac OS X 10_15_7) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/85.0.4183.121 Safari/537.36"
        )
        request.addRequestHeader("Origin", "https://www.tiktok.com")
        request.addRequestHeader("Referer", "https://www.tiktok.com/")
        request.addRequestHeader("Sec-Fetch-Dest", "empty")
        request.addRequestHeader("Sec-Fetch-Mode", "cors")
        request.addRequestHeader("Sec-Fetch-Site", "cross-site")
        try {
            val manager = requireActivity().getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
            // Stored so onDownloadComplete can match the completion broadcast for this request.
            downloadIDForDownloadManager = manager.enqueue(request)
        } catch (e: Exception) {
            e.printStackTrace()
            showProgress(false)
            return
        }
        // UI updates sit in their own try, so an error here leaves the already enqueued download
        // running.
        try {
            binding.tvProgress.text = resources.getString(R.string.downloading)
            binding.relativeProgress.showView()
            requireContext().showToast(getString(R.string.download_started))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 0 means no download from this fragment is pending; downloadFile sets it and
     * onDownloadComplete resets it.
     */
    private var downloadIDForDownloadManager: Long = 0

    /**
     * Last link of the lookup chain, run inside getTiktokApiV2's coroutine. It queries the item
     * detail endpoint with the id as itemId and opens the sheet when itemInfo.itemStruct is
     * present; otherwise it ends in wrongMessage with no further fallback.
     */
    private suspend fun getTiktokApiMethodLatest(id: String) {
        AnalyticsTracker.logEvent("DownloadApiRequest", "start_v3")
        try {
            // The request runs on the IO dispatcher, and the result returns to the caller's
            // dispatcher, the main one under lifecycleScope, where views are touched.
            val jsonString = withContext(Dispatchers.IO) {
                try {
                    val res = Jsoup.connect("https://m.tiktok.com/api/item/detail/").data("itemId", id).ignoreContentType(true).get()
                    res.body().text()
                } catch (e: Exception) {
                    null
                }
            }
            // Any network error above yields null, and Gson returns null for a null string, so
            // both cases reach the error branch, as does an error answer without the item.
            val videoJson: TTVideoApiResponseLastest? = Gson().fromJson(jsonString, TTVideoApiResponseLastest::class.java)
            if (videoJson?.itemInfo?.itemStruct != null) {
                AnalyticsTracker.logEvent("DownloadApiRequest", "v3_success")
                openBottomSheetDialog(videoItemMapperLatest(videoJson))
            } else {
                AnalyticsTracker.logEvent("DownloadApiRequest", "v3_error")
                wrongMessage()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            wrongMessage()
        }
    }

    // Falls back to the v2 endpoint when no video details come back.
    private fun getTiktokApiV1(id: String) {
        AnalyticsTracker.logEvent("DownloadApiRequest", "start_v1")
        // Runs in the fragment's lifecycleScope, so the lookup is cancelled with the fragment. The
        // host comes from the apiHost preference, with the api_host string resource as the
        // default.
        lifecycleScope.launch {
            try {
                val apiHostDefault = resources.getString(R.string.api_host)
                val apiHost = sharedPreferencesManager.getString("apiHost", apiHostDefault)
                val host = apiHost.replace("https://", "")
                val headers: MutableMap<String, String> = HashMap()
                headers["Cookie"] = "1"
                headers["User-Agent"] = "1"
                headers["Accept"] = "application/json"
                headers["Host"] = host
                headers["Connection"] = "keep-alive"
                val jsonString = withContext(Dispatchers.IO) {
                    try {
                        val res =
                            Jsoup.connect("${apiHost}/aweme/v1/feed/?aweme_id=${id}&iid=YOUR_IID&device_id=YOUR_DEVICE_ID&channel=googleplay&app_name=musical_ly&version_code=300904&device_platform=android&device_type=ASUS_Z01QD&os_version=9")
                                .ignoreContentType(true).get()
                        res.body().text()
                    } catch (e: Exception) {
                        null
                    }
                }
                // Here aweme_detail is a list, and videoItemMapperV1 reads its first element.
                val videoJson: TTVideoApiResponseV1? = Gson().fromJson(jsonString, TTVideoApiResponseV1::class.java)
                // Only a missing aweme_detail passes control to v2; an exception, such as an empty
                // list inside the mapper, ends the chain in wrongMessage instead.
                if (videoJson?.aweme_detail != null) {
                    AnalyticsTracker.logEvent("DownloadApiRequest", "v1_success")
                    openBottomSheetDialog(videoItemMapperV1(videoJson))
                } else {
                    AnalyticsTracker.logEvent("DownloadApiRequest", "v1_error")
                    getTiktokApiV2(id)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                wrongMessage()
            }
        }
    }

    // Falls back to the item detail API when no video details come back.
    private fun getTiktokApiV2(id: String) {
        AnalyticsTracker.logEvent("DownloadApiRequest", "start_v2")
        lifecycleScope.launch {
            try {
                val apiHostDefault = resources.getString(R.string.api_host)
                val apiHost = sharedPreferencesManager.getString("apiHost", apiHostDefault)
                val host = apiHost.replace("https://", "")
                val headers: MutableMap<String, String> = HashMap()
                headers["Cookie"] = "1"
                headers["User-Agent"] = "1"
                headers["Accept"] = "application/json"
                headers["Host"] = host
                headers["Connection"] = "keep-alive"
                val jsonString = withContext(Dispatchers.IO) {
                    try {
                        // Unlike the v1 request, this one sends the header map built above.
                        val res = Jsoup.connect("${apiHost}/aweme/v1/aweme/detail/?aweme_id=${id}").ignoreContentType(true).headers(headers).get()
                        res.body().text()
                    } catch (e: Exception) {
                        null
                    }
                }
                val videoJson: TTVideoApiResponseV2? = Gson().fromJson(jsonString, TTVideoApiResponseV2::class.java)
                // Here aweme_detail is a single object, not a list as in v1.
                if (videoJson?.aweme_detail != null) {
                    AnalyticsTracker.logEvent("DownloadApiRequest", "v2_success")
                    openBottomSheetDialog(videoItemMapperV2(videoJson))
                } else {
                    AnalyticsTracker.logEvent("DownloadApiRequest", "v2_error")
                    // A suspend call inside this coroutine; its own try and catch handle its
                    // errors, so this catch does not see them.
                    getTiktokApiMethodLatest(id)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                wrongMessage()
            }
        }
    }

    // First lookup of the video info; falls back to the v1 endpoint on failure.
    private fun getTiktokRapidApi(id: String) {
        AnalyticsTracker.logEvent("DownloadApiRequest", "start_rapid_api")
        lifecycleScope.launch {
            try {
                val headers: MutableMap<String, String> = HashMap()
                headers["X-RapidAPI-Key"] = "YOUR_RAPIDAPI_KEY"
                headers["X-RapidAPI-Host"] = "tiktok-scraper7.p.rapidapi.com"
                val jsonString = withContext(Dispatchers.IO) {
                    try {
                        // The id goes in as the url query parameter, with hd=1 added.
                        val res = Jsoup.connect("https://tiktok-scraper7.p.rapidapi.com/?url=${id}&hd=1")
                            .ignoreContentType(true).headers(headers).get()
                        res.body().text()
                    } catch (e: Exception) {
                        null
                    }
                }
                val videoJson: RapidApiResponse? = Gson().fromJson(jsonString, RapidApiResponse::class.java)
                // Only code 0 counts as success; a null body makes Gson return null, so it takes
                // the v1 fallback like any other code.
                if (videoJson?.code == 0) {
                    AnalyticsTracker.logEvent("DownloadApiRequest", "rapid_api_success")
                    openBottomSheetDialog(videoItemMapperRapidApi(videoJson))
                } else {
                    AnalyticsTracker.logEvent("DownloadApiRequest", "rapid_api_error")
                    getTiktokApiV1(id)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                wrongMessage()
            }
        }
    }

    /**
     * Decides whether an interstitial comes before the download. Ad eligibility, the
     * homeInterstitialActive preference (default true) and the ad SDK's current UiState must all
     * allow it; otherwise the download starts at once.
     */
    private fun loadInterstitial(url: String, fileName: String) {
        val canShowInterstitial = AdsEligibility.isEligible(sharedPreferencesManager)
        if (!canShowInterstitial) {
            downloadFile(url, fileName)
            return
        }
        if (!sharedPreferencesManager.getBoolean("homeInterstitialActive", true)) {
            downloadFile(url, fileName)
            return
        }
        if (SdkFacade.observeUiState().value is UiState.SuccessState) {
            // The download starts once the ad has finished (see the collector in onViewCreated).
            this.url = url
            this.fileName = fileName
            SdkFacade.showInterstitial(requireActivity() as AppCompatActivity, true)
        } else {
            downloadFile(url, fileName)
        }
    }

    /**
     * Hides the progress, caches the item so later button taps reopen the sheet, and shows a
     * ChooseBottomSheetFragment that the user cannot dismiss. This fragment is its
     * BottomSheetListener, through onSelectMediaType and wrongProcess.
     */
    private fun openBottomSheetDialog(videoItem: VideoItem) {
        showProgress(false)
        this.videoItem = videoItem
        val multiFormatBottomSheet = ChooseBottomSheetFragment.newInstance(videoItem)
        multiFormatBottomSheet.isCancelable = false
        multiFormatBottomSheet.show(requireActivity().supportFragmentManager, "multi")
    }

    /**
     * Listener callback that ends the attempt the same way a failed lookup does.
     */
    override fun wrongProcess() {
        wrongMessage()
    }

    /**
     * Blocks the download button, then takes the music or the video URL; if that URL is null,
     * nothing is downloaded. The file name joins the title or author with an AppHelper name, and a
     * null title or author shows up in it as "null" through Kotlin's nullable string
     * concatenation.
     */
    override fun onSelectMediaType(isMusicSelected: Boolean, ttVideo: VideoItem) {
        binding.relativeDownload.isClickable = false
        if (isMusicSelected) {
            ttVideo.musicUrl?.let {
                loadInterstitial(it, ttVideo.musicTitle + "_" + AppHelper.createAudioFileName())
            }
        } else {
            ttVideo.videoUrl?.let {
                loadInterstitial(it, ttVideo.authorName + "_" + AppHelper.createVideoFileName())
            }
        }
    }

    /**
     * Switches the spinner and the download button's clickability together, so no second lookup
     * starts while one runs; showing also hides the success panel. It returns early when there is
     * no view, and errors are only logged.
     */
    private fun showProgress(isShow: Boolean) {
        try {
            if (view == null) return
            if (isShow) {
                binding.linearSuccess.hideView()
                binding.relativeProgress.showView()
                binding.relativeDownload.isClickable = false
            } else {
                binding.relativeProgress.hideView()
                binding.relativeDownload.isClickable = true
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The item detail answer carries no file size, so size stays null and the success card keeps
     * its old size text.
     */
    private fun videoItemMapperLatest(item: TTVideoApiResponseLastest): VideoItem {
        return VideoItem(
            videoUrl = item.itemInfo?.itemStruct?.video?.downloadAddr,
            musicUrl = item.itemInfo?.itemStruct?.music?.play_url,
            musicTitle = item.itemInfo?.itemStruct?.music?.title,
            desc = item.itemInfo?.itemStruct?.desc,
            coverImage = item.itemInfo?.itemStruct?.video?.cover,
            authorName = item.itemInfo?.itemStruct?.author?.nickname,
            size = null
        )
    }

    /**
     * Takes the first aweme_detail entry and the first URL of each url_list. An empty list throws
     * IndexOutOfBoundsException, which the calling coroutine's catch turns into wrongMessage.
     */
    private fun videoItemMapperV1(videoJson: TTVideoApiResponseV1): VideoItem {
        return VideoItem(
            videoUrl = videoJson.aweme_detail?.get(0)?.video?.play_addr?.url_list?.get(0),
            musicUrl = videoJson.aweme_detail?.get(0)?.music?.play_url?.url_list?.get(0),
            musicTitle = videoJson.aweme_detail?.get(0)?.music?.title,
            desc = videoJson.aweme_detail?.get(0)?.desc,
            coverImage = videoJson.aweme_detail?.get(0)?.video?.cover?.url_list?.get(0),
            authorName = videoJson.aweme_detail?.get(0)?.author?.nickname,
            size = videoJson.aweme_detail?.get(0)?.video?.play_addr?.data_size
        )
    }

    /**
     * Same fields as v1 but read from a single aweme_detail object; an empty url_list still
     * throws.
     */
    private fun videoItemMapperV2(videoJson: TTVideoApiResponseV2): VideoItem {
        return VideoItem(
            videoUrl = videoJson.aweme_detail?.video?.play_addr?.url_list?.get(0),
            musicUrl = videoJson.aweme_detail?.music?.play_url?.url_list?.get(0),
            musicTitle = videoJson.aweme_detail?.music?.title,
            desc = videoJson.aweme_detail?.desc,
            coverImage = videoJson.aweme_detail?.video?.cover?.url_list?.get(0),
            authorName = videoJson.aweme_detail?.author?.nickname,
            size = videoJson.aweme_detail?.video?.play_addr?.data_size
        )
    }

    /**
     * Prefers hdPlay, then play, then wmPlay. The author is unique_id rather than the nickname the
     * other mappers use, and the title fills desc.
     */
    private fun videoItemMapperRapidApi(videoJson: RapidApiResponse): VideoItem {
        return VideoItem(
            videoUrl = videoJson.data?.hdPlay ?: videoJson.data?.play ?: videoJson.data?.wmPlay,
            musicUrl = videoJson.data?.musicInfo?.play,
            musicTitle = videoJson.data?.musicInfo?.title,
            desc = videoJson.data?.title,
            coverImage = videoJson.data?.cover,
            authorName = videoJson.data?.author?.unique_id,
            size = videoJson.data?.size
        )
    }

    /**
     * Creates the binding that every other method uses, so no binding access may come before this.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentHomeBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Runs after onDestroyView; binding still holds the last inflated layout, whose WebView is
     * destroyed here.
     */
    override fun onDestroy() {
        binding.webView.destroy()
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Registered for this view in onViewCreated
        requireActivity().unregisterReceiver(onDownloadComplete)
        // Dropping the cached item makes a recreated view start with a fresh lookup.
        videoItem = null
    }

    /**
     * Pauses the WebView together with the fragment.
     */
    override fun onPause() {
        super.onPause()
        binding.webView.onPause()
    }

    /**
     * Takes a link shared into the host activity with ACTION_SEND and puts it in the input field;
     * it does not start a lookup. The last handled link is stored under deeplinkUrl, so later
     * resumes with the same intent, and later shares of the same text, leave the field alone.
     */
    override fun onResume() {
        super.onResume()
        try {
            val intent = requireActivity().intent
            if (intent != null && intent.action != null) {
                if (intent.action!! == Intent.ACTION_SEND) {
                    val deeplinkVideoUrl = intent.getStringExtra(Intent.EXTRA_TEXT)
                    if (deeplinkVideoUrl != null && deeplinkVideoUrl != "") {
                        // Only handle a shared link once.
                        if (sharedPreferencesManager.getString("deeplinkUrl", "") != deeplinkVideoUrl) {
                            AnalyticsTracker.logEvent("HomeScreen", "deeplink")
                            binding.inputUrl.setText(deeplinkVideoUrl)
                            sharedPreferencesManager.putString("deeplinkUrl", deeplinkVideoUrl)
                            // A new link drops the cached item, so the next tap looks up the new
                            // link.
                            if (videoItem != null) videoItem = null
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Wires the screen: preferences and the ad dialog, the download receiver, the button and text
     * listeners, and a collector of ad show events that lives as long as the view.
     */
    @SuppressLint("SetJavaScriptEnabled", "JavascriptInterface")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        sharedPreferencesManager = AppPreferences(requireContext())
        adsLoadingDialog = Dialog(
            requireContext(),
            R.style.AppCompatAlertDialogStyle
        )
        dialogAdsLoadingSet(adsLoadingDialog!!)
        // Registered on the activity, and paired with the unregister in onDestroyView.
        requireActivity().registerReceiver(onDownloadComplete, IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE))
        binding.btnClear.setOnClickListener {
            AnalyticsTracker.logEvent("HomeScreen", "clear_btn")
            binding.inputUrl.text?.clear()
            videoItem = null
        }
        binding.relativePasteLink.setOnClickListener {
            AnalyticsTracker.logEvent("HomeScreen", "paste_btn")
            // With a cached item, paste reopens its sheet instead of reading the clipboard.
            if (videoItem != null) {
                openBottomSheetDialog(videoItem!!)
                return@setOnClickListener
            }
            binding.linearSuccess.hideView()
            binding.relativeSuccessArea.hideView()
            val clipboard: ClipboardManager = requireActivity().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clipData = clipboard.primaryClip
            // Only the first clip item is used; a missing clip or empty text leaves the field as
            // it is.
            val item = clipData?.getItemAt(0)
            val text = item?.text
            if (text?.isNotEmpty() == true) {
                binding.inputUrl.text?.clear()
                binding.inputUrl.setText(text)
            }
        }
        binding.relativeDownload.setOnClickListener {
            AnalyticsTracker.logEvent("HomeScreen", "download_btn")
            if (videoItem != null) {
                openBottomSheetDialog(videoItem!!)
                return@setOnClickListener
            }
            binding.linearSuccess.hideView()
            binding.relativeSuccessArea.hideView()
            // Read before the coroutine starts, so later edits do not change this attempt; this
            // local url hides the field of the same name.
            val url = binding.inputUrl.text.toString()
            lifecycleScope.launch {
                // Without storage permission only a toast is shown; otherwise checkUrl screens the
                // input before any request is made.
                if (permissionAccessStorageAllGranted(this@HomeFragment)) {
                    if (checkUrl(url)) {
                        binding.tvProgress.text = resources.getString(R.string.video_get_info)
                        startDownload(url)
                    } else {
                        AnalyticsTracker.logEvent("HomeScreen", "invalid_url")
                        requireContext().showToast(getString(R.string.url_invalid))
                    }
                } else {
                    showProgress(false)
                    requireContext().showToast(getString(R.string.permission_required))
                }
            }
        }
        // The success card opens DownloadedActivity.
        binding.relativeSuccessArea.setOnClickListener {
            AnalyticsTracker.logEvent("HomeScreen", "go_to_downloaded")
            startActivity(Intent(requireContext(), DownloadedActivity::class.java))
        }
        // Shows the clear button only while the field holds text.
        binding.inputUrl.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s != null) {
                    if (s.isEmpty()) binding.btnClear.hideView()
                    else binding.btnClear.showView()
                }
            }

            override fun afterTextChanged(s: Editable?) {}
        })
        // Starts the pending download once the interstitial ad has finished, and only once.
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops when the view drops below STARTED and starts again on the next
            // start.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                SdkFacade.observeShowEvents().collect { emitDownload ->
                    downloadFile(url, fileName)
                    // With url emptied, a second event calls downloadFile with "", which fails its
                    // URL check and shows the wrong_download toast instead of downloading again;
                    // fileName is left as it was.
                    url = ""
                }
            }
        }
    }

    /**
     * Shows the spinner, then tries AppHelper.getVideoIdFromUrl and, if that gives null,
     * AppHelper.shortUrlToLongUrl. A non-null result starts the RapidAPI chain; only when both
     * give null is the page loaded in the WebView.
     */
    private suspend fun startDownload(url: String) {
        showProgress(true)
        val videoId = AppHelper.getVideoIdFromUrl(url) ?: AppHelper.shortUrlToLongUrl(url)
        if (videoId == null) {
            // No video id: load the page and parse its HTML for the canonical link.
            AnalyticsTracker.logEvent("HomeScreen", "start_webview")
            tryWebView(url)
        } else {
            getTiktokRapidApi(videoId)
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    fun tryWebView(url: String, isFirst: Boolean = true) {
        binding.webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // The HTML is sent only after the first page has finished loading.
                if (isFirst) {
                    // Hands the page HTML to HtmlBridge.showHTML, then loads an empty page.
                    view?.loadUrl("javascript:window.htmlContent.showHTML('<html>'+document.getElementsByTagName('html')[0].innerHTML+'</html>');")
                    binding.webView.clearCache(true)
                    binding.webView.clearHistory()
                    tryWebView("file:///android_asset/empty.html", false)
                }
            }
        }
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.settings.domStorageEnabled = true
        binding.webView.settings.mediaPlaybackRequiresUserGesture = true
        // Exposes HtmlBridge to page scripts as window.htmlContent, the name the injected script
        // calls.
        binding.webView.addJavascriptInterface(HtmlBridge(), "htmlContent")
        binding.webView.settings.userAgentString =
            "Mozilla/5.0 (Macintosh; Intel Mac OS X 10_14_7) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/86.0.4240.198 Safari/537.36"
        binding.webView.loadUrl(url)
    }

    /**
     * Page scripts call this on a WebView background thread, so the work moves into the fragment's
     * lifecycleScope, on the main dispatcher, before any view is touched.
     */
    inner class HtmlBridge {
        @JavascriptInterface
        fun showHTML(html: String) {
            lifecycleScope.launch {
                webViewJsParseVideoIdForHtml(html)
            }
        }
    }

    suspend fun webViewJsParseVideoIdForHtml(html: String) {
        try {
            // The WebView reset has its own try, with the error recorded in Crashlytics, so a
            // WebView failure still lets the HTML be parsed.
            binding.webView.clearCache(true)
            binding.webView.clearHistory()
            tryWebView("file:///android_asset/empty.html", false)
        } catch (e: Exception) {
            e.printStackTrace()
            FirebaseCrashlytics.getInstance().recordException(e)
        }
        try {
            val doc = Jsoup.parse(html)
            // With no canonical link the else branch below ends the lookup with its toast.
            val elements = doc.select("link[rel=\"canonical\"]").first()?.attr("href") ?: ""
            // The contains check guarantees split yields at least two parts, so index 1 exists;
            // only the text between the first "video/" and any second one is used, and a query
            // suffix such as "123?lang=en" is kept.
            if (elements != "" && elements.contains("video/")) {
                getTiktokRapidApi(elements.split("video/")[1])
            } else {
                showProgress(false)
                requireContext().showToast(getString(R.string.wrong_download))
            }
        } catch (e: Exception) {
            e.printStackTrace()
            showProgress(false)
            try {
                // The toast is skipped when the fragment has no view.
                if (view == null) return
                requireContext().showToast(getString(R.string.wrong_download))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Shared end of every failed lookup: it forgets the cached item, hides the spinner and shows
     * wrong_download, and the try stops a detached fragment, where requireContext throws, from
     * crashing.
     */
    private fun wrongMessage() {
        try {
            AnalyticsTracker.logEvent("HomeScreen", "wrongMessage")
            videoItem = null
            showProgress(false)
            requireContext().showToast(getString(R.string.wrong_download))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Set in onCreateView and kept after onDestroyView; reading it before onCreateView throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentHomeBinding
}

/*
 * Shows a TikTok feed in a WebView and turns a chosen post into a video or music download through
 * the system DownloadManager. The download button or a copied TikTok link evaluates a script, read
 * from preferences, in the loaded page. getVideoId on the JsBridge is exposed to page scripts, and
 * a real id from it opens a bottom sheet. The media choice arrives in onSelectMediaType and goes
 * through checkAds. That call either starts downloadFile at once or shows an interstitial, whose
 * show event later triggers the download from the url and fileName fields. A broadcast receiver
 * matches the completion broadcast by download id.
 */
package base.project.ui.discover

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
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.URLUtil
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle

import base.project.common.base.BaseFragment
import base.project.data.dto.VideoItem
import base.project.databinding.FragmentDiscoverBinding
import base.project.ui.home.bottomsheet.BottomSheetListener

import app.ext.hideView
import app.ext.permissionAccessStorageAllGranted
import app.ext.setOnSafeClickListener
import app.ext.showToast
import app.ext.showView
import app.tiktok.AdsEligibility
import app.tiktok.AnalyticsTracker
import app.tiktok.AppHelper
import app.tiktok.AppPreferences

import com.zendavia.jedy_core_sdk.SdkFacade
import com.zendavia.jedy_core_sdk.data.models.UiState

import kotlinx.coroutines.launch

import tt.video.downloader.saver.withoutwatermark.tmate.snaptil.R

class DiscoverFragment : BaseFragment(), BottomSheetListener {

    /**
     * Assigned at the start of onViewCreated; as a lateinit, reading it before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var sharedPreferencesManager: AppPreferences

    private lateinit var binding: FragmentDiscoverBinding

    /**
     * Last clipboard text that was handled, so the same link is not processed twice in a row;
     * onResume clears it so the same link copied again after returning is handled.
     */
    private var clipboardTempText: String = ""

    /**
     * Only the newest enqueued id is kept, and 0 means none pending. If A gets id 5 and B then
     * gets id 6, A's completion broadcast carries 5, does not match, and shows no toast.
     */
    private var downloadIDForDownloadManager: Long = 0

    private var adsLoadingDialog: Dialog? = null

    /**
     * Pending download target stored by loadInterstitial until the show-event collector downloads
     * it.
     */
    private var url: String = ""
    private var fileName: String = ""

    /**
     * Kept as a field so onDestroyView can remove the same listener instance that was added.
     */
    private lateinit var onClipChanged: ClipboardManager.OnPrimaryClipChangedListener

    companion object {
        @JvmStatic
        fun newInstance() = DiscoverFragment()
    }

    /**
     * Downloads directly unless ads apply. In that case one call in every interval shows an
     * interstitial instead. With defaults counter 1 and interval 4, calls see 1, 2 and 3 and
     * download, and the fourth sees 4 % 4 == 0 and goes to loadInterstitial. The interval must be
     * nonzero, since Int % 0 throws ArithmeticException.
     */
    private fun checkAds(url: String, fileName: String) {
        if (!AdsEligibility.isEligible(sharedPreferencesManager)) {
            downloadFile(url, fileName)
            return
        }

        if (!sharedPreferencesManager.getBoolean("discoverPageInterstitialActive", true)) {
            downloadFile(url, fileName)
            return
        }

        val adsGlobalCounter = sharedPreferencesManager.getInt("adsGlobalCounter",1)
        val discoverPageIntersInterval = sharedPreferencesManager.getInt("discoverPageInterstitialInterval",4)

        // Stored before the modulo test, and only once both earlier checks pass, so skipped calls
        // do not advance the counter.
        sharedPreferencesManager.putInt("adsGlobalCounter", adsGlobalCounter + 1)

        val availableToShow = adsGlobalCounter % discoverPageIntersInterval == 0
        if (availableToShow) {
            loadInterstitial(url, fileName)
        } else {
            downloadFile(url, fileName)
        }
    }

    /**
     * Any exception, for example from an unusable destination, is printed and dropped, so a failed
     * request only leaves no download started.
     */
    fun downloadFile(url: String, fileName: String) {
        try {
            if (!URLUtil.isValidUrl(url)) {
                // isAdded guards getString and requireActivity, which throw once the fragment is
                // detached.
                if (isAdded) requireActivity().showToast(getString(R.string.wrong_download))
                return
            }

            // The file lands in Downloads/TiktokVideos under the name made safe by
            // toSingleSegment.
            val request = DownloadManager.Request(Uri.parse(url))
                .setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI or DownloadManager.Request.NETWORK_MOBILE)
                .setTitle("Tiktok Video Downloader")
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                .setDestinationInExternalPublicDir(
                    Environment.DIRECTORY_DOWNLOADS,
                    "TiktokVideos/${toSingleSegment(fileName)}"
                )

            request.allowScanningByMediaScanner()

            request.apply {
                // These headers are sent with the HTTP request DownloadManager makes for the file.
                addRequestHeader("User-Agent", "Mozilla/5.0 (Macintosh; Intel Mac OS X 10_15_7) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/85.0.4183.121 Safari/537.36")
                addRequestHeader("Origin", "https://www.tiktok.com")
                addRequestHeader("Referer", "https://www.tiktok.com/")
                addRequestHeader("Sec-Fetch-Dest", "empty")
                addRequestHeader("Sec-Fetch-Mode", "cors")
                addRequestHeader("Sec-Fetch-Site", "cross-site")
            }

            val downloadManager = requireActivity().getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager

            // Overwrites any earlier id, so onDownloadComplete reports only this latest download.
            downloadIDForDownloadManager = downloadManager.enqueue(request)

            if (isAdded) requireActivity().showToast(getString(R.string.download_started))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Keeps the name one path segment under TiktokVideos: "a/b\\c" becomes "a_b_c", and ".."
     * becomes "__", so it cannot name a parent or current directory.
     */
    private fun toSingleSegment(name: String): String {
        val segment = name.replace('/', '_').replace('\\', '_').replace('\u0000', '_')
        return if (segment == "." || segment == "..") segment.replace('.', '_') else segment
    }

    /**
     * Its annotated methods are callable from page JavaScript under the name given in
     * addJavascriptInterface, and Android runs them off the main thread. showBottomSheet therefore
     * moves UI work into lifecycleScope.
     */
    inner class JsBridge {
        @JavascriptInterface
        fun getVideoId(videoId: String) {
            // The literal text "undefined" is what arrives when the script passes a JavaScript
            // undefined; it is only logged.
            if (videoId == "undefined") {
                AnalyticsTracker.logEvent("DiscoverScreen", "js_parse_vid_undefined")
            } else {
                AnalyticsTracker.logEvent("DiscoverScreen", "js_parse_vid_success")
                showBottomSheet(videoId)
            }

        }
    }

    /**
     * Read on every call, so a script updated in preferences takes effect at its next evaluation.
     */
    private fun getJSCode(): String {
        return sharedPreferencesManager.getString("ttjs", "")
    }

    /**
     * Registered in onViewCreated and unregistered in onDestroyView. The view and isAdded checks
     * stop getString and requireContext from running once the fragment has no view.
     */
    private val onDownloadComplete = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            try {
                if (view == null) {
                    return // Fragment has no view
                }
                if (!isAdded) {
                    return // Fragment not attached
                }

                // Get extra data included in the Intent
                val id = intent!!.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1)
                // Resetting to 0 makes a repeated broadcast for the same id toast only once. A
                // null intent throws at the !! above, inside the try, and is only printed.
                if (downloadIDForDownloadManager == id) {
                    requireContext().showToast(getString(R.string.download_completed))
                    downloadIDForDownloadManager = 0
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Repeats checkAds' eligibility checks, so a direct call also downloads without an ad when ads
     * do not apply.
     */
    private fun loadInterstitial(url: String, fileName: String) {
        if (!AdsEligibility.isEligible(sharedPreferencesManager)) {
            downloadFile(url, fileName)
            return
        }

        if (!sharedPreferencesManager.getBoolean("discoverPageInterstitialActive",true)) {
            downloadFile(url, fileName)
            return
        }

        // Show the interstitial only when one has loaded
        val interstitialState = SdkFacade.observeUiState().value
        // Without a loaded interstitial none is shown and the download goes ahead
        // directly.
        if (interstitialState !is UiState.SuccessState) {
            downloadFile(url, fileName)
            return
        }


        // Kept in fields because the interstitial does not start the download itself; the
        // observeShowEvents collector in onViewCreated reads them afterwards.
        this.url = url
        this.fileName = fileName

        // The cast requires the host to be an AppCompatActivity; nothing here catches a
        // ClassCastException.
        val activity = requireActivity() as AppCompatActivity
        SdkFacade.showInterstitial(activity, true)
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentDiscoverBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onPause() {
        super.onPause()
        // The WebView is paused and resumed together with the fragment.
        if (isAdded && binding.webView != null) binding.webView.onPause()
    }

    override fun onResume() {
        super.onResume()
        if (isAdded) {
            clipboardTempText = ""
            if (binding.webView != null) binding.webView.onResume()
        }
    }

    /**
     * A null media url does nothing. Otherwise the file name is the title or author plus "_" and a
     * name from AppHelper.
     */
    override fun onSelectMediaType(isMusic: Boolean, ttVideo: VideoItem) {
        if (isMusic) {
            ttVideo.musicUrl?.let { checkAds(it, ttVideo.musicTitle + "_" + AppHelper.createAudioFileName()) }
        } else {
            ttVideo.videoUrl?.let { checkAds(it, ttVideo.authorName+"_"+AppHelper.createVideoFileName()) }
        }
    }

    override fun wrongProcess() {

    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Must come first: the clipboard listener, the download button and checkAds all read
        // preferences.
        sharedPreferencesManager = AppPreferences(requireActivity())

        AnalyticsTracker.logEvent("DiscoverScreen", "Open")

        adsLoadingDialog = Dialog(requireContext(), R.style.AppCompatAlertDialogStyle)
        adsLoadingDialog?.let { dialogAdsLoadingSet(it) }


        // Registered on the activity, so onDestroyView must unregister it each time this view is
        // destroyed, or a later onViewCreated would register it again.
        requireActivity().registerReceiver(onDownloadComplete, IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE))

        val  clipboardManager = requireActivity().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

        // A matching link is not loaded. The script runs against whatever page the WebView is
        // showing now.
        onClipChanged = ClipboardManager.OnPrimaryClipChangedListener {
            var clipboardHolder: CharSequence?

            val data = clipboardManager.primaryClip
            // Only the first clip item's text is read; non-text clips give null and are ignored
            // below.
            clipboardHolder=data?.getItemAt(0)?.text

            try {
                // Exit if fragment is not added or clipboard text is null/empty
                if (!isAdded || clipboardHolder.isNullOrEmpty()) return@OnPrimaryClipChangedListener

                val currentClipText = clipboardHolder.toString()

                // Avoid reprocessing the same text
                if (clipboardTempText == currentClipText) return@OnPrimaryClipChangedListener

                clipboardTempText = currentClipText

                if (AppHelper.isTiktokUrl(currentClipText)) {
                    AnalyticsTracker.logEvent("DiscoverScreen", "copy_url")
                    binding.webView.evaluateJavascript(
                        getJSCode(), null // Optional callback, currently not used
                    )
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        clipboardManager.addPrimaryClipChangedListener(onClipChanged)

        binding.webView.apply {

            // Enable JavaScript in WebView
            settings.javaScriptEnabled = true

            // Add a JavaScript interface to bridge between app and JS code
            addJavascriptInterface(JsBridge(), "ADAPTATION_HOLDER")

            // Set a custom WebViewClient
            webViewClient = object : WebViewClient() {

                // Called when the page finishes loading
                override fun onPageFinished(view: WebView, url: String?) {
                    super.onPageFinished(view, url)
                    try {
                        if (isAdded) {
                            // Runs after every page load, not only the first, so the spinner stays
                            // hidden once any page has loaded.
                            binding.lnProgress.hideView()
                            view.showView()
                            binding.btnDownload.showView()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }

            // Enable DOM storage API (e.g., localStorage)
            settings.domStorageEnabled = true

            // Prevent auto-playing media without user action
            settings.mediaPlaybackRequiresUserGesture = true

            canGoBack()

            // Consumes back only on key release while WebView history exists. Otherwise it returns
            // false so the activity handles back.
            setOnKeyListener { v, keyCode, event ->
                if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                    if (binding.webView.canGoBack()) {
                        binding.webView.goBack()
                        return@setOnKeyListener true
                    }
                }
                false
            }

            post {

                // Queued on the view's message queue, so loading starts after the current setup
                // finishes.
                loadUrl("https://www.tiktok.com/foryou")
            }
        }

        binding.btnDownload.setOnSafeClickListener {
            AnalyticsTracker.logEvent("DiscoverScreen", "click_download")
            // Same path as a copied link: the script looks for a video id in the current page.
            binding.webView.evaluateJavascript(getJSCode(), null)
        }

        // The emitted value is ignored; each emission downloads whatever url and fileName
        // loadInterstitial last stored, once: the url is cleared after it. While it is empty,
        // isValidUrl fails and the wrong_download toast is shown. Emissions are handled only while
        // the view is at least STARTED.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                SdkFacade.observeShowEvents().collect {
                    downloadFile(url, fileName)
                    url = ""
                }
            }
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Both were registered for this view in onViewCreated
        requireActivity().unregisterReceiver(onDownloadComplete)
        (requireActivity().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager)
            .removePrimaryClipChangedListener(onClipChanged)
    }

    /**
     * lifecycleScope runs on the main thread, which lets this be called from the JavaScript bridge
     * thread.
     */
    private fun showBottomSheet(input: String) {
        lifecycleScope.launch {
            if (permissionAccessStorageAllGranted(this@DiscoverFragment)) {
                DiscoverBottomSheetFragment.newInstance(input).apply {
                    // Not cancelable, so the sheet is closed only by its own controls.
                    isCancelable = false
                    show(this@DiscoverFragment.requireActivity().supportFragmentManager, "discover")
                }
            } else {
                requireContext().showToast(getString(R.string.permission_required))
            }
        }

    }
}

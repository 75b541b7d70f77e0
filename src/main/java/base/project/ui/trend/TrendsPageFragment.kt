/*
 * Shows one page of trend items in a grid and reacts to taps: a sound item starts a file download
 * of its url, possibly after an interstitial, while a tag item copies its title to the clipboard.
 * When ads apply and an interstitial is ready, the url and file name wait in url and fileName
 * until the SDK show-event flow emits, when DownloadTriggerCollector calls downloadFile and clears
 * url. downloadFile enqueues the request with the system DownloadManager and keeps its id in
 * downloadID. The completion receiver, registered in onViewCreated and unregistered in
 * onDestroyView, matches broadcasts against that id and then appends soundMusicId to the "sound"
 * list in Paper storage.
 */
package base.project.ui.trend

import android.annotation.SuppressLint
import android.app.Dialog
import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import base.project.common.base.BaseFragment
import base.project.data.recyclerview.BaseModel
import base.project.data.recyclerview.RecyclerviewAdapter
import base.project.ui.trend.viewholder.sound.TrendSoundDTO
import base.project.ui.trend.viewholder.tag.TrendTagDTO
import com.zendavia.jedy_core_sdk.SdkFacade
import com.zendavia.jedy_core_sdk.data.models.UiState
import app.ext.copyToClipboard
import app.ext.showToast
import app.tiktok.AdsEligibility
import app.tiktok.AnalyticsTracker
import app.tiktok.AppPreferences
import io.paperdb.Paper
import kotlinx.coroutines.launch
import tt.video.downloader.saver.withoutwatermark.tmate.snaptil.R

/**
 * The defaults give the constructor the system calls when it restores a page, e.g. on rotation;
 * the screen holding it then builds its pages anew.
 */
class TrendsPageFragment(
    private val items: List<BaseModel> = emptyList(),
    private val spanCount: Int = 1
) : BaseFragment() {

    /**
     * Music id of the most recently tapped sound, set at tap time before any interstitial; it is
     * saved when a matching download completes, but only if non-empty.
     */
    private var soundMusicId: String = ""
    /**
     * Id from the latest successful enqueue, 0 before any; only that one download is matched by
     * the completion receiver, and each new enqueue replaces it.
     */
    private var downloadID: Long = 0
    private var adsLoadingDialog: Dialog? = null
    private lateinit var rcTrend: RecyclerView
    private lateinit var adapter: RecyclerviewAdapter
    /**
     * Url of a download waiting for an interstitial; empty means nothing is pending. Set by
     * loadInterstitial, read and cleared by DownloadTriggerCollector.
     */
    var url = ""

    /**
     * Target file name paired with url; it is not cleared, only overwritten by the next pending
     * download.
     */
    var fileName = ""
    private lateinit var sharedPreferencesManager: AppPreferences

    /**
     * Receives DownloadManager completion broadcasts for any download.
     */
    private val onDownloadComplete = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            //Fetching the download id received with the broadcast
            val id = intent!!.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1)
            //Checking if the received broadcast is for our enqueued download by matching download id
            if (downloadID == id) {
                // A broadcast without the id extra yields -1, which doesn't equal the initial 0,
                // so it doesn't reach this toast before the first enqueue.
                Toast.makeText(
                    requireContext(),
                    resources.getString(R.string.download_completed),
                    Toast.LENGTH_SHORT
                )
                    .show()
                // Tag taps never change soundMusicId, so only a sound id, if any was tapped, is
                // stored here.
                if (soundMusicId.isNotEmpty()) {
                    addFlagMusic(soundMusicId)
                }
            }
        }
    }

    /**
     * Builds a request allowed over Wi-Fi or mobile data that notifies on completion and saves
     * into a subfolder of the public Downloads directory; slashes become underscores so a name
     * like "a/b_.mp3" stays one file, "a_b_.mp3", instead of a nested path.
     */
    fun downloadFile(url: String, fileName: String) {
        val request = DownloadManager.Request(Uri.parse(url))
            .setAllowedNetworkTypes(
                DownloadManager.Request.NETWORK_WIFI or
                        DownloadManager.Request.NETWORK_MOBILE
            )
            .setTitle("Tiktok Video Downloader")
            .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            .setDestinationInExternalPublicDir(
                Environment.DIRECTORY_DOWNLOADS,
                "TiktokVideos/${fileName.replace('/', '_')}"
            )
        request.allowScanningByMediaScanner()

        // The same fixed headers go on every download request.
        request.addRequestHeader(
            "User-Agent",
            "Mozilla/5.0 (Macintosh; Intel Mac OS X 10_15_7) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/85.0.4183.121 Safari/537.36"
        )
        request.addRequestHeader(
            "Origin",
            "https://www.tiktok.com"
        )
        request.addRequestHeader(
            "Referer",
            "https://www.tiktok.com/"
        )
        request.addRequestHeader(
            "Sec-Fetch-Dest",
            "empty"
        )
        request.addRequestHeader(
            "Sec-Fetch-Mode",
            "cors"
        )
        request.addRequestHeader(
            "Sec-Fetch-Site",
            "cross-site"
        )


        try {
            // Get download service and enqueue file
            val manager = requireActivity().getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
            // If enqueue throws, the error is printed, downloadID keeps its previous value and no
            // start is announced.
            downloadID = manager.enqueue(request)
        } catch (e: Exception) {
            e.printStackTrace()
            return
        }
        Toast.makeText(
            requireContext(),
            resources.getString(R.string.download_started),
            Toast.LENGTH_SHORT
        )
            .show()
    }

    /**
     * Starts the download at once when AdsEligibility says no, when the "homeInterstitialActive"
     * preference is false (default true), or when the SDK UI state is not SuccessState; otherwise
     * it stores the download and shows an interstitial, leaving the start to
     * DownloadTriggerCollector.
     */
    private fun loadInterstitial(url: String, fileName: String) {
        if (!AdsEligibility.isEligible(sharedPreferencesManager)) {
            downloadFile(url, fileName)
            return
        }
        val areAdsEnabled = sharedPreferencesManager.getBoolean("homeInterstitialActive", true)
        if (!areAdsEnabled) {
            downloadFile(url, fileName)
            return
        }
        val isInterstitialLoaded =
            SdkFacade.observeUiState().value is UiState.SuccessState<*>
        if (isInterstitialLoaded) {
            // A second tap before the flow emits overwrites these, so only the last stored pair is
            // downloaded.
            this.url = url
            this.fileName = fileName
            SdkFacade.showInterstitial(requireActivity() as AppCompatActivity, true)
            return
        }
        downloadFile(url, fileName)
    }

    /**
     * Read-modify-write of the "sound" list: a null or empty read is replaced by a new list;
     * repeats are not checked, so tapping the same sound twice stores its id twice.
     */
    fun addFlagMusic(url: String) {
        var list = Paper.book().read<MutableList<String>>("sound")
        if (list.isNullOrEmpty()) {
            list = mutableListOf()
            list.add(url)
        } else {
            list.add(url)
        }
        Paper.book().write("sound", list)
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_trend_page, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Registered for this view in onViewCreated
        requireActivity().unregisterReceiver(onDownloadComplete)
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // preferences manager
        sharedPreferencesManager = AppPreferences(requireContext())
        // initialize ads loading dialog
        adsLoadingDialog = Dialog(requireContext(), R.style.AppCompatAlertDialogStyle)
        dialogAdsLoadingSet(adsLoadingDialog!!)
        // Initialize the RecyclerView
        rcTrend = view.findViewById(R.id.rcTrend)

        // initialize broadcast receiver
        requireActivity().registerReceiver(
            onDownloadComplete,
            IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
        )

        val itemClickHandler: (BaseModel, Int) -> Unit = { item, _ ->
            if (item is TrendSoundDTO) {
                // Sounds with a null url do nothing; isDownloaded is set at tap time, before the
                // download or any interstitial.
                item.url?.let { url ->
                    item.isDownloaded = true
                    soundMusicId = item.musicId
                    // Title "Beat" with description "Dance" gives "Dance-Beat_.mp3"; a missing
                    // title or description falls back to the music id, e.g. "123_.mp3".
                    var fileName = if (item.title.isNullOrEmpty()) {
                        item.musicId
                    } else {
                        if (item.description.isNullOrEmpty()) {
                            item.musicId
                        } else {
                            item.description + "-" + item.title
                        }
                    }
                    fileName += "_.mp3"
                    loadInterstitial(url, fileName)
                    // Redraws every row so the changed isDownloaded flag shows.
                    adapter.notifyDataSetChanged()
                    // tracker
                    AnalyticsTracker.logEvent("TrendMusicScreen", "download-music")
                }

            } else if (item is TrendTagDTO) {
                // Tags with a null title are ignored.
                item.title?.let {
                    requireContext().copyToClipboard(it)
                    requireContext().showToast(
                        resources.getString(R.string.trend_copied)
                    )

                    // tracker
                    AnalyticsTracker.logEvent("TrendTagScreen", "copy-tag")

                }
            }


        }

        // The items passed at construction are the whole page; nothing here replaces them later.
        adapter = RecyclerviewAdapter(items, itemClickHandler)

        val layoutManager = GridLayoutManager(requireContext(), spanCount)
        rcTrend.layoutManager = layoutManager
        rcTrend.adapter = adapter
        // Start the pending download whenever the SDK flow emits
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection is cancelled when the view falls below STARTED and starts anew when it
            // returns.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                SdkFacade.observeShowEvents()
                    .collect(DownloadTriggerCollector(this@TrendsPageFragment))
            }
        }
    }
}

/*
 * Loads one video's details by the id in the fragment arguments and offers the video or its music
 * for download. onViewCreated hides the download area, shows progress, and starts loadData in the
 * fragment's lifecycle scope. The fetch reports either a failure to wrongMessage, which shows a
 * toast and closes the sheet, or a VideoItem to showDownloadArea. showDownloadArea fills in the
 * author, description, cover and size, and reveals a download row for each non-null URL. Picking a
 * row passes the item and a music flag to the listener, then dismisses the sheet.
 */
package base.project.ui.discover

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import app.ext.formatFileSize
import app.ext.hideView
import app.ext.loadImage
import app.ext.setOnSafeClickListener
import app.ext.showToast
import app.ext.showView
import app.tiktok.AnalyticsTracker
import app.tiktok.AppHelper
import app.tiktok.AppPreferences
import base.project.data.dto.VideoItem
import base.project.databinding.FragmentDiscoverBottomSheetBinding
import base.project.ui.home.bottomsheet.bottomSheetListener
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlinx.coroutines.launch
import tt.video.downloader.saver.withoutwatermark.tmate.snaptil.R

/**
 * Bottom sheet that loads one video by the videoId in its arguments and offers its video or music
 * for download.
 */
class DiscoverBottomSheetFragment : BottomSheetDialogFragment() {
    private lateinit var binding: FragmentDiscoverBottomSheetBinding
    private lateinit var sharedPreferencesManager: AppPreferences

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style has to be set here in onCreate, before the dialog is built, for the no-padding
        // theme to apply.
        setStyle(STYLE_NORMAL, R.style.NoPaddingBottomSheetStyle)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The root is not attached to the container because the dialog fragment adds it to the
        // dialog itself.
        binding = FragmentDiscoverBottomSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        sharedPreferencesManager = AppPreferences(requireActivity())

        AnalyticsTracker.logEvent("DiscoverScreen", "dialog_open")

        binding.btnClose.setOnSafeClickListener {
            AnalyticsTracker.logEvent("DiscoverScreen", "dialog_click_close")
            this.dismiss()
        }
        // A host saved under "apiHost" takes priority over the host string in resources.
        val apiHost =
            sharedPreferencesManager.getString("apiHost", getResources().getString(R.string.api_host))
        // Until a result arrives only the progress view is visible, so the user cannot click a
        // download row for an item that has not loaded yet.
        binding.rlDownloadArea.hideView()
        binding.rlProgress.showView()

        // The fragment's lifecycleScope cancels the fetch when the fragment is destroyed.
        lifecycleScope.launch {
            loadData(videoId, apiHost)
        }
    }

    private suspend fun loadData(videoId: String, apiHost: String) {
        // The first callback handles a failed fetch and the second receives the loaded VideoItem.
        AppHelper.getTiktokRapidApi(apiHost, videoId, {
            wrongMessage()
        }, {
            showDownloadArea(it)
        })
    }


    private fun showDownloadArea(item: VideoItem) {
        binding.rlProgress.hideView()
        binding.rlDownloadArea.showView()
        binding.btnClose.showView()

        // Author, description and cover each show only when non-null. If one of them throws, the
        // error is printed and the rest of the method still runs.
        try {
            val author = item.authorName
            author?.let {
                binding.tvAuthor.showView()
                binding.tvAuthor.text = author
            }
            val desc = item.desc
            desc?.let {
                binding.tvDesc.showView()
                binding.tvDesc.text = it
            }
            val cover = item.coverImage
            cover?.let {
                binding.imgCover.showView()
                binding.imgCover.loadImage(cover)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Each download row becomes visible only when its URL is non-null; otherwise it keeps the
        // visibility it has in the layout.
        val musicData = item.musicUrl
        musicData?.let {
            binding.relativeMusicDownload.showView()
        }

        val videoData = item.videoUrl
        videoData?.let {
            binding.relativeVideoDownload.showView()
        }

        val videoSize = item.size
        videoSize?.let {
            // The size is converted to a Long and turned into display text by formatFileSize using
            // the activity context.
            val size = videoSize.toLong()
            binding.tvVideoSize.showView()
            binding.tvVideoSize.text = formatFileSize(size, requireActivity())
        }


        // The URL is checked again at click time. dismiss runs in both branches, so any click
        // closes the sheet.
        binding.relativeVideoDownload.setOnSafeClickListener {
            if (item.videoUrl == null) wrongMessage()
            else {
                AnalyticsTracker.logEvent("DiscoverScreen", "dialog_click_download_video")
                // The media-type flag is left at the listener's default
                adsListener.onSelectMediaType(videoItem = item)
            }
            dismiss()
        }

        binding.relativeMusicDownload.setOnSafeClickListener {
            if (item.musicUrl == null) wrongMessage()
            else {
                AnalyticsTracker.logEvent("DiscoverScreen", "dialog_click_download_music")
                // Passing true marks the music choice; the video row leaves this flag at its
                // default.
                adsListener.onSelectMediaType(true, item)
            }
            dismiss()

        }

    }

    /**
     * The callback can arrive after the sheet has been detached. isAdded guards that case, because
     * requireActivity would otherwise throw and no toast would be shown.
     */
    private fun wrongMessage() {
        try {
            if (isAdded) {
                AnalyticsTracker.logEvent("DiscoverScreen", "wrongMessage")
                requireActivity().showToast(getString(R.string.wrong_download))
                dismiss()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Both come back when the system recreates the sheet: the id from the arguments, the listener
     * as the screen that shows the sheet.
     */
    private val videoId get() = requireArguments().getString(ARG_VIDEO_ID, "")
    private val adsListener get() = bottomSheetListener

    companion object {
        private const val ARG_VIDEO_ID = "videoId"

        /**
         * newInstance is the only shown way to set the id. A sheet built with the plain
         * constructor has no arguments, so requireArguments throws when the videoId getter is read
         * in onViewCreated.
         */
        fun newInstance(videoId: String) =
            DiscoverBottomSheetFragment().apply {
                arguments = Bundle().apply { putString(ARG_VIDEO_ID, videoId) }
            }
    }
}

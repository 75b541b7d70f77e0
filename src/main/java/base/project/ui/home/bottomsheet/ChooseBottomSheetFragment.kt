package base.project.ui.home.bottomsheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ext.formatFileSize2
import app.ext.loadImage
import app.ext.showView
import app.tiktok.AnalyticsTracker
import base.project.data.dto.VideoItem
import base.project.databinding.FragmentChooseMediaTypeBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import tt.video.downloader.saver.withoutwatermark.tmate.snaptil.R

class ChooseBottomSheetFragment : BottomSheetDialogFragment() {

    /**
     * Set only by newInstance; when null, onViewCreated skips all setup.
     */
    var videoItem: VideoItem? = null

    private lateinit var binding: FragmentChooseMediaTypeBinding


    companion object {
        // Shared by every instance; set when a new sheet is created
        lateinit var listener: BottomSheetListener;

        fun newInstance(
            listener1: BottomSheetListener,
            videoModel1: VideoItem,
        ): ChooseBottomSheetFragment {
            val fragment = ChooseBottomSheetFragment()

            // Overwrites the shared listener, so a sheet already open reports to the most recent
            // caller.
            listener = listener1
            fragment.videoItem = videoModel1
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setStyle(STYLE_NORMAL, R.style.NoPaddingBottomSheetStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentChooseMediaTypeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no item the optional views stay as inflated and no click handlers are attached.
        videoItem ?: kotlin.run {
            return
        }

        // A failure while filling author, description or cover is printed, and the download rows
        // below are still set up.
        try {
            videoItem!!.authorName?.let {
                binding.tvAuthor.showView()
                binding.tvAuthor.text = it
            }
            videoItem!!.desc?.let {
                binding.tvDesc.showView()
                binding.tvDesc.text = it
            }
            videoItem!!.coverImage?.let {
                binding.imgCover.showView()
                binding.imgCover.loadImage(it)

            }

        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Each download row is shown only when its URL is present.
        if (videoItem!!.musicUrl != null) {
            binding.relativeMusicDownload.showView()
        }
        if (videoItem!!.videoUrl != null) {
            binding.relativeVideoDownload.showView()
        }
        videoItem!!.size?.let {
            binding.tvVideoSize.showView()
            binding.tvVideoSize.text = formatFileSize2(it, requireContext())
        }

        // videoUrl is checked again at click time; the sheet is dismissed in both branches.
        binding.relativeVideoDownload.setOnClickListener {
            if (videoItem!!.videoUrl == null) {
                listener.wrongProcess();
            } else {
                AnalyticsTracker.logEvent("HomeScreen", "dialog_click_download_video")
                listener.onSelectMediaType(videoItem = videoItem!!)
            }
            dismiss()
        }

        // Passes isMusic = true; like the video row, it always dismisses after the callback.
        binding.relativeMusicDownload.setOnClickListener {
            if (videoItem!!.musicUrl == null) {
                listener.wrongProcess();
            } else {
                AnalyticsTracker.logEvent("HomeScreen", "dialog_click_download_music")
                listener.onSelectMediaType(true, videoItem!!)
            }

            dismiss()
        }

        binding.btnClose.setOnClickListener {
            AnalyticsTracker.logEvent("HomeScreen", "dialog_click_close")
            dismiss()
        }
    }


}

/*
 * A bottom sheet that lets the user choose between the video and the music of one VideoItem.
 * newInstance stores the item in the arguments, and onViewCreated reads it back. It shows author,
 * description, cover and size only where each is present, and only the download rows whose URL
 * exists. A tap on a row reports the choice, or wrongProcess, to the listener and then dismisses
 * the sheet.
 */
package base.project.ui.home.bottomsheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ext.formatFileSize
import app.ext.loadImage
import app.ext.showView
import app.tiktok.AnalyticsTracker
import base.project.data.dto.VideoItem
import base.project.databinding.FragmentChooseMediaTypeBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.gson.Gson
import tt.video.downloader.saver.withoutwatermark.tmate.snaptil.R

class ChooseBottomSheetFragment : BottomSheetDialogFragment() {

    /**
     * Given only by newInstance, and kept in the arguments so that a sheet the system recreates
     * still has it; when null, onViewCreated skips all setup.
     */
    val videoItem: VideoItem? by lazy {
        // Parsed once, on first access; Gson returns null for a null string, which is how missing
        // arguments become the null case.
        Gson().fromJson(arguments?.getString(ARG_VIDEO_ITEM), VideoItem::class.java)
    }

    private lateinit var binding: FragmentChooseMediaTypeBinding


    // The screen that showed the sheet
    private val listener get() = bottomSheetListener

    companion object {
        private const val ARG_VIDEO_ITEM = "videoItem"

        fun newInstance(
            videoModel1: VideoItem,
        ): ChooseBottomSheetFragment {
            val fragment = ChooseBottomSheetFragment()
            fragment.arguments = Bundle().apply { putString(ARG_VIDEO_ITEM, Gson().toJson(videoModel1)) }
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Set in onCreate because the style must be in place before the dialog is built.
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
        videoItem ?: kotlin.run {
            return
        }

        // Each optional field's view is shown only when that value exists; an exception here is
        // printed and the rest of setup still runs.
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

        // Rows for a missing URL are never shown, so the null checks in the click handlers below
        // rarely fire.
        if (videoItem!!.musicUrl != null) {
            binding.relativeMusicDownload.showView()
        }
        if (videoItem!!.videoUrl != null) {
            binding.relativeVideoDownload.showView()
        }
        videoItem!!.size?.let {
            binding.tvVideoSize.showView()
            binding.tvVideoSize.text = formatFileSize(it, requireContext())
        }

        // The video row passes isMusic false and the music row passes true. A missing URL goes to
        // wrongProcess instead, and the sheet closes either way. The listener is looked up at tap
        // time and throws NoSuchElementException if no fragment in the manager implements it.
        binding.relativeVideoDownload.setOnClickListener {
            if (videoItem!!.videoUrl == null) {
                listener.wrongProcess()
            } else {
                AnalyticsTracker.logEvent("HomeScreen", "dialog_click_download_video")
                listener.onSelectMediaType(videoItem = videoItem!!)
            }
            dismiss()
        }

        binding.relativeMusicDownload.setOnClickListener {
            if (videoItem!!.musicUrl == null) {
                listener.wrongProcess()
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

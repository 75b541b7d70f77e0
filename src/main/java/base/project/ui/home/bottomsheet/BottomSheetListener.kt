package base.project.ui.home.bottomsheet

import androidx.fragment.app.Fragment
import base.project.data.dto.VideoItem

interface BottomSheetListener {
    /**
     * isMusic defaults to false, so passing only videoItem selects the video.
     */
    fun onSelectMediaType(isMusic: Boolean = false, videoItem: VideoItem)
    fun wrongProcess()

}

/**
 * The screen a sheet was shown from: the listener beside it in the same fragment manager, found at
 * each use, so a sheet the system recreates reaches the new screen and holds no old one.
 */
val Fragment.bottomSheetListener: BottomSheetListener
    get() = parentFragmentManager.fragments.filterIsInstance<BottomSheetListener>().first()

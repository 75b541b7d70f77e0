package base.project.ui.home.bottomsheet

import base.project.data.dto.VideoItem

interface BottomSheetListener {
    /**
     * isMusic defaults to false, so passing only videoItem selects the video.
     */
    fun onSelectMediaType(isMusic: Boolean = false, videoItem: VideoItem)
    fun wrongProcess()

}

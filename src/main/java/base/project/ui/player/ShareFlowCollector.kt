package base.project.ui.player

import kotlinx.coroutines.flow.FlowCollector

internal class ShareFlowCollector(private val activity: VideoPlayerActivity) : FlowCollector<Unit> {
    /**
     * Shares the URL that loadInterstitial stored before showing the ad, once; with none stored
     * there is nothing to share.
     */
    override suspend fun emit(value: Unit) {
        if (activity.videoUrl.isNotEmpty()) {
            activity.share(activity.videoUrl)
            activity.videoUrl = ""
        }
    }
}

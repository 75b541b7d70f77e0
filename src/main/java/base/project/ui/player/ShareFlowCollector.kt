package base.project.ui.player

import kotlinx.coroutines.flow.FlowCollector

internal class ShareFlowCollector(private val activity: VideoPlayerActivity) : FlowCollector<Unit> {
    /**
     * Shares the URL that loadInterstitial stored before showing the ad.
     */
    override suspend fun emit(value: Unit) {
        activity.share(activity.videoUrl)
    }
}

package base.project.ui.trend

import kotlinx.coroutines.flow.FlowCollector

/**
 * Starts the fragment's pending download, if any, on each emitted value.
 */
internal class DownloadTriggerCollector(
    private val fragment: TrendsPageFragment,
) : FlowCollector<Unit> {
    /**
     * This does nothing unless a url was stored before an interstitial was shown; it is cleared
     * once its download starts.
     */
    override suspend fun emit(value: Unit) {
        if (fragment.url.isNotEmpty()) {
            fragment.downloadFile(fragment.url, fragment.fileName)
            fragment.url = ""
        }
    }
}

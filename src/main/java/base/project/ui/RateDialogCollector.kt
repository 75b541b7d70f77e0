package base.project.ui

import kotlinx.coroutines.flow.FlowCollector

/**
 * Copies each emitted rate-dialog-shown value into the activity's rateDlgWasShown.
 */
class RateDialogCollector(
    private val mainActivity: MainActivity
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        storeRateDialogShown(value)
    }

    private fun storeRateDialogShown(value: Boolean) {
        mainActivity.rateDlgWasShown = value
    }
}

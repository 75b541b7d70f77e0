/*
 * Exposes only the rateDialogWasShown flag from a Preferences stream: collecting this flow
 * collects the source and, through the nested emitter, forwards that one field for each
 * Preferences value the source emits.
 */
package app.datasource

import com.zendavia.jedy_core_sdk.data.models.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RateDialogShownFlow(
    private val source: Flow<Preferences>
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // Nothing is buffered, so each collection starts a fresh collection of the source.
        source.collect(RateDialogShownEmitter(collector))
    }

    /*
     * Here we emit rateDialogWasShown out of Preferences
     */
    class RateDialogShownEmitter(
        private val collector: FlowCollector<Boolean>
    ) : FlowCollector<Preferences> {
        override suspend fun emit(value: Preferences) {
            collector.emit(value.rateDialogWasShown)
        }
    }
}

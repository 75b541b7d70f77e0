/*
 * Exposes only the userStatus tier from a Preferences stream: collecting this flow collects the
 * source and, through the nested emitter, forwards that one field for each Preferences value the
 * source emits.
 */
package app.datasource

import com.zendavia.jedy_core_sdk.data.models.Preferences
import com.zendavia.jedy_core_sdk.data.models.UserTier
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class UserStatusFlow(
    private val source: Flow<Preferences>
) : Flow<UserTier> {
    override suspend fun collect(collector: FlowCollector<UserTier>) {
        // Nothing is buffered, so each collection starts a fresh collection of the source.
        source.collect(UserStatusEmitter(collector))
    }

    /*
     * Here we emit UserStatus out of Preferences
     */
    class UserStatusEmitter(
        private val collector: FlowCollector<UserTier>
    ) : FlowCollector<Preferences> {
        override suspend fun emit(value: Preferences) {
            collector.emit(value.userStatus)
        }
    }
}

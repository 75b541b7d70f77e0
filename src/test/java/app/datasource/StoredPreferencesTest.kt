/*
 * Round-trips stored state through DataSourceImpl, then reads the DataStore file itself. Counters
 * are ignored until home is recorded as launched, each time setter pairs with its getter, and the
 * tier and rate dialog flags reach SdkFacade's flows. Everything ends up on disk.
 */
package app.datasource

import com.zendavia.jedy_core_sdk.SdkFacade
import com.zendavia.jedy_core_sdk.data.models.UserTier
import com.zendavia.jedy_core_sdk.data.sources.local.datastore.PreferencesSerializer
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.threeten.bp.LocalDateTime
import testing.idleUntil
import java.io.File

// One test: the DataStore lives as long as the process
@RunWith(RobolectricTestRunner::class)
class StoredPreferencesTest {

    @Test
    fun storedStateRoundTripsThroughTheDataStoreFile() = runBlocking {
        // Lets SdkFacade's init finish before the instance is fetched.
        idleUntil(200)
        val settings = DataSourceImpl.getInstance()
        assertEquals(UserTier.FREE, SdkFacade.getUserTierFlow().first())
        assertEquals(false, SdkFacade.observeRateDialogShown().first())

        // The counters move only once the home activity has been launched
        settings.setOfferPageLaunchCountDayOne(2)
        // Still 0, because home has not yet been marked as launched.
        assertEquals(0, settings.getOfferPageLaunchCountDayOne())
        settings.setHomeActivityLaunched()
        settings.setOfferPageLaunchCountDayOne(2)
        settings.setOfferPageLaunchCountDayTwo(1)
        settings.setOfferPageLaunchCountDayThree(1)
        settings.setOfferOneTimeStartSessionCounter(5)
        settings.setDisplayRateUsSessionCounter(4)
        // Each counter keeps its own value: 2, 1, 1, 5 and 4, in the order they were set.
        assertEquals(listOf(2, 1, 1, 5, 4), listOf(settings.getOfferPageLaunchCountDayOne(), settings.getOfferPageLaunchCountDayTwo(),
            settings.getOfferPageLaunchCountDayThree(), settings.getOfferOneTimeStartSessionCounter(), settings.getDisplayRateUsSessionCounter()))

        // Each time setter writes what its getter reads
        val firstLaunch = LocalDateTime.of(2026, 1, 2, 3, 4)
        settings.setAppFirstLaunchTime(firstLaunch)
        settings.setOfferOneTimeEndTime(firstLaunch.plusHours(24))
        settings.setOfferPageLastLaunchTime(firstLaunch.plusDays(3))
        assertEquals(firstLaunch, settings.getAppFirstLaunchTime())
        assertEquals(firstLaunch.plusHours(24), settings.getOfferOneTimeEndTime())
        assertEquals(firstLaunch.plusDays(3), settings.getOfferPageLastLaunchTime())

        settings.saveUserTier(UserTier.PREMIUM)
        settings.setRateUsDialogShown()
        // The first value each flow gives already carries the new tier and the new flag.
        assertEquals(UserTier.PREMIUM, SdkFacade.getUserTierFlow().first())
        assertEquals(true, SdkFacade.observeRateDialogShown().first())

        // Reads the file directly rather than through DataSourceImpl, so these checks prove the
        // values were written to disk.
        val file = File(RuntimeEnvironment.getApplication().filesDir, "datastore/app_preferences.pb")
        // use closes the stream even if parsing throws.
        val stored = file.inputStream().use { PreferencesSerializer.readFrom(it) }
        assertEquals(firstLaunch, stored.appFirstLaunchTime)
        assertEquals(5, stored.offerOneTimeStartSessionCounter)
        assertEquals(UserTier.PREMIUM, stored.userStatus)
        assertEquals(true, stored.homeActivityLaunched)
    }
}

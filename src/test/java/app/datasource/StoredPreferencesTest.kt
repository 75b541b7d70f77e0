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
        idleUntil(200)
        val settings = DataSourceImpl.getInstance()
        assertEquals(UserTier.FREE, SdkFacade.getUserTierFlow().first())
        assertEquals(false, SdkFacade.observeEnabledState().first())

        // The counters move only once the home activity has been launched
        settings.setLaunchCountDayOne(2)
        assertEquals(0, settings.getOfferCount())
        settings.resetPreferences()
        settings.setLaunchCountDayOne(2)
        settings.setRetryCount(1)
        settings.setSessionCount(1)
        settings.setLaunchCount(5)
        settings.setLaunchCountDayTwo(4)
        assertEquals(listOf(2, 1, 1, 5, 4), listOf(settings.getOfferCount(), settings.getLaunchCountDayOne(),
            settings.getLaunchCountDayTwo(), settings.getRetryCount(), settings.getLastLaunchDay()))

        // Each time setter writes what its getter reads
        val firstLaunch = LocalDateTime.of(2026, 1, 2, 3, 4)
        settings.saveCachedProfile(firstLaunch)
        settings.saveUserProfile(firstLaunch.plusHours(24))
        settings.savePreferences(firstLaunch.plusDays(3))
        assertEquals(firstLaunch, settings.getCachedProfile())
        assertEquals(firstLaunch.plusHours(24), settings.getUserProfile())
        assertEquals(firstLaunch.plusDays(3), settings.getUserSettings())

        settings.saveUserTier(UserTier.PREMIUM)
        settings.markOfferShown()
        assertEquals(UserTier.PREMIUM, SdkFacade.getUserTierFlow().first())
        assertEquals(true, SdkFacade.observeEnabledState().first())

        val file = File(RuntimeEnvironment.getApplication().filesDir, "datastore/app_preferences.pb")
        val stored = file.inputStream().use { PreferencesSerializer.readFrom(it) }
        assertEquals(firstLaunch, stored.appFirstLaunchTime)
        assertEquals(5, stored.offerOneTimeStartSessionCounter)
        assertEquals(UserTier.PREMIUM, stored.userStatus)
        assertEquals(true, stored.homeActivityLaunched)
    }
}

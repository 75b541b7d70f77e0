/*
 * Checks Router.shouldShowOfferPage against the per-day quota kept in DataSourceImpl. Each call
 * that returns true is counted, so consecutive calls on one day run down that day's allowance. The
 * first launch time is moved back to put the app on its first, second or third day, and later the
 * last-show time decides whether three days have passed.
 */
package com.zendavia.jedy_core_sdk

import app.datasource.DataSourceImpl
import com.zendavia.jedy_core_sdk.data.models.UiState
import com.zendavia.jedy_core_sdk.providers.purchases.InAppPurchaseManager
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.threeten.bp.LocalDateTime
import testing.idleUntil

@RunWith(RobolectricTestRunner::class)
class OfferQuotaTest {

    @Test
    fun theOfferPageQuotaPerDayThenEveryThirdDay() {
        // The quota checks start only once the full-price product details have loaded.
        assertTrue(idleUntil { InAppPurchaseManager.getSkuFullPriceDetailsFlow().value is UiState.SuccessState })
        val app = RuntimeEnvironment.getApplication()
        val router = Router.getInstance(app)
        val settings = DataSourceImpl.getInstance()
        // One fixed now is used for every offset, so the day boundaries do not shift while the
        // test runs.
        val now = LocalDateTime.now()
        runBlocking {
            settings.setHomeActivityLaunched() // the home activity has been launched, so the counters move
            suspend fun shows(times: Int) = List(times) { router.shouldShowOfferPage(app) }

            settings.setAppFirstLaunchTime(now)
            // First day: three shows, then the fourth call is refused.
            assertEquals(listOf(true, true, true, false), shows(4))
            settings.setAppFirstLaunchTime(now.minusDays(1))
            // Second day: two shows, counted apart from the first day's shows.
            assertEquals(listOf(true, true, false), shows(3))
            settings.setAppFirstLaunchTime(now.minusDays(2))
            // Third day: one show.
            assertEquals(listOf(true, false), shows(2))

            // From the fourth day: three days after the last show
            settings.setAppFirstLaunchTime(now.minusDays(10))
            settings.setOfferPageLastLaunchTime(now.minusDays(2))
            // Two days since the last show is too soon.
            assertFalse(router.shouldShowOfferPage(app))
            settings.setOfferPageLastLaunchTime(now.minusDays(3))
            // At three days one show is allowed, and the refusal on the second call shows that a
            // show records a new last-show time.
            assertEquals(listOf(true, false), shows(2))
        }
    }
}

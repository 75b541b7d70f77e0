/*
 * Tests the launch interstitial. Once the SDK reports a loaded ad, starting the home screen with
 * the launch extra must show the ad once, record when it was shown and reach a loaded state again.
 */
package app.ads

import android.content.Intent
import app.datasource.DataSourceImpl
import com.zendavia.jedy_core_sdk.SdkFacade
import com.zendavia.jedy_core_sdk.data.models.UiState
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.idleUntil
import testing.startProcessLifecycle
import testing.startScreen

@RunWith(RobolectricTestRunner::class)
class AdsManagerTest {

    // The home screen started with the launch-interstitial extra shows the interstitial
    @Test
    fun theLaunchInterstitialIsShownClosedRecordedAndReplaced() {
        startProcessLifecycle()
        assertTrue(idleUntil { SdkFacade.observeUiState().value is UiState.SuccessState })
        // No ad has been shown yet, so the last shown time starts as null.
        assertNull(runBlocking { DataSourceImpl.getInstance().getInterstitialLastTimeShown() })
        var closed = 0
        GlobalScope.launch { SdkFacade.observeShowEvents().collect { closed++ } }
        // Gives the counting collector time to subscribe before the screen starts, so it cannot
        // miss the event.
        idleUntil(100)

        startScreen(Intent().putExtra("ARG_LAUNCH_INTERSTITIAL_SHOW", true))

        assertTrue(idleUntil { closed == 1 })
        assertTrue(idleUntil { runBlocking { DataSourceImpl.getInstance().getInterstitialLastTimeShown() } != null })
        assertTrue(idleUntil { SdkFacade.observeUiState().value is UiState.SuccessState })
        // Waits on after the close to catch any second event, which would make closed 2.
        idleUntil(300)
        assertEquals(1, closed)
    }
}

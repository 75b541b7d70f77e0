/*
 * Checks how DataSourceImpl resolves settings against the Remote Config values set before the
 * class. A remote value overrides the bundled property. An absent key, an unknown mode code or an
 * empty remote string falls back to the property or a default. Tracked events must also reach the
 * analytics log.
 */
package app.datasource

import com.google.firebase.analytics.FirebaseAnalytics
import com.zendavia.jedy_core_sdk.SdkFacade
import com.zendavia.jedy_core_sdk.data.models.DisplayMode
import com.zendavia.jedy_core_sdk.data.models.InterstitialMode
import com.zendavia.jedy_core_sdk.data.models.RatingDialogType
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog
import testing.idleUntil
import testing.remoteConfig

@RunWith(RobolectricTestRunner::class)
class DataSourceImplTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun remoteServer() = remoteConfig(
            "display_rateus_mode" to 3,      // property 2
            "app_launch_rout_mode" to 7,     // no such mode
            "exit_dialog_mode" to 9,         // no such mode
            "default_sku" to "",             // empty remote string
            "onetime_default_sku" to "remote_onetime",
        )
    }

    // DataSourceImpl as SdkFacade.init made it, once Remote Config has activated
    private val settings: DataSourceImpl
        get() {
            // Every read of settings idles first, giving init and the Remote Config activation
            // time to finish.
            idleUntil(200)
            return DataSourceImpl.getInstance()
        }

    @Test
    fun remoteValuesWinAndMissingOnesFallBackToTheProperties() = runBlocking {
        // Remote 3 beats the property's 2 and maps to CUSTOM_RATING_DIALOG.
        assertEquals(RatingDialogType.CUSTOM_RATING_DIALOG, settings.getDisplayRateUsMode())
        assertEquals("remote_onetime", settings.getOneTimeDefaultSku())
        assertEquals(2, settings.getInterstitialCapping()) // interstitial_capping: property only
    }

    @Test
    fun unknownCodesAndEmptyRemoteStringsFallBack() = runBlocking {
        assertEquals(InterstitialMode.NONE, settings.getAppLaunchRouteMode())
        assertEquals(DisplayMode.BANNER, settings.getExitDialogMode())
        // The remote default_sku is empty, so the property value premium_weekly is used instead.
        assertEquals("premium_weekly", settings.getDefaultSku())
    }

    @Test
    fun trackedEventsReachTheAnalyticsAgent() {
        // This line is read only for the getter's idle and init, before the event is tracked.
        settings
        SdkFacade.trackEvent("offer_show_page", "product_id", "premium_weekly")
        assertTrue(idleUntil {
            // ShadowLog captures what the analytics library logs under its TAG: the event name
            // followed by its parameters.
            ShadowLog.getLogsForTag(FirebaseAnalytics.TAG).any { it.msg == "offer_show_page {product_id=premium_weekly}" }
        })
    }
}

package app.properties

import app.datasource.DataSourceImpl
import com.zendavia.jedy_core_sdk.data.models.InterstitialMode
import com.zendavia.jedy_core_sdk.data.models.RatingDialogType
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testing.TestModeSdkApp
import testing.remoteConfig

@RunWith(RobolectricTestRunner::class)
@Config(application = TestModeSdkApp::class)
class JAPropertiesTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun remoteServer() = remoteConfig("display_rateus_mode" to 3, "app_launch_rout_mode" to 0)
    }

    // Test mode: zendavia.test.properties over zendavia.properties, and nothing remote
    @Test
    fun testModeReadsTheTestPropertiesOverTheBundledOnes() = runBlocking {
        val settings = DataSourceImpl.getInstance()
        assertEquals(InterstitialMode.INTERSTITIAL_ONLY, settings.getOfferData())
        assertEquals(0, settings.getSessionCount())
        assertEquals(RatingDialogType.RATE_US_FILTER, settings.getOfferState())
        assertEquals("premium_weekly", settings.getUserToken())
    }
}

/*
 * Shows that setTestMode changes where settings come from. With test mode off, the remote
 * display_rateus_mode of 3 gives CUSTOM_RATING_DIALOG. With it on, JAProperties reads the test
 * file and the remote value stops counting.
 */
package app.properties

import app.datasource.DataSourceImpl
import com.zendavia.jedy_core_sdk.SdkFacade
import com.zendavia.jedy_core_sdk.data.models.ConfigKey
import com.zendavia.jedy_core_sdk.data.models.RatingDialogType
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import testing.idleUntil
import testing.remoteConfig

@RunWith(RobolectricTestRunner::class)
class JAPropertiesTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun remoteServer() = remoteConfig("display_rateus_mode" to 3)
    }

    // Test mode: zendavia.test.properties over zendavia.properties, and nothing remote
    @Test
    fun testModeReadsTheTestPropertiesOverTheBundledOnesAndNothingRemote() = runBlocking {
        idleUntil(200)
        assertEquals(RatingDialogType.CUSTOM_RATING_DIALOG, DataSourceImpl.getInstance().getDisplayRateUsMode())
        SdkFacade.setTestMode(true)
        val properties = JAProperties(RuntimeEnvironment.getApplication())
        assertEquals("1", properties.getProperty(ConfigKey.APP_LAUNCH_ROUT_MODE))
        // This reads 0 here, where DataSourceImplTest read 2 from the bundled file, so the test
        // file's value wins.
        assertEquals("0", properties.getProperty(ConfigKey.INTERSTITIAL_CAPPING))
        assertEquals("premium_weekly", properties.getProperty(ConfigKey.DEFAULT_SKU))
        // The same DataSourceImpl instance now answers RATE_US_FILTER, so the mode switch takes
        // effect without a new instance.
        assertEquals(RatingDialogType.RATE_US_FILTER, DataSourceImpl.getInstance().getDisplayRateUsMode())
    }
}

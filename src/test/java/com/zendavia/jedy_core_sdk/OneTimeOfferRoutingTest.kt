/*
 * With the one-time offer's start session set to 1 in remote config, the first launch must route
 * to the one-time offer page instead of the regular offer page. Opening it stores an end time in
 * DataSourceImpl.
 */
package com.zendavia.jedy_core_sdk

import app.datasource.DataSourceImpl
import com.zendavia.jedy_core_sdk.ui.OfferOneTimePageActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.threeten.bp.Duration
import org.threeten.bp.LocalDateTime
import testing.installPlayStore
import testing.launchApp
import testing.nextStartedActivity
import testing.remoteConfig

@RunWith(RobolectricTestRunner::class)
class OneTimeOfferRoutingTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun remoteServer() = remoteConfig("onetime_start_session" to 1)
    }

    // Once the one-time offer's session has come and its product is known, it goes before the offer page
    @Test
    fun theOneTimeOfferComesFirstOnceItsSessionHasCome() {
        installPlayStore()
        launchApp()
        val offer = nextStartedActivity()
        assertEquals(OfferOneTimePageActivity::class.java.name, offer?.component?.className)
        // Its 24 hours start now
        val end = runBlocking { DataSourceImpl.getInstance().getOfferOneTimeEndTime() }!!
        // 1440 minutes is the full 24 hours. toMinutes truncates and a little time passes between
        // storing the end and reading now, so an end just stored reads as 1439; the lower bound
        // leaves five minutes of slack.
        assertTrue(Duration.between(LocalDateTime.now(), end).toMinutes() in 1435L..1440L)
    }
}

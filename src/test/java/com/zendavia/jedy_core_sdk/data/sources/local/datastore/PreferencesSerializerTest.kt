/*
 * Round-trips Preferences through PreferencesSerializer's writeTo and readFrom using in-memory
 * streams. One test fills every field with non-default values, including times. The other checks
 * the default instance and what an empty input reads as. A field that the serializer drops or
 * changes makes the read-back value differ from the one stored.
 */
package com.zendavia.jedy_core_sdk.data.sources.local.datastore

import com.zendavia.jedy_core_sdk.data.models.Preferences
import com.zendavia.jedy_core_sdk.data.models.ReviewSentiment
import com.zendavia.jedy_core_sdk.data.models.UserTier
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.threeten.bp.LocalDateTime
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream

class PreferencesSerializerTest {

    /**
     * runBlocking because writeTo and readFrom suspend; the bytes written are read back from the
     * start.
     */
    private fun roundTrip(preferences: Preferences): Preferences = runBlocking {
        val out = ByteArrayOutputStream()
        PreferencesSerializer.writeTo(preferences, out)
        PreferencesSerializer.readFrom(ByteArrayInputStream(out.toByteArray()))
    }

    @Test
    fun storedPreferencesWithTimesReadBackEqual() {
        // Nanoseconds are set, so the serializer must keep sub-second precision and not only whole
        // seconds.
        val time = LocalDateTime.of(2026, 3, 14, 15, 9, 26, 535_000_000)
        // The counters hold distinct values, so two fields swapped on reading would not compare
        // equal.
        val stored = Preferences(
            appFirstLaunchTime = time,
            offerPageLastLaunchTime = time.minusDays(2),
            userStatus = UserTier.PREMIUM,
            firstOfferLaunch = false,
            homeActivityLaunched = true,
            isNewUser = false,
            offerPageLaunchCountDayOne = 1,
            offerPageLaunchCountDayTwo = 2,
            offerPageLaunchCountDayThree = 3,
            displayRateUsSessionCounter = 4,
            userRating = ReviewSentiment.NEGATIVE,
            offerOneTimeStartSessionCounter = 5,
            offerOneTimeEndTime = time.plusHours(24),
            interstitialLastTimeShown = time.plusMinutes(7),
            happyMomentSessionCounter = 6,
            rateDialogWasShown = true,
        )
        assertEquals(stored, roundTrip(stored))
    }

    @Test
    fun defaultsReadBackEqualAndAnEmptyFileIsTheDefaults() = runBlocking {
        val defaults = Preferences()
        assertEquals(defaults, roundTrip(defaults))
        // Zero bytes must not throw: readFrom returns the defaults.
        val empty = PreferencesSerializer.readFrom(ByteArrayInputStream(ByteArray(0)))
        assertEquals(null, empty.appFirstLaunchTime)
        assertEquals(UserTier.FREE, empty.userStatus)
        // The one-time start counter defaults to 1, not 0.
        assertEquals(1, empty.offerOneTimeStartSessionCounter)
    }
}

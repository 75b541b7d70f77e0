/*
 * Holds a serializable snapshot of stored app state: first-launch and offer-page times, per-day
 * offer-page launch counts, rating and interstitial data, and session counters, with its
 * LocalDateTime fields encoded through LocalDateTimeSerializer.
 */
package com.zendavia.jedy_core_sdk.data.models

import androidx.annotation.Keep
import kotlinx.serialization.Serializable
import org.threeten.bp.LocalDateTime

/**
 * Keep stops code shrinking from removing this class; defaults fill absent fields, so
 * offerPageLastLaunchTime takes the construction time, and offerOneTimeStartSessionCounter starts
 * at 1 while the other counters start at 0.
 */
@Keep
@Serializable
data class Preferences(
    @Serializable(LocalDateTimeSerializer::class)
    val appFirstLaunchTime: LocalDateTime? = null,
    @Serializable(LocalDateTimeSerializer::class)
    val offerPageLastLaunchTime: LocalDateTime = LocalDateTime.now(),
    val userStatus: UserTier = UserTier.FREE,
    val firstOfferLaunch: Boolean = true,
    val homeActivityLaunched: Boolean = false,
    val isNewUser: Boolean? = null,
    val offerPageLaunchCountDayOne: Int = 0,
    val offerPageLaunchCountDayTwo: Int = 0,
    val offerPageLaunchCountDayThree: Int = 0,
    val displayRateUsSessionCounter: Int = 0,
    val userRating: ReviewSentiment = ReviewSentiment.UNKNOWN,
    val offerOneTimeStartSessionCounter: Int = 1,
    @Serializable(LocalDateTimeSerializer::class)
    val offerOneTimeEndTime: LocalDateTime? = null,
    @Serializable(LocalDateTimeSerializer::class)
    val interstitialLastTimeShown: LocalDateTime? = null,
    val happyMomentSessionCounter: Int = 0,
    val rateDialogWasShown: Boolean = false,
)

package com.zendavia.jedy_core_sdk.data.models

import androidx.annotation.Keep
import kotlinx.serialization.Serializable
import q8.f_2

@Keep
@Serializable
data class Preferences(
    @Serializable(LocalDateTimeSerializer::class)
    val appFirstLaunchTime: f_2? = null,
    @Serializable(LocalDateTimeSerializer::class)
    val offerPageLastLaunchTime: f_2 = f_2.G(),
    val userStatus: UserStatus = UserStatus.FREE,
    val firstOfferLaunch: Boolean = true,
    val homeActivityLaunched: Boolean = false,
    val isNewUser: Boolean? = null,
    val offerPageLaunchCountDayOne: Int = 0,
    val offerPageLaunchCountDayTwo: Int = 0,
    val offerPageLaunchCountDayThree: Int = 0,
    val displayRateUsSessionCounter: Int = 0,
    val userRating: UserRating = UserRating.UNKNOWN,
    val offerOneTimeStartSessionCounter: Int = 1,
    @Serializable(LocalDateTimeSerializer::class)
    val offerOneTimeEndTime: f_2? = null,
    @Serializable(LocalDateTimeSerializer::class)
    val interstitialLastTimeShown: f_2? = null,
    val happyMomentSessionCounter: Int = 0,
    val rateDialogWasShown: Boolean = false,
)

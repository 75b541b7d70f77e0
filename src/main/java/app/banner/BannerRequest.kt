/*
 * Carries one banner's target view, size and ad unit; the container is private and is read only
 * through group().
 */
package app.banner

import android.view.ViewGroup
import com.zendavia.jedy_core_sdk.providers.ads.admob.AdBannerSize

/**
 * A banner asked for by a view: the container it goes into, its size and its ad unit.
 */
class BannerRequest(
    private val container: ViewGroup,
    val size: AdBannerSize,
    val adUnit: String,
) {
    fun group(): ViewGroup = container
}

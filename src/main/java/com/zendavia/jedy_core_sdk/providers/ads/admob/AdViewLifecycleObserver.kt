/*
 * Forwards the owner's resume, pause and destroy lifecycle events to the matching AdView calls, so
 * the ad follows the screen it sits in.
 */
package com.zendavia.jedy_core_sdk.providers.ads.admob

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.google.android.gms.ads.AdView

class AdViewLifecycleObserver(
    private val adView: AdView
) : DefaultLifecycleObserver {
    override fun onResume(owner: LifecycleOwner) {
        adView.resume()
    }

    override fun onPause(owner: LifecycleOwner) {
        adView.pause()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        adView.destroy()
    }
}

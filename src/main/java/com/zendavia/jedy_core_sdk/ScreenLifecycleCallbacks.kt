/*
 * Tracks which activity and fragment are on screen and reports screen views to analytics. Activity
 * creation and start pass the activity to onActivityChange, and creation also asks the Router to
 * set the back listener and handle the launch interstitial extra. While an AppCompatActivity is
 * started, one shared fragment callback is registered recursively, so nested fragments are covered
 * too. That callback reports started and resumed fragments and clears the current fragment on
 * pause. Screen names come from namesOfScreens, falling back to the simple class name.
 */
package com.zendavia.jedy_core_sdk

import app.analytics.AnalyticsManager
import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

internal class ScreenLifecycleCallbacks(
    private val namesOfScreens: Map<Class<*>, String>,
    private val onActivityChange: (activity: Activity) -> Unit,
    private val onFragmentChange: (fragment: Fragment?) -> Unit,
) : Application.ActivityLifecycleCallbacks {

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        onActivityChange(activity)
        Router.getInstance(activity).apply {
            setMainActivityBackPressedListener(activity)
            handleLaunchInterstitialIntent(activity)
        }
            
    }

    override fun onActivityStarted(activity: Activity) {
        onActivityChange(activity)

        (activity as? AppCompatActivity)?.let {
            // Registered on each start and unregistered on stop, so it is attached once per
            // start-stop cycle.
            it.supportFragmentManager.registerFragmentLifecycleCallbacks(fragmentLifecycleCallbacks, true)
        }

        // A class missing from the map is reported under its simple class name, such as
        // HomeActivity.
        val analyticsName = namesOfScreens[activity::class.java] ?: activity::class.java.simpleName
        AnalyticsManager.trackScreen(analyticsName, activity::class.java.simpleName)
    }

    override fun onActivityResumed(activity: Activity) {
        // Resume, stop, destroy and fragment pause all clear the current fragment to null; the
        // fragments resume after the activity and report themselves again.
        onFragmentChange(null)
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
        onFragmentChange(null)
        (activity as? AppCompatActivity)?.let {
            it.supportFragmentManager.unregisterFragmentLifecycleCallbacks(fragmentLifecycleCallbacks)
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
        onFragmentChange(null)
    }

    /**
     * One instance serves all activities, so registering and unregistering refer to the same
     * object.
     */
    private val fragmentLifecycleCallbacks = object: FragmentManager.FragmentLifecycleCallbacks() {
        override fun onFragmentStarted(fm: FragmentManager, fragment: Fragment) {
            super.onFragmentStarted(fm, fragment)

            // A fragment is reported here and again when it resumes, but only the start also
            // tracks a screen view.
            onFragmentChange(fragment)
            
            val analyticsName = namesOfScreens[fragment::class.java] ?: fragment::class.java.simpleName
            AnalyticsManager.trackScreen(analyticsName, fragment::class.java.simpleName)
        }

        override fun onFragmentResumed(fm: FragmentManager, f: Fragment) {
            super.onFragmentResumed(fm, f)

            onFragmentChange(f)
        }

        override fun onFragmentPaused(fm: FragmentManager, f: Fragment) {
            super.onFragmentPaused(fm, f)

            onFragmentChange(null)
        }
    }

}

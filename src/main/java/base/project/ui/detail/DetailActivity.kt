/*
 * Shows one titled detail page, chosen by a string extra in the starting intent. attachBaseContext
 * runs first and wraps the base context in the language stored under "appLanguage". If nothing is
 * stored, it uses the system's first language instead. Because of this, every string read later,
 * including the page titles, comes out in that language. onCreate then matches the extra against
 * the DetailPage values. For most pages it sets the title and puts the matching fragment into the
 * detail frame; the download page instead starts DownloadedActivity. The back button and the
 * download button are wired afterwards, whatever page was chosen.
 */
package base.project.ui.detail

import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.res.Resources
import android.os.Build
import android.os.Bundle
import app.ext.setOnSafeClickListener
import app.ext.showView
import app.ext.withLocale
import app.tiktok.AnalyticsTracker
import app.tiktok.AppPreferences
import utils.DetailPage
import base.project.common.base.BaseActivity
import base.project.common.base.BaseFragment
import base.project.databinding.ActivityDetailBinding
import base.project.ui.discover.DiscoverFragment
import base.project.ui.downloaded.DownloadedActivity
import base.project.ui.howto.HowToUseFragment
import base.project.ui.setting.SettingsFragment
import base.project.ui.trend.TrendsRootFragment
import tt.video.downloader.saver.withoutwatermark.tmate.snaptil.R

class DetailActivity : BaseActivity() {

    private lateinit var binding: ActivityDetailBinding
    private lateinit var sharedPreferencesManager: AppPreferences

    override fun attachBaseContext(newBase: Context?) {

        // The activity's own context is not attached yet at this point, so the preferences must be
        // read through newBase; a null newBase throws here.
        val prefs = AppPreferences(newBase!!)
        // From API 24 the system keeps a list of locales and the first one is used; older versions
        // keep a single locale. For example, a phone set to French gives "fr".
        val fallbackLanguage = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Resources.getSystem().configuration.locales[0].language
        } else {
            @Suppress("DEPRECATION")
            Resources.getSystem().configuration.locale.language
        }
        AnalyticsTracker.logEvent("DetailActivityScreen", "attachBaseContext")
        // A stored code wins over the system language: if "appLanguage" holds "es" on an English
        // phone, resources resolve to Spanish.
        val languageCode = prefs.getString("appLanguage", fallbackLanguage)
        val localizedContext = newBase.withLocale(languageCode)
        // The wrap has to happen before super, so that every later resource lookup in this
        // activity goes through the localized context.
        super.attachBaseContext(ContextWrapper(localizedContext))
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDetailBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)

        sharedPreferencesManager = AppPreferences(this)

        if (intent != null) {
            // The extra is compared with each DetailPage's string form. A missing or unknown value
            // leaves the frame empty and the title unchanged.
            val detailType = intent.getStringExtra(DetailPage.DETAIL_KEY.toString())
            if (detailType == DetailPage.DETAIL_DOWNLOAD.toString()) {
                binding.tvTitle.text = resources.getString(R.string.menu_download)
                // This branch puts no fragment in the frame; DownloadedActivity opens on top, and
                // this titled screen stays under it in the back stack.
                startActivity(Intent(this, DownloadedActivity::class.java))
            } else if (detailType == DetailPage.DETAIL_SETTING.toString()) {
                binding.tvTitle.text = resources.getString(R.string.menu_setting)
                navigateToFragment(SettingsFragment.newInstance())

            } else if (detailType == DetailPage.DETAIL_HOW_TO.toString()) {
                binding.tvTitle.text = resources.getString(R.string.menu_how_to)
                navigateToFragment(HowToUseFragment.newInstance())

            } else if (detailType == DetailPage.DETAIL_TREND.toString()) {
                binding.tvTitle.text = resources.getString(R.string.menu_trend)
                navigateToFragment(TrendsRootFragment.newInstance())
            } else if (detailType == DetailPage.DETAIL_DISCOVER.toString()) {
                binding.tvTitle.text = resources.getString(R.string.menu_discover)
                // Only the discover page reveals the download button, so its click listener below
                // can fire only on that page.
                binding.btnDownload.showView()
                navigateToFragment(DiscoverFragment.newInstance())
            }
        }

        binding.btnBack.setOnClickListener {
            onBackPressed()
        }

        binding.btnDownload.setOnSafeClickListener {
            AnalyticsTracker.logEvent("DiscoverScreen", "click_go_to_downloaded")
            startActivity(Intent(this, DownloadedActivity::class.java))
        }

        loadBannerAds()
    }


    private fun loadBannerAds() {
    }

    /**
     * Every fragment page goes into the same detail_frame container, so a later call takes the
     * place of whatever was shown there.
     */
    private fun navigateToFragment(fragment: BaseFragment) {
        replaceFragment(R.id.detail_frame, fragment)
    }

}

/*
 * MainActivity is the app's main screen: it shows HomeFragment inside a navigation drawer and
 * sends drawer and toolbar menu choices to DetailActivity or DownloadedActivity, logging each
 * choice with AnalyticsTracker. attachBaseContext runs before onCreate; it applies the saved
 * language and starts collecting the rate-dialog flag from SdkFacade through RateDialogCollector.
 * onCreate creates the AppPreferences instance that onBackPressed later reads. On back press, that
 * flag and a stored counter decide whether a rating prompt appears before the activity closes.
 */
package base.project.ui

import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.res.Resources
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.core.view.GravityCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.ext.withLocale
import app.tiktok.AnalyticsTracker
import app.tiktok.AppPreferences
import utils.DetailPage
import base.project.common.base.BaseActivity
import base.project.databinding.ActivityMainBinding
import base.project.ui.detail.DetailActivity
import base.project.ui.downloaded.DownloadedActivity
import base.project.ui.home.HomeFragment
import com.zendavia.jedy_core_sdk.SdkFacade
import com.liza.dialog.simpledialog
import kotlinx.coroutines.launch
import tt.video.downloader.saver.withoutwatermark.tmate.snaptil.R

class MainActivity : BaseActivity() {
    private lateinit var binding: ActivityMainBinding
    private lateinit var sharedPreferencesManager: AppPreferences
    /**
     * Written by RateDialogCollector for each value from SdkFacade.observeRateDialogShown and read
     * in onBackPressed; once it is true, the rating prompt is skipped.
     */
    var rateDlgWasShown = false

    override fun attachBaseContext(newBase: Context?) {
        val pref = AppPreferences(newBase!!)
        // From API 24 the system configuration holds a list of locales and the first one is used;
        // older versions expose a single locale.
        val systemLanguage = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Resources.getSystem().configuration.locales[0].language
        } else {
            Resources.getSystem().configuration.locale.language
        }
        AnalyticsTracker.logEvent("MainActivityScreen", "attachBaseContext")
        // The language comes from the saved "appLanguage" key, or the system language when that
        // key is absent, and the activity's context is built with it.
        super.attachBaseContext(ContextWrapper(newBase.withLocale(pref.getString("appLanguage", systemLanguage))))

        // Track whether the rate dialog has already been shown.
        lifecycleScope.launch {
            // Collection starts each time the activity reaches STARTED and is cancelled when it
            // falls below, so the flag only updates while the activity is visible.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                SdkFacade.observeRateDialogShown()
                    .collect(RateDialogCollector(this@MainActivity))
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        simpledialog.showDialog(this)
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(
            layoutInflater
        )
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // Must be set here because onBackPressed reads this lateinit field.
        sharedPreferencesManager = AppPreferences(this)
        // The drawer closes before navigation, and the listener returns false, so the tapped item
        // is not marked as selected.
        binding.navView.setNavigationItemSelectedListener { menuItem ->
            binding.drawerLayout.closeDrawers()
            when (menuItem.itemId) {
                R.id.nav_discover -> {
                    AnalyticsTracker.logEvent("DrawerMenu", "DiscoverScreen")
                    gotoDetail(DetailPage.DETAIL_DISCOVER.toString())
                }
                R.id.nav_trend -> {
                    AnalyticsTracker.logEvent("DrawerMenu", "TrendScreen")
                    gotoDetail(DetailPage.DETAIL_TREND.toString())
                }
                R.id.nav_how_to_use -> {
                    AnalyticsTracker.logEvent("DrawerMenu", "HowToUseScreen")
                    gotoDetail(DetailPage.DETAIL_HOW_TO.toString())
                }
                R.id.nav_download -> {
                    AnalyticsTracker.logEvent("DrawerMenu", "DownloadScreen")
                    startActivity(Intent(this, DownloadedActivity::class.java))
                }
                R.id.nav_settings -> {
                    AnalyticsTracker.logEvent("DrawerMenu", "SettingScreen")
                    gotoDetail(DetailPage.DETAIL_SETTING.toString())
                }
            }
            false
        }
        val toggle = ActionBarDrawerToggle(
            this,
            binding.drawerLayout,
            binding.toolbar,
            R.string.drawer_open,
            R.string.drawer_close
        )
        toggle.isDrawerIndicatorEnabled = true
        // syncState makes the toolbar icon match the drawer's current state, and the listener
        // added below keeps it in step as the drawer opens and closes.
        toggle.syncState()
        binding.drawerLayout.addDrawerListener(toggle)
        replaceFragment(R.id.main_container, HomeFragment.newInstance())

        loadBannerAds()
    }

    private fun loadBannerAds() {
    }

    /**
     * Checks run in order: an open drawer is closed, then a fragment back stack is popped, and
     * only after that does the rating logic run.
     */
    override fun onBackPressed() {
        when {
            binding.drawerLayout.isDrawerOpen(GravityCompat.START) -> {
                binding.drawerLayout.closeDrawer(GravityCompat.START)
            }
            supportFragmentManager.backStackEntryCount != 0 -> {
                supportFragmentManager.popBackStack()
            }
            // The key defaults to false, so unless it is set to true, back exits without any
            // prompt.
            !sharedPreferencesManager.getBoolean("showRateMeDialog", false) -> {
                super.onBackPressed()
            }
            else -> {
                if (sharedPreferencesManager.getBoolean("IsLogOutDialogShow", true)) {
                    val count = sharedPreferencesManager.getInt("LogoutDialogCount", 0)
                    sharedPreferencesManager.putInt("LogoutDialogCount", count + 1)
                    // count is the value before the increment, so the prompt is offered on every
                    // other exit: count 0 prompts and stores 1, count 1 exits and stores 2, count
                    // 2 prompts again. The callback passed to showRating is what finishes via
                    // super.onBackPressed.
                    if (!rateDlgWasShown && count % 2 == 0) {
                        SdkFacade.showRating(this, null) {
                            super.onBackPressed()
                        }
                    } else {
                        super.onBackPressed()
                    }
                } else {
                    super.onBackPressed()
                }
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.main_menu, menu)
        // Returning true makes the inflated menu visible.
        return true
    }

    /**
     * Unlike the drawer, there is no settings case here, and the result is always super's, whether
     * or not an item matched.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_discover -> {
                AnalyticsTracker.logEvent("ToolbarMenu", "DiscoverScreen")
                gotoDetail(DetailPage.DETAIL_DISCOVER.toString())
            }
            R.id.action_trend -> {
                AnalyticsTracker.logEvent("ToolbarMenu", "TrendScreen")
                gotoDetail(DetailPage.DETAIL_TREND.toString())
            }
            R.id.action_how_to -> {
                AnalyticsTracker.logEvent("ToolbarMenu", "HowToUseScreen")
                gotoDetail(DetailPage.DETAIL_HOW_TO.toString())
            }
            R.id.action_download -> {
                AnalyticsTracker.logEvent("ToolbarMenu", "DownloadScreen")
                startActivity(Intent(this, DownloadedActivity::class.java))
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replaces the stored intent so later getIntent calls return this one; nothing here acts
        // on its contents.
        setIntent(intent)
    }

    /**
     * The page name goes under DETAIL_KEY, and bundle extras are merged after it, so a bundle
     * holding that same key would overwrite it. Every call here passes only detail.
     */
    private fun gotoDetail(detail: String, bundle: Bundle? = null) {
        val intent = Intent(this, DetailActivity::class.java)
        intent.putExtra(DetailPage.DETAIL_KEY.toString(), detail)
        bundle?.let {
            intent.putExtras(it)
        }
        startActivity(intent)
    }
}

/*
 * Lists the media files saved in the TiktokVideos folder under the public Downloads directory and
 * shows them on two pager tabs, one for videos and one for music. onCreate inflates the layout
 * and, once the storage permission check passes, waits briefly and calls loadDownloadedData. That
 * method scans the folder, fills videoItems and musicItems, then builds the pager through
 * setupViewPager and labels the tabs through setupTabIcon. attachBaseContext runs before onCreate
 * and wraps the context in the saved or system language.
 */
package base.project.ui.downloaded

import android.content.Context
import android.content.ContextWrapper
import android.content.res.Resources
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager
import app.ext.hideView
import app.ext.permissionAccessStorageAllGranted
import app.ext.setOnSafeClickListener
import app.ext.showView
import app.ext.withLocale
import app.tiktok.AnalyticsTracker
import app.tiktok.AppPreferences
import base.project.common.base.BaseActivity
import base.project.data.dto.DownloadedMusicDTO
import base.project.data.dto.DownloadedVideoDTO
import base.project.data.recyclerview.BaseModel
import base.project.databinding.ActivityDownloadBinding
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import tt.video.downloader.saver.withoutwatermark.tmate.snaptil.R
import java.io.File
import java.util.Arrays

class DownloadedActivity : BaseActivity() {
    private lateinit var binding: ActivityDownloadBinding
    private lateinit var sharedPreferencesManager: AppPreferences
    /**
     * Holds one DownloadedVideoDTO per .mp4 file from the latest scan and is handed to the video
     * page fragment when the pager is built; musicItems does the same for .mp3 files.
     */
    private var videoItems: MutableList<BaseModel> = mutableListOf()
    private var musicItems: MutableList<BaseModel> = mutableListOf()

    private fun loadBannerAds() {

    }

    /**
     * Called from the lifecycleScope coroutine, which runs on the main thread, so the binding
     * views can be changed directly here.
     */
    private fun loadDownloadedData() {
        val downloadDir = Environment.getExternalStoragePublicDirectory(
            Environment.DIRECTORY_DOWNLOADS + "/TiktokVideos"
        )
        val fileName = downloadDir.absolutePath
        val rootDir = File(fileName)
        // Creates the folder when it is absent, so that an empty directory is listed instead of a
        // missing one.
        if (!rootDir.exists()) {
            rootDir.mkdir()
        }
        val files = rootDir.listFiles()
        // Orders newest first: files modified at 200 and 100 give -1 for (200, 100), so the 200
        // file comes first. If listFiles returned null the sort throws, the catch lets the method
        // go on, and the null check below leaves both lists empty.
        try {
            // Newest files first
            Arrays.sort(files) { file1, file2 ->
                if (file1.lastModified() > file2.lastModified()) {
                    -1
                } else if (file1.lastModified() < file2.lastModified()) {
                    1
                } else {
                    0
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        // Both lists are cleared before refilling so that a repeated scan does not add every file
        // twice.
        videoItems.clear()
        musicItems.clear()
        if (files != null) {
            for (file in files) {
                // The extension test is exact and case-sensitive: "clip.mp4" goes to videos, while
                // "song.MP3" and files with any other extension are left out.
                if (file.extension == "mp3") {
                    musicItems.add(
                        DownloadedMusicDTO(
                            file.absolutePath, file.name, file.extension
                        )
                    )
                }
                if (file.extension == "mp4") {
                    videoItems.add(
                        DownloadedVideoDTO(file.absolutePath, file.name, file.extension)
                    )
                }
            }
        }
        if (binding.circularProgress != null) {
            try {
                binding.circularProgress.hideView()
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
        if (binding.mainViewPager != null) {
            try {
                binding.mainViewPager.showView()
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
        // The pager must have its adapter before setupWithViewPager, which creates the tabs from
        // the adapter's pages; setupTabIcon must come after, because it reads those tabs.
        setupViewPager()
        if (binding.mainTabs != null) {
            binding.mainTabs.setupWithViewPager(binding.mainViewPager)
            setupTabIcon()
        }
    }

    /**
     * Relies on exactly the two pages added in setupViewPager; with fewer tabs, getTabAt returns
     * null and the !! throws.
     */
    private fun setupTabIcon() {
        binding.mainTabs.getTabAt(0)!!.setIcon(R.drawable.ic_video)
            .setText(resources.getString(R.string.video))
        binding.mainTabs.getTabAt(1)!!.setIcon(R.drawable.ic_music)
            .setText(resources.getString(R.string.music))

    }

    private fun setupViewPager() {
        try {
            val videoListFragment =
                DownloadedMediaFragment.newInstance(videoItems, 3)
            val musicListFragment =
                DownloadedMediaFragment.newInstance(musicItems, 1)
            val adapter = DownloadedViewPagerAdapter(supportFragmentManager)
            adapter.addFragment(videoListFragment, resources.getString(R.string.video))
            adapter.addFragment(musicListFragment, resources.getString(R.string.music))
            if (binding.mainViewPager != null) {
                // With only two pages, a limit of 2 keeps both fragments alive while the user
                // swipes between them.
                binding.mainViewPager.offscreenPageLimit = 2
                binding.mainViewPager.adapter = adapter
                binding.mainViewPager.addOnPageChangeListener(object :
                    ViewPager.OnPageChangeListener {
                    override fun onPageScrolled(
                        position: Int,
                        positionOffset: Float,
                        positionOffsetPixels: Int
                    ) {
                    }

                    // Positions follow the addFragment order in setupViewPager: 0 is the video
                    // page and 1 is the music page.
                    override fun onPageSelected(position: Int) {
                        when (position) {
                            0 -> {
                                AnalyticsTracker.logEvent("DownloadScreen", "open_video_age")
                            }
                            1 -> {
                                AnalyticsTracker.logEvent("DownloadScreen", "open_music_page")
                            }
                        }
                    }

                    override fun onPageScrollStateChanged(state: Int) {}
                })
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    override fun attachBaseContext(base: Context?) {
        var language: String? = null
        val appPrefs = AppPreferences(base!!)
        // From API 24 (N) on, the locale list replaces the single locale field; in both branches
        // the first system language is read.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            language =
                Resources.getSystem().configuration.locales[0].language
        } else {
            language = Resources.getSystem().configuration.locale.language
        }
        AnalyticsTracker.logEvent("DownloadScreen", "attachBaseContext")
        // The system language is only the fallback passed to getString: if "appLanguage" holds
        // "fr" while the system uses "en", the context is wrapped for "fr".
        super.attachBaseContext(
            ContextWrapper(
                base.withLocale(
                    appPrefs.getString(
                        "appLanguage",
                        language!!
                    )
                )
            )
        )

    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDownloadBinding.inflate(layoutInflater)
        setContentView(binding.root)
        AnalyticsTracker.logEvent("DownloadScreen", "Open")
        sharedPreferencesManager = AppPreferences(this)
        loadBannerAds()
        this.lifecycleScope.launch {
            val canUse = permissionAccessStorageAllGranted(this@DownloadedActivity)
            if (!canUse) {
                Toast.makeText(
                    this@DownloadedActivity,
                    this@DownloadedActivity.resources.getString(R.string.permission_required),
                    Toast.LENGTH_SHORT
                ).show()
            } else {
                // Suspends for 250 ms without blocking the main thread before the scan and the
                // pager setup run.
                delay(250)
                loadDownloadedData()
            }
        }
        binding.btnBack.setOnSafeClickListener { onBackPressed() }


    }
}

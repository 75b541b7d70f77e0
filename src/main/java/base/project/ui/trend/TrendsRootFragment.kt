/*
 * Fetches trend data over HTTP when the view is created, sorts each card into user, tag or sound
 * lists, and shows them as three pages in a tabbed view pager. onViewCreated starts getTrendList,
 * which reads the response on the IO dispatcher and then switches to the main thread to parse it,
 * fill the three lists and call setupViewPager before linking the tabs. The lists are passed to
 * the page fragments, and setupViewPager runs only after they are filled. Sound entries are marked
 * downloaded by matching their musicId against the list stored under the "sound" key in Paper.
 */
package base.project.ui.trend

import app.ext.hideView
import app.ext.showView
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager
import app.tiktok.AnalyticsTracker
import base.project.common.base.BaseFragment
import base.project.data.recyclerview.BaseModel
import base.project.data.response.Trend
import base.project.databinding.FragmentTrendRootBinding
import base.project.ui.downloaded.DownloadedViewPagerAdapter
import base.project.ui.trend.viewholder.sound.TrendSoundDTO
import base.project.ui.trend.viewholder.tag.TrendTagDTO
import base.project.ui.trend.viewholder.user.TrendUserDTO
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonParser
import io.paperdb.Paper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import model.CardType
import tt.video.downloader.saver.withoutwatermark.tmate.snaptil.R

class TrendsRootFragment : BaseFragment() {
    /**
     * Set in onCreateView; every later use, including those inside the coroutines, relies on
     * onCreateView having run first.
     */
    private lateinit var binding: FragmentTrendRootBinding

    companion object {

        /**
         * Read by getTrendList with a plain GET; the body is expected to be JSON that maps onto
         * Trend.
         */
        private const val URL_TIKTOK_API_TREND_DATA =
            "https://www.tiktok.com/node/share/discover"

        @JvmStatic
        fun newInstance(): TrendsRootFragment {
            return TrendsRootFragment()
        }
    }

    /**
     * Filled by getTrendList from user cards and handed to the user page; the tag and sound lists
     * below work the same way for their own pages.
     */
    private val itemUsers = mutableListOf<BaseModel>()
    private val itemTags = mutableListOf<BaseModel>()
    private val itemSounds = mutableListOf<BaseModel>()

    /**
     * Returns the musicId strings stored under the "sound" key, or a new empty list when nothing
     * is stored or the stored list is empty, so callers never get null.
     */
    fun getDownloadedSoundList(): MutableList<String> {
        val mutableList =
            Paper.book().read<MutableList<String>?>("sound")
        return if (mutableList.isNullOrEmpty()) mutableListOf() else mutableList
    }

    /**
     * The request runs in its own coroutine on the IO dispatcher, so this returns as soon as it is
     * launched, before any response arrives; it is cancelled with the view.
     */
    private suspend fun getTrendList() {
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            try {
                val url = URL(URL_TIKTOK_API_TREND_DATA)
                // The cast holds for an http or https URL.
                val conn: HttpURLConnection = url.openConnection() as HttpURLConnection
                conn.requestMethod = "GET"
                conn.setRequestProperty(
                    "User-Agent",
                    "Mozilla/5.0 (Macintosh; Intel Mac OS X 10_15_7) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/96.0.4664.110 Safari/537.36 OPR/82.0.4227.58"
                )

                // Reading responseCode sends the request and blocks this IO thread until the
                // status line arrives.
                val responseCode = conn.responseCode

                // Any status other than 200 becomes an IOException below, so it reaches the same
                // outer catch as connection failures.
                if (responseCode == HttpURLConnection.HTTP_OK) {
                    // The whole body is read into one string as UTF-8, and use closes the reader
                    // even if reading fails.
                    val result: String =
                        conn.inputStream.bufferedReader(charset = Charsets.UTF_8).use {
                            it.readText()
                        }
                    // Parsing and list building run on the main thread, so the lists and views are
                    // changed from that thread alone.
                    withContext(Dispatchers.Main) {
                        try {
                            // The body is parsed, written back out with pretty printing and parsed
                            // again into Trend; a body that is not valid JSON throws here and
                            // falls to the inner catch.
                            val gsonPretty = GsonBuilder().setPrettyPrinting().create()
                            val trendData: String =
                                gsonPretty.toJson(JsonParser.parseString(result))
                            val trend = Gson().fromJson(trendData, Trend::class.java)
                            val downloadedListSound = getDownloadedSoundList()
                            // Emptied first, so the fetch for a recreated view lists each entry once
                            itemUsers.clear()
                            itemTags.clear()
                            itemSounds.clear()
                            // Cards whose type matches none of the three card codes are dropped.
                            trend.body.forEach { body ->
                                body.exploreList.forEach { explore ->
                                    val value = explore?.cardItem
                                    if (value?.type == CardType.USER.code()) {
                                        // User cards keep the fan count and verified flag from
                                        // extraInfo; both stay null when extraInfo is missing.
                                        val user = TrendUserDTO(
                                            type = value.type,
                                            cover = value.cover,
                                            title = value.title,
                                            subTitle = value.subTitle,
                                            description = value.description,
                                            link = value.link,
                                            fans = value.extraInfo?.fans,
                                            verified = value.extraInfo?.verified
                                        )
                                        itemUsers.add(user)
                                    } else if (value?.type == CardType.TAG.code()) {
                                        // Tag cards keep only the type and the two titles.
                                        val tag = TrendTagDTO(
                                            type = value.type,
                                            title = value.title,
                                            subTitle = value.subTitle
                                        )
                                        itemTags.add(tag)
                                    } else if (value?.type == CardType.SOUND.code()) {
                                        // A sound counts as downloaded only when its musicId
                                        // equals an entry in the stored list. A missing musicId
                                        // gives false, and is kept as "", which is never stored.
                                        val isDownloaded =
                                            value.extraInfo?.musicId?.let { musicId ->
                                                downloadedListSound.any { it == musicId }
                                            } ?: false
                                        // For example, when the stored list holds "12" and "34", a
                                        // card with musicId "34" is built with isDownloaded true
                                        // and one with "56" with false.
                                        val sound = TrendSoundDTO(
                                            type = value.type,
                                            title = value.title,
                                            subTitle = value.subTitle,
                                            cover = value.cover,
                                            description = value.description,
                                            url = value.extraInfo?.playUrl,
                                            musicId = value.extraInfo?.musicId ?: "",
                                            isDownloaded = isDownloaded
                                        )
                                        itemSounds.add(sound)
                                    }
                                }
                            }

                            // The loader is hidden and the pager shown only after all three lists
                            // are complete, so each page is built from full data.
                            binding.circularProgress.hideView()
                            binding.mainViewPager.showView()
                            setupViewPager()
                            // Tabs are linked only after setupViewPager has set the adapter on the
                            // pager.
                            binding.mainTabs.setupWithViewPager(binding.mainViewPager)
                        } catch (e: java.lang.Exception) {
                            // A parse or mapping error leaves the pager hidden; only the loader is
                            // removed.
                            e.printStackTrace()
                            binding.circularProgress.hideView()
                        }
                    }
                } else {
                    throw IOException("HTTP $responseCode")
                }

            } catch (e: Exception) {
                // Network or read failures and error statuses land here on the IO thread, so hiding
                // the progress indicator is posted to the UI thread of an activity still attached.
                binding.apply {
                    if (circularProgress != null) {
                        activity?.runOnUiThread {
                            binding.circularProgress.hideView()
                        }
                    }
                }
                e.printStackTrace()
            }
        }
    }

    // Sets up the view pager with the user, sound and tag pages
    fun setupViewPager() {
        val userTrend = TrendsPageFragment(itemUsers, 2)
        val tagTrend = TrendsPageFragment(itemTags, 1)
        val soundTrend = TrendsPageFragment(itemSounds, 1)

        val adapter =
            DownloadedViewPagerAdapter(childFragmentManager)
        // Pages are added as users, sounds, tags, so positions 0, 1 and 2 map to these and to the
        // events logged in onPageSelected; reordering the addFragment calls needs the when
        // branches reordered too.
        adapter.addFragment(userTrend, resources.getString(R.string.trend_user))
        adapter.addFragment(soundTrend, resources.getString(R.string.trend_sounds))
        adapter.addFragment(tagTrend, resources.getString(R.string.trend_hastags))
        // With only three pages, a limit of 3 keeps every page alive once it has been created.
        binding.mainViewPager.offscreenPageLimit = 3
        binding.mainViewPager.adapter = adapter
        binding.mainViewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {}
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // Logs one event per page selection; positions outside 0 to 2 log nothing, and the
            // scroll callbacks above are left empty.
            override fun onPageSelected(position: Int) {
                when (position) {
                    0 -> AnalyticsTracker.logEvent("TrendUserScreen", "Open_TrendUserScreen")
                    1 -> AnalyticsTracker.logEvent("TrendMusicScreen", "Open_TrendMusicScreen")
                    2 -> AnalyticsTracker.logEvent("TrendTagScreen", "Open_TrendTagScreen")
                }
            }
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root view itself.
        binding = FragmentTrendRootBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Logged on every view creation, including when the view is recreated from the back stack.
        AnalyticsTracker.logEvent("TrendScreen", "Open")
        // The lifecycle scope starts the call; the request itself runs in the view's scope and
        // stops when this view is gone.
        lifecycleScope.launch {
            getTrendList()
        }
    }

}

/*
 * Shows downloaded videos and music in a staggered grid and opens a tapped item in
 * VideoPlayerActivity, sometimes after an interstitial. newInstance sets itemList and spanCount
 * directly and also copies them into the arguments, which onCreate reads back only when saved
 * state exists. A tap goes to checkAds, which advances a stored counter and on every
 * adsInterval-th tap calls loadInterstitial. That method parks the item in the url, isMusic and
 * musicName fields and asks SdkFacade for the ad. The collector started in onViewCreated then
 * opens the parked item on a show event.
 */
package base.project.ui.downloaded

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import base.project.common.base.BaseFragment
import base.project.data.dto.DownloadedMusicDTO
import base.project.data.dto.DownloadedVideoDTO
import base.project.data.recyclerview.BaseModel
import base.project.data.recyclerview.RecyclerviewAdapter
import base.project.databinding.FragmentDownloadMediaBinding
import base.project.ui.player.VideoPlayerActivity

import com.zendavia.jedy_core_sdk.SdkFacade
import com.zendavia.jedy_core_sdk.data.models.UiState

import app.ext.hideView
import app.ext.showView

import app.tiktok.AdsEligibility
import app.tiktok.AnalyticsTracker
import app.tiktok.AppPreferences

import kotlinx.coroutines.launch

import tt.video.downloader.saver.withoutwatermark.tmate.snaptil.R

class DownloadedMediaFragment : BaseFragment() {
    private lateinit var binding: FragmentDownloadMediaBinding
    private lateinit var sharedPreferencesManager: AppPreferences
    private var itemList: MutableList<BaseModel> = arrayListOf()
    private var spanCount = 0

    private var adsLoadingDialog: Dialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created again by the system (rotation, process restore), it has only its arguments
        if (savedInstanceState != null) {
            spanCount = requireArguments().getInt(ARG_SPAN)
            // The bundle holds the items as Parcelable, so each is cast back to BaseModel; the !!
            // throws if the arguments have no ARG_ITEMS list.
            itemList = requireArguments().getParcelableArrayList<Parcelable>(ARG_ITEMS)!!.map { it as BaseModel }.toMutableList()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, group: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragmentDownloadMediaBinding.inflate(inflater, group, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        sharedPreferencesManager = AppPreferences(requireContext())

        adsLoadingDialog = Dialog(
            requireContext(), R.style.AppCompatAlertDialogStyle
        )
        dialogAdsLoadingSet(adsLoadingDialog!!)

        // A video opens with an empty music name, and a music item passes its own name; taps on
        // any other BaseModel subtype do nothing.
        val adapter = RecyclerviewAdapter(itemList) { item: BaseModel, _: Int ->
            if (item is DownloadedVideoDTO) {
                AnalyticsTracker.logEvent("DownloadScreen", "click_video")
                checkAds(item.url, false, "")
            } else if (item is DownloadedMusicDTO) {
                AnalyticsTracker.logEvent("DownloadScreen", "click_music")
                checkAds(item.url, true, item.name)
            }
        }

        val spans = spanCount
        val layoutManager = StaggeredGridLayoutManager(spans, StaggeredGridLayoutManager.VERTICAL)
        // With GAP_HANDLING_NONE the layout manager does not move items between spans to close
        // gaps left by uneven item heights.
        layoutManager.gapStrategy = StaggeredGridLayoutManager.GAP_HANDLING_NONE
        binding.rcDownload.layoutManager = layoutManager
        binding.rcDownload.adapter = adapter
        // The list is only checked here, so the empty view reflects itemList as it was when the
        // view was built.
        if (itemList.isEmpty()) {
            binding.rcDownload.hideView()
            binding.relativeEmpty.showView()
        } else {
            binding.rcDownload.showView()
            binding.relativeEmpty.hideView()
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection runs only while the view is at least STARTED, and it starts again each
            // time the view returns to that state.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED){
                // Opens the item that was waiting for the interstitial
                SdkFacade.observeShowEvents().collect {
                    // An empty url means no tap is waiting behind an interstitial; a waiting one
                    // opens once.
                    if (url.isNotEmpty()){
                        gotoDetail(url, isMusic, musicName)
                        url = ""
                    }
                }
            }
        }
    }

    /**
     * The counter is read before it is bumped, so with the defaults (counter 1, interval 5) the
     * first tap sees 1 and opens directly, and the fifth sees 5, where 5 % 5 == 0 shows an
     * interstitial; the stored counter is then 6.
     */
    private fun checkAds(url: String, isMusic: Boolean = false, musicName: String?) {
        if (AdsEligibility.isEligible(sharedPreferencesManager)) {
            if (sharedPreferencesManager.getBoolean("downloadPageInterstitialActive", true)) {
                val count = sharedPreferencesManager.getInt("adsGlobalCounter", 1)
                val adsInterval = sharedPreferencesManager.getInt("downloadPageInterstitialInterval", 5)

                // The counter advances on every tap that reaches this branch, whether or not an ad
                // is shown.
                sharedPreferencesManager.putInt("adsGlobalCounter", count + 1)

                if (count % adsInterval == 0) {
                    loadInterstitial(url, isMusic, musicName)
                } else {
                    gotoDetail(url, isMusic, musicName)
                }
            } else {
                gotoDetail(url, isMusic, musicName)
            }
        } else {
            gotoDetail(url, isMusic, musicName)
        }
    }

    /**
     * VideoPlayerActivity gets the url, the music flag and the possibly null music name as extras,
     * under the keys "url", "isMusic" and "musicName".
     */
    private fun gotoDetail(url: String, isMusic: Boolean, musicName: String?) {
        val intent = Intent(requireContext(), VideoPlayerActivity::class.java)
        intent.putExtra("url", url)
        intent.putExtra("isMusic", isMusic)
        intent.putExtra("musicName", musicName)
        requireContext().startActivity(intent)
    }

    /**
     * These hold the tap waiting behind an interstitial; the show-event collector reads them and
     * resets url to empty once it has opened the item.
     */
    private var url: String = ""
    private var isMusic = false
    private var musicName: String? = ""

    private fun  loadInterstitial(url: String, isMusic: Boolean, musicName: String?) {
        // The ad is only requested when the SDK's current UI state is a SuccessState; otherwise
        // the item opens at once.
        if (SdkFacade.observeUiState().value is UiState.SuccessState<*>) {
            this.url = url
            this.isMusic = isMusic
            this.musicName = musicName
            SdkFacade.showInterstitial(requireActivity() as AppCompatActivity, true)
        }else{
            gotoDetail(url, isMusic, musicName)
        }
    }

    companion object {
        private const val ARG_SPAN = "span"
        private const val ARG_ITEMS = "items"

        @JvmStatic
        fun newInstance(
            items: MutableList<BaseModel>, span: Int
        ): DownloadedMediaFragment {
            return DownloadedMediaFragment().apply {
                this.itemList.clear()
                this.spanCount = 0
                // The fragment keeps the caller's list object itself, not a copy, and the adapter
                // is later built on that same list.
                this.itemList = items
                this.spanCount = span
                arguments = Bundle().apply {
                    putInt(ARG_SPAN, span)
                    // Each item must really be Parcelable, or this cast throws ClassCastException.
                    putParcelableArrayList(ARG_ITEMS, ArrayList(items.map { it as Parcelable }))
                }
            }
        }
    }

}

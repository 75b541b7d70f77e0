/*
 * Plays a local media file named in the intent extras, either as looping video in a VideoView with
 * a MediaController or as looping audio through a MediaPlayer with play and pause buttons. Once
 * the storage or media permission is granted, the share button either shares at once or shows an
 * interstitial. The interstitial path needs ad eligibility, the stored flag and an SDK success
 * state; in that case the path is kept in videoUrl. ShareFlowCollector shares that path when the
 * SDK emits a show event, and it is collected only while the activity is started. The audio player
 * is paused in onPause and released in onStop, so it is rebuilt on the next play.
 */
package base.project.ui.player

import android.Manifest
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.media.MediaPlayer
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.widget.MediaController
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.ext.hideView
import app.ext.showView
import app.tiktok.AdsEligibility
import app.tiktok.AnalyticsTracker
import app.tiktok.AppPreferences
import base.project.common.base.BaseActivity
import base.project.databinding.ActivityVideoPlayerBinding
import com.zendavia.jedy_core_sdk.SdkFacade
import com.zendavia.jedy_core_sdk.data.models.UiState
import kotlinx.coroutines.launch
import java.io.File
import tt.video.downloader.saver.withoutwatermark.tmate.snaptil.R

class VideoPlayerActivity : BaseActivity() {
    private lateinit var binding: ActivityVideoPlayerBinding
    /**
     * Path from the "url" extra, used both for playback and as the file passed to FileProvider
     * when sharing.
     */
    private var url = ""
    private var isMusic = false
    private var musicName = ""
    private var musicPlayer: MediaPlayer? = null
    private var adsLoadingDialog: Dialog? = null
    private lateinit var sharedPreferencesManager: AppPreferences
    /**
     * Pending share path, set only by loadInterstitial and reset to empty by ShareFlowCollector
     * after sharing, so a show event with nothing pending does nothing.
     */
    internal var videoUrl: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityVideoPlayerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        AnalyticsTracker.logEvent("VideoPlayerScreen","Open")
        sharedPreferencesManager = AppPreferences(this)
        adsLoadingDialog = Dialog(this, R.style.AppCompatAlertDialogStyle)
        dialogAdsLoadingSet(adsLoadingDialog!!)
        // Missing extras keep the defaults: an empty url, an empty musicName and video mode.
        intent?.let {
            it.getStringExtra("url")?.let { url -> this.url = url }
            it.getStringExtra("musicName")?.let { musicName -> this.musicName = musicName }
            isMusic = it.getBooleanExtra("isMusic", false)
        }

        if (isMusic) {
            if (musicName.isNotEmpty()) {
                binding.tvMusicName.showView()
                binding.tvMusicName.text = musicName
            }
            binding.videoPlayerView.hideView()
            binding.relativeMusicArea.showView()
            configureSound(url)
        } else {
            binding.relativeMusicArea.hideView()
            binding.videoPlayerView.showView()
            configureVideoView(url)
        }
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        binding.btnShare.setOnClickListener {
            if (permissionIsGranted()) {
                if (isMusic){
                    AnalyticsTracker.logEvent("VideoPlayerScreen","share_music")
                }else{
                    AnalyticsTracker.logEvent("VideoPlayerScreen","share_video")
                }
                checkAds(url)
            }
        }
        binding.btnBack.setOnClickListener {
            onBackPressed()
        }
        // Collect share events from SDK
        lifecycleScope.launch {
            // Collection stops below STARTED and restarts on the next start, so show events are
            // not collected here while the activity is stopped.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                SdkFacade.observeShowEvents().collect(ShareFlowCollector(this@VideoPlayerActivity))
            }
        }
    }

    private fun checkAds(url: String) {
        // Users who are not eligible share at once; eligible ones get an interstitial only when
        // the stored flag is set, and it reads as true when absent.
        if (!AdsEligibility.isEligible(sharedPreferencesManager)) {
            share(url)
            return
        }
        val active = sharedPreferencesManager.getBoolean("shareInterstitialActive", true)
        if (active) {
            loadInterstitial(url)
        } else {
            share(url)
        }
    }

    // Summary: Configure media player to play video on view
    private fun configureVideoView(videoUrl: String) {
        binding.videoPlayerView.setVideoPath(videoUrl)
        val mediaController = MediaController(this)
        mediaController.setAnchorView(binding.videoPlayerView)
        mediaController.setMediaPlayer(binding.videoPlayerView)
        binding.videoPlayerView.setMediaController(mediaController)
        // Looping is set on prepare because the VideoView's MediaPlayer is only handed over once
        // the path is prepared.
        binding.videoPlayerView.setOnPreparedListener { mp ->
            mp.isLooping = true
        }
        binding.videoPlayerView.start()
    }

    // Summary: Configure media player to play and pause audio
    private fun configureSound(soundUrl: String) {
        binding.btnPlay.hideView()
        binding.btnPause.showView()
        // Audio starts immediately, which is why the pause button is the one shown first.
        playSound(soundUrl)
        binding.btnPause.setOnClickListener {
            AnalyticsTracker.logEvent("VideoPlayerScreen","music_click_pause")
            binding.btnPlay.showView()
            binding.btnPause.hideView()
            pauseSound()
            binding.musicAnimationView?.pauseAnimation()
        }
        binding.btnPlay.setOnClickListener {
            AnalyticsTracker.logEvent("VideoPlayerScreen","music_click_play")
            binding.btnPlay.hideView()
            binding.btnPause.showView()
            playSound(soundUrl)
            binding.musicAnimationView?.playAnimation()
        }
    }

    private fun loadInterstitial(videoUrl: String) {
        // Reads the current state once; any state other than a success state falls back to sharing
        // immediately, so the tap still shares.
        val state = SdkFacade.observeUiState().value
        if (state is UiState.SuccessState<*>) {
            this.videoUrl = videoUrl
            // The share itself happens later in ShareFlowCollector, using the path stored just
            // above.
            SdkFacade.showInterstitial(this, true)
        } else {
            share(videoUrl)
        }
    }

    private fun pauseSound() {
        val isPlaying = musicPlayer?.isPlaying
        if (isPlaying == true) {
            musicPlayer?.pause()
        }
    }

    private fun permissionIsGranted(): Boolean {
        return ContextCompat.checkSelfPermission(
            this,
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) Manifest.permission.WRITE_EXTERNAL_STORAGE
            else Manifest.permission.READ_MEDIA_VIDEO
        ) == PackageManager.PERMISSION_GRANTED
    }

    private fun playSound(soundUrl: String) {
        try {
            // A null player means either the first play or a release in onStop, so a new player is
            // created; otherwise playback resumes where pauseSound left it.
            if (musicPlayer == null) {
                // MediaPlayer.create returns null when the source cannot be prepared; the !! then
                // throws, the catch below logs it, and musicPlayer stays null.
                musicPlayer = MediaPlayer.create(this, Uri.parse(soundUrl))
                musicPlayer!!.isLooping = true
                musicPlayer!!.start()
            } else {
                musicPlayer?.start()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    internal fun share(videoUrl: String) {
        val videoFile = File(videoUrl)
        // The content URI from this authority lets the receiving app read the file; getUriForFile
        // throws if the path is outside the provider's configured paths.
        val videoURI = FileProvider.getUriForFile(
            applicationContext,
            "$packageName.fileprovider",
            videoFile
        )

        val shareIntent = Intent(Intent.ACTION_SEND)
        shareIntent.type = "video/*"
        shareIntent.putExtra(Intent.EXTRA_STREAM, videoURI)
        try {
            // If no app can handle the chooser intent, the exception is only logged.
            startActivity(Intent.createChooser(shareIntent, this.resources.getString(R.string.share)))
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        }
    }

    override fun onPause() {
        // Only audio mode creates musicPlayer, so the button and animation reset applies to it
        // alone; the video view is paused in both modes.
        if (musicPlayer != null) {
            pauseSound()
            binding.btnPlay.showView()
            binding.btnPause.hideView()
            binding.musicAnimationView?.pauseAnimation()
        }
        binding.videoPlayerView.pause()
        super.onPause()
    }

    override fun onStop() {
        super.onStop()
        musicPlayer?.release()
        // Nulling after release makes the next playSound build a fresh player instead of calling
        // start on a released one.
        musicPlayer = null
    }

    override fun onDestroy() {
        binding.videoPlayerView.stopPlayback()
        super.onDestroy()
    }

}

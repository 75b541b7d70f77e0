/*
 * Inflates activity_video_player and binds the player screen: the back and share buttons, the
 * video view, and the music area with its name, play and pause buttons and an optional animation.
 * Seven views are required and are checked in declaration order, so a missing btnShare is reported
 * before a missing btnPlay. The Lottie animation is the one view allowed to be absent. Its field
 * is then null, so callers must check it before use, while every other field is never null once
 * bind returns.
 */
package base.project.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.lottie.LottieAnimationView;

import tt.video.downloader.saver.withoutwatermark.tmate.snaptil.R;

/**
 * Binding for activity_video_player: the video view, and for music the name, play and pause and the animation, which may be absent.
 */
public final class ActivityVideoPlayerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView btnShare;

  @NonNull
  public final VideoView videoPlayerView;

  @NonNull
  public final RelativeLayout relativeMusicArea;

  @NonNull
  public final TextView tvMusicName;

  @NonNull
  public final ImageView btnPlay;

  @NonNull
  public final ImageView btnPause;

  /**
   * Null when the inflated layout has no view with the musicAnimationView id.
   */
  @Nullable
  public final LottieAnimationView musicAnimationView;

  private ActivityVideoPlayerBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnBack, @NonNull ImageView btnShare, @NonNull VideoView videoPlayerView, @NonNull RelativeLayout relativeMusicArea, @NonNull TextView tvMusicName, @NonNull ImageView btnPlay, @NonNull ImageView btnPause, @Nullable LottieAnimationView musicAnimationView) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnShare = btnShare;
    this.videoPlayerView = videoPlayerView;
    this.relativeMusicArea = relativeMusicArea;
    this.tvMusicName = tvMusicName;
    this.btnPlay = btnPlay;
    this.btnPause = btnPause;
    this.musicAnimationView = musicAnimationView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so layout_ attributes on the XML root are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated unattached and added by hand; attaching requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_video_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoPlayerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // findChildViewById searches only the root's descendants, never the root itself.
      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnShare;
      ImageView btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.videoPlayerView;
      VideoView videoPlayerView = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayerView == null) {
        break missingId;
      }

      id = R.id.relativeMusicArea;
      RelativeLayout relativeMusicArea = ViewBindings.findChildViewById(rootView, id);
      if (relativeMusicArea == null) {
        break missingId;
      }

      id = R.id.tvMusicName;
      TextView tvMusicName = ViewBindings.findChildViewById(rootView, id);
      if (tvMusicName == null) {
        break missingId;
      }

      id = R.id.btnPlay;
      ImageView btnPlay = ViewBindings.findChildViewById(rootView, id);
      if (btnPlay == null) {
        break missingId;
      }

      // This lookup uses the btn_pause id, while the field keeps the name btnPause.
      id = R.id.btn_pause;
      ImageView btnPause = ViewBindings.findChildViewById(rootView, id);
      if (btnPause == null) {
        break missingId;
      }

      id = R.id.musicAnimationView;
      // There is no null check here: a missing animation view is passed on as null rather than
      // ending the bind.
      LottieAnimationView musicAnimationView = ViewBindings.findChildViewById(rootView, id);

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new ActivityVideoPlayerBinding((RelativeLayout) rootView, btnBack, btnShare, videoPlayerView, relativeMusicArea, tvMusicName, btnPlay, btnPause, musicAnimationView);
    }
    // getResourceName turns the numeric id into package:id/name text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

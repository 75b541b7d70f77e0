/*
 * Gives typed access to the views of the discover bottom-sheet layout, so callers never look views
 * up by id themselves. Either inflate overload builds the layout and passes its root to bind. Bind
 * finds each of the fifteen child views by id under that root and hands them, with the root cast
 * to RelativeLayout, to the private constructor. An instance therefore exists only after every
 * lookup has succeeded, so every public field is non-null. If a view is missing, bind throws a
 * NullPointerException that names the view's resource.
 */
package base.project.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.imageview.ShapeableImageView;

import tt.video.downloader.saver.withoutwatermark.tmate.snaptil.R;

public final class FragmentDiscoverBottomSheetBinding implements ViewBinding {
  /**
   * Top-level view of the layout, returned by getRoot. Bind casts the view it receives to
   * RelativeLayout, so a layout with a different root type fails there with a ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LottieAnimationView avNoFiles;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final ImageView img;

  @NonNull
  public final ImageView img1;

  @NonNull
  public final ShapeableImageView imgCover;

  @NonNull
  public final LinearLayout linearInfo;

  @NonNull
  public final RelativeLayout relativeMusicDownload;

  @NonNull
  public final RelativeLayout relativeVideoDownload;

  @NonNull
  public final RelativeLayout rlDownloadArea;

  @NonNull
  public final LinearLayout rlProgress;

  @NonNull
  public final TextView tvAuthor;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvVideoSize;

  /**
   * Private, so bind is the only way to create an instance, and bind has already checked every
   * argument for null. Arguments are positional and several share a type, so bind's call must keep
   * this exact order.
   */
  private FragmentDiscoverBottomSheetBinding(@NonNull RelativeLayout rootView,
      @NonNull LottieAnimationView avNoFiles, @NonNull ImageView btnClose, @NonNull ImageView img,
      @NonNull ImageView img1, @NonNull ShapeableImageView imgCover,
      @NonNull LinearLayout linearInfo, @NonNull RelativeLayout relativeMusicDownload,
      @NonNull RelativeLayout relativeVideoDownload, @NonNull RelativeLayout rlDownloadArea,
      @NonNull LinearLayout rlProgress, @NonNull TextView tvAuthor, @NonNull TextView tvDesc,
      @NonNull TextView tvInfo, @NonNull TextView tvTitle, @NonNull TextView tvVideoSize) {
    this.rootView = rootView;
    this.avNoFiles = avNoFiles;
    this.btnClose = btnClose;
    this.img = img;
    this.img1 = img1;
    this.imgCover = imgCover;
    this.linearInfo = linearInfo;
    this.relativeMusicDownload = relativeMusicDownload;
    this.relativeVideoDownload = relativeVideoDownload;
    this.rlDownloadArea = rlDownloadArea;
    this.rlProgress = rlProgress;
    this.tvAuthor = tvAuthor;
    this.tvDesc = tvDesc;
    this.tvInfo = tvInfo;
    this.tvTitle = tvTitle;
    this.tvVideoSize = tvVideoSize;
  }

  /**
   * Narrows the ViewBinding return type to RelativeLayout, so callers can use the root without
   * casting.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the root gets no layout parameters from a container and is attached to
   * nothing, so the caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static FragmentDiscoverBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDiscoverBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater only so the root's layout parameters are built for that
    // parent's type. Attaching is always false here because inflating with attach true would
    // return the parent rather than the layout root, and bind needs the layout root.
    View root = inflater.inflate(R.layout.fragment_discover_bottom_sheet, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDiscoverBottomSheetBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // Each step stores its id in id before searching, so after a break id still holds the failed
    // lookup. For example, if btnClose is absent, avNoFiles has already been found and the error
    // names btnClose's resource. When several views are missing, this order decides which one is
    // reported.
    missingId: {
      id = R.id.avNoFiles;
      LottieAnimationView avNoFiles = ViewBindings.findChildViewById(rootView, id);
      if (avNoFiles == null) {
        break missingId;
      }

      id = R.id.btnClose;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.img1;
      ImageView img1 = ViewBindings.findChildViewById(rootView, id);
      if (img1 == null) {
        break missingId;
      }

      id = R.id.imgCover;
      ShapeableImageView imgCover = ViewBindings.findChildViewById(rootView, id);
      if (imgCover == null) {
        break missingId;
      }

      id = R.id.linearInfo;
      LinearLayout linearInfo = ViewBindings.findChildViewById(rootView, id);
      if (linearInfo == null) {
        break missingId;
      }

      id = R.id.relativeMusicDownload;
      RelativeLayout relativeMusicDownload = ViewBindings.findChildViewById(rootView, id);
      if (relativeMusicDownload == null) {
        break missingId;
      }

      id = R.id.relativeVideoDownload;
      RelativeLayout relativeVideoDownload = ViewBindings.findChildViewById(rootView, id);
      if (relativeVideoDownload == null) {
        break missingId;
      }

      id = R.id.rlDownloadArea;
      RelativeLayout rlDownloadArea = ViewBindings.findChildViewById(rootView, id);
      if (rlDownloadArea == null) {
        break missingId;
      }

      id = R.id.rlProgress;
      LinearLayout rlProgress = ViewBindings.findChildViewById(rootView, id);
      if (rlProgress == null) {
        break missingId;
      }

      id = R.id.tvAuthor;
      TextView tvAuthor = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthor == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvInfo;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The layout id is tv_videoSize, which differs from the field name tvVideoSize, so searching
      // the layout for the field name will not find it.
      id = R.id.tv_videoSize;
      TextView tvVideoSize = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoSize == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups have returned non-null views.
      return new FragmentDiscoverBottomSheetBinding((RelativeLayout) rootView, avNoFiles, btnClose,
          img, img1, imgCover, linearInfo, relativeMusicDownload, relativeVideoDownload,
          rlDownloadArea, rlProgress, tvAuthor, tvDesc, tvInfo, tvTitle, tvVideoSize);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // identifies the view in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

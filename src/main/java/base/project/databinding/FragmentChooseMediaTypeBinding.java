/*
 * Inflates fragment_choose_media_type and binds a video's download choices: the close button,
 * cover, author, description, size text and the two download rows. All seven views are required
 * and are looked up in declaration order. The lookup stops at the first missing one, so the
 * NullPointerException names only that id even when later ones are missing too. The root must be a
 * RelativeLayout, because bind casts it before handing every view to the private constructor.
 */
package base.project.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.imageview.ShapeableImageView;

import tt.video.downloader.saver.withoutwatermark.tmate.snaptil.R;

/**
 * Binding for fragment_choose_media_type: the video's author, description, cover and size, and a row for the video and one for the music.
 */
public final class FragmentChooseMediaTypeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnClose;

  /**
   * Typed as ShapeableImageView, so a plain ImageView under this id fails the cast in bind with
   * ClassCastException.
   */
  @NonNull
  public final ShapeableImageView imgCover;

  @NonNull
  public final TextView tvAuthor;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvVideoSize;

  @NonNull
  public final RelativeLayout relativeVideoDownload;

  @NonNull
  public final RelativeLayout relativeMusicDownload;

  private FragmentChooseMediaTypeBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnClose, @NonNull ShapeableImageView imgCover, @NonNull TextView tvAuthor, @NonNull TextView tvDesc, @NonNull TextView tvVideoSize, @NonNull RelativeLayout relativeVideoDownload, @NonNull RelativeLayout relativeMusicDownload) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.imgCover = imgCover;
    this.tvAuthor = tvAuthor;
    this.tvDesc = tvDesc;
    this.tvVideoSize = tvVideoSize;
    this.relativeVideoDownload = relativeVideoDownload;
    this.relativeMusicDownload = relativeMusicDownload;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChooseMediaTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes from the XML are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChooseMediaTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater; the root is added by hand below, which needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.fragment_choose_media_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChooseMediaTypeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btnClose;
      // findChildViewById looks only among the root's descendants, so the root's own id is never
      // matched.
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.imgCover;
      ShapeableImageView imgCover = ViewBindings.findChildViewById(rootView, id);
      if (imgCover == null) {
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

      id = R.id.tvVideoSize;
      TextView tvVideoSize = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoSize == null) {
        break missingId;
      }

      // The two download rows are checked last; if tvVideoSize is also missing, tvVideoSize is the
      // one reported.
      id = R.id.relativeVideoDownload;
      RelativeLayout relativeVideoDownload = ViewBindings.findChildViewById(rootView, id);
      if (relativeVideoDownload == null) {
        break missingId;
      }

      id = R.id.relativeMusicDownload;
      RelativeLayout relativeMusicDownload = ViewBindings.findChildViewById(rootView, id);
      if (relativeMusicDownload == null) {
        break missingId;
      }

      // Each argument is non-null here, since every lookup above either succeeded or broke out.
      return new FragmentChooseMediaTypeBinding((RelativeLayout) rootView, btnClose, imgCover, tvAuthor, tvDesc, tvVideoSize, relativeVideoDownload, relativeMusicDownload);
    }
    // Reached only through a break. getResourceName renders id as package:id/name; for example,
    // the name ends in id/imgCover when the cover is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

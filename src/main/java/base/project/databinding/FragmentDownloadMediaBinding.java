/*
 * Binds the download-media layout to three typed view fields. Inflate builds the layout, and bind
 * looks up avNoFiles, rcDownload and relativeEmpty by id in that order. If all are found, bind
 * passes them with the root cast to LinearLayout to the private constructor, so every field of an
 * instance is non-null. Otherwise it throws a NullPointerException naming the first missing view's
 * resource.
 */
package base.project.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import tt.video.downloader.saver.withoutwatermark.tmate.snaptil.R;

public final class FragmentDownloadMediaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LottieAnimationView avNoFiles;

  @NonNull
  public final RecyclerView rcDownload;

  @NonNull
  public final RelativeLayout relativeEmpty;

  private FragmentDownloadMediaBinding(@NonNull LinearLayout rootView,
      @NonNull LottieAnimationView avNoFiles, @NonNull RecyclerView rcDownload,
      @NonNull RelativeLayout relativeEmpty) {
    this.rootView = rootView;
    this.avNoFiles = avNoFiles;
    this.rcDownload = rcDownload;
    this.relativeEmpty = relativeEmpty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDownloadMediaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDownloadMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false gives the root layout parameters suited to the
    // parent, while keeping the layout root, not the parent, as what bind receives.
    View root = inflater.inflate(R.layout.fragment_download_media, parent, false);
    // A true attachToParent with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDownloadMediaBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // id always holds the lookup in progress, so a break leaves it naming the view that was not
    // found.
    missingId: {
      id = R.id.avNoFiles;
      LottieAnimationView avNoFiles = ViewBindings.findChildViewById(rootView, id);
      if (avNoFiles == null) {
        break missingId;
      }

      id = R.id.rcDownload;
      RecyclerView rcDownload = ViewBindings.findChildViewById(rootView, id);
      if (rcDownload == null) {
        break missingId;
      }

      id = R.id.relativeEmpty;
      RelativeLayout relativeEmpty = ViewBindings.findChildViewById(rootView, id);
      if (relativeEmpty == null) {
        break missingId;
      }

      // The cast requires the layout's top-level view to be a LinearLayout; any other type throws
      // a ClassCastException here.
      return new FragmentDownloadMediaBinding((LinearLayout) rootView, avNoFiles, rcDownload,
          relativeEmpty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

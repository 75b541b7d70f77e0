/*
 * Inflates fragment_discover and binds its web view, progress container and download button by id
 * into final fields. The lookups run in the order webView, lnProgress, btnDownload. The first
 * absent one ends bind with a NullPointerException carrying its resource name, so a partly built
 * binding is never returned.
 */
package base.project.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tt.video.downloader.saver.withoutwatermark.tmate.snaptil.R;

/**
 * Binding for fragment_discover: the site's web view, its progress and the download button.
 */
public final class FragmentDiscoverBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as WebView, so the view with this id must be a WebView or the cast in bind fails.
   */
  @NonNull
  public final WebView webView;

  @NonNull
  public final LinearLayout lnProgress;

  @NonNull
  public final ImageView btnDownload;

  private FragmentDiscoverBinding(@NonNull RelativeLayout rootView, @NonNull WebView webView, @NonNull LinearLayout lnProgress, @NonNull ImageView btnDownload) {
    this.rootView = rootView;
    this.webView = webView;
    this.lnProgress = lnProgress;
    this.btnDownload = btnDownload;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDiscoverBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so layout_ attributes on the XML root are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDiscoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; when attachToParent is true, the parent must be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_discover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDiscoverBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.webView;
      // Searched among the root's descendants only.
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      id = R.id.lnProgress;
      LinearLayout lnProgress = ViewBindings.findChildViewById(rootView, id);
      if (lnProgress == null) {
        break missingId;
      }

      id = R.id.btnDownload;
      ImageView btnDownload = ViewBindings.findChildViewById(rootView, id);
      if (btnDownload == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout; another root type throws ClassCastException.
      return new FragmentDiscoverBinding((RelativeLayout) rootView, webView, lnProgress, btnDownload);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

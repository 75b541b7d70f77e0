/*
 * Inflates activity_download and finds its back button, tab strip, circular progress bar and view
 * pager by id, keeping them as typed fields. The views are checked in a fixed order: btnBack,
 * mainTabs, circularProgress, mainViewPager. When several are missing, the error names the
 * earliest one; for example, it names mainTabs when both the tabs and the pager are absent. Every
 * field is set once in the private constructor, which only bind calls, so a binding never holds a
 * null view.
 */
package base.project.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.tabs.TabLayout;

import tt.video.downloader.saver.withoutwatermark.tmate.snaptil.R;

/**
 * Binding for activity_download: back, the video and music tabs and their pager.
 */
public final class ActivityDownloadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final TabLayout mainTabs;

  @NonNull
  public final ProgressBar circularProgress;

  @NonNull
  public final ViewPager mainViewPager;

  private ActivityDownloadBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnBack, @NonNull TabLayout mainTabs, @NonNull ProgressBar circularProgress, @NonNull ViewPager mainViewPager) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.mainTabs = mainTabs;
    this.circularProgress = circularProgress;
    this.mainViewPager = mainViewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root keeps no layout params from the XML; use the three-argument form
    // to inflate against one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached, then adds the root by hand when asked; that path needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_download, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDownloadBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btnBack;
      // findChildViewById searches only beneath the root, so the root's own id never matches.
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.mainTabs;
      TabLayout mainTabs = ViewBindings.findChildViewById(rootView, id);
      if (mainTabs == null) {
        break missingId;
      }

      id = R.id.circularProgress;
      ProgressBar circularProgress = ViewBindings.findChildViewById(rootView, id);
      if (circularProgress == null) {
        break missingId;
      }

      id = R.id.mainViewPager;
      ViewPager mainViewPager = ViewBindings.findChildViewById(rootView, id);
      if (mainViewPager == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a layout whose root is another type throws
      // ClassCastException here.
      return new ActivityDownloadBinding((LinearLayout) rootView, btnBack, mainTabs, circularProgress, mainViewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

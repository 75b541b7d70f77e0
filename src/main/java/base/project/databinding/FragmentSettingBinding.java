/*
 * Holds typed references to the settings screen's root LinearLayout, its four action rows and the
 * version text. Both inflate overloads end in bind, which looks each view up once. bind either
 * returns a fully populated instance or throws, so a binding with a missing view is never built.
 * The fields are final and set only by the private constructor, so the references stay fixed for
 * the binding's life.
 */
package base.project.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tt.video.downloader.saver.withoutwatermark.tmate.snaptil.R;

/**
 * Binding for fragment_setting: the version line and the rate, how-to, share and language rows.
 */
public final class FragmentSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout linearRateGooglePlay;

  @NonNull
  public final LinearLayout linearHowToUse;

  @NonNull
  public final LinearLayout linearShare;

  @NonNull
  public final LinearLayout linearLanguageChance;

  @NonNull
  public final TextView tvVersion;

  private FragmentSettingBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout linearRateGooglePlay, @NonNull LinearLayout linearHowToUse, @NonNull LinearLayout linearShare, @NonNull LinearLayout linearLanguageChance, @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.linearRateGooglePlay = linearRateGooglePlay;
    this.linearHowToUse = linearHowToUse;
    this.linearShare = linearShare;
    this.linearLanguageChance = linearLanguageChance;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays
   * detached.
   */
  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only to build layout params for the root, and never attaches;
    // attaching happens next by hand. attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.linearRateGooglePlay;
      // findChildViewById searches only beneath rootView, so the root's own id never satisfies a
      // lookup.
      LinearLayout linearRateGooglePlay = ViewBindings.findChildViewById(rootView, id);
      if (linearRateGooglePlay == null) {
        break missingId;
      }

      id = R.id.linearHowToUse;
      LinearLayout linearHowToUse = ViewBindings.findChildViewById(rootView, id);
      if (linearHowToUse == null) {
        break missingId;
      }

      id = R.id.linearShare;
      LinearLayout linearShare = ViewBindings.findChildViewById(rootView, id);
      if (linearShare == null) {
        break missingId;
      }

      id = R.id.linearLanguageChance;
      LinearLayout linearLanguageChance = ViewBindings.findChildViewById(rootView, id);
      if (linearLanguageChance == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      // rootView is cast only after every lookup succeeds; a root that is not a LinearLayout
      // throws ClassCastException here.
      return new FragmentSettingBinding((LinearLayout) rootView, linearRateGooglePlay, linearHowToUse, linearShare, linearLanguageChance, tvVersion);
    }
    // For example, with linearShare absent the two earlier lookups pass and id holds
    // R.id.linearShare, so the message ends with the entry name id/linearShare.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

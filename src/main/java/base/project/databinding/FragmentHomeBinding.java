/*
 * Binds the home layout, whose root is a ScrollView, to twenty-two typed child-view fields.
 * Callers get an instance from inflate, which builds the layout and passes its root to bind, or
 * call bind directly on an already inflated root. Bind searches under the root for each id in a
 * fixed order. The first id not found ends the search, and a NullPointerException carrying that
 * view's resource name is thrown. Only when all lookups succeed does bind call the private
 * constructor, so every field of a returned instance is non-null and stays fixed.
 */
package base.project.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import tt.video.downloader.saver.withoutwatermark.tmate.snaptil.R;

public final class FragmentHomeBinding implements ViewBinding {
  /**
   * Top-level view, exposed through getRoot. Bind casts its argument to ScrollView, so a layout
   * with another root type fails with a ClassCastException.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LottieAnimationView avNoFiles;

  @NonNull
  public final ImageButton btnClear;

  @NonNull
  public final CardView cardCover;

  @NonNull
  public final ProgressBar circularProgress;

  @NonNull
  public final ImageView imgArrow;

  @NonNull
  public final ImageView imgVideoCover;

  @NonNull
  public final EditText inputUrl;

  @NonNull
  public final LinearLayout linearBtn;

  @NonNull
  public final LinearLayout linearSuccess;

  @NonNull
  public final RelativeLayout relativeAdsArea;

  @NonNull
  public final RelativeLayout relativeDownload;

  @NonNull
  public final RelativeLayout relativeInput;

  @NonNull
  public final RelativeLayout relativePasteLink;

  @NonNull
  public final RelativeLayout relativeProgress;

  @NonNull
  public final RelativeLayout relativeSuccessArea;

  @NonNull
  public final TextView tvAuthorName;

  @NonNull
  public final TextView tvCompletedText;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvVideoDesc;

  @NonNull
  public final TextView tvVideoSize;

  @NonNull
  public final WebView webView;

  /**
   * Arguments are positional, and many share a type (six RelativeLayouts and six TextViews).
   * Swapping two of them in bind's call would still compile but would attach the wrong views to
   * the fields, so this order and bind's order must be changed together.
   */
  private FragmentHomeBinding(@NonNull ScrollView rootView, @NonNull LottieAnimationView avNoFiles,
      @NonNull ImageButton btnClear, @NonNull CardView cardCover,
      @NonNull ProgressBar circularProgress, @NonNull ImageView imgArrow,
      @NonNull ImageView imgVideoCover, @NonNull EditText inputUrl, @NonNull LinearLayout linearBtn,
      @NonNull LinearLayout linearSuccess, @NonNull RelativeLayout relativeAdsArea,
      @NonNull RelativeLayout relativeDownload, @NonNull RelativeLayout relativeInput,
      @NonNull RelativeLayout relativePasteLink, @NonNull RelativeLayout relativeProgress,
      @NonNull RelativeLayout relativeSuccessArea, @NonNull TextView tvAuthorName,
      @NonNull TextView tvCompletedText, @NonNull TextView tvProgress, @NonNull TextView tvTips,
      @NonNull TextView tvVideoDesc, @NonNull TextView tvVideoSize, @NonNull WebView webView) {
    this.rootView = rootView;
    this.avNoFiles = avNoFiles;
    this.btnClear = btnClear;
    this.cardCover = cardCover;
    this.circularProgress = circularProgress;
    this.imgArrow = imgArrow;
    this.imgVideoCover = imgVideoCover;
    this.inputUrl = inputUrl;
    this.linearBtn = linearBtn;
    this.linearSuccess = linearSuccess;
    this.relativeAdsArea = relativeAdsArea;
    this.relativeDownload = relativeDownload;
    this.relativeInput = relativeInput;
    this.relativePasteLink = relativePasteLink;
    this.relativeProgress = relativeProgress;
    this.relativeSuccessArea = relativeSuccessArea;
    this.tvAuthorName = tvAuthorName;
    this.tvCompletedText = tvCompletedText;
    this.tvProgress = tvProgress;
    this.tvTips = tvTips;
    this.tvVideoDesc = tvVideoDesc;
    this.tvVideoSize = tvVideoSize;
    this.webView = webView;
  }

  /**
   * Returns the ScrollView type instead of plain View, so callers can use the root without
   * casting.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Uses no parent and no attaching, so the root gets no container layout parameters and the
   * caller must place getRoot() in a hierarchy.
   */
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets attach false so it returns the layout root rather than the parent.
    // The parent is still passed so the root's layout parameters match the parent's type.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    // Attaching is done here instead, which requires a non-null parent whenever attachToParent is
    // true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // Each lookup assigns id before searching, so a break leaves id holding the failed one. For
    // example, if cardCover is missing, avNoFiles and btnClear were found first and the exception
    // names cardCover's resource, even if later views are missing too.
    missingId: {
      id = R.id.avNoFiles;
      LottieAnimationView avNoFiles = ViewBindings.findChildViewById(rootView, id);
      if (avNoFiles == null) {
        break missingId;
      }

      id = R.id.btnClear;
      ImageButton btnClear = ViewBindings.findChildViewById(rootView, id);
      if (btnClear == null) {
        break missingId;
      }

      id = R.id.cardCover;
      CardView cardCover = ViewBindings.findChildViewById(rootView, id);
      if (cardCover == null) {
        break missingId;
      }

      id = R.id.circularProgress;
      ProgressBar circularProgress = ViewBindings.findChildViewById(rootView, id);
      if (circularProgress == null) {
        break missingId;
      }

      // The layout id is img_arrow while the field is imgArrow; searching the layout for the field
      // name will not find it.
      id = R.id.img_arrow;
      ImageView imgArrow = ViewBindings.findChildViewById(rootView, id);
      if (imgArrow == null) {
        break missingId;
      }

      id = R.id.imgVideoCover;
      ImageView imgVideoCover = ViewBindings.findChildViewById(rootView, id);
      if (imgVideoCover == null) {
        break missingId;
      }

      id = R.id.inputUrl;
      EditText inputUrl = ViewBindings.findChildViewById(rootView, id);
      if (inputUrl == null) {
        break missingId;
      }

      // The layout id is linear_btn while the field is linearBtn.
      id = R.id.linear_btn;
      LinearLayout linearBtn = ViewBindings.findChildViewById(rootView, id);
      if (linearBtn == null) {
        break missingId;
      }

      id = R.id.linearSuccess;
      LinearLayout linearSuccess = ViewBindings.findChildViewById(rootView, id);
      if (linearSuccess == null) {
        break missingId;
      }

      id = R.id.relativeAdsArea;
      RelativeLayout relativeAdsArea = ViewBindings.findChildViewById(rootView, id);
      if (relativeAdsArea == null) {
        break missingId;
      }

      id = R.id.relativeDownload;
      RelativeLayout relativeDownload = ViewBindings.findChildViewById(rootView, id);
      if (relativeDownload == null) {
        break missingId;
      }

      id = R.id.relativeInput;
      RelativeLayout relativeInput = ViewBindings.findChildViewById(rootView, id);
      if (relativeInput == null) {
        break missingId;
      }

      id = R.id.relativePasteLink;
      RelativeLayout relativePasteLink = ViewBindings.findChildViewById(rootView, id);
      if (relativePasteLink == null) {
        break missingId;
      }

      id = R.id.relativeProgress;
      RelativeLayout relativeProgress = ViewBindings.findChildViewById(rootView, id);
      if (relativeProgress == null) {
        break missingId;
      }

      id = R.id.relativeSuccessArea;
      RelativeLayout relativeSuccessArea = ViewBindings.findChildViewById(rootView, id);
      if (relativeSuccessArea == null) {
        break missingId;
      }

      id = R.id.tvAuthorName;
      TextView tvAuthorName = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthorName == null) {
        break missingId;
      }

      id = R.id.tvCompletedText;
      TextView tvCompletedText = ViewBindings.findChildViewById(rootView, id);
      if (tvCompletedText == null) {
        break missingId;
      }

      id = R.id.tvProgress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.tvTips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tvVideoDesc;
      TextView tvVideoDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoDesc == null) {
        break missingId;
      }

      id = R.id.tvVideoSize;
      TextView tvVideoSize = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoSize == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Reached only after all twenty-two lookups have returned non-null views, which is what
      // makes every field non-null.
      return new FragmentHomeBinding((ScrollView) rootView, avNoFiles, btnClear, cardCover,
          circularProgress, imgArrow, imgVideoCover, inputUrl, linearBtn, linearSuccess,
          relativeAdsArea, relativeDownload, relativeInput, relativePasteLink, relativeProgress,
          relativeSuccessArea, tvAuthorName, tvCompletedText, tvProgress, tvTips, tvVideoDesc,
          tvVideoSize, webView);
    }
    // Turns the numeric id into its package:type/entry resource name, so the error message
    // identifies which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

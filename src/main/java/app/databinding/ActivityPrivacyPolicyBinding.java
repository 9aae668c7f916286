/*
 * Binds the activity_privacy_policy layout to a back image, a RapidRelativeLayout named relate, a
 * text view and a WebView. bind looks up these four ids in order and returns a binding only if all
 * exist. Otherwise it throws NullPointerException with the resource name of the missing id. The
 * inflate overloads feed bind the freshly inflated root.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import bluetooth.bluetoothpair.bluetoothscanner.blescanner.finder.R;

import com.fom.rapid.views.RapidRelativeLayout;

import androidx.viewbinding.ViewBindings;

public final class ActivityPrivacyPolicyBinding {
  /**
   * bind casts the layout root to RelativeLayout, so the root element must be one.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final RapidRelativeLayout relate;

  @NonNull
  public final TextView text;

  /**
   * The WebView is looked up like any other child; nothing here loads content into it.
   */
  @NonNull
  public final WebView webView;

  private ActivityPrivacyPolicyBinding(@NonNull RelativeLayout rootView, @NonNull ImageView back,
      @NonNull RapidRelativeLayout relate, @NonNull TextView text, @NonNull WebView webView) {
    this.rootView = rootView;
    this.back = back;
    this.relate = relate;
    this.text = text;
    this.webView = webView;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params unless attachToParent is true, in which case it must
    // be non-null.
    View root = inflater.inflate(R.layout.activity_privacy_policy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrivacyPolicyBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id left in "id".
    int id;
    missingId: {
      id = R.id.back;
      ImageView back = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.relate;
      RapidRelativeLayout relate = (RapidRelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (relate == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = (WebView) ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new ActivityPrivacyPolicyBinding((RelativeLayout) rootView, back, relate, text,
          webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

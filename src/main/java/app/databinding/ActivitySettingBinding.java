/*
 * Gives typed access to the activity_setting layout, rooted at a RapidRelativeLayout. It holds
 * back and logo images, the text views lang, privacy, rate and share, and an inner RelativeLayout
 * named relative. Either inflate overload inflates without attaching, optionally adds the root to
 * parent, and then calls bind. bind checks all seven ids in declaration order and throws
 * NullPointerException naming the first one absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import bluetooth.bluetoothpair.bluetoothscanner.blescanner.finder.R;

import com.fom.rapid.views.RapidRelativeLayout;

import androidx.viewbinding.ViewBindings;

public final class ActivitySettingBinding {
  @NonNull
  private final RapidRelativeLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView lang;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final TextView privacy;

  @NonNull
  public final TextView rate;

  /**
   * This is a child RelativeLayout found by id, separate from the RapidRelativeLayout root.
   */
  @NonNull
  public final RelativeLayout relative;

  @NonNull
  public final TextView share;

  private ActivitySettingBinding(@NonNull RapidRelativeLayout rootView, @NonNull ImageView back,
      @NonNull TextView lang, @NonNull ImageView logo, @NonNull TextView privacy,
      @NonNull TextView rate, @NonNull RelativeLayout relative, @NonNull TextView share) {
    this.rootView = rootView;
    this.back = back;
    this.lang = lang;
    this.logo = logo;
    this.privacy = privacy;
    this.rate = rate;
    this.relative = relative;
    this.share = share;
  }

  @NonNull
  public RapidRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent must be non-null when attachToParent is true, because addView is called on it.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id left in "id".
    int id;
    missingId: {
      id = R.id.back;
      ImageView back = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.lang;
      TextView lang = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (lang == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.privacy;
      TextView privacy = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (privacy == null) {
        break missingId;
      }

      id = R.id.rate;
      TextView rate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (rate == null) {
        break missingId;
      }

      id = R.id.relative;
      RelativeLayout relative = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (relative == null) {
        break missingId;
      }

      id = R.id.share;
      TextView share = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      // The root cast requires a RapidRelativeLayout at the top of the layout; any other class
      // throws ClassCastException.
      return new ActivitySettingBinding((RapidRelativeLayout) rootView, back, lang, logo, privacy,
          rate, relative, share);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

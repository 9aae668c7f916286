/*
 * Binds the activity_splash layout, rooted at a RapidRelativeLayout, to a logo image, a
 * ProgressBar and two text views, text and textAds2. bind searches logo, progress_horizontal, text
 * and text_ads_2 in that order and returns a binding only when all four exist. Otherwise it throws
 * NullPointerException with the name of the absent id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import bluetooth.bluetoothpair.bluetoothscanner.blescanner.finder.R;

import com.fom.rapid.views.RapidRelativeLayout;

import androidx.viewbinding.ViewBindings;

public final class ActivitySplashBinding {
  @NonNull
  private final RapidRelativeLayout rootView;

  @NonNull
  public final ImageView logo;

  /**
   * The field name is the camel-case form of the progress_horizontal id.
   */
  @NonNull
  public final ProgressBar progressHorizontal;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView textAds2;

  private ActivitySplashBinding(@NonNull RapidRelativeLayout rootView, @NonNull ImageView logo,
      @NonNull ProgressBar progressHorizontal, @NonNull TextView text,
      @NonNull TextView textAds2) {
    this.rootView = rootView;
    this.logo = logo;
    this.progressHorizontal = progressHorizontal;
    this.text = text;
    this.textAds2 = textAds2;
  }

  @NonNull
  public RapidRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params unless attachToParent is true, in which case it must
    // be non-null.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id left in "id".
    int id;
    missingId: {
      id = R.id.logo;
      ImageView logo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.progress_horizontal;
      ProgressBar progressHorizontal = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressHorizontal == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.text_ads_2;
      TextView textAds2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textAds2 == null) {
        break missingId;
      }

      // Casting the root to RapidRelativeLayout throws ClassCastException if the layout root is
      // another class.
      return new ActivitySplashBinding((RapidRelativeLayout) rootView, logo, progressHorizontal,
          text, textAds2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

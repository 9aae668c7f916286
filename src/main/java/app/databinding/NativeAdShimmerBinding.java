/*
 * Has the same structure as NativeAdShimmerAltBinding, but the nested nativeView1 is bound as the
 * full native ad layout, so it also requires the media view. bind checks constraintAds,
 * native_ad_layout, nativeView1 and shimmerEffect in that order, reusing the root as
 * contentLayout. A failure inside the nested binding surfaces as that binding's own missing-view
 * exception.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import bluetooth.bluetoothpair.bluetoothscanner.blescanner.finder.R;

import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;

public final class NativeAdShimmerBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout constraintAds;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final FrameLayout nativeAdLayout;

  @NonNull
  public final NativeAdFullBinding nativeView1;

  @NonNull
  public final ShimmerFrameLayout shimmerEffect;

  private NativeAdShimmerBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout constraintAds, @NonNull ConstraintLayout contentLayout,
      @NonNull FrameLayout nativeAdLayout, @NonNull NativeAdFullBinding nativeView1,
      @NonNull ShimmerFrameLayout shimmerEffect) {
    this.rootView = rootView;
    this.constraintAds = constraintAds;
    this.contentLayout = contentLayout;
    this.nativeAdLayout = nativeAdLayout;
    this.nativeView1 = nativeView1;
    this.shimmerEffect = shimmerEffect;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NativeAdShimmerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.constraintAds;
      RelativeLayout constraintAds = ViewBindings.findChildViewById(rootView, id);
      if (constraintAds == null) {
        break missingId;
      }

      // contentLayout is the root cast directly, not a looked-up child, so it and getRoot refer to
      // one object.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.native_ad_layout;
      FrameLayout nativeAdLayout = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdLayout == null) {
        break missingId;
      }

      id = R.id.nativeView1;
      View nativeView1 = ViewBindings.findChildViewById(rootView, id);
      if (nativeView1 == null) {
        break missingId;
      }
      // Validates all thirteen nested ad views. A missing ad_media inside nativeView1 throws from
      // here, naming ad_media.
      NativeAdFullBinding binding_nativeView1 = NativeAdFullBinding.bind(nativeView1);

      id = R.id.shimmerEffect;
      ShimmerFrameLayout shimmerEffect = ViewBindings.findChildViewById(rootView, id);
      if (shimmerEffect == null) {
        break missingId;
      }

      // This cast already succeeded when contentLayout was assigned, so by this point the root's
      // type is known to be ConstraintLayout.
      return new NativeAdShimmerBinding((ConstraintLayout) rootView, constraintAds, contentLayout,
          nativeAdLayout, binding_nativeView1, shimmerEffect);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

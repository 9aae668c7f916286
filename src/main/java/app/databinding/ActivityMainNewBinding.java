/*
 * Gives typed view references for the activity_main_new layout. These are an action bar group with
 * back and done images and a title, a RecyclerView, and a view under mainNative wrapped in its own
 * NativeAdShimmerBinding. bind checks six ids in declaration order and builds the binding only
 * when all are present. Otherwise it throws a NullPointerException carrying the resource name of
 * the first missing id. The inflate overloads always pass the layout root into bind, never the
 * parent.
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
import androidx.recyclerview.widget.RecyclerView;

import bluetooth.bluetoothpair.bluetoothscanner.blescanner.finder.R;

import androidx.viewbinding.ViewBindings;

public final class ActivityMainNewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout actionBarSelectLanguage;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageView done;

  /**
   * Holds the nested binding built from the mainNative view, so its inner views are reached
   * through this object.
   */
  @NonNull
  public final NativeAdShimmerBinding mainNative;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView titleSelectLanguage;

  private ActivityMainNewBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout actionBarSelectLanguage, @NonNull ImageView back,
      @NonNull ImageView done, @NonNull NativeAdShimmerBinding mainNative,
      @NonNull RecyclerView recyclerView, @NonNull TextView titleSelectLanguage) {
    this.rootView = rootView;
    this.actionBarSelectLanguage = actionBarSelectLanguage;
    this.back = back;
    this.done = done;
    this.mainNative = mainNative;
    this.recyclerView = recyclerView;
    this.titleSelectLanguage = titleSelectLanguage;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated detached and then attached by hand. With attachToParent true and parent
    // null, addView throws.
    View root = inflater.inflate(R.layout.activity_main_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainNewBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id left in "id".
    int id;
    missingId: {
      id = R.id.action_bar_select_language;
      RelativeLayout actionBarSelectLanguage = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (actionBarSelectLanguage == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.done;
      ImageView done = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (done == null) {
        break missingId;
      }

      id = R.id.mainNative;
      View mainNative = ViewBindings.findChildViewById(rootView, id);
      if (mainNative == null) {
        break missingId;
      }
      // The nested binding is built before the remaining ids are checked. It is created even when
      // a later lookup fails, and is then discarded with everything else.
      NativeAdShimmerBinding binding_mainNative = NativeAdShimmerBinding.bind(mainNative);

      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title_select_language;
      TextView titleSelectLanguage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleSelectLanguage == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout. A different root type in the layout throws
      // ClassCastException here rather than NullPointerException.
      return new ActivityMainNewBinding((RelativeLayout) rootView, actionBarSelectLanguage, back,
          done, binding_mainNative, recyclerView, titleSelectLanguage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

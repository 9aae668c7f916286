/*
 * Holds typed references to the views of the activity_main2 layout so callers do not have to look
 * them up again. Either inflate overload builds the view tree and passes its root to bind. bind
 * looks up each required child by id in a fixed order and stops at the first one that is absent,
 * throwing with that id's resource name. The view found under mainNative is not stored as a raw
 * view: NativeAdShimmerAltBinding.bind wraps it, and its children are reached through the
 * mainNative field. Every field is final and set once in the private constructor, so an instance
 * always reflects the tree it was bound to.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import bluetooth.bluetoothpair.bluetoothscanner.blescanner.finder.R;

import androidx.viewbinding.ViewBindings;

public final class ActivityMain2Binding {
  /**
   * This is the root of the inflated layout, kept private and exposed only through getRoot. bind
   * casts the passed view to RelativeLayout, so the layout's top element must be of that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout actionBarSelectLanguage;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView deviceList;

  @NonNull
  public final TextView fav;

  @NonNull
  public final TextView history;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final LinearLayout l;

  /**
   * Holds the nested binding built for the view found under the mainNative id, not that view
   * itself.
   */
  @NonNull
  public final NativeAdShimmerAltBinding mainNative;

  @NonNull
  public final TextView scan;

  @NonNull
  public final ImageView setting;

  @NonNull
  public final TextView titleSelectLanguage;

  private ActivityMain2Binding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout actionBarSelectLanguage, @NonNull ImageView back,
      @NonNull TextView deviceList, @NonNull TextView fav, @NonNull TextView history,
      @NonNull ImageView icon, @NonNull LinearLayout l,
      @NonNull NativeAdShimmerAltBinding mainNative, @NonNull TextView scan,
      @NonNull ImageView setting, @NonNull TextView titleSelectLanguage) {
    this.rootView = rootView;
    this.actionBarSelectLanguage = actionBarSelectLanguage;
    this.back = back;
    this.deviceList = deviceList;
    this.fav = fav;
    this.history = history;
    this.icon = icon;
    this.l = l;
    this.mainNative = mainNative;
    this.scan = scan;
    this.setting = setting;
    this.titleSelectLanguage = titleSelectLanguage;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMain2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMain2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_main2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMain2Binding bind(@NonNull View rootView) {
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

      id = R.id.device_list;
      TextView deviceList = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (deviceList == null) {
        break missingId;
      }

      id = R.id.fav;
      TextView fav = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (fav == null) {
        break missingId;
      }

      id = R.id.history;
      TextView history = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (history == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.l;
      LinearLayout l = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (l == null) {
        break missingId;
      }

      id = R.id.mainNative;
      View mainNative = ViewBindings.findChildViewById(rootView, id);
      if (mainNative == null) {
        break missingId;
      }
      // The nested binding is built as soon as mainNative is found, before scan, setting and
      // title_select_language are searched.
      NativeAdShimmerAltBinding binding_mainNative = NativeAdShimmerAltBinding.bind(mainNative);

      id = R.id.scan;
      TextView scan = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (scan == null) {
        break missingId;
      }

      id = R.id.setting;
      ImageView setting = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (setting == null) {
        break missingId;
      }

      id = R.id.title_select_language;
      TextView titleSelectLanguage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleSelectLanguage == null) {
        break missingId;
      }

      return new ActivityMain2Binding((RelativeLayout) rootView, actionBarSelectLanguage, back,
          deviceList, fav, history, icon, l, binding_mainNative, scan, setting,
          titleSelectLanguage);
    }
    // This line is reached only through a break. getResourceName turns the numeric id into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the activity_paired_device layout. It holds an action bar with back and
 * title, a RecyclerView named recycler, a text view nodataaa1, a RapidImageView non, and a
 * container view wrapped as AdContainerBinding. Unlike several sibling bindings, it offers only
 * the three-argument inflate, so callers always give a parent (possibly null) and say whether to
 * attach. bind checks seven ids in order and stops at the first missing one, naming it in a
 * NullPointerException.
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

import com.fom.rapid.views.RapidImageView;

import androidx.viewbinding.ViewBindings;

public final class ActivityPairedDeviceBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout actionBarSelectLanguage;

  @NonNull
  public final ImageView back;

  /**
   * Holds the nested binding made from the view under the mainbanner id, not the raw view.
   */
  @NonNull
  public final AdContainerBinding mainbanner;

  @NonNull
  public final TextView nodataaa1;

  /**
   * bind casts this view to RapidImageView, so a view of another class under this id fails with
   * ClassCastException.
   */
  @NonNull
  public final RapidImageView non;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TextView titleSelectLanguage;

  private ActivityPairedDeviceBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout actionBarSelectLanguage, @NonNull ImageView back,
      @NonNull AdContainerBinding mainbanner, @NonNull TextView nodataaa1,
      @NonNull RapidImageView non, @NonNull RecyclerView recycler,
      @NonNull TextView titleSelectLanguage) {
    this.rootView = rootView;
    this.actionBarSelectLanguage = actionBarSelectLanguage;
    this.back = back;
    this.mainbanner = mainbanner;
    this.nodataaa1 = nodataaa1;
    this.non = non;
    this.recycler = recycler;
    this.titleSelectLanguage = titleSelectLanguage;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPairedDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_paired_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPairedDeviceBinding bind(@NonNull View rootView) {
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

      id = R.id.mainbanner;
      View mainbanner = ViewBindings.findChildViewById(rootView, id);
      if (mainbanner == null) {
        break missingId;
      }
      AdContainerBinding binding_mainbanner = AdContainerBinding.bind(mainbanner);

      id = R.id.nodataaa1;
      TextView nodataaa1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (nodataaa1 == null) {
        break missingId;
      }

      id = R.id.non;
      RapidImageView non = (RapidImageView) ViewBindings.findChildViewById(rootView, id);
      if (non == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.title_select_language;
      TextView titleSelectLanguage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleSelectLanguage == null) {
        break missingId;
      }

      return new ActivityPairedDeviceBinding((RelativeLayout) rootView, actionBarSelectLanguage,
          back, binding_mainbanner, nodataaa1, non, recycler, titleSelectLanguage);
    }
    // Runs only after a break, so id always holds the id of the view that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

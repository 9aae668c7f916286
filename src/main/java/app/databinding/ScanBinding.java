/*
 * Binds the fragment_scan layout: a RelativeLayout root with a title bar, a back image, a scan
 * Switch, a RecyclerView device list, a frame, and the image and texts named nodataaa. Both
 * inflate overloads build the tree and pass its root to bind. bind checks ten required children in
 * order and throws naming the first missing one. Otherwise it keeps them in public final fields,
 * with the root returned by getRoot.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import bluetooth.bluetoothpair.bluetoothscanner.blescanner.finder.R;

import androidx.viewbinding.ViewBindings;

import com.fom.rapid.views.RapidImageView;

public final class ScanBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout actionBarSelectLanguage;

  @NonNull
  public final ImageView back;

  @NonNull
  public final Switch btnScan;

  @NonNull
  public final RecyclerView deviceList;

  /**
   * Bound from R.id.f rather than from an id named frame.
   */
  @NonNull
  public final FrameLayout frame;

  /**
   * The layout must declare this view as a RapidImageView or a subclass, because the lookup result
   * is cast to that type.
   */
  @NonNull
  public final RapidImageView nodataaa;

  @NonNull
  public final TextView nodataaa1;

  @NonNull
  public final TextView nodataaa2;

  @NonNull
  public final TextView scantext;

  @NonNull
  public final TextView titleSelectLanguage;

  private ScanBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout actionBarSelectLanguage, @NonNull ImageView back,
      @NonNull Switch btnScan, @NonNull RecyclerView deviceList, @NonNull FrameLayout frame,
      @NonNull RapidImageView nodataaa, @NonNull TextView nodataaa1, @NonNull TextView nodataaa2,
      @NonNull TextView scantext, @NonNull TextView titleSelectLanguage) {
    this.rootView = rootView;
    this.actionBarSelectLanguage = actionBarSelectLanguage;
    this.back = back;
    this.btnScan = btnScan;
    this.deviceList = deviceList;
    this.frame = frame;
    this.nodataaa = nodataaa;
    this.nodataaa1 = nodataaa1;
    this.nodataaa2 = nodataaa2;
    this.scantext = scantext;
    this.titleSelectLanguage = titleSelectLanguage;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root has no container layout params until
   * the caller adds it somewhere.
   */
  @NonNull
  public static ScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false keeps the returned view as the layout root, which bind needs. A true
    // attachToParent then adds it through addView and requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScanBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Ten lookups run in field order. If back and btn_scan are both missing, only back is
    // reported.
    missingId: {
      id = R.id.action_bar_select_language;
      RelativeLayout actionBarSelectLanguage = ViewBindings.findChildViewById(rootView, id);
      if (actionBarSelectLanguage == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.btn_scan;
      // The layout must use android.widget.Switch or a subclass for btn_scan, since the result is
      // cast to Switch.
      Switch btnScan = ViewBindings.findChildViewById(rootView, id);
      if (btnScan == null) {
        break missingId;
      }

      id = R.id.device_list;
      RecyclerView deviceList = ViewBindings.findChildViewById(rootView, id);
      if (deviceList == null) {
        break missingId;
      }

      id = R.id.f;
      FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      id = R.id.nodataaa;
      RapidImageView nodataaa = ViewBindings.findChildViewById(rootView, id);
      if (nodataaa == null) {
        break missingId;
      }

      id = R.id.nodataaa1;
      TextView nodataaa1 = ViewBindings.findChildViewById(rootView, id);
      if (nodataaa1 == null) {
        break missingId;
      }

      id = R.id.nodataaa2;
      TextView nodataaa2 = ViewBindings.findChildViewById(rootView, id);
      if (nodataaa2 == null) {
        break missingId;
      }

      id = R.id.scantext;
      TextView scantext = ViewBindings.findChildViewById(rootView, id);
      if (scantext == null) {
        break missingId;
      }

      id = R.id.title_select_language;
      TextView titleSelectLanguage = ViewBindings.findChildViewById(rootView, id);
      if (titleSelectLanguage == null) {
        break missingId;
      }

      // The RelativeLayout cast runs after every lookup, so a root of another type throws
      // ClassCastException instead of the missing-view error.
      return new ScanBinding((RelativeLayout) rootView, actionBarSelectLanguage, back, btnScan,
          deviceList, frame, nodataaa, nodataaa1, nodataaa2, scantext, titleSelectLanguage);
    }
    // id still holds the failing id, for example R.id.nodataaa1, whose resource name ends the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

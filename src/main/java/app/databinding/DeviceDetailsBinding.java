/*
 * Holds typed references to the device details screen's views. inflate builds the view tree and
 * passes it to bind. bind looks up each required child by id in a fixed order and builds the
 * holder only when every one is found, including the nested banner binding. A missing view stops
 * the lookups at that id and throws a NullPointerException carrying its resource name, so the
 * first absent id in lookup order is the one reported. getRoot returns the RelativeLayout under
 * which every field was found.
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

import androidx.viewbinding.ViewBindings;

/**
 * Binding for R.layout.activity_device_details. adLayout is the included banner slot
 * (R.layout.ad_container), exposed as an AdContainerBinding.
 */
public final class DeviceDetailsBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AdContainerBinding adLayout;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView deviceAddress;

  @NonNull
  public final TextView deviceName;

  @NonNull
  public final TextView deviceType;

  @NonNull
  public final TextView pairButton;

  @NonNull
  public final TextView pairStatus;

  @NonNull
  public final ImageView trustButton;

  private DeviceDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull AdContainerBinding adLayout, @NonNull ImageView backButton,
      @NonNull TextView deviceAddress, @NonNull TextView deviceName, @NonNull TextView deviceType,
      @NonNull TextView pairButton, @NonNull TextView pairStatus, @NonNull ImageView trustButton) {
    this.rootView = rootView;
    this.adLayout = adLayout;
    this.backButton = backButton;
    this.deviceAddress = deviceAddress;
    this.deviceName = deviceName;
    this.deviceType = deviceType;
    this.pairButton = pairButton;
    this.pairStatus = pairStatus;
    this.trustButton = trustButton;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is left
   * detached.
   */
  @NonNull
  public static DeviceDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, so the root view itself is returned. When parent
    // is given, it still supplies the root's layout params.
    View root = inflater.inflate(R.layout.activity_device_details, parent, false);
    // When attachToParent is true, parent must be non-null, because the root is added to it by
    // hand after inflation.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any required id missing from the inflated layout makes this call throw.
    return bind(root);
  }

  @NonNull
  public static DeviceDetailsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each step stores its id before searching, so after a break, id still names the view that was
    // not found. For example, if back_button is absent, id equals R.id.back_button and ad_layout
    // has already been bound.
    missingId: {
      id = R.id.ad_layout;
      // findChildViewById searches the children of rootView, so rootView's own id never counts as
      // a match.
      View adLayout = ViewBindings.findChildViewById(rootView, id);
      if (adLayout == null) {
        break missingId;
      }
      // The nested bind throws its own NullPointerException, naming the inner missing id.
      AdContainerBinding binding_adLayout = AdContainerBinding.bind(adLayout);

      id = R.id.back_button;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.device_address;
      TextView deviceAddress = ViewBindings.findChildViewById(rootView, id);
      if (deviceAddress == null) {
        break missingId;
      }

      id = R.id.device_name;
      TextView deviceName = ViewBindings.findChildViewById(rootView, id);
      if (deviceName == null) {
        break missingId;
      }

      id = R.id.device_type;
      TextView deviceType = ViewBindings.findChildViewById(rootView, id);
      if (deviceType == null) {
        break missingId;
      }

      id = R.id.pair_button;
      TextView pairButton = ViewBindings.findChildViewById(rootView, id);
      if (pairButton == null) {
        break missingId;
      }

      id = R.id.pair_status;
      TextView pairStatus = ViewBindings.findChildViewById(rootView, id);
      if (pairStatus == null) {
        break missingId;
      }

      id = R.id.trust_button;
      ImageView trustButton = ViewBindings.findChildViewById(rootView, id);
      if (trustButton == null) {
        break missingId;
      }

      // Casting after all lookups means a wrong root type surfaces as ClassCastException, not as a
      // missing-view error.
      return new DeviceDetailsBinding((RelativeLayout) rootView, binding_adLayout, backButton,
          deviceAddress, deviceName, deviceType, pairButton, pairStatus, trustButton);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly filled holder.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

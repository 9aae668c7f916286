/*
 * Binds the fragment_distance layout: a RelativeLayout root with nine required children, including
 * the back and fav images, the distance and name texts, and several nested RelativeLayouts.
 * inflate builds the view tree and hands its root to bind, and bind can also be called on a tree
 * inflated elsewhere. bind checks the children in a fixed order and throws on the first missing
 * one. Otherwise it stores them in public final fields beside the root, which getRoot returns.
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

public final class DistanceBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView btnFound;

  @NonNull
  public final TextView distance;

  @NonNull
  public final ImageView fav;

  @NonNull
  public final RelativeLayout linerLayout;

  @NonNull
  public final ImageView logogif;

  @NonNull
  public final TextView name;

  @NonNull
  public final RelativeLayout nameLayout;

  @NonNull
  public final RelativeLayout relative;

  private DistanceBinding(@NonNull RelativeLayout rootView, @NonNull ImageView back,
      @NonNull TextView btnFound, @NonNull TextView distance, @NonNull ImageView fav,
      @NonNull RelativeLayout linerLayout, @NonNull ImageView logogif, @NonNull TextView name,
      @NonNull RelativeLayout nameLayout, @NonNull RelativeLayout relative) {
    this.rootView = rootView;
    this.back = back;
    this.btnFound = btnFound;
    this.distance = distance;
    this.fav = fav;
    this.linerLayout = linerLayout;
    this.logogif = logogif;
    this.name = name;
    this.nameLayout = nameLayout;
    this.relative = relative;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is never
   * attached.
   */
  @NonNull
  public static DistanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing attachToParent as true requires a non-null parent, because parent is dereferenced for
   * addView.
   */
  @NonNull
  public static DistanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout's own root instead of the parent, so bind
    // receives the right view. parent still supplies layout params, and attaching happens
    // afterwards through addView.
    View root = inflater.inflate(R.layout.fragment_distance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DistanceBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Lookups run in field order and exit the block at the first null. If both fav and name are
    // missing, only fav is reported.
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.btn_found;
      TextView btnFound = ViewBindings.findChildViewById(rootView, id);
      if (btnFound == null) {
        break missingId;
      }

      id = R.id.distance;
      TextView distance = ViewBindings.findChildViewById(rootView, id);
      if (distance == null) {
        break missingId;
      }

      id = R.id.fav;
      ImageView fav = ViewBindings.findChildViewById(rootView, id);
      if (fav == null) {
        break missingId;
      }

      id = R.id.liner_layout;
      RelativeLayout linerLayout = ViewBindings.findChildViewById(rootView, id);
      if (linerLayout == null) {
        break missingId;
      }

      id = R.id.logogif;
      ImageView logogif = ViewBindings.findChildViewById(rootView, id);
      if (logogif == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.name_layout;
      RelativeLayout nameLayout = ViewBindings.findChildViewById(rootView, id);
      if (nameLayout == null) {
        break missingId;
      }

      id = R.id.relative;
      RelativeLayout relative = ViewBindings.findChildViewById(rootView, id);
      if (relative == null) {
        break missingId;
      }

      // The cast comes after all lookups, so a root that is not a RelativeLayout fails with
      // ClassCastException instead of the missing-view message.
      return new DistanceBinding((RelativeLayout) rootView, back, btnFound, distance, fav,
          linerLayout, logogif, name, nameLayout, relative);
    }
    // id still holds the id that failed, and getResourceName turns it into a readable name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

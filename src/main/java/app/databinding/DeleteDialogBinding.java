/*
 * Binds the deletedialog layout, rooted at a RapidRelativeLayout. It holds cancel and delete text
 * views, an image img, two text views imgtxt and imgtxt1, and an inner RelativeLayout named
 * relate. bind looks up six ids in order and throws NullPointerException naming the first one
 * absent. The main field is the root itself, taken without any lookup.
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

public final class DeleteDialogBinding {
  @NonNull
  private final RapidRelativeLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView delete;

  @NonNull
  public final ImageView img;

  @NonNull
  public final TextView imgtxt;

  @NonNull
  public final TextView imgtxt1;

  /**
   * Same object as rootView, exposed under its own field name.
   */
  @NonNull
  public final RapidRelativeLayout main;

  @NonNull
  public final RelativeLayout relate;

  private DeleteDialogBinding(@NonNull RapidRelativeLayout rootView, @NonNull TextView cancel,
      @NonNull TextView delete, @NonNull ImageView img, @NonNull TextView imgtxt,
      @NonNull TextView imgtxt1, @NonNull RapidRelativeLayout main,
      @NonNull RelativeLayout relate) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.delete = delete;
    this.img = img;
    this.imgtxt = imgtxt;
    this.imgtxt1 = imgtxt1;
    this.main = main;
    this.relate = relate;
  }

  @NonNull
  public RapidRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeleteDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeleteDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout resource inflated here is deletedialog. parent must be non-null if attachToParent
    // is true.
    View root = inflater.inflate(R.layout.deletedialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeleteDialogBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id left in "id".
    int id;
    missingId: {
      id = R.id.cancel;
      TextView cancel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.delete;
      TextView delete = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView img = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.imgtxt;
      TextView imgtxt = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (imgtxt == null) {
        break missingId;
      }

      id = R.id.imgtxt1;
      TextView imgtxt1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (imgtxt1 == null) {
        break missingId;
      }

      // Taken from the root rather than searched for, so it cannot trigger the missing-id path and
      // leaves id unchanged. The cast here throws ClassCastException first if the root is not a
      // RapidRelativeLayout.
      RapidRelativeLayout main = (RapidRelativeLayout) rootView;

      id = R.id.relate;
      RelativeLayout relate = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (relate == null) {
        break missingId;
      }

      // rootView is cast again here, matching the type of the private root field.
      return new DeleteDialogBinding((RapidRelativeLayout) rootView, cancel, delete, img, imgtxt,
          imgtxt1, main, relate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

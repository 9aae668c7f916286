/*
 * Holds typed references to the history page's views: banner slot, back and delete buttons,
 * empty-state image and text, and the list. bind checks each id in the order the fields are
 * declared and constructs the holder only after all six are found. The first missing id aborts
 * with a NullPointerException naming that id. inflate always builds the tree first and then
 * delegates to bind, so both entry points enforce the same set of required views.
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

/**
 * Binding for R.layout.fragment_history, the history page. The list's LayoutManager comes from the
 * layout (app:layoutManager); adLayout is the included banner slot (R.layout.ad_container).
 */
public final class FragmentHistoryBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AdContainerBinding adLayout;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ImageView deleteButton;

  @NonNull
  public final ImageView emptyImage;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final RecyclerView historyList;

  private FragmentHistoryBinding(@NonNull RelativeLayout rootView,
      @NonNull AdContainerBinding adLayout, @NonNull ImageView backButton,
      @NonNull ImageView deleteButton, @NonNull ImageView emptyImage, @NonNull TextView emptyText,
      @NonNull RecyclerView historyList) {
    this.rootView = rootView;
    this.adLayout = adLayout;
    this.backButton = backButton;
    this.deleteButton = deleteButton;
    this.emptyImage = emptyImage;
    this.emptyText = emptyText;
    this.historyList = historyList;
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
  public static FragmentHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false so the inflated root is returned; attaching, when asked for,
    // happens on the next lines.
    View root = inflater.inflate(R.layout.fragment_history, parent, false);
    // addView on a null parent would throw, so attachToParent true needs a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHistoryBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // If delete_button is missing, the break leaves id at R.id.delete_button. The message then
    // names it even though ad_layout and back_button were found.
    missingId: {
      id = R.id.ad_layout;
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

      id = R.id.delete_button;
      ImageView deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.empty_image;
      ImageView emptyImage = ViewBindings.findChildViewById(rootView, id);
      if (emptyImage == null) {
        break missingId;
      }

      id = R.id.empty_text;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.history_list;
      // The cast to RecyclerView is implicit in the generic lookup, so a different view type under
      // this id fails with ClassCastException here.
      RecyclerView historyList = ViewBindings.findChildViewById(rootView, id);
      if (historyList == null) {
        break missingId;
      }

      // Casting after all lookups means a wrong root type surfaces as ClassCastException, not as a
      // missing-view error.
      return new FragmentHistoryBinding((RelativeLayout) rootView, binding_adLayout, backButton,
          deleteButton, emptyImage, emptyText, historyList);
    }
    // Only reached after a break, with id holding the missing view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

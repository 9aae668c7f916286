/*
 * Holds typed references to the intro screen's five views: the pager, two page indicators, and the
 * skip and next buttons. inflate creates the tree and calls bind. bind finds each child by id in
 * turn and, once all are present, casts the root and builds the holder. A missing child ends the
 * search at that id, which is then reported by name in a NullPointerException. Unlike the other
 * screens here, this one has no banner slot to bind.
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
import androidx.viewpager2.widget.ViewPager2;

import bluetooth.bluetoothpair.bluetoothscanner.blescanner.finder.R;

import androidx.viewbinding.ViewBindings;

/**
 * Binding for R.layout.activity_information, the two-page intro: a ViewPager2 above a bottom bar
 * with the skip button, two page indicators and the next button.
 */
public final class InformationBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView firstIndicator;

  @NonNull
  public final TextView nextButton;

  @NonNull
  public final ImageView secondIndicator;

  @NonNull
  public final TextView skipButton;

  @NonNull
  public final ViewPager2 viewPager;

  private InformationBinding(@NonNull RelativeLayout rootView, @NonNull ImageView firstIndicator,
      @NonNull TextView nextButton, @NonNull ImageView secondIndicator,
      @NonNull TextView skipButton, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.firstIndicator = firstIndicator;
    this.nextButton = nextButton;
    this.secondIndicator = secondIndicator;
    this.skipButton = skipButton;
    this.viewPager = viewPager;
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
  public static InformationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false lets it supply layout params without adding the view.
    View root = inflater.inflate(R.layout.activity_information, parent, false);
    // Needs a non-null parent when true, since the view is added to it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InformationBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // If first_indicator is missing, nothing else is looked up and id stays R.id.first_indicator
    // for the message.
    missingId: {
      id = R.id.first_indicator;
      ImageView firstIndicator = ViewBindings.findChildViewById(rootView, id);
      if (firstIndicator == null) {
        break missingId;
      }

      id = R.id.next_button;
      TextView nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.second_indicator;
      ImageView secondIndicator = ViewBindings.findChildViewById(rootView, id);
      if (secondIndicator == null) {
        break missingId;
      }

      id = R.id.skip_button;
      TextView skipButton = ViewBindings.findChildViewById(rootView, id);
      if (skipButton == null) {
        break missingId;
      }

      id = R.id.view_pager;
      // A ViewPager2 has its own children, but the lookup only needs the pager itself under this
      // id.
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Casting after all lookups means a wrong root type surfaces as ClassCastException, not as a
      // missing-view error.
      return new InformationBinding((RelativeLayout) rootView, firstIndicator, nextButton,
          secondIndicator, skipButton, viewPager);
    }
    // getResourceName gives the full package:type/name, which makes the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

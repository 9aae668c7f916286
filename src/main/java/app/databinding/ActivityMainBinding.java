/*
 * Binds the activity_main layout, whose root is a RapidRelativeLayout, to a single typed field for
 * its ViewPager. The inflate overloads build the tree and hand its root to bind. bind looks up the
 * viewpager id and throws NullPointerException naming that id if it is absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import bluetooth.bluetoothpair.bluetoothscanner.blescanner.finder.R;

import com.fom.rapid.views.RapidRelativeLayout;

import androidx.viewbinding.ViewBindings;

public final class ActivityMainBinding {
  @NonNull
  private final RapidRelativeLayout rootView;

  @NonNull
  public final ViewPager viewPager;

  private ActivityMainBinding(@NonNull RapidRelativeLayout rootView,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.viewPager = viewPager;
  }

  @NonNull
  public RapidRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding root by hand keeps bind working on the layout root. parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id left in "id".
    int id;
    missingId: {
      id = R.id.viewpager;
      // The field is the androidx ViewPager; a view of another class under this id fails the cast
      // with ClassCastException.
      ViewPager viewPager = (ViewPager) ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root must itself be a RapidRelativeLayout, or this cast throws ClassCastException.
      return new ActivityMainBinding((RapidRelativeLayout) rootView, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

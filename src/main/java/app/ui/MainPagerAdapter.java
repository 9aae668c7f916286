package app.ui;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.scan.ui.DetailFragment;
import app.scan.ui.InfoFragment;

// This adapter handles two fragments: DetailFragment and InfoFragment
public class MainPagerAdapter extends FragmentStateAdapter {
    /**
     * Pages are kept in the activity's fragment manager and follow its lifecycle.
     */
    public MainPagerAdapter(FragmentActivity fragmentActivity) {
        super(fragmentActivity);
    }
// Return the appropriate fragment based on the position
    @Override
    public Fragment createFragment(int position) {
        // Depending on the position, return either DetailFragment or InfoFragment
        if (position == 1) {
            // Only position 1 maps to InfoFragment. Position 0, and any other index, gets a new
            // DetailFragment.
            return new InfoFragment();
        } else {
            return new DetailFragment();
        }
    }
    @Override
    public int getItemCount() {
        return 2; // Two fragments: DetailFragment and InfoFragment
    }
}

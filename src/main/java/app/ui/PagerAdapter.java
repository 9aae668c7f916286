/*
 * Supplies the fragments for a four-page pager. The FragmentManager asks for a position, and a new
 * fragment of that page's type is created. Fragments are kept by the manager once made, so getItem
 * is not called again for a position that already exists.
 */
package app.ui;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import bluetooth.bluetoothpair.bluetoothscanner.blescanner.finder.activity.FavouriteActivity;
import bluetooth.bluetoothpair.bluetoothscanner.blescanner.finder.activity.HistoryActivity;
import bluetooth.bluetoothpair.bluetoothscanner.blescanner.finder.activity.PairedDeviceActivity;
import bluetooth.bluetoothpair.bluetoothscanner.blescanner.finder.activity.ScanActivity;

// The four pages of MainActivity: scan, paired devices, history and favourites
public class PagerAdapter extends FragmentPagerAdapter {
    public PagerAdapter(FragmentManager fragmentManager) {
        // With this behaviour, only the visible page reaches RESUMED; the others stay at STARTED.
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return new ScanActivity();
            case 1:
                return new PairedDeviceActivity();
            case 2:
                return new HistoryActivity();
            // Any position other than 0 to 2 yields the favourites page, so getCount must stay 4
            // to keep one page per position.
            default:
                return new FavouriteActivity();
        }
    }

    @Override
    public int getCount() {
        return 4;
    }
}

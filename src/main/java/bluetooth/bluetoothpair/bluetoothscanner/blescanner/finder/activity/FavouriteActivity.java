/*
 * Fragment that reads every Favourite row once in onCreateView and passes them to a HistoryAdapter
 * together with a callback. It toggles the empty image and text from the list size. The callback
 * turns the empty state on when the adapter reports that its last row is gone. The three-left
 * signal is ignored on this page.
 */
package bluetooth.bluetoothpair.bluetoothscanner.blescanner.finder.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import bluetooth.bluetoothpair.bluetoothscanner.blescanner.finder.R;
import bluetooth.bluetoothpair.bluetoothscanner.blescanner.finder.database.HistoryDatabase;
import app.model.AdapterCallback;
import app.data.FavouriteDevice;
import app.ui.HistoryAdapter;

import java.util.List;

/**
 * Lists the stored favourites. Each row deletes itself through its dialog; the empty state shows
 * when none is left.
 */
public class FavouriteActivity extends Fragment {
    /**
     * Fields rather than locals, so the callback can reach them after onCreateView returns.
     */
    View emptyImage;
    View emptyText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_favourite, container, false);
        RecyclerView favouriteList = view.findViewById(R.id.favourite_list);
        emptyImage = view.findViewById(R.id.empty_image);
        emptyText = view.findViewById(R.id.empty_text);
        // Back finishes the host activity instead of navigating within the pager.
        view.findViewById(R.id.back_button).setOnClickListener(v -> getActivity().finish());

        // Runs synchronously while the view is built. The list is read once, so rows added
        // afterwards appear only when the view is created again.
        List<FavouriteDevice> items = HistoryDatabase.getInstance(getContext()).getHistoryDao().getAllFavourites();
        favouriteList.setAdapter(new HistoryAdapter(getContext(), items, new AdapterCallback() {
            @Override
            public void onListEmpty() {
                showEmptyState(true);
            }

            @Override
            public void onThreeItemsLeft() {
            }
        }));
        // Sets the starting state from the query result. After this, the callback only ever turns
        // the empty state on, never off.
        showEmptyState(items.isEmpty());
        return view;
    }

    private void showEmptyState(boolean empty) {
        emptyImage.setVisibility(empty ? View.VISIBLE : View.GONE);
        emptyText.setVisibility(empty ? View.VISIBLE : View.GONE);
    }
}

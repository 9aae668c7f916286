/*
 * Lists stored history entries from HistoryDao in historyList through FoundDataAdapter and lets
 * the user delete them all. onCreateView loads every entry once and sets the delete button, the
 * empty-state views and the banner from that count. The delete button shows with at least one
 * entry, the empty image and text show with none, and a banner loads only with four or more. The
 * adapter reports back through AdapterCallback: it switches to the empty state when its list runs
 * out and hides the ad area when three items remain. Confirming the delete dialog clears the table
 * and shows the empty state.
 */
package bluetooth.bluetoothpair.bluetoothscanner.blescanner.finder.activity;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;

import bluetooth.bluetoothpair.bluetoothscanner.blescanner.finder.R;
import bluetooth.bluetoothpair.bluetoothscanner.blescanner.finder.ADStrucher.AdConfig;
import bluetooth.bluetoothpair.bluetoothscanner.blescanner.finder.ADStrucher.BannerAdLoader;
import bluetooth.bluetoothpair.bluetoothscanner.blescanner.finder.database.HistoryDatabase;

import app.databinding.DeleteDialogBinding;
import app.databinding.FragmentHistoryBinding;
import app.ui.FoundDataAdapter;

import dao.HistoryDao;
import app.data.HistoryEntry;

import app.model.AdapterCallback;

import java.util.ArrayList;
import java.util.List;

public class HistoryActivity extends Fragment{
FragmentHistoryBinding binding;

HistoryDatabase database;

HistoryDao dao;

List<HistoryEntry> items = new ArrayList<>();

    FoundDataAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentHistoryBinding.inflate(inflater, container,  false);

        database = HistoryDatabase.getInstance(getContext());
        dao = database.getHistoryDao();
        // getAll runs synchronously here, so items is filled before the adapter is built and
        // before the counts below are read.
        items = dao.getAll();


        binding.backButton.setOnClickListener(this::onCloseClicked);

       Log.i("FadeMove","onCreate: TAG12398788 ="+items.size());

         adapter = new FoundDataAdapter(getContext(), items, new AdapterCallback() {
            @Override
            public void onListEmpty() {

                // These are the same empty-state steps as onDeleteConfirmed.
                binding.historyList.setVisibility(View.GONE);
                binding.emptyImage.setVisibility(View.VISIBLE);
                binding.emptyText.setVisibility(View.VISIBLE);
                adapter.notifyDataSetChanged();
                binding.deleteButton.setVisibility(View.GONE);
             }

             @Override
             public void onThreeItemsLeft() {
                 // Hides the whole ad area, as the branch below does when fewer than four entries
                 // are loaded.
                 binding.adLayout.getRoot().setVisibility(View.GONE);
                 binding.adLayout.shimmerEffect.setVisibility(View.GONE);
                 binding.adLayout.adViewContainer.setVisibility(View.GONE);

             }
         });

        binding.historyList.setAdapter(adapter);


        // Example: with 2 entries the delete button shows, the empty views hide and no banner is
        // requested; with 0 entries the delete button keeps its layout visibility and the empty
        // views show.
        if (items.size() >= 1){

            binding.deleteButton.setVisibility(View.VISIBLE);

        }

        if (items.size() == 0){
            binding.emptyImage.setVisibility(View.VISIBLE);
            binding.emptyText.setVisibility(View.VISIBLE);
        }
        else {

            binding.emptyImage.setVisibility(View.GONE);
            binding.emptyText.setVisibility(View.GONE);
        }




        // With fewer than four entries no ad request is made at all.
        if (items.size() >= 4){

            BannerAdLoader bannerAdLoader = new BannerAdLoader(getActivity().getApplicationContext());
            binding.adLayout.shimmerEffect.setVisibility(View.VISIBLE);

            bannerAdLoader.loadBanner(binding.adLayout.adViewContainer, AdConfig.bannerHistory, getActivity(), new BannerAdLoader.BannerAdListener() {
                @Override
                public void onAdLoaded() {
                    if (isNetworkConnected()) {
                        binding.adLayout.adViewContainer.setVisibility(View.VISIBLE);
                        binding.adLayout.shimmerEffect.setVisibility(View.GONE);
                        binding.adLayout.getRoot().setVisibility(View.VISIBLE);
                    }else {
                        binding.adLayout.getRoot().setVisibility(View.GONE);
                        binding.adLayout.shimmerEffect.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onAdFailed() {


                    binding.adLayout.getRoot().setVisibility(View.GONE);
                    binding.adLayout.shimmerEffect.setVisibility(View.GONE);
                    binding.adLayout.adViewContainer.setVisibility(View.GONE);
                }
            });
        }else {

            binding.adLayout.getRoot().setVisibility(View.GONE);
            binding.adLayout.shimmerEffect.setVisibility(View.GONE);
            binding.adLayout.adViewContainer.setVisibility(View.GONE);
        }

        binding.deleteButton.setOnClickListener(this::showDeleteDialog);


        return binding.getRoot();

    }

private void onCloseClicked(View v) {
        // Finishes the host activity, not just this fragment.
        getActivity().finish();
}

    private boolean isNetworkConnected() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    private void showDeleteDialog(View v) {
        final Dialog dialog = new Dialog(getContext(),R.style.Theme_Blescanner);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The binding root set just below replaces this layout, so the buttons come from
        // DeleteDialogBinding.
        dialog.setContentView(R.layout.deletedialog);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        dialog.getWindow().setBackgroundDrawableResource(R.color.trans);

        DeleteDialogBinding dialogBinding = DeleteDialogBinding.inflate(getLayoutInflater());
        dialog.setContentView(dialogBinding.getRoot());

        dialogBinding.cancel.setOnClickListener(view -> dismissDialog(dialog, view));
        // Only the delete button clears data; cancel just closes the dialog, and touches outside
        // are ignored.
        dialogBinding.delete.setOnClickListener(view -> onDeleteConfirmed(dialog, view));



        dialog.show();
    }

    private static void dismissDialog(Dialog dialog, View v) {
        dialog.dismiss();
    }
    private void onDeleteConfirmed(Dialog dialog, View v) {
        dialog.dismiss();
        // deleteAll clears storage while items keeps the loaded entries, so the list is hidden
        // rather than emptied to reach the empty state.
        dao.deleteAll();

        binding.historyList.setVisibility(View.GONE);
        binding.emptyImage.setVisibility(View.VISIBLE);
        binding.emptyText.setVisibility(View.VISIBLE);
        adapter.notifyDataSetChanged();
        binding.deleteButton.setVisibility(View.GONE);



    }



}

/*
 * Lists FavouriteDevice records in rows from favitem and deletes one after the user confirms in a
 * dialog. Binding fills the name, address and time and points the delete icon at showDeleteDialog
 * with that bind's position. Confirming calls deleteFavouriteByName with the shown name, removes
 * the same index from items, and refreshes the rows. It then fires onListEmpty at zero remaining
 * items or onThreeItemsLeft at three. dao is refreshed from HistoryDatabase on each bind, and
 * confirmDelete depends on one having happened.
 */
package app.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import bluetooth.bluetoothpair.bluetoothscanner.blescanner.finder.R;
import bluetooth.bluetoothpair.bluetoothscanner.blescanner.finder.database.HistoryDatabase;

import java.util.List;

import app.databinding.DeleteDialogBinding;
import app.data.FavouriteDevice;
import dao.HistoryDao;
import app.model.AdapterCallback;
import app.ripple.ButtonRippleHelper;

public class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.HistoryViewHolder> {

    Context context;
    /**
     * Held by reference and modified by confirmDelete, so it must support remove(int).
     */
    List<FavouriteDevice> items;
    AdapterCallback listener;
    HistoryDao dao;

    public HistoryAdapter(Context context, List<FavouriteDevice> items, AdapterCallback listener) {
        this.context = context;

        this.items = items;
        this.listener = listener;
    }

    @Override
    public HistoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.favitem, parent, false);
        return new HistoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(HistoryViewHolder holder, int position) {
        FavouriteDevice device = items.get(position);
        // The only place dao is assigned.
        dao = HistoryDatabase.getInstance(context).getHistoryDao();
        holder.nameText.setText(device.name);
        holder.addressText.setText(device.address);
        holder.timeText.setText(device.time);

        // The position is fixed at bind time and travels through the dialog to confirmDelete.
        holder.deleteButton.setOnClickListener(v -> showDeleteDialog(holder, position,v));
    }

    private void showDeleteDialog(HistoryViewHolder holder, int position, View v) {

        Dialog dialog = new Dialog(context, R.style.Theme_Blescanner );
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.deletedialog);
        // Non-cancelable and not closed by outside touches, so the dialog ends only through the
        // cancel or delete button.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        dialog.getWindow().setBackgroundDrawableResource(R.color.trans);
        // Works only when context is an Activity; the cast fails for any other Context.
        DeleteDialogBinding deleteDialogBinding = DeleteDialogBinding.inflate(((Activity) context).getLayoutInflater());
        // Overrides the earlier deletedialog content with the binding's root, which owns the
        // cancel and delete buttons wired below.
        dialog.setContentView(deleteDialogBinding.getRoot());

        deleteDialogBinding.cancel.setOnClickListener(vv -> dismissDialog(dialog, vv));
        deleteDialogBinding.delete.setOnClickListener(vv -> confirmDelete(holder, position, dialog, vv));

        dialog.show();
    }

    private void confirmDelete(HistoryViewHolder holder, int position, Dialog dialog, View v) {
        // Uses the row's displayed name as the key rather than a stored id.
        dao.deleteFavouriteByName(holder.nameText.getText().toString());
        // Removes by index, so position must still be valid for items.
        items.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, items.size());
        // Here the full refresh runs before the size callbacks, so the callbacks see the list
        // already redrawn.
        notifyDataSetChanged();
        // Evaluated on the size after removal: one item deleted from four gives three and calls
        // onThreeItemsLeft; deleting the last gives zero and calls onListEmpty.
        if(items.size()==0)
            listener.onListEmpty();
        if(items.size()==3)
            listener.onThreeItemsLeft();

        dialog.dismiss();
    }

    private static void dismissDialog(Dialog dialog, View v) {
        // Closes the dialog and leaves items and the database unchanged.
        dialog.dismiss();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class HistoryViewHolder extends RecyclerView.ViewHolder {
        TextView nameText, addressText, timeText;
        ImageView deleteButton;
        ImageView logoImage;
        RelativeLayout relativeLayout;
        RelativeLayout listContainer;

        public HistoryViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.name1);
            addressText = itemView.findViewById(R.id.address1);
            timeText = itemView.findViewById(R.id.time1);
            deleteButton = itemView.findViewById(R.id.delete1);   // Delete button
            logoImage = itemView.findViewById(R.id.imglogo1);
            relativeLayout = itemView.findViewById(R.id.relative1);
            listContainer = itemView.findViewById(R.id.recylerlist);

            ButtonRippleHelper.create().on(logoImage).rippleColor(Color.WHITE).attach(context);
            ButtonRippleHelper.create().on(relativeLayout).rippleColor(Color.WHITE).attach(context);
            ButtonRippleHelper.create().on(deleteButton).rippleColor(Color.WHITE).attach(context);
            ButtonRippleHelper.create().on(listContainer).rippleColor(Color.WHITE).attach(context);
        }
    }
}

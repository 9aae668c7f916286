/*
 * Lists HistoryEntry records in rows from founded_data_list and lets the user delete one through a
 * confirmation dialog. Binding fills the name, address and time and wires the delete icon to
 * showDeleteDialog. Confirming removes the record from the database by the name shown in the row,
 * removes it from the in-memory list, and refreshes the rows. It then tells the AdapterCallback
 * when the list reaches zero or three items. The dao field is set during each bind and is read by
 * confirmDelete, so a bind must have run before any delete.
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
import dao.HistoryDao;
import app.data.HistoryEntry;
import app.model.AdapterCallback;
import app.ripple.ButtonRippleHelper;

// this adapter is for displaying already founded data in the history database
public class FoundDataAdapter extends RecyclerView.Adapter<FoundDataAdapter.FoundDataViewHolder> {
    Context context;
    List<HistoryEntry> items;
    AdapterCallback listener;
    /**
     * Not set in the constructor; onBindViewHolder assigns it from HistoryDatabase on every bind.
     */
    HistoryDao dao;

    public FoundDataAdapter(Context context, List<HistoryEntry> items, AdapterCallback listener) {
        this.context = context;
        // Kept by reference and shrunk in place by confirmDelete, so the caller's list must be
        // mutable and sees the removals.
        this.items = items;
        this.listener = listener;
    }

    @Override
    public FoundDataViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.founded_data_list, parent, false);
        return new FoundDataViewHolder(view);
    }

    @Override
    public void onBindViewHolder(FoundDataViewHolder holder, int position) {
        HistoryEntry device = items.get(position);
        dao = HistoryDatabase.getInstance(context).getHistoryDao();
        holder.nameText.setText(device.name);
        holder.addressText.setText(device.address);
        holder.timeText.setText(device.time);
        // The position captured here is the one confirmDelete later removes from items, even if
        // rows have moved since this bind.
        holder.deleteButton.setOnClickListener(v -> showDeleteDialog(holder, position,v));
    }
    private void showDeleteDialog(FoundDataViewHolder holder, int position, View v) {

        Dialog dialog = new Dialog(context, R.style.Theme_Blescanner );
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.deletedialog);
        // With both cancel options off, back presses and outside touches leave the dialog open;
        // only the cancel and delete buttons close it.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        dialog.getWindow().setBackgroundDrawableResource(R.color.trans);
        // The cast requires the adapter's context to be an Activity; any other Context throws
        // ClassCastException when the dialog opens.
        DeleteDialogBinding deleteDialogBinding = DeleteDialogBinding.inflate(((Activity) context).getLayoutInflater());
        // Replaces the content set from R.layout.deletedialog with this binding's root, so the
        // cancel and delete listeners below sit on the views that are actually displayed.
        dialog.setContentView(deleteDialogBinding.getRoot());

        deleteDialogBinding.cancel.setOnClickListener(vv -> dismissDialog(dialog, vv));
        deleteDialogBinding.delete.setOnClickListener(vv -> confirmDelete(holder, position, dialog, vv));

        dialog.show();
    }
    private void confirmDelete(FoundDataViewHolder holder, int position, Dialog dialog, View v) {
        // Deletes by the name text currently shown in the row, not by an id; what happens to
        // records sharing that name depends on deleteHistoryByName.
        dao.deleteHistoryByName(holder.nameText.getText().toString());
        // remove(int) removes by index, so position must still be inside the list.
        items.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, items.size());
        // These checks run after the removal. For example, with four items one delete leaves three
        // and fires onThreeItemsLeft, and with one item a delete leaves zero and fires
        // onListEmpty.
        if(items.size()==0)
            listener.onListEmpty();
        if(items.size()==3)
            listener.onThreeItemsLeft();
        // Follows the item-level notifications with a full rebind, so every row is redrawn after
        // the animated removal.
        notifyDataSetChanged();
        dialog.dismiss();
    }

    private static void dismissDialog(Dialog dialog, View v) {
        // Closes the dialog without touching the list or the database.
        dialog.dismiss();
    }
    @Override
    public int getItemCount() {
        return items.size();
    }
    public class FoundDataViewHolder extends RecyclerView.ViewHolder {
        TextView nameText, addressText, timeText;
        ImageView deleteButton;
        ImageView logoImage;
        RelativeLayout relativeLayout;
        RelativeLayout listContainer;

        public FoundDataViewHolder(View itemView) {
            super(itemView);
                nameText = itemView.findViewById(R.id.name1);
                addressText = itemView.findViewById(R.id.address1);
                timeText = itemView.findViewById(R.id.time1);
                logoImage = itemView.findViewById(R.id.imglogo);
                relativeLayout = itemView.findViewById(R.id.relative);
                deleteButton = itemView.findViewById(R.id.delete1);
                listContainer = itemView.findViewById(R.id.recylerlist);

            // The helpers are attached once when the holder is built.
            ButtonRippleHelper.create().on(logoImage).rippleColor(Color.WHITE).attach(context);
            ButtonRippleHelper.create().on(relativeLayout).rippleColor(Color.WHITE).attach(context);
            ButtonRippleHelper.create().on(deleteButton).rippleColor(Color.WHITE).attach(context);
            ButtonRippleHelper.create().on(listContainer).rippleColor(Color.WHITE).attach(context);

        }
    }
}

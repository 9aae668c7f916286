/*
 * Shows paired Bluetooth devices from BluetoothDeviceItem entries. A tapped row opens
 * DeviceDetailsActivity, sometimes after an interstitial ad step. The device list and the click
 * counter are static, so every instance shares them, and constructing a new adapter replaces the
 * list for all instances. A row tap reads the entry at the holder's current adapter position and
 * passes its title, id, type and BluetoothDevice as extras. The unpair button hands the device and
 * position to the listener set through setOnUnpairListener.
 */
package app.ui;

import android.app.Activity;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import bluetooth.bluetoothpair.bluetoothscanner.blescanner.finder.ADStrucher.AdConfig;
import bluetooth.bluetoothpair.bluetoothscanner.blescanner.finder.ADStrucher.InterstitialAdManager;
import bluetooth.bluetoothpair.bluetoothscanner.blescanner.finder.R;
import bluetooth.bluetoothpair.bluetoothscanner.blescanner.finder.activity.DeviceDetailsActivity;
import bluetooth.bluetoothpair.bluetoothscanner.blescanner.finder.activity.MainActivity2;

import java.util.ArrayList;

import app.model.BluetoothDeviceItem;
import app.ripple.ButtonRippleHelper;

public class PairedDeviceAdapter extends RecyclerView.Adapter<PairedDeviceAdapter.PairedDeviceViewHolder> {
    /**
     * Static, yet assigned through this.devices in the constructor, so the most recently
     * constructed adapter decides what every instance shows.
     */
    public static ArrayList<BluetoothDeviceItem> devices; // List of paired devices
    Activity activity;
    /**
     * Compared ignoring case; with "0" the counter is zero at every check, so every tap takes the
     * ad path.
     */
    public static String modeFlag="1"; // When "0", the click counter is reset on every click
    public OnUnpairListener listener; // Listener for unpairing device
    private long lastClickTime = 0;
    /**
     * Shared by all instances and only reset by a "0" modeFlag or by code outside this adapter.
     */
    public static int clickCount = 0; // Count of clicks for interstitial ads
    // Constructor to initialize the activity and device list
    public PairedDeviceAdapter(Activity activity, ArrayList<BluetoothDeviceItem> devices) {
        this.activity = activity;
        // Stores the caller's list itself, so later changes to it are seen here once the adapter
        // is notified.
        this.devices = devices;
    }
    /**
     * Inner class so it can reach activity, devices and the listener of the enclosing adapter.
     */
    public class PairedDeviceViewHolder extends RecyclerView.ViewHolder {
         RelativeLayout linearLayout;
         TextView titleText;  // title of bluetooth device
         TextView idText;    // bluetooth device id
         TextView unpairButton; // unpair button
         RelativeLayout relativeLayout;
         ImageView icon;  // device icon
        public PairedDeviceViewHolder(View view) {
            super(view);
            titleText = view.findViewById(R.id.title);
            idText = view.findViewById(R.id.id);
            unpairButton = view.findViewById(R.id.unpair);
            linearLayout = view.findViewById(R.id.linear);
            icon = view.findViewById(R.id.icon);
            relativeLayout = view.findViewById(R.id.relative);
            ButtonRippleHelper.create().on(icon).rippleColor(Color.WHITE).attach(activity);
            ButtonRippleHelper.create().on(relativeLayout).rippleColor(Color.WHITE).attach(activity);
            ButtonRippleHelper.create().on(unpairButton).rippleColor(Color.WHITE).attach(activity);
            ButtonRippleHelper.create().on(linearLayout).rippleColor(Color.WHITE).attach(activity);
            // Handle item click (show device details)
            view.setOnClickListener(v -> {
                onItemClick(v);
            });
              // Handle unpair button click
            unpairButton.setOnClickListener(v -> {
                onUnpairClick(v);
            });
        }
           // Item click handler
        private void onItemClick(View v) {
            // Sets the static clickCount in MainActivity2 to zero on each row tap, separate from
            // this adapter's own counter.
            MainActivity2.clickCount=0;
            // Reset click count if the mode flag is "0"
            if (modeFlag.equalsIgnoreCase("0")) {
                clickCount = 0;
            }
            // Show interstitial ad every second click
            if (clickCount % 2 == 0) {
                InterstitialAdManager adManager = new InterstitialAdManager(activity);
                // onProceed and onFallback build the same intent, so the details screen opens on
                // whichever callback the manager invokes.
                adManager.showInterstitialAd(AdConfig.fullscreenPairedListAdapter, activity, new InterstitialAdManager.AdCallback() {
                    @Override
                    public void onProceed() {
                        Intent intent = new Intent(activity, DeviceDetailsActivity.class);
                        // The position is read when the callback runs, after the ad step, not when
                        // the row was tapped.
                        intent.putExtra("title",devices.get(getBindingAdapterPosition()).getTitle());
                        intent.putExtra("id",devices.get(getBindingAdapterPosition()).getId());
                        intent.putExtra("type",devices.get(getBindingAdapterPosition()).getType());
                        intent.putExtra("device", devices.get(getBindingAdapterPosition()).getDevice());
                        activity.startActivity(intent);
                    }

                    @Override
                    public void onFallback() {
                        Intent intent = new Intent(activity, DeviceDetailsActivity.class);
                        intent.putExtra("title",devices.get(getBindingAdapterPosition()).getTitle());
                        intent.putExtra("id",devices.get(getBindingAdapterPosition()).getId());
                        intent.putExtra("type",devices.get(getBindingAdapterPosition()).getType());
                        intent.putExtra("device", devices.get(getBindingAdapterPosition()).getDevice());
                        activity.startActivity(intent);

                    }
                });
            }
            else {
                Intent intent = new Intent(activity, DeviceDetailsActivity.class);
                intent.putExtra("title",devices.get(getBindingAdapterPosition()).getTitle());
                intent.putExtra("id",devices.get(getBindingAdapterPosition()).getId());
                intent.putExtra("type",devices.get(getBindingAdapterPosition()).getType());
                intent.putExtra("device", devices.get(getBindingAdapterPosition()).getDevice());
                activity.startActivity(intent);
            }
            // Incremented after the decision, whichever path was taken.
            clickCount++;
        }
        // Unpair button click handler
        private void onUnpairClick(View v) {
            // listener has no default and is not null-checked, so setOnUnpairListener must be
            // called before an unpair tap.
            listener.onUnpair(devices.get(getBindingAdapterPosition()).getDevice(),getBindingAdapterPosition());
        }
    }
    // Called when a new item view is created
    @Override
    public PairedDeviceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the activity's inflater; attachToRoot is false because RecyclerView
        // attaches the row.
        View view = LayoutInflater.from(activity).inflate(R.layout.activity_single_item1, parent, false);
        return new PairedDeviceViewHolder(view);
    }

    // binding data to the views inside the view holder
    @Override
    public void onBindViewHolder(PairedDeviceViewHolder holder, int position) {
        BluetoothDeviceItem current = devices.get(position);
        holder.idText.setText(current.getId());
        holder.titleText.setText(current.getTitle());
        // getIcon() is used as a drawable resource id.
        holder.icon.setImageResource(current.getIcon());
    }
    // Returns the total number of items in the list
    @Override
    public int getItemCount() {
        return devices.size();
    }
    // Interface for unpair action
    public interface OnUnpairListener {
        /**
         * Gets the BluetoothDevice and its adapter position, so the receiver can act on the device
         * and update that row.
         */
        void onUnpair(BluetoothDevice device,int position);
    }
       // Set listener for unpairing
    public void setOnUnpairListener(OnUnpairListener listener) {
        this.listener = listener;
    }


}

/*
 * Shows DeviceInfo entries in a RecyclerView, one row per entry inflated from device_list, and
 * reports the address of a tapped row to an OnDeviceSelectedListener. The list is held by
 * reference, and setDevices swaps it and redraws every row. Each bind fills the name, address,
 * image and signal text. It also sets a new click listener that captures that row's DeviceInfo, so
 * a tap reports the device that was shown when the row was last bound.
 */
package app.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import bluetooth.bluetoothpair.bluetoothscanner.blescanner.finder.R;

import java.util.concurrent.CopyOnWriteArrayList;

import app.model.DeviceInfo;
import app.ripple.ButtonRippleHelper;

public class DeviceListAdapter extends RecyclerView.Adapter<DeviceListAdapter.DeviceViewHolder> {
    /**
     * Assigned by reference in the constructor and in setDevices, so changes the caller makes to
     * this list show at the next bind or count. The copy-on-write type lets other threads change
     * the list while the adapter reads it.
     */
    private CopyOnWriteArrayList<DeviceInfo> devices;
    private Context context;
    /**
     * The row click handler calls this without a null check, so it must be non-null before any row
     * is tapped.
     */
    public OnDeviceSelectedListener listener;
    public  DeviceListAdapter(Context context, CopyOnWriteArrayList<DeviceInfo> devices, OnDeviceSelectedListener listener) {
        this.context = context;
        this.devices = devices;
        this.listener = listener;
    }
    /**
     * notifyDataSetChanged carries no per-item detail, so every visible row is rebound and no item
     * animations run.
     */
    public void setDevices( CopyOnWriteArrayList<DeviceInfo> devices) {
        this.devices = devices;
        notifyDataSetChanged();
    }
    // Interface for device selection
    public interface OnDeviceSelectedListener {
     /**
      * Gets the string from DeviceInfo.getAddress() of the row that was tapped.
      */
     void onDeviceSelected(String deviceAddress);
    }

    @Override
    public DeviceViewHolder onCreateViewHolder( ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; passing parent only
        // gives the row its layout params.
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.device_list,parent,false);
        return new DeviceViewHolder(view);
    }

    @Override
    public void onBindViewHolder( DeviceViewHolder holder,int position) {
        if (devices!=null) {
            // position indexes straight into devices, so the list must not shrink between
            // getItemCount and this bind.
            DeviceInfo device = devices.get(position);
            // Set device info data on UI
            if (device.getName()==null){
                // A device with a null name, for example an unnamed scan result, shows the literal
                // "N/A" instead of an empty row.
                holder.deviceName.setText("N/A");
            }
            else {
                holder.deviceName.setText(device.getName());
            }
            holder.deviceAddress.setText(device.getAddress());
            holder.deviceImage.setImageResource(device.getImageResource());
            holder.deviceDbm.setText(device.getDbm());
            Log.i("TAG", "onBindViewHolder: TAG123456"+device.getDbm());
            // Handle item click (pass the device address to the listener)
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // device is the entry captured at bind time, not one looked up at click time.
                    listener.onDeviceSelected(device.getAddress());
                }
            });
        }
    }
    @Override
    public int getItemCount() {
        return devices.size();
    }

   public class DeviceViewHolder extends RecyclerView.ViewHolder {

        TextView deviceName;
        TextView deviceAddress;
        TextView deviceDbm;
       ImageView deviceImage;

        RelativeLayout relativeLayout;
       RelativeLayout rowLayout;
        public DeviceViewHolder(View view) {
            super(view);
            deviceName=view.findViewById(R.id.device_name);
            deviceAddress=view.findViewById(R.id.device_address);
            deviceDbm=view.findViewById(R.id.device_dbm);
            deviceImage=view.findViewById(R.id.device_img);
            relativeLayout=view.findViewById(R.id.relative);
            rowLayout=view.findViewById(R.id.r);

            // Ripples are attached once per holder at creation, not on every bind. context is the
            // outer adapter's, reachable because this holder is an inner class.
            ButtonRippleHelper.create().on(deviceImage).rippleColor(Color.WHITE).attach(context);
            ButtonRippleHelper.create().on(relativeLayout).rippleColor(Color.WHITE).attach(context);
            ButtonRippleHelper.create().on(rowLayout).rippleColor(Color.WHITE).attach(context);
        }
    }
}

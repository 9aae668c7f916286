/*
 * Shows DeviceInfo entries in rows from proximityitem with name, extra info, image and signal
 * text; tapping a row does nothing. The list is held by reference, and setDevices swaps it and
 * rebinds every row with notifyDataSetChanged.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import bluetooth.bluetoothpair.bluetoothscanner.blescanner.finder.R;

import java.util.concurrent.CopyOnWriteArrayList;

import app.model.DeviceInfo;

public class ProximityAdapter extends RecyclerView.Adapter<ProximityAdapter.ProximityViewHolder> {
    Context context;
    /**
     * The caller's list is stored, not copied; its copy-on-write type allows changes from other
     * threads while rows are bound.
     */
    private CopyOnWriteArrayList<DeviceInfo> devices;
    public  ProximityAdapter(Context context, CopyOnWriteArrayList<DeviceInfo> devices) {
        this.context = context;
        this.devices = devices;
    }
    public void setDevices( CopyOnWriteArrayList<DeviceInfo> devices) {
        this.devices = devices;
        // Rebinds all rows with no per-item animation.
        notifyDataSetChanged();
    }
    @Override
    public  ProximityViewHolder onCreateViewHolder( ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.proximityitem,parent,false);
        return new ProximityViewHolder(view);
    }

    @Override
    public void onBindViewHolder( ProximityViewHolder holder,int position) {
        if (devices!=null) {
            DeviceInfo device = devices.get(position);
            // Set device info data on UI
            if (device.getName()==null){
                // A null name shows as "N/A", for example for a device that reported no name.
                holder.nameText.setText("N/A");
            }
            else {
                holder.nameText.setText(device.getName());
            }
            // The extra-info text goes into the view with id device_address2, held as
            // extraInfoText.
            holder.extraInfoText.setText(device.getExtraInfo());
            holder.deviceImage.setImageResource(device.getImageResource());
            holder.dbmText.setText(device.getDbm());
            // Item click has no action
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        }
    }
    @Override
    public int getItemCount() {
        // Counts the list currently held, including any swapped in through setDevices.
        return devices.size();
    }


   public class ProximityViewHolder extends RecyclerView.ViewHolder {

         TextView nameText;
       TextView addressText;
       TextView extraInfoText;
       TextView dbmText;
           ImageView icon;
         ImageView deviceImage;
        public ProximityViewHolder(View view) {
            super(view);
            nameText=view.findViewById(R.id.device_name1);
            addressText=view.findViewById(R.id.device_address1);
            extraInfoText=view.findViewById(R.id.device_address2);
            dbmText=view.findViewById(R.id.device_dbm1);
            icon=view.findViewById(R.id.icon1);
            deviceImage=view.findViewById(R.id.device_img1);

        }

    }
}

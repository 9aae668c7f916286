/*
 * A fragment that lists the phone's bonded Bluetooth devices and lets the user unpair them. Each
 * onResume builds a fresh list and adapter and fills the list through refreshDeviceList. It shows
 * a banner ad only when four or more devices are listed, then toggles the empty-state views. When
 * Bluetooth is off, refreshDeviceList asks to enable it with request code 1, and onActivityResult
 * records a refusal in enableDeclined and reloads. Unpair taps from the adapter come back through
 * unpairDevice, which removes the bond reflectively and then drops the row.
 */
package bluetooth.bluetoothpair.bluetoothscanner.blescanner.finder.activity;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import bluetooth.bluetoothpair.bluetoothscanner.blescanner.finder.ADStrucher.AdConfig;
import bluetooth.bluetoothpair.bluetoothscanner.blescanner.finder.ADStrucher.BannerAdLoader;
import bluetooth.bluetoothpair.bluetoothscanner.blescanner.finder.R;
import app.databinding.ActivityPairedDeviceBinding;
import app.model.BluetoothDeviceItem;
import app.ui.PairedDeviceAdapter;
import util.ViewSizer;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Set;

public class PairedDeviceActivity extends Fragment {

    /**
     * Backing list shared with deviceAdapter. It is replaced on every onResume and changed in
     * place by refreshDeviceList and unpairDevice.
     */
    ArrayList<BluetoothDeviceItem> devices;
    BluetoothAdapter bluetoothAdapter;
    PairedDeviceAdapter deviceAdapter;
    ActivityPairedDeviceBinding binding;
    // Set when the user declines the enable prompt, which is then not shown again
    boolean enableDeclined;

    private void finishHostActivity(View view) {
        // Finishes the host activity rather than popping this fragment.
        getActivity().finish();
    }

    /**
     * Appends one item per bonded device without clearing the list first, so callers start from an
     * empty list. It returns quietly when the device has no Bluetooth adapter.
     */
    private void refreshDeviceList() {
        if (bluetoothAdapter == null)
            return;
        if (bluetoothAdapter.isEnabled()) {
            // groupName is declared outside the loop. Unmatched devices get an empty group name.
            String groupName = "";
            Set<BluetoothDevice> bondedDevices = bluetoothAdapter.getBondedDevices();
            int iconID;
            for (BluetoothDevice device : bondedDevices) {

                // The icon is reset for every device. Unmatched classes always get the generic icon.
                iconID = R.drawable.device_icon;

                // Only a few device classes are grouped. Example: a laptop gets Computer Group and
                // the computer icon. A phone gets Phone Group but keeps the generic icon. A watch
                // falls to the default case, with an empty group and the generic icon.
                switch (device.getBluetoothClass().getDeviceClass()) {
                    case BluetoothClass.Device.PHONE_CELLULAR:
                    case BluetoothClass.Device.PHONE_SMART:
                        groupName = "Phone Group";
                        break;
                    case BluetoothClass.Device.AUDIO_VIDEO_HEADPHONES:
                        groupName = "Headphone Group";
                        iconID = R.drawable.headphone_icon;
                        break;
                    case BluetoothClass.Device.AUDIO_VIDEO_MICROPHONE:
                    case BluetoothClass.Device.AUDIO_VIDEO_LOUDSPEAKER:
                        groupName = "Speaker Group";
                        iconID = R.drawable.speaker_icon;
                        break;
                    case BluetoothClass.Device.COMPUTER_DESKTOP:
                    case BluetoothClass.Device.COMPUTER_LAPTOP:
                        groupName = "Computer Group";
                        iconID = R.drawable.computer_icon;
                        break;
                    default:
                        groupName = "";
                        break;
                }
                BluetoothDeviceItem item = new BluetoothDeviceItem();
                // The hardware address serves as the item id; the name can be null when the system
                // has not resolved it.
                item.setId(device.getAddress());
                item.setTitle(device.getName());
                item.setType(groupName);
                item.setDevice(device);
                item.setIcon(iconID);
                devices.add(item);


                // Checked after each add, so inside the loop the list is never empty and the
                // empty-state views are hidden. onResume sets them again once loading ends.
                if (devices.isEmpty()) {
                    binding.non.setVisibility(View.VISIBLE);
                    binding.nodataaa1.setVisibility(View.VISIBLE);
                } else {
                    binding.non.setVisibility(View.GONE);
                    binding.nodataaa1.setVisibility(View.GONE);
                }
            }
        } else if (!enableDeclined) {
            // Request code 1 matches the case handled in onActivityResult.
            startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), 1);
        }

    }

    private boolean isNetworkConnected() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        // A null active network, as in airplane mode, counts as disconnected.
        return activeNetwork != null && activeNetwork.isConnected();
    }

    /**
     * Removes the bond first, then drops the row at position. A failed removeBond leaves the row
     * and shows no toast. The size check prevents a removal from an empty list. position must
     * still index into devices.
     */
    private void unpairDevice(BluetoothDevice device, int position) {
        if (!removeBond(device))
            return;
        Toast.makeText(getContext().getApplicationContext(), getResources().getString(R.string.Unpaired_device), Toast.LENGTH_SHORT).show();
        if (devices.size() != 0) {
            devices.remove(position);
            deviceAdapter.notifyItemRemoved(position);
            // Rebinds the rows from position onward, which have each moved up by one index.
            deviceAdapter.notifyItemRangeChanged(position, devices.size());
            if (devices.size() == 0) {
                binding.non.setVisibility(View.VISIBLE);
                binding.nodataaa1.setVisibility(View.VISIBLE);
            } else {
                binding.non.setVisibility(View.GONE);
                binding.nodataaa1.setVisibility(View.GONE);
            }
        }
    }

    // removeBond is hidden API, so it is called reflectively
    private boolean removeBond(BluetoothDevice device) {
        // Any failure here, such as a missing method, denied access or an error inside the call,
        // is printed and reported as false, like a false result of the call itself.
        try {
            Method removeBond = device.getClass().getMethod("removeBond");
            return (Boolean) removeBond.invoke(device);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }



    @Override
    public void onResume() {
        super.onResume();
        // A fresh list and adapter on each resume, so returning from the enable prompt or another
        // screen reloads bonded devices instead of appending duplicates.
        devices = new ArrayList<>();
        binding.recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        deviceAdapter = new PairedDeviceAdapter(getActivity(), devices);
        binding.recycler.setAdapter(deviceAdapter);
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // The list is loaded before the banner check below counts it.
        refreshDeviceList();
        // Example: three paired devices leave the banner hidden, while four or more start the
        // shimmer and load the banner.
        if (devices.size() >= 4) {
            BannerAdLoader bannerAdLoader = new BannerAdLoader(getActivity().getApplicationContext());
            binding.mainbanner.shimmerEffect.setVisibility(View.VISIBLE);
            bannerAdLoader.loadBanner(binding.mainbanner.adViewContainer, AdConfig.bannerPairedDevice, getActivity(), new BannerAdLoader.BannerAdListener() {
                @Override
                public void onAdLoaded() {
                    // The network is checked again when the ad reports loaded. Without a
                    // connection, the banner block and its shimmer are hidden.
                    if (isNetworkConnected()) {
                        binding.mainbanner.adViewContainer.setVisibility(View.VISIBLE);
                        binding.mainbanner.shimmerEffect.setVisibility(View.GONE);
                        binding.mainbanner.getRoot().setVisibility(View.VISIBLE);
                    } else {
                        binding.mainbanner.getRoot().setVisibility(View.GONE);
                        binding.mainbanner.shimmerEffect.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onAdFailed() {
                    binding.mainbanner.getRoot().setVisibility(View.GONE);
                    binding.mainbanner.shimmerEffect.setVisibility(View.GONE);
                    binding.mainbanner.adViewContainer.setVisibility(View.GONE);
                }
            });

        } else {
            binding.mainbanner.getRoot().setVisibility(View.GONE);

            binding.mainbanner.shimmerEffect.setVisibility(View.GONE);
            binding.mainbanner.adViewContainer.setVisibility(View.GONE);
        }



        // The adapter reports an unpair tap with the device and its row index, and unpairDevice
        // handles it.
        deviceAdapter.setOnUnpairListener((device, position) ->
                unpairDevice(device, position));

        // The empty state follows the loaded list.
        if (devices.isEmpty()) {
            binding.non.setVisibility(View.VISIBLE);
            binding.nodataaa1.setVisibility(View.VISIBLE);
        } else {
            binding.non.setVisibility(View.GONE);
            binding.nodataaa1.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // A declined prompt is remembered, so neither this reload nor the next resume asks again.
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
                // Any result other than RESULT_OK, including backing out of the dialog, counts as
                // declined. RESULT_OK clears the flag, so a later switch-off can prompt again.
                enableDeclined = resultCode != Activity.RESULT_OK;
                refreshDeviceList();
                break;
            default:
                break;
        }

    }
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        binding = ActivityPairedDeviceBinding.inflate(inflater, container, false);

        // Initialize views
        binding.back.setOnClickListener(this::finishHostActivity);
        ViewSizer.init(getActivity());
        ViewSizer.setSize(binding.actionBarSelectLanguage,1080,150,true);
        ViewSizer.setSize(binding.back,90,90,true);
        return binding.getRoot();
    }
}

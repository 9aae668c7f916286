/*
 * Immutable record built once per discovery result and read by list rows. Only getDbm formats its
 * value, and getImageResource maps the stored class to an icon.
 */
package app.model;

import android.bluetooth.BluetoothClass;

import bluetooth.bluetoothpair.bluetoothscanner.blescanner.finder.R;

/**
 * One discovery result: name, address, RSSI text (dBm), estimated distance in metres, major
 * device class and an extra label (the proximity band, or empty).
 */
public class DeviceInfo {
    private final String name;
    private final String address;
    /**
     * Stored without a unit. getDbm appends it, so "-60" reads back as "-60 dBm".
     */
    private final String dbm;
    private final double distance;
    /**
     * A major class constant, compared only in getImageResource.
     */
    private final int deviceClass;
    /**
     * May be an empty string when no proximity band applies.
     */
    private final String extraInfo;

    public DeviceInfo(String name, String address, String dbm, double distance, int deviceClass, String extraInfo) {
        this.name = name;
        this.address = address;
        this.dbm = dbm;
        this.distance = distance;
        this.deviceClass = deviceClass;
        this.extraInfo = extraInfo;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public String getDbm() {
        return dbm + " dBm";
    }

    public double getDistance() {
        return distance;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    /**
     * The icon for the major device class, the same icons the paired list uses.
     */
    public int getImageResource() {
        switch (deviceClass) {
            case BluetoothClass.Device.Major.AUDIO_VIDEO:
                return R.drawable.headphone_icon;
            case BluetoothClass.Device.Major.COMPUTER:
                return R.drawable.computer_icon;
            // Every other major class, including uncategorized ones, falls back to the generic
            // device icon.
            default:
                return R.drawable.device_icon;
        }
    }
}

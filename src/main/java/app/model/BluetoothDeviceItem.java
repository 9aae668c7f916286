/*
 * Mutable holder filled one field at a time through setters. Until a setter is called, each string
 * field and the device read as null and icon reads as 0.
 */
package app.model;

import android.bluetooth.BluetoothDevice;

/**
 * One bonded device in the paired-devices list: its name (title), address (id), group (type),
 * the device itself and the icon drawn for its group.
 */
public class BluetoothDeviceItem {
    private String title;
    private String id;
    private String type;
    private BluetoothDevice device;
    /**
     * A drawable resource id chosen from the device's group; 0 means none was set.
     */
    private int icon;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public BluetoothDevice getDevice() {
        return device;
    }

    /**
     * Holds the device object itself, so later actions can act on it directly.
     */
    public void setDevice(BluetoothDevice device) {
        this.device = device;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }
}

/*
 * Stores discovered DLNA devices in one SQLite table so they can be listed again after a restart.
 * The constructor opens the database once, and both public methods share that handle. Each public
 * method runs under this object's lock, so saves and loads do not interleave. saveDevices writes
 * one row per device and picks insert or update by whether any row already holds that UDN.
 * loadDevices reads every row back into DlnaDevice objects that have no live device attached.
 */
package com.tencent.qqlive.module.dlna;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

class DeviceDbHelper extends SQLiteOpenHelper {
    /**
     * Columns read by loadDevices; the table's reserved column is never selected.
     */
    private static final String[] COLUMNS = {"udn_model", "media", "selected", "wifi", "friendlyName", "location_url"};

    /**
     * Opened in the constructor and left null if opening throws; both public methods use it.
     */
    private SQLiteDatabase database;

    DeviceDbHelper(Context context) {
        // Passes the application context instead of the given one, so a caller's short-lived
        // context is not retained.
        super(context.getApplicationContext(), "DLNA_device_db", null, 1);
        try {
            // Getting the database here runs onCreate on first use, which creates the table.
            database = getReadableDatabase();
        } catch (Exception e) {
            Logger.logException("DBHelper", e);
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        if (db == null) {
            Logger.error("DBHelper", "onCreate db is null");
            return;
        }
        try {
            // The unique pair (wifi, udn_model) with ON CONFLICT REPLACE keeps one row per device
            // per network, and a second insert of the same pair replaces the earlier row.
            String sql = "CREATE TABLE dlna(udn_model VARCHAR,media INTEGER,selected INTEGER,wifi VARCHAR,friendlyName VARCHAR,location_url VARCHAR,reserved VARCHAR, UNIQUE(wifi,udn_model) ON CONFLICT REPLACE )";
            db.execSQL(sql);
        } catch (SQLiteException e) {
            Logger.logException("DBHelper", e);
            db.close();
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Matches on UDN alone, across all wifi values; a null or empty UDN counts as absent.
     */
    private boolean existsByUdn(String udn) {
        if (TextUtils.isEmpty(udn)) {
            return false;
        }
        boolean result = false;
        Cursor cursor = database.query("dlna", null, "udn_model = ? ", new String[]{udn}, null, null, null);
        if (cursor != null) {
            if (cursor.getCount() > 0) {
                result = true;
            }
            cursor.close();
        }
        return result;
    }

    public void saveDevices(List<DlnaDevice> devices) {
        synchronized (this) {
            for (DlnaDevice device : devices) {
                ContentValues values = new ContentValues();
                values.put("udn_model", device.udn);
                values.put("media", device.getMediaType());
                values.put("wifi", device.getWifi());
                // Holds the selection time in milliseconds, or 0 when the device is not selected.
                values.put("selected", device.getSelectedTime());
                values.put("friendlyName", device.getFriendlyName());
                // A null location is stored as an empty string rather than SQL NULL.
                String locationUrl = "";
                if (device.getLocationUrl() != null) {
                    locationUrl = device.getLocationUrl();
                }
                values.put("location_url", locationUrl);

                try {
                    // The update matches on UDN only, so every saved row with this UDN, on any
                    // wifi, is rewritten with the new values. An empty UDN always takes the insert
                    // path, where the unique pair replaces any earlier row.
                    if (!existsByUdn(device.udn)) {
                        long id = database.insert("dlna", null, values);
                        Logger.info("DBHelper", String.format("Insert(name=%s, udn=%s, time=%d, location=%s) id=%d", device.getFriendlyName(), device.udn, device.getSelectedTime(), locationUrl, id));
                    } else {
                        int ret = database.update("dlna", values, "udn_model = ? ", new String[]{device.udn});
                        Logger.info("DBHelper", String.format("Update(name=%s, udn=%s, time=%d,location=%s) ret=%d", device.getFriendlyName(), device.udn, device.getSelectedTime(), locationUrl, ret));
                    }
                } catch (Exception e) {
                    Logger.logException("DBHelper", e);
                }
            }
        }
    }

    public List<DlnaDevice> loadDevices() {
        synchronized (this) {
            List<DlnaDevice> devices = new ArrayList<>();
            Cursor cursor = null;
            try {
                // Rows come back ordered by wifi name.
                cursor = database.query("dlna", COLUMNS, null, null, null, null, "wifi");
                while (cursor.moveToNext()) {
                    String udn = cursor.getString(cursor.getColumnIndex("udn_model"));
                    int media = cursor.getInt(cursor.getColumnIndex("media"));
                    long selected = cursor.getLong(cursor.getColumnIndex("selected"));
                    String wifi = cursor.getString(cursor.getColumnIndex("wifi"));
                    String friendlyName = cursor.getString(cursor.getColumnIndex("friendlyName"));
                    String locationUrl = cursor.getString(cursor.getColumnIndex("location_url"));

                    // Built with the row constructor, so each device has no live device and
                    // reports offline until a scan attaches one.
                    DlnaDevice device = new DlnaDevice(udn, wifi, selected, media, friendlyName, locationUrl);
                    devices.add(device);
                    Logger.info("DBHelper", String.format("load() ssid=%s udn=%s name=%s time=%d location=%s", wifi, udn, friendlyName, selected, locationUrl));
                }
            } catch (Exception e) {
                Logger.logException("DBHelper", e);
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            return devices;
        }
    }
}

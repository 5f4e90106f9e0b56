/*
 * Caches the rows of one SQLite table in a static list. getHelper lazily builds a single shared
 * open helper whose onCreate makes the table with the primary key (a, b, c). refreshPlugins reads
 * every row into a fresh list and then swaps it into plugins under that list's lock, and
 * getPlugins returns a filtered copy. Readers see the previous list until a refresh finishes, and
 * an empty list before the first one.
 */
package talvarix.internal;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The installed gourd modules: rows of the table {@link #TABLE} (the columns of
 * GourdItem.toContentValues) in the SDK's database, read again on refreshPlugins.
 */
public final class PluginManager {
    public static final String DB_NAME = "kc_gourd.db";
    public static final String TABLE = "gourd_item";
    public static final List<GourdItem> plugins = new ArrayList<>();
    public static SQLiteOpenHelper helper;

    /**
     * Synchronized on the class, so racing first callers share one helper instead of each opening
     * the database.
     */
    public static synchronized SQLiteOpenHelper getHelper() {
        if (helper == null) {
            helper = new SQLiteOpenHelper(SdkEnv.getAppContext(), DB_NAME, null, 1) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                    db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE + " (a INTEGER, b INTEGER, c INTEGER, d INTEGER,"
                            + " e INTEGER, et TEXT, p INTEGER, f INTEGER, i TEXT, j TEXT, pi TEXT, k INTEGER, l INTEGER,"
                            + " m INTEGER, PRIMARY KEY (a, b, c))");
                }

                // The helper stays at version 1 and this hook does nothing, so an existing table
                // keeps the columns it was created with.
                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            };
        }
        return helper;
    }

    /** Reads the installed modules again; a row that does not read is skipped. */
    public static void refreshPlugins() {
        List<GourdItem> loaded = new ArrayList<>();
        Cursor cursor = null;
        try {
            // Reads all columns of all rows. If opening or querying fails, loaded stays empty, and
            // the swap below then clears plugins.
            cursor = getHelper().getReadableDatabase().query(TABLE, null, null, null, null, null, null);
            while (cursor.moveToNext()) {
                try {
                    loaded.add(GourdItem.fromCursor(cursor));
                } catch (Throwable t) {
                    Logger.logError("PluginManager", t);
                }
            }
        } catch (Throwable t) {
            Logger.logError("PluginManager", t);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // Because loaded is built outside this lock and swapped in here, readers never see a
        // half-filled list.
        synchronized (plugins) {
            plugins.clear();
            plugins.addAll(loaded);
        }
    }

    /** The installed modules of the given entity, or all of them for null. */
    public static List<GourdItem> getPlugins(String entity) {
        List<GourdItem> result = new ArrayList<>();
        synchronized (plugins) {
            for (GourdItem item : plugins) {
                // equals is called on the argument, so a module whose entity is null matches only
                // the null filter.
                if (entity == null || entity.equals(item.entity)) {
                    result.add(item);
                }
            }
        }
        return result;
    }
}

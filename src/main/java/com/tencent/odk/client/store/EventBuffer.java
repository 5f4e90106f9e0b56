/*
 * Keeps events in a SQLite table so they outlive the process until they are sent. insertEvents and
 * storeEvent add rows and then trim the oldest rows beyond the limit. sendStored queues a task
 * that takes up to one batch of pending rows, deleting them as they are read, and hands them to
 * the engine. recoverEvents and deleteEvents find rows through the index that insertEvents wrote
 * into each Event. The public methods that read or write rows are synchronized on the single
 * instance.
 */
package com.tencent.odk.client.store;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.tencent.odk.StatConfig;
import com.tencent.odk.client.service.dispatch.NetworkStateMonitor;
import com.tencent.odk.client.service.dispatch.StatService;
import com.tencent.odk.client.utils.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * Events kept on disk until they are sent: those that could not be sent yet (status 0) and those
 * whose send has not been answered (status 1). At most StatConfig.getMaxStoreEventCount() rows
 * are kept; the oldest go first.
 */
public class EventBuffer extends SQLiteOpenHelper {
    private static final String DB_NAME = "odk_events.db";
    private static final String TABLE = "events";
    /**
     * Values of the status column: 0 waits to be sent and 1 was sent but not yet answered.
     * takePending reads only rows with 0.
     */
    private static final int STATUS_PENDING = 0;
    private static final int STATUS_SENDING = 1;

    /**
     * volatile so that the double-checked creation in getInstance publishes a fully built helper
     * to other threads.
     */
    private static volatile EventBuffer instance;

    private EventBuffer(Context context) {
        super(context, DB_NAME, null, 1);
    }

    public static EventBuffer getInstance(Context context) {
        if (instance == null) {
            synchronized (EventBuffer.class) {
                if (instance == null) {
                    // The application context is kept when there is one, so the helper does not
                    // hold on to a short-lived context.
                    instance = new EventBuffer(context.getApplicationContext() != null
                            ? context.getApplicationContext() : context);
                }
            }
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // AUTOINCREMENT keeps ids growing, so takePending and trim can use _id order as age order.
        db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, event_key TEXT,"
                + " content TEXT, event_count INTEGER, status INTEGER, create_time INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Stores the events; with sending true they count as sent but not yet answered, so only
     * recoverEvents makes them pending again. Each event gets its row index. A null list is
     * ignored.
     */
    public synchronized void insertEvents(List events, boolean sending) {
        // Null or empty lists return before the database is opened.
        if (events == null || events.isEmpty()) {
            return;
        }
        try {
            SQLiteDatabase db = getWritableDatabase();
            // One transaction covers the whole list: if anything in the loop throws,
            // endTransaction runs without success and rolls back every row of this call.
            db.beginTransaction();
            try {
                for (Object item : events) {
                    Event event = (Event) item;
                    ContentValues values = new ContentValues();
                    values.put("event_key", event.getKey());
                    values.put("content", event.getContent());
                    values.put("event_count", event.getCount());
                    values.put("status", sending ? STATUS_SENDING : STATUS_PENDING);
                    values.put("create_time", event.getCreateTime());
                    // insert returns the new _id, or -1 if the row was not written. Indexes below
                    // 0 are skipped later by deleteEvents and updateStatus.
                    event.setIndex(db.insert(TABLE, null, values));
                }
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
            // Trimming runs after the commit, so the limit counts the rows just added, and the
            // oldest rows go first.
            trim(db);
        } catch (Throwable e) {
            Logger.error("insertEvents", e);
        }
    }

    /** Stores one event text, pending, for example a crash that must survive the process. */
    public synchronized void storeEvent(String content) {
        // Empty key and count 1; the -1 index is replaced by the row id when insertEvents stores
        // the event.
        Event event = new Event(-1L, "", 1, STATUS_PENDING, System.currentTimeMillis());
        event.setValue(content);
        List<Event> events = new ArrayList<>(1);
        events.add(event);
        insertEvents(events, false);
    }

    /** Makes stored events pending again, after their send failed. */
    public synchronized void recoverEvents(List events) {
        // Only events with a stored index change; the rest are skipped by updateStatus.
        updateStatus(events, STATUS_PENDING);
    }

    public synchronized void deleteEvents(List events) {
        if (events == null) {
            return;
        }
        try {
            SQLiteDatabase db = getWritableDatabase();
            for (Object item : events) {
                long index = ((Event) item).getIndex();
                // Events that were never stored, or that came out of takePending, carry -1 and are
                // skipped.
                if (index >= 0) {
                    db.delete(TABLE, "_id = ?", new String[] {String.valueOf(index)});
                }
            }
        } catch (Throwable e) {
            Logger.error("deleteEvents", e);
        }
    }

    public synchronized int getCount() {
        try {
            // Counts all rows, pending and sending alike; a database failure is reported as 0.
            return (int) DatabaseUtils.queryNumEntries(getReadableDatabase(), TABLE);
        } catch (Throwable e) {
            Logger.error("getCount", e);
            return 0;
        }
    }

    /**
     * While there is a network, queues the sending of the pending events, one batch at a time.
     * A batch leaves the table when it is taken; a failed send stores it again.
     */
    public void sendStored() {
        final StatService service = StatService.getInstance(null);
        // Returns without queueing anything when the network monitor says no refresh is needed.
        if (!NetworkStateMonitor.getInstance(StatService.getAppContext()).needsRefresh()) {
            return;
        }
        // The read runs later on the engine's task queue, not on the caller's thread, and one call
        // takes at most one batch.
        StatService.getTaskQueue(service).post(new Runnable() {
            @Override
            public void run() {
                // With a batch limit of 20 and 45 pending rows, one task takes the 20 oldest and
                // leaves 25.
                List<Event> batch = takePending(StatConfig.getMaxBatchReportCount());
                if (!batch.isEmpty()) {
                    Logger.debug("send " + batch.size() + " stored events");
                    StatService.invokeSendEvents(service, batch);
                }
            }
        });
    }

    /**
     * Rows leave the table as soon as they are read, so until the send ends the batch exists only
     * in memory.
     */
    private synchronized List<Event> takePending(int max) {
        List<Event> batch = new ArrayList<>();
        Cursor c = null;
        try {
            SQLiteDatabase db = getWritableDatabase();
            c = db.query(TABLE, new String[] {"_id", "event_key", "content", "event_count", "create_time"},
                    "status = ?", new String[] {String.valueOf(STATUS_PENDING)}, null, null, "_id ASC",
                    String.valueOf(max));
            List<Long> ids = new ArrayList<>();
            while (c.moveToNext()) {
                ids.add(c.getLong(0));
                // Index -1: the event has no row any more, so deleteEvents and recoverEvents
                // ignore it until insertEvents stores it again.
                Event event = new Event(-1L, c.getString(1), c.getInt(3), STATUS_PENDING, c.getLong(4));
                event.setValue(c.getString(2));
                batch.add(event);
            }
            // The rows are removed one by one, outside any transaction, after the cursor has been
            // read.
            for (Long id : ids) {
                db.delete(TABLE, "_id = ?", new String[] {String.valueOf(id)});
            }
        } catch (Throwable e) {
            Logger.error("takePending", e);
        } finally {
            if (c != null) {
                c.close();
            }
        }
        // Empty, never null, when nothing is pending or the query failed.
        return batch;
    }

    /**
     * Has no lock of its own and is called only from synchronized recoverEvents.
     */
    private void updateStatus(List events, int status) {
        if (events == null) {
            return;
        }
        try {
            SQLiteDatabase db = getWritableDatabase();
            for (Object item : events) {
                long index = ((Event) item).getIndex();
                if (index >= 0) {
                    ContentValues values = new ContentValues();
                    values.put("status", status);
                    db.update(TABLE, values, "_id = ?", new String[] {String.valueOf(index)});
                }
            }
        } catch (Throwable e) {
            Logger.error("updateStatus", e);
        }
    }

    private void trim(SQLiteDatabase db) {
        // With a limit of 1000 and 1003 rows, excess is 3, so the three rows with the lowest _id
        // are deleted.
        long excess = DatabaseUtils.queryNumEntries(db, TABLE) - StatConfig.getMaxStoreEventCount();
        if (excess > 0) {
            db.execSQL("DELETE FROM " + TABLE + " WHERE _id IN (SELECT _id FROM " + TABLE
                    + " ORDER BY _id ASC LIMIT ?)", new Object[] {excess});
        }
    }
}

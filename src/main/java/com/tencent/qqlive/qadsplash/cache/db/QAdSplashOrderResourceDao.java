/*
 * Defines the order_resource table, where each splash ad order has one row recording whether its
 * overall, picture, video and rich-media resources are ready; the class also serves as the row
 * object. saveItem upserts one order, batchSaveItems replaces the whole table with a fresh list
 * inside a transaction, and getAllItem reads every row back into a map keyed by order id. All
 * three return early unless at least one of two QAdSplashConfig switches is on. A stored flag
 * records whether the last batch rewrite completed, readable through isReWriteDB.
 */
package com.tencent.qqlive.qadsplash.cache.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.annotation.NonNull;

import com.tencent.qqlive.ona.protocol.jce.SplashAdOrderInfo;
import com.tencent.qqlive.qadconfig.adinfo.QAdSplashConfig;
import com.tencent.qqlive.qadcore.utility.AdCoreUtils;
import com.tencent.qqlive.qadsplash.cache.OrderUtils;
import com.tencent.qqlive.qadsplash.cache.storage.SplashStorage;
import com.tencent.qqlive.qadutils.QAdLog;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class QAdSplashOrderResourceDao extends BaseQAdSplashDao {

    private static final String TAG = "QAdSplashOrderResourceDao";
    private static final String SP_REWRITE_DB_FLAG = "rewrite_db_flag";

    private static final String TABLE_NAME = "order_resource";
    private static final String COL_ORDER_ID = "order_id";
    private static final String COL_RESOURCE_READY = "resource_ready";
    private static final String COL_PIC_READY = "pic_ready";
    private static final String COL_VIDEO_READY = "video_ready";
    private static final String COL_H5_READY = "h5_ready";


    /**
     * Row values filled by convert or getAllItem; on the instance created for the helper's table
     * list they stay unset.
     */
    public String orderId;
    public boolean resourceReady;
    public boolean picReady;
    public boolean videoReady;
    public boolean h5Ready;

    @Override
    public String getTableName() {
        return TABLE_NAME;
    }

    @Override
    public LinkedHashMap<String, String> getColumns() {
        LinkedHashMap<String, String> columns = new LinkedHashMap<>();
        // Readiness flags are stored as 0 or 1 integers, since SQLite has no boolean column type.
        columns.put(COL_ORDER_ID, "varchar(256)");
        columns.put(COL_RESOURCE_READY, "integer default 0");
        columns.put(COL_PIC_READY, "integer default 0");
        columns.put(COL_VIDEO_READY, "integer default 0");
        columns.put(COL_H5_READY, "integer default 0");
        return columns;
    }

    public static void saveItem(SplashAdOrderInfo order) {
        // Proceeds when either the DB cache switch or the split-serialize switch is on.
        if (!QAdSplashConfig.sEnableSplashOrderResourceDBCache.get() &&!QAdSplashConfig.sEnableSplashOrderSplitSerialize.get()  ) {
            QAdLog.i(TAG, "saveItem, sEnableSplashOrderResourceDBCache = false");
            return;
        }
        if (order == null) {
            QAdLog.i(TAG, "saveItem, order == null");
            return;
        }
        QAdSplashOrderResourceDao item = convert(order);
        ContentValues values = new ContentValues();
        values.put(COL_ORDER_ID, item.orderId);
        values.put(COL_RESOURCE_READY, item.resourceReady ? 1 : 0);
        values.put(COL_PIC_READY, item.picReady ? 1 : 0);
        values.put(COL_VIDEO_READY, item.videoReady ? 1 : 0);
        values.put(COL_H5_READY, item.h5Ready ? 1 : 0);
        // Upsert by order_id: an existing row is overwritten in place, otherwise a new row is
        // inserted; if the lookup fails, alreadyExist reports false and the order is inserted.
        if (alreadyExist(item.orderId)) {
            QAdSplashDBHelper.update(QAdSplashOrderResourceDao.TABLE_NAME, values, COL_ORDER_ID + "=?", new String[]{item.orderId});
            QAdLog.i(TAG, "saveItem, update item:" + item);
            return;
        }

        QAdSplashDBHelper.insert(QAdSplashOrderResourceDao.TABLE_NAME, values);
        QAdLog.i(TAG, "saveItem, insert item:" + item);
    }

    public static void batchSaveItems(List<SplashAdOrderInfo> orders) {
        QAdLog.i(TAG, "batchSaveItems start");
        if (!isBatchUpdateValid(orders)) {
            return;
        }

        // The table is emptied and recreated first, so afterwards it holds only this batch; if no
        // registered table matches, or the rebuild throws, the method returns without writing.
        boolean dropAndCreate = QAdSplashDBHelper.dropAndCreate(QAdSplashOrderResourceDao.TABLE_NAME);
        if (!dropAndCreate) {
            QAdLog.i(TAG, "batchSaveItems, reCreate fail");
            return;
        }

        QAdLog.i(TAG, "batchSaveItems insert start");

        //开启事务，高效完成批量操作
        SQLiteDatabase db = QAdSplashDBHelper.get().getWritableDatabase();
        // One transaction commits all inserts together: setTransactionSuccessful marks the commit,
        // and the finally block ends the transaction, which rolls back every insert if an
        // exception skipped that mark.
        try {
            db.beginTransaction();
            // A single ContentValues is reused and cleared after each insert; orders [A, null, B]
            // yield two rows, with the null skipped.
            ContentValues values = new ContentValues();
            for (SplashAdOrderInfo order : orders) {
                if (order == null) {
                    QAdLog.i(TAG, "batchSaveItems, order == null");
                    continue;
                }
                QAdSplashOrderResourceDao item = convert(order);
                values.put(COL_ORDER_ID, item.orderId);
                values.put(COL_RESOURCE_READY, item.resourceReady ? 1 : 0);
                values.put(COL_PIC_READY, item.picReady ? 1 : 0);
                values.put(COL_VIDEO_READY, item.videoReady ? 1 : 0);
                values.put(COL_H5_READY, item.h5Ready ? 1 : 0);
                db.insert(QAdSplashOrderResourceDao.TABLE_NAME, null, values);
                QAdLog.i(TAG, "batchSaveItems, insert item:" + item);
                values.clear();
            }

            db.setTransactionSuccessful();
        } catch (Throwable e) {
            QAdLog.e(TAG, e);
            // The return runs the finally block first, so the rollback still happens; the table
            // then stays empty from the recreate, and the flag reads false.
            SplashStorage.putBoolean(SP_REWRITE_DB_FLAG, false);
            return;
        } finally {
            endTransaction(db);
        }

        // Reached only when every step in the try block finished without throwing.
        SplashStorage.putBoolean(SP_REWRITE_DB_FLAG, true);
    }

    /**
     * Swallows errors from ending the transaction so the finally block cannot throw to the caller.
     */
    private static void endTransaction(SQLiteDatabase db) {
        try {
            db.endTransaction();
        } catch (Throwable throwable) {
            QAdLog.e(TAG, throwable);
        }
    }

    private static boolean isBatchUpdateValid(List<SplashAdOrderInfo> orders) {
        if (!QAdSplashConfig.sEnableSplashOrderResourceDBCache.get()&& !QAdSplashConfig.sEnableSplashOrderSplitSerialize.get()) {
            QAdLog.i(TAG, "batchSaveItems, sEnableSplashOrderResourceDBCache = false");
            return false;
        }
        // A list that AdCoreUtils.isEmpty reports as empty is rejected here, before any drop, so
        // the existing rows are kept.
        return !AdCoreUtils.isEmpty(orders);
    }

    /**
     * Reports whether a row with this order_id exists; a null cursor or a failure while counting
     * yields false, and the cursor is always closed once obtained.
     */
    private static boolean alreadyExist(String orderId) {
        Cursor cursor = null;
        String[] projection = {
                COL_ORDER_ID, COL_RESOURCE_READY, COL_PIC_READY, COL_VIDEO_READY, COL_H5_READY
        };
        String selection = QAdSplashOrderResourceDao.COL_ORDER_ID + " =?";
        String[] selectionArgs = {
                orderId
        };
        cursor = QAdSplashDBHelper.query(QAdSplashOrderResourceDao.TABLE_NAME, projection, selection, selectionArgs, null, null, null);
        if (cursor == null) {
            return false;
        }
        boolean result;
        try {
            result = cursor.getCount() > 0;
        } catch (Throwable e) {
            QAdLog.e(TAG, e);
            return false;
        } finally {
            cursor.close();
        }
        return result;
    }

    /**
     * Builds a row object from an order by asking OrderUtils for the id and each readiness flag;
     * the order must not be null, which both callers check first.
     */
    private static QAdSplashOrderResourceDao convert(@NonNull SplashAdOrderInfo order) {
        QAdSplashOrderResourceDao item = new QAdSplashOrderResourceDao();
        item.orderId = OrderUtils.getOrderId(order);
        item.resourceReady = OrderUtils.orderResourceReadyFromFile(order);
        item.picReady = OrderUtils.isPicResourceReadyFromFile(order);
        item.videoReady = OrderUtils.isVideoResourceReadyFromFile(order);
        item.h5Ready = OrderUtils.isRichMediaResourceReadyFromFile(order);

        return item;
    }

    /**
     * True once a batch has been written after a successful drop and create. The flag is
     * cleared when a batch write fails after the table was recreated.
     */
    public static boolean isReWriteDB() {
        return SplashStorage.getBoolean(SP_REWRITE_DB_FLAG, false);
    }

    public static ConcurrentHashMap<String, QAdSplashOrderResourceDao> getAllItem() {
        if (!QAdSplashConfig.sEnableSplashOrderResourceDBCache.get() && !QAdSplashConfig.sEnableSplashOrderSplitSerialize.get()) {
            QAdLog.i(TAG, "getAllItem, sEnableSplashOrderResourceDBCache = false");
            return null;
        }
        // The column order here fixes the indexes 0 to 4 read below.
        String[] projection = {COL_ORDER_ID, COL_RESOURCE_READY, COL_PIC_READY, COL_VIDEO_READY, COL_H5_READY };
        Cursor cursor = QAdSplashDBHelper.query(TABLE_NAME, projection, null, null, null, null, null);
        if (cursor == null) {
            QAdLog.i(TAG, "getAllItem, cursor == null");
            return null;
        }
        try {
            ConcurrentHashMap<String, QAdSplashOrderResourceDao> map = new ConcurrentHashMap<>();
            while (cursor.moveToNext()) {
                QAdSplashOrderResourceDao item = new QAdSplashOrderResourceDao();
                item.orderId = cursor.getString(0);
                // Only a stored 1 reads as true, so the column default of 0 means not ready.
                item.resourceReady = cursor.getInt(1) == 1;
                item.picReady = cursor.getInt(2) == 1;
                item.videoReady = cursor.getInt(3) == 1;
                item.h5Ready = cursor.getInt(4) == 1;
                // Rows sharing an order_id collapse to the last one read; a null order_id makes
                // ConcurrentHashMap.put throw, and the catch then returns null for the whole read.
                map.put(item.orderId, item);
            }
            return map;
        } catch (Throwable e) {
            QAdLog.e(TAG, e);
        } finally {
            cursor.close();
        }
        // Null is the result for disabled switches, a failed query and a read error alike, whereas
        // an empty table gives an empty map.
        return null;
    }

    @Override
    public String toString() {
        // Used by the save logs to show each row's values.
        return "QAdSplashOrderResourceDao{" +
                "orderId='" + orderId + '\'' +
                ", resourceReady=" + resourceReady +
                ", picReady=" + picReady +
                ", videoReady=" + videoReady +
                ", h5Ready=" + h5Ready +
                '}';
    }
}

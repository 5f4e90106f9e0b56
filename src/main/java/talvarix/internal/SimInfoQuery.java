/*
 * Reads one column from a content provider row selected by SIM slot and returns it as a string
 * converted by a numeric type code. queryWithDefaults substitutes a fixed provider URI, id column,
 * slot column and selection when no URI is given. SimQueryKeys builds the five config key names
 * for a suffix.
 */
package talvarix.internal;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

public final class SimInfoQuery {

    /**
     * 当uri为空时，使用默认的uri和字段名
     * @param uri "content://telephony/siminfo"
     * @param imeiClm "_id"
     * @param slotClm "slot"
     * @param sel "slot = ?"
     * @param type 1:int,2:long,3:double,4:float,else:string
     */
    public static String queryWithDefaults(Context ctx,int simPosition,String uri,String imeiClm, String slotClm, String sel, int type){
        // Only the URI is tested: if it is empty, any column names and selection that were passed
        // in are replaced as well.
        if (TextUtils.isEmpty(uri)) {
            uri = "content://telephony/siminfo";
            imeiClm = "_id";
            slotClm = "slot";
            sel = slotClm+" = ?";
        }
        return query(ctx,simPosition,uri,imeiClm,slotClm,sel,type);
    }

    /**
     * 按输入参数查询，返回imeiClm列的值
     * @param type 1:int,2:long,3:double,4:float,else:string
     */
    public static String query(Context ctx,int simPosition, String uri, String imeiClm, String slotClm, String sel, int type) {
        SafeCursor cursor = null;

        try {
            // The slot number is bound as text; for example, simPosition 1 binds "1" to the ? in
            // the selection.
            cursor = new ContactQueryHelper(ctx).queryContacts(Uri.parse(uri), new String[]{imeiClm, slotClm}, sel, new String[]{String.valueOf(simPosition)});
            if (cursor == null) {
                return "";
            }

            // Only the first matching row is read. If there are no rows or the cursor is null, the
            // result is "".
            if (cursor.moveToFirst()) {
                switch (type) {
                    case 1:
                        return String.valueOf(cursor.getInt(cursor.getColumnIndex(imeiClm)));
                    case 2:
                        return String.valueOf(cursor.getLong(cursor.getColumnIndex(imeiClm)));
                    case 3:
                        return String.valueOf(cursor.getDouble(cursor.getColumnIndex(imeiClm)));
                    case 4:
                        return String.valueOf(cursor.getFloat(cursor.getColumnIndex(imeiClm)));
                    default:
                        return cursor.getString(cursor.getColumnIndex(imeiClm));
                }
            }

            return "";
        } finally {
            // The cursor is closed in finally on every path, including the returns from inside the
            // switch.
            if (cursor != null) {
                cursor.close();
            }

        }
    }
    public static final class SimQueryKeys {
        public static String[] getKeys(String suffix) {
           // For suffix "1" the first key is key_db_table_uri_1; the order is uri, id column, slot
           // column, cursor type, selection.
           return new String[]{"key_db_table_uri_" + suffix, "key_db_column_id_" + suffix,
                   "key_db_column_slot_" + suffix, "key_db_cursor_type_" + suffix, "key_db_selection_" + suffix};
        }
    }
}

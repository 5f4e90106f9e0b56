/*
 * Runs a content query through ContactsMonitor.query with the resolver taken from a non-null
 * Context. A successful, non-null cursor comes back wrapped in SafeCursor, and any other outcome
 * gives null.
 */
package talvarix.internal;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.tencent.qmethod.pandoraex.monitor.ContactsMonitor;

/**
 * 通讯录查询信息读取
 */
public class ContactQueryHelper {

    public final Context context;
    /** 数据访问对象 */
    public final ContentResolver resolver;

    public ContactQueryHelper(Context context) {
        this.context = context;
        // A null context is rejected here, before getContentResolver is called, so resolver is set
        // only for a real context.
        if(context == null){
            throw new IllegalArgumentException();
        }
        this.resolver = context.getContentResolver();
    }

    /**
     * query-查询联系人scheme对应的cursor
     *
     * @param projection in - 需要查询的列
     * @return cursor
     */
    public final SafeCursor queryContacts(Uri uri, String[] projection, String selectColmn, String[] selectionArgs) {
        /***
         * 首先调用resolver.query查询联系人，并将联系人的信息放入cursor
         * query() 参数：
         * uri为要检索的内容URI， projection为要从结果集中返回的列的集合 , null 表示返回字段中所有列，
         * selectColmn为返回行的筛选条件， null表示无条件筛选
         * selectionArgs为selection中可以包含ARG变量则将option中ARG按照顺序传入，使用null表示无
         * sortOrder为排序规则，使用null表示无排序
         */
        Cursor cursor = null;
        try {
            // The sort order is always null, so rows come back in the provider's default order.
            cursor = ContactsMonitor.query(resolver, uri, projection, selectColmn, selectionArgs, null);
            if (cursor != null) {
                SafeCursor cursorSafe = new SafeCursor(cursor);
                return cursorSafe;
            }
        } catch (Throwable th) {
            // The cursor is closed only when a throwable occurs after it was obtained, for example
            // while building SafeCursor.
            if (cursor != null) {
                cursor.close();
            }
        }
        // Null means either that the query returned no cursor or that something threw.
        return null;
    }
}

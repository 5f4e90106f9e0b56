/*
 * Wraps a Cursor so that getCount and close never throw: a failing count is reported as 0, and a
 * failing close is ignored.
 */
package talvarix.internal;

import android.database.Cursor;
import android.database.CursorWrapper;

/**
 * 吞掉getCount和close异常的Cursor包装
 */
public final class SafeCursor extends CursorWrapper {
    public SafeCursor(Cursor cursor) {
        super(cursor);
    }

    public int getCount() {
        int c;
        try {
            c = super.getCount();
        } catch (Throwable e) {
            c = 0;
        }

        return c;
    }

    public void close() {
        try {
            super.close();
        } catch (Throwable e) {
        }

    }
    
    
}

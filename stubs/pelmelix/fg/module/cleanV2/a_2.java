package pelmelix.fg.module.cleanV2;

import android.content.Context;

/**
 * Plain stand-in for the phone-clean SDK's cleaner (the SDK is not in the tree). It has no scan
 * engine: a scan finds nothing and finishes at once; a clean marks the selected entries of a
 * result cleaned and finishes.
 */
public class a_2 {

    private boolean released;

    public void onCreate(Context context) {
        released = false;
    }

    /** Quick scan. */
    public void a(c callback, Object options) {
        scan(callback);
    }

    /** Deep scan. */
    public void b(c callback, Object options) {
        scan(callback);
    }

    private void scan(c callback) {
        e result = new e();
        callback.a();
        if (released) {
            callback.a(result);
            return;
        }
        callback.b(result);
    }

    /** Cleans the entries of the result whose status is 1 (selected). */
    public void a(e result, b_2 callback) {
        callback.a();
        if (released) {
            callback.b();
            return;
        }
        long cleaned = 0;
        for (RubbishEntity r : result.all()) {
            if (r.getStatus() == 1) {
                cleaned += r.getSize();
            }
        }
        result.cleaned = cleaned;
        callback.c();
    }

    /** Release. */
    public void a() {
        released = true;
    }
}

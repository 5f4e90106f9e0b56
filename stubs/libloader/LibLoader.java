// Small working replacement for the native library loader SDK (not part of this tree): loads a
// library by its short name through System.loadLibrary.
package libloader;

import android.content.Context;

public class LibLoader {
    private static final LibLoader INSTANCE = new LibLoader();

    public interface LoadCallback {
        void success();

        void failure(Throwable t);
    }

    public static LibLoader getInstance() {
        return INSTANCE;
    }

    public boolean loadLibrary(Context context, String libName) {
        try {
            System.loadLibrary(libName);
            return true;
        } catch (Throwable t) {
            return false;
        }
    }

    public static void loadLibrary(Context context, String libName, LoadCallback callback) {
        try {
            System.loadLibrary(libName);
        } catch (Throwable t) {
            if (callback != null) {
                callback.failure(t);
            }
            return;
        }
        if (callback != null) {
            callback.success();
        }
    }
}

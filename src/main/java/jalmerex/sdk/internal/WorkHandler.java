/*
 * Handler on the core looper that runs delayed work for NetworkStateMonitor. A what-1 message runs
 * its obj when that is a Runnable, which is how CheckTask executes; other codes and objects are
 * ignored.
 */
package jalmerex.sdk.internal;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class WorkHandler extends Handler {
        final NetworkStateMonitor owner;

        WorkHandler(NetworkStateMonitor monitor, Looper looper) {
            super(looper);
            owner = monitor;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    Object obj = msg.obj;
                    if (obj != null && (obj instanceof Runnable)) {
                        ((Runnable) obj).run();
                    }
                    break;
            }
        }

}

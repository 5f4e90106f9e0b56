/*
 * Builds the player's event bus through one chain of builder calls and passes a shared BusLogger
 * into that chain. BusLogger forwards bus log lines under the PLAYER_EVENT tag. It drops empty
 * lines and RefreshEvent lines, while lines that carry a throwable always pass through.
 */
package com.tencent.videolite.android.component.player.event;

import android.text.TextUtils;

import com.tencent.qqlive.utils.t;
import com.tencent.videolite.android.component.b.b;
import com.tencent.videolite.android.component.player.d_2;
import com.tencent.videolite.android.l.b.d;

import java.util.logging.Level;

import org.greenrobot.eventbus.c;
import org.greenrobot.eventbus.f;

public final class EventBusUtils {

    private EventBusUtils() {
    }

    public static c createPlayerEventBus() {
        return c.b()
                .a(true)
                .a(BusLogger.getInstance())
                .b(d_2.b())
                .d(true)
                .c(false)
                .a(t.a().b())
                .d();
    }

    static class BusLogger implements f {

        private static final String TAG = "PLAYER_EVENT";

        private BusLogger() {
        }

        /**
         * The private constructor leaves this create method as the way instances are made;
         * getInstance obtains one through sInstance.get().
         */
        private static d<BusLogger> sInstance = new d<BusLogger>() {
            @Override
            protected BusLogger create(Object... args) {
                return new BusLogger();
            }
        };

        public static BusLogger getInstance() {
            return sInstance.get();
        }

        @Override
        public void log(Level level, String msg) {
            // For example, a message beginning "[P]RefreshEvent" is not logged; the level argument
            // is not used.
            if (!TextUtils.isEmpty(msg) && !msg.startsWith("[P]RefreshEvent")) {
                b.c(TAG, msg);
            }
        }

        @Override
        public void log(Level level, String msg, Throwable th) {
            b.b(TAG, th, msg);
        }
    }
}

/*
 * Broadcasts upgrade prompts. A single lazily built instance, reached only through getInstance,
 * keeps UpgradeListener registrations through ListenerRegistry, and dispatchUpgrade passes a title
 * and message to each listener.
 */
package com.tencent.videolite.android.component.upgrade.notify;

import com.tencent.videolite.android.util.common.LazyValue;
import com.tencent.videolite.android.util.common.ListenerRegistry;

import java.util.List;

public class UpgradeNotifier extends ListenerRegistry<UpgradeNotifier.UpgradeListener> {

    /**
     * Created on the first get(); create ignores its arguments.
     */
    private static LazyValue<UpgradeNotifier> instanceHolder = new LazyValue<UpgradeNotifier>() {
        @Override
        protected UpgradeNotifier create(Object... objects) {
            return new UpgradeNotifier();
        }
    };

    private UpgradeNotifier() {

    }

    public static UpgradeNotifier getInstance() {
        return instanceHolder.get();
    }

    public void dispatchUpgrade(String title, String msg) {
        List<UpgradeNotifier.UpgradeListener> list = getListeners();
        // Runs from the last index down to zero, so the last listener in the list is called first.
        for (int i = list.size() - 1; i >= 0; i--) {
            list.get(i).onUpgrade(title, msg);
        }
    }

    public interface UpgradeListener {

        void onUpgrade(String title, String msg);

    }
}

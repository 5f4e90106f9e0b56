/*
 * A process-wide registry of listeners told that the IDs from OmgIdSdk have changed;
 * OmgIdInitializer fires it after a successful init stores new values. The only instance is
 * created lazily by the LazyValue and reached through getInstance.
 */
package com.tencent.videolite.android.business.config.omgid;

import com.tencent.videolite.android.util.common.LazyValue;
import com.tencent.videolite.android.util.common.ListenerRegistry;

import java.util.List;

public class OmgIdConfigNotifier extends ListenerRegistry<OmgIdConfigNotifier.OmgIdConfigListener> {
    public void notifyListeners() {
        List<OmgIdConfigListener> listenerList = getListeners();
        // Walks the listener list from the last index down to the first.
        for (int i = listenerList.size() - 1; i >= 0; i--) {
            OmgIdConfigListener omgIdConfigListener = listenerList.get(i);
            omgIdConfigListener.onChanged();
        }
    }

    public interface OmgIdConfigListener {
        void onChanged();
    }

    private static LazyValue<OmgIdConfigNotifier> factory = new LazyValue<OmgIdConfigNotifier>() {

        @Override
        protected OmgIdConfigNotifier create(Object... param) {
            return new OmgIdConfigNotifier();
        }
    };

    private OmgIdConfigNotifier() {
    }

    public static OmgIdConfigNotifier getInstance() {
        return factory.get();
    }
}

/*
 * A process-wide registry of listeners that are told the guid changed; GuidManager's content
 * observer calls notifyListeners when GUIDProvider signals a new value. The only instance is
 * created lazily by the LazyValue through the private constructor and reached through getInstance.
 */
package com.tencent.videolite.android.business.config.guid;

import com.tencent.videolite.android.util.common.LazyValue;
import com.tencent.videolite.android.util.common.ListenerRegistry;

import java.util.List;

public class GuidChangeNotifier extends ListenerRegistry<GuidChangeNotifier.GuidChangeListener> {
    public void notifyListeners() {
        List<GuidChangeListener> listenerList = getListeners();
        // Walks the listener list from the last index down to the first.
        for (int i = listenerList.size() - 1; i >= 0; i--) {
            GuidChangeListener GuidChangeListener = listenerList.get(i);
            GuidChangeListener.onChanged();
        }
    }

    public interface GuidChangeListener {
        void onChanged();
    }

    private static LazyValue<GuidChangeNotifier> factory = new LazyValue<GuidChangeNotifier>() {

        @Override
        protected GuidChangeNotifier create(Object... param) {
            return new GuidChangeNotifier();
        }
    };

    private GuidChangeNotifier() {
    }

    public static GuidChangeNotifier getInstance() {
        return factory.get();
    }
}

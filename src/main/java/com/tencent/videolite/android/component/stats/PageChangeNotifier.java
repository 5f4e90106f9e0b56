/*
 * Broadcasts page ids to registered page-change listeners through one lazily built instance.
 * PageTimer calls notifyListeners after each exposure report, so listeners hear of a page once it
 * has been shown.
 */
package com.tencent.videolite.android.component.stats;

import java.util.List;

import com.tencent.videolite.android.util.common.ListenerRegistry;
import com.tencent.videolite.android.util.common.LazyValue;

public class PageChangeNotifier extends ListenerRegistry<PageChangeNotifier.PageChangeListener> {

    /**
     * create builds the instance on the first getInstance call, and the private constructor stops
     * other code from making more.
     */
    private static final LazyValue<PageChangeNotifier> instance = new LazyValue<PageChangeNotifier>() {
        @Override
        protected PageChangeNotifier create(Object... args) {
            return new PageChangeNotifier();
        }
    };

    private PageChangeNotifier(){ }

    public static PageChangeNotifier getInstance() {
        return instance.get();
    }

    public void notifyListeners(String pageId) {
        List<PageChangeListener> listeners = getListeners();
        for (int i = listeners.size() - 1; i >= 0; --i) {
            PageChangeListener notify = listeners.get(i);
            notify.onPageChanged(pageId);
        }
    }

    public interface PageChangeListener{
        void onPageChanged(String pageId);
    }
}

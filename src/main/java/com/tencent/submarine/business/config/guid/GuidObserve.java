/*
 * Lazily created singleton observable; onGuidChange calls onChange on each listener that
 * getObservers returns.
 */
package com.tencent.submarine.business.config.guid;

import com.tencent.submarine.basic.injector.struct.Observable;
import com.tencent.submarine.basic.injector.struct.Singleton;

import java.util.List;

public class GuidObserve extends Observable<GuidObserve.GuidListener> {

    private static Singleton<GuidObserve> sInstance = new Singleton<GuidObserve>() {
        @Override
        public GuidObserve create(Object... args) {
            return new GuidObserve();
        }
    };

    public static GuidObserve getInstance() {
        return sInstance.get();
    }

    private GuidObserve() {
        /**
         * 空方法
         */
    }

    public void onGuidChange() {
        List<GuidListener> observers = getObservers();
        // Notifies listeners from the last index down to 0, so an empty list notifies no one.
        for (int i = observers.size() - 1; i >= 0; i--) {
            observers.get(i).onChange();
        }
    }


    public interface GuidListener {
        /**
         * Guid 发生改变
         */
        void onChange();
    }

}

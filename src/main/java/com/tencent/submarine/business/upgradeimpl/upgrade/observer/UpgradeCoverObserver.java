/*
 * A single shared observable that tells every registered listener when the installed version is
 * covered by another, passing the old and new version strings. The instance comes from the
 * Singleton holder through getInstance, and the private constructor keeps others from creating
 * more. Listeners are added through the inherited Observable methods.
 */
package com.tencent.submarine.business.upgradeimpl.upgrade.observer;

import com.tencent.submarine.basic.injector.struct.Observable;
import com.tencent.submarine.basic.injector.struct.Singleton;

import java.util.List;

public class UpgradeCoverObserver extends Observable<UpgradeCoverObserver.IUpgradeCoverListener> {
    private static Singleton<UpgradeCoverObserver> sInstance = new Singleton<UpgradeCoverObserver>() {
        @Override
        public UpgradeCoverObserver create(Object... objs) {
            return new UpgradeCoverObserver();
        }
    };

    private UpgradeCoverObserver() {
    }

    public static UpgradeCoverObserver getInstance() {
        return sInstance.get();
    }

    public interface IUpgradeCoverListener {
        /**
         * 版本覆盖回调
         */
        void onVersionChange(String oldVersion, String newVersion);
    }

    public void onVersionChange(String oldVersion, String newVersion) {
        List<IUpgradeCoverListener> list = getObservers();
        final int size = list.size();
        // Walks the observer list from its last index down to 0. For an empty list the size is 0,
        // so the loop body never runs.
        for (int i = size - 1; i >= 0; --i) {
            list.get(i).onVersionChange(oldVersion,newVersion);
        }
    }
}

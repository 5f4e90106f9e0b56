/*
 * Gives one shared entry point for registering and unregistering callbacks on the QimeiObserver
 * and TuringdObserver singletons. It holds no state of its own and forwards each call to the
 * matching observer.
 */
package com.tencent.submarine.business.report;

import androidx.annotation.NonNull;

import com.tencent.submarine.basic.injector.struct.Observable;
import com.tencent.submarine.basic.injector.struct.Singleton;
import com.tencent.submarine.business.report.qimei.QimeiCallback;
import com.tencent.submarine.business.report.qimei.QimeiObserver;
import com.tencent.submarine.business.turingd.TuringdCallback;
import com.tencent.submarine.business.turingd.TuringdObserver;

public class SubmarineCommonIdHelper {

    private SubmarineCommonIdHelper() {

    }

    /**
     * The Singleton wrapper builds the helper through create, which ignores its parameters.
     */
    private static final Singleton<SubmarineCommonIdHelper> sInstance = new Singleton<SubmarineCommonIdHelper>() {
        @Override
        public SubmarineCommonIdHelper create(Object... params) {
            return new SubmarineCommonIdHelper();
        }
    };

    public static SubmarineCommonIdHelper getInstance() {
        return sInstance.get();
    }

    /**
     * Shared by the per-observer unregister-all methods; the callback type of the observable does
     * not matter here.
     */
    private void unregisterAll(@NonNull Observable observable) {
        observable.unregisterAll();
    }

    public void registerQimeiObserver(@NonNull QimeiCallback callback) {
        QimeiObserver.getInstance().registerObserver(callback);
    }

    public void registerTuringdObserver(@NonNull TuringdCallback callback) {
        TuringdObserver.getInstance().registerObserver(callback);
    }


    public void unregisterQimeiAll() {
        unregisterAll(QimeiObserver.getInstance());
    }

    public void unregisterQimeiObserver(@NonNull QimeiCallback callback) {
        QimeiObserver.getInstance().unregisterObserver(callback);
    }

    public void unregisterTuringdAll() {
        unregisterAll(TuringdObserver.getInstance());
    }

    public void unregisterTuringdObserver(@NonNull TuringdCallback callback) {
        TuringdObserver.getInstance().unregisterObserver(callback);
    }


    /**
     * Clears both observers, the same as calling unregisterQimeiAll and then unregisterTuringdAll.
     */
    public void unregisterAll() {
        QimeiObserver.getInstance().unregisterAll();
        TuringdObserver.getInstance().unregisterAll();
    }
}

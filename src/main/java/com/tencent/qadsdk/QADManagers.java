/*
 * Keeps one process-wide registry from integer ids to SDK managers. init creates a config manager
 * and an extension manager, initializes both with the given context and stores them under
 * CONFIG_MANAGER and EXTENTION_MANAGER. getManager looks them up, and uninit calls uninit on each
 * one before emptying the map.
 */
package com.tencent.qadsdk;

import java.util.HashMap;

public class QADManagers {

    public final static int CONFIG_MANAGER = 0;
    public final static int EXTENTION_MANAGER = 1;

    private static volatile QADManagers sInstance;
    private HashMap<Integer, IQADManager> mID2Manager = new HashMap<>();

    private QADManagers() {
    }

    public static QADManagers instance() {
        synchronized (QADManagers.class) {
            if (sInstance == null) {
                synchronized (QADManagers.class) {
                    if (sInstance == null){
                        sInstance = new QADManagers();
                    }
                }
            }
            return sInstance;
        }
    }

    public boolean init(IQADContext adContext) {
        boolean ret = true;
        QADManagerBase<IQADConfigManagerListener> managerBase = new QADConfigManager();
        ret = ret && managerBase.init(adContext);
        QADManagerBase<IQADExtensionManagerListener> extensionManager = new QADExtensionManager();
        // The && short-circuits, so if the config manager fails to init, the extension manager's
        // init is skipped. Both managers are still stored below, and false is returned.
        ret = ret && extensionManager.init(adContext);
        synchronized (mID2Manager) {
            mID2Manager.put(CONFIG_MANAGER, managerBase);
            mID2Manager.put(EXTENTION_MANAGER, extensionManager);
        }
        return ret;
    }

    public void uninit() {
        synchronized (mID2Manager) {
            for (IQADManager iAdManager : mID2Manager.values()) {
                iAdManager.uninit();
            }
            mID2Manager.clear();
        }
    }


    public <T extends IQADManager> T getManager(int id) {
        synchronized (mID2Manager) {
            // Unchecked cast to the type the caller expects. An unknown id, or any id before init
            // or after uninit, returns null.
            return  (T) mID2Manager.get(id);
        }
    }

}

/*
 * Keeps weakly held security-verify listeners and fans one callback info object out to all of them
 * on a background executor. Register and unregister are synchronized on the manager, and dispatch
 * copies the set under the same lock before iterating. Listeners can therefore come and go while a
 * callback is running without disturbing the loop. Because the set is backed by a WeakHashMap, a
 * listener that nothing else strongly references drops out without being unregistered.
 */
package com.tencent.qqlive.modules.vb.jce.impl;

import com.tencent.qqlive.modules.vb.jce.export.VBJCESceurityCallBackInfo;
import com.tencent.qqlive.modules.vb.jce.export.VBJCESecurityVerifyListener;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.WeakHashMap;

class VBJCESecurityVerifyManager {
    private Set<VBJCESecurityVerifyListener> mSecurityVerifyListenerSet;

    public VBJCESecurityVerifyManager() {
        // The set holds listeners only weakly, so callers must keep their own strong reference; an
        // anonymous listener passed inline and stored nowhere else can vanish before any callback
        // reaches it.
        mSecurityVerifyListenerSet = Collections.newSetFromMap(new WeakHashMap<VBJCESecurityVerifyListener, Boolean>());
    }

    /**
     * Iteration runs on a snapshot taken under the lock, so a concurrent register or unregister
     * cannot cause a ConcurrentModificationException, and listener code runs without holding the
     * manager's lock.
     */
    private synchronized Set<VBJCESecurityVerifyListener> copyListenerSet() {
        Set<VBJCESecurityVerifyListener> newListenerSet = new HashSet<VBJCESecurityVerifyListener>(mSecurityVerifyListenerSet);
        return newListenerSet;
    }

    /**
     * Returns at once; listeners are invoked later on an executor thread, not on the caller's
     * thread.
     */
    public void notifySecurityVerify(final VBJCESceurityCallBackInfo sceurityCallBackInfo) {

        VBJCEExecutors.execute(new Runnable() {
            @Override
            public void run() {
                Set<VBJCESecurityVerifyListener> listenerSet = copyListenerSet();
                for (VBJCESecurityVerifyListener listener : listenerSet) {
                    listener.onSecurityVerifyCallback(sceurityCallBackInfo);
                }
            }
        });
    }

    /**
     * Returns false for null or for a listener that is already registered, since the set ignores
     * duplicates.
     */
    public synchronized boolean  registerSecurityVerifyListener(VBJCESecurityVerifyListener securityVerifyListener) {
        if (securityVerifyListener == null) {
            VBJCELog.e("NXNetwork_JCE_SecurityVerifyManager", "register callback is null", new IllegalArgumentException());
            return false;
        }

        VBJCELog.i("NXNetwork_JCE_SecurityVerifyManager", "register new callback");
        return mSecurityVerifyListenerSet.add(securityVerifyListener);
    }

    public synchronized boolean unregisterSecurityVerifyListener(VBJCESecurityVerifyListener securityVerifyListener) {
        if (securityVerifyListener == null) {
            VBJCELog.e("NXNetwork_JCE_SecurityVerifyManager", "unregister callback is null", new IllegalArgumentException());
            return false;
        }

        VBJCELog.i("NXNetwork_JCE_SecurityVerifyManager", "unregister callback");
        return mSecurityVerifyListenerSet.remove(securityVerifyListener);
    }
}

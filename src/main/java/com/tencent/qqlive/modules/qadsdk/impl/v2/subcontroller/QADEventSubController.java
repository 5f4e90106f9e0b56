/*
 * Default event sub controller. It keeps node listeners in a ListenerMgr and broadcasts each fired
 * event to all of them, reporting whether any listener accepted it. It also forwards notify events
 * up to the owning controller.
 */
package com.tencent.qqlive.modules.qadsdk.impl.v2.subcontroller;

import android.os.Bundle;

import com.tencent.qadsdk.IQADNode;
import com.tencent.qadsdk.IQADNodeListener;
import com.tencent.qqlive.modules.qadsdk.impl.v2.controller.QADFeedBaseController;
import com.tencent.qqlive.utils.ListenerMgr;

@SuppressWarnings({"unchecked", "rawtypes"})
public class QADEventSubController<Controller extends QADFeedBaseController>
        extends QADFeedBaseSubController<Controller>
        implements IQADEventSubController {

    // Registry behind registerListener, unregisterListener and startNotify; all three go through
    // it.
    private ListenerMgr<IQADNodeListener> mListenerMgr = new ListenerMgr<>();

    public QADEventSubController(Controller controller) {
        super(controller);
    }

    @Override
    public boolean fireEvent(IQADNode qadNode, int nEventID, Object... objParams) {
        final IQADNode node = qadNode;
        final int nEventIDTemp = nEventID;
        final Object[] params = objParams;
        // The bundle collects the outcome from the anonymous callback, which cannot assign a local
        // variable, and it is read right after startNotify returns. For example, with listeners
        // returning false, true and false, "Ret" is set once and the result is true.
        final Bundle bundle = new Bundle();
        startNotify(new ListenerMgr.INotifyCallback<IQADNodeListener>() {
            @Override
            public void onNotify(IQADNodeListener listener) {
                if (listener.onNodeEvent(node, nEventIDTemp, params)) {
                    bundle.putBoolean("Ret", true);
                }
            }
        });

        // If no listener returned true, the "Ret" key is absent and the default false is returned.
        // The same happens when there are no listeners at all.
        return bundle.getBoolean("Ret", false);
    }

    @Override
    public void onNotifyEvent(int nEventID, Object... objParams) {
        // The controller can be null through the constructor or setController; in that case the
        // event is dropped.
        if (mController != null) {
            mController.onNotifyEvent(nEventID, objParams);
        }
    }

    public void startNotify(ListenerMgr.INotifyCallback<IQADNodeListener> callback) {
        mListenerMgr.startNotify(callback);
    }

    @Override
    public boolean registerListener(IQADNodeListener qadNodeListener) {
        mListenerMgr.register(qadNodeListener);
        // Always returns true. How duplicate registrations are treated is left to ListenerMgr.
        return true;
    }

    @Override
    public void unregisterListener(IQADNodeListener qadNodeListener) {
        mListenerMgr.unregister(qadNodeListener);
    }
}

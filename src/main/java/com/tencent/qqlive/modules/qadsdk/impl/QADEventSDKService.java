/*
 * Event bridge between a card controller and its IQADNodeListener objects. fireEvent calls the
 * registered listeners and reports whether any of them handled the event. onNotifyEvent sends
 * events back into the controller.
 */
package com.tencent.qqlive.modules.qadsdk.impl;

import android.os.Bundle;

import com.tencent.qadsdk.IQADNode;
import com.tencent.qadsdk.IQADNodeListener;
import com.tencent.qqlive.modules.qadsdk.export.IQADEventSDKService;
import com.tencent.qqlive.utils.ListenerMgr;

/**
 * SDK事件服务
 * 1.注册管理具体业务通知给上层宿主回调
 * 2.具体服务实现外部控制接口
 */
public class QADEventSDKService<Controller extends QADBaseFeedCardController>
        extends QADFeedBaseSDKService<Controller> implements IQADEventSDKService {

    private ListenerMgr<IQADNodeListener> mListenerMgr = new ListenerMgr<>();

    public QADEventSDKService(Controller controller) {
        super(controller);
    }

    @Override
    public boolean registerListener(IQADNodeListener listener) {
        // 老版本监听
        mListenerMgr.register(listener);
        // Registration always reports success.
        return true;
    }

    @Override
    public void unregisterListener(IQADNodeListener listener) {
        mListenerMgr.unregister(listener);
    }

    @Override
    public boolean fireEvent(IQADNode qadNode, int nEventID, Object... args) {
        // 向外回调
        Bundle bundle = new Bundle();
        // The anonymous callback can only capture effectively final locals, so the Bundle serves
        // as a mutable result holder. Any listener that returns true sets the flag, and nothing
        // here clears it.
        startNotify(new ListenerMgr.INotifyCallback<IQADNodeListener>() {
            @Override
            public void onNotify(IQADNodeListener listener) {
                if (listener.onNodeEvent(qadNode, nEventID, args)) {
                    bundle.putBoolean("Ret", true);
                }
            }
        });
        // A missing key gives the default false, which covers the case where no listener is
        // registered.
        return bundle.getBoolean("Ret", false);
    }

    @Override
    public void onNotifyEvent(int eventId, Object... object) {
        Controller controller = mController;
        // mController is public and can be replaced through setController, so it is read once into
        // a local and then null-checked.
        if (null != controller) {
            controller.onNotifyEvent(eventId, object);
        }
    }

    public void startNotify(ListenerMgr.INotifyCallback<IQADNodeListener> callback) {
        mListenerMgr.startNotify(callback);
    }

}

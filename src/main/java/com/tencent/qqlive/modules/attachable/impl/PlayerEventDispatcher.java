/*
 * Delivers player events to two kinds of handlers. Default handlers in a list see every event.
 * Keyed handlers are tied to a play key, either bound directly or created from the play params
 * when a player proxy is bound. dispatchEvent runs an optional before hook that can cancel, then
 * the default handlers, then the keyed handler, then the after hook. Each handler gets the player
 * state callback of the visible item with that play key, or null.
 */
package com.tencent.qqlive.modules.attachable.impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @des: 内部处理事件响应
 **/
public class PlayerEventDispatcher {

    private OnDispatchEventListener mDispatchEventListener;
    //按playKey绑定的自定义实现
    private Map<String, IPlayerEventHandler> mEventHandlerMap;
    //接口默认实现
    private List<IPlayerEventHandler> mEventHandler;
    private AttachableSupplierManager mSupplierManager;

    public PlayerEventDispatcher(AttachableSupplierManager supplierManager) {
        mEventHandlerMap = new HashMap<>();
        mEventHandler = new ArrayList<>();
        mSupplierManager = supplierManager;
    }

    private void remove(String playKey) {
        IPlayerEventHandler handler = mEventHandlerMap.remove(playKey);
        if (handler != null) {
            handler.onClear();
        }
    }

    /**
     * 增加默认处理实现逻辑
     *
     * @param handler
     */
    public void addEventHandler(IPlayerEventHandler handler) {
        mEventHandler.add(handler);
    }

    /**
     * 自定义实现，和bind方式使用一致
     *
     * @param playKey
     * @param handler
     */
    public void bindEventHandler(String playKey, IPlayerEventHandler handler) {
        // Replaces any handler already bound to the key without calling its onClear.
        mEventHandlerMap.put(playKey, handler);
    }

    /**
     * When onBeforeDispatchEvent returns true, no handler sees the event and onAfterDispatchEvent
     * is not called either. The visible item is looked up again for each handler, so each one sees
     * the item that is current at its own call.
     */
    public void dispatchEvent(final String playKey, final int eventId, final Object message) {
        if (mDispatchEventListener != null && mDispatchEventListener.onBeforeDispatchEvent(playKey, eventId, message)) {
            return;
        }

        for (IPlayerEventHandler handler : mEventHandler) {
            Toolkit.let(handler, new Consumer<IPlayerEventHandler>() {
                @Override
                public void accept(IPlayerEventHandler handler) {
                    IAttachableItem item = mSupplierManager.findVisibleItemByPlayKey(playKey);
                    handler.handleEvent(item == null ? null : item.getPlayerStateCallback(), eventId, message);
                }
            });
        }

        IPlayerEventHandler handler = mEventHandlerMap.get(playKey);
        if (handler != null) {
            IAttachableItem item = mSupplierManager.findVisibleItemByPlayKey(playKey);
            handler.handleEvent(item == null ? null : item.getPlayerStateCallback(), eventId, message);
        }

        if (mDispatchEventListener != null) {
            mDispatchEventListener.onAfterDispatchEvent(playKey, eventId, message);
        }
    }

    public IPlayerEventHandler getHandler(String playKey) {
        return mEventHandlerMap.get(playKey);
    }

    public void onBindPlayerEventHandler(AttachPlayerProxy playerProxy, IAttachableItem item) {
        // An existing keyed handler is reused and handed to the item again. Otherwise a handler is
        // instantiated from the play params' event handler type and stored. With no params or no
        // type, no handler is bound and the item is not told.
        IPlayerEventHandler existing = getHandler(playerProxy.getPlayKey());
        if (existing != null) {
            if (item != null) {
                item.onBindPlayerEventHandler(existing);
            }
            return;
        }

        IPlayerEventHandler handler;
        if (playerProxy.getPlayParams() != null && playerProxy.getPlayParams().getEventHandlerType() != null) {
            handler = (IPlayerEventHandler) AttachableUtils.instantiate(playerProxy.getPlayParams()
                    .getEventHandlerType());
            mEventHandlerMap.put(playerProxy.getPlayKey(), handler);
            if (item != null) {
                item.onBindPlayerEventHandler(handler);
            }
        }
    }

    public void releasePlayerProxy(AttachPlayerProxy playerProxy) {
        IPlayerEventHandler handler = getHandler(playerProxy.getPlayKey());
        // Handlers whose needKeep returns true survive release and stay bound to the play key; the
        // others are removed and cleared.
        if (handler != null && !handler.needKeep()) {
            remove(playerProxy.getPlayKey());
        }
    }

    /**
     * Clears and removes every keyed handler, leaving the default list as it is.
     */
    public void removeAll() {
        for (Map.Entry<String, IPlayerEventHandler> entry : mEventHandlerMap.entrySet()) {
            if (entry != null && entry.getValue() != null) {
                entry.getValue().onClear();
            }
        }
        mEventHandlerMap.clear();
    }
    /**
     * 删除添加默认实现逻辑
     *
     * @param handler
     */
    public void removeHandler(IPlayerEventHandler handler) {
        mEventHandler.remove(handler);
    }

    public void setOnDispatchEventListener(OnDispatchEventListener listener) {
        mDispatchEventListener = listener;
    }
}

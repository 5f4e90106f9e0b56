/*
 * Maps an ad action type to the handler that runs it, building each handler lazily and caching it
 * by the type's integer value for reuse. OPEN_H5 and OPEN_JDH5 share the ActionReporter class,
 * intelligent jump and download get their own handlers, and every other type yields null.
 */
package com.tencent.videolite.android.ad.action;

import android.util.SparseArray;

import com.tencent.qqlive.protocol.pb.AdActionType;
import com.tencent.videolite.android.ad.action.handler.ActionHandler;
import com.tencent.videolite.android.ad.action.handler.ActionReporter;
import com.tencent.videolite.android.ad.action.handler.DownloadActionHandler;
import com.tencent.videolite.android.ad.action.handler.IntelligentJumpActionHandler;

/**
 * 创建对应处理器
 */
public final class ActionHandlerFactory {

    /**
     * Keyed by AdActionType.getValue(); each cached handler instance is shared by every later
     * lookup of that type.
     */
    private static SparseArray<ActionHandler> handlerCache = new SparseArray<>();

    public static ActionHandler getHandler(AdActionType actionType) {
        if (actionType == null) {
            return null;
        }
        ActionHandler actionHandler = handlerCache.get(actionType.getValue());
        if (actionHandler != null) {
            return actionHandler;
        } else {
            actionHandler = createHandler(actionType);
            // Null results are not cached, so an unsupported type goes through createHandler again
            // on each call.
            if (actionHandler != null) {
                handlerCache.put(actionType.getValue(), actionHandler);
            }
            return actionHandler;
        }
    }

    private static ActionHandler createHandler(AdActionType actionType) {
        if (actionType == null) {
            return null;
        }
        ActionHandler handler = null;
        switch (actionType) {
            case AD_ACTION_TYPE_OPEN_H5:
            case AD_ACTION_TYPE_OPEN_JDH5: {
                handler = new ActionReporter();
                break;
            }
            case AD_ACTION_TYPE_OPEN_INTELLIGENT_JUMP: {
                handler = new IntelligentJumpActionHandler();
                break;
            }
            case AD_ACTION_TYPE_DOWNLOAD: {
                handler = new DownloadActionHandler();
                break;
            }
        }
        return handler;
    }
}

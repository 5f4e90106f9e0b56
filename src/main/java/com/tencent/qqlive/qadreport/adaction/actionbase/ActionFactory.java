/*
 * Maps an ActionConfig's actionType to the BaseAction subclass that performs it, handing each
 * handler the same context and config.
 */
package com.tencent.qqlive.qadreport.adaction.actionbase;

import android.content.Context;

import com.tencent.qqlive.qadreport.adaction.canvas.CanvasAction;
import com.tencent.qqlive.qadreport.adaction.click.ClickActionHandler;
import com.tencent.qqlive.qadreport.adaction.downloadaction.DownloadActionHandler;
import com.tencent.qqlive.qadreport.adaction.fallback.UnknownActionHandler;
import com.tencent.qqlive.qadreport.adaction.h5.H5ActionHandler;
import com.tencent.qqlive.qadreport.adaction.minigame.MiniGameActionHandler;
import com.tencent.qqlive.qadreport.adaction.openappaction.OpenAppActionHandler;
import com.tencent.qqlive.qadreport.adaction.openappaction.OpenAppClickHandler;
import com.tencent.qqlive.qadreport.adaction.share.ShareActionHandler;

/**
 * 动作的工厂类
 */
public class ActionFactory {
    /**
     * Always returns a new, non-null handler, and config must be non-null because actionType is
     * read directly. The caller still has to attach a listener and call doAction.
     */
    public static BaseAction create(ActionConfig config, Context context) {
        BaseAction action = null;
        // Several codes share a handler: 0 and 3 both give a click handler, and 2 and 100 both
        // open an app. For example, actionType 105 reaches default and yields
        // UnknownActionHandler.
        switch (config.actionType) {
            case 0:
            case 3:
                action = new ClickActionHandler(context, config);
                break;
            case 1:
                action = new DownloadActionHandler(context, config);
                break;
            case 2:
            case 100:
                action = new OpenAppActionHandler(context, config);
                break;
            // Code 4 uses a separate open-app click handler, not the one used for 2 and 100.
            case 4:
                action = new OpenAppClickHandler(context, config);
                break;
            case 101:
                action = new H5ActionHandler(context, config);
                break;
            case 102:
                action = new ShareActionHandler(context, config);
                break;
            case 103:
                action = new CanvasAction(context, config);
                break;
            case 104:
                action = new MiniGameActionHandler(context, config);
                break;
            default:
                action = new UnknownActionHandler(context, config);
                break;
        }
        return action;
    }
}

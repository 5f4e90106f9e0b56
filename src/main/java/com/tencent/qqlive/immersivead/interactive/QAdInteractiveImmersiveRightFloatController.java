/*
 * Controls the right-side float view of the interactive immersive ad. It sets the avatar URL and
 * the follow-button icon directly, and on event 24 it pushes a QAdPraiseItem taken from the first
 * parameter into the view.
 */
package com.tencent.qqlive.immersivead.interactive;

import com.tencent.qqlive.qaduikit.immersive.interactive.QAdInteractiveImmersiveRightFloatView;
import com.tencent.qqlive.qaduikit.immersive.model.QAdPraiseItem;

public class QAdInteractiveImmersiveRightFloatController
        extends QAdInteractiveImmersiveBaseController<QAdPraiseItem, QAdInteractiveImmersiveRightFloatView> {

    public QAdInteractiveImmersiveRightFloatController(QAdInteractiveImmersiveRightFloatView view) {
        super(view);
    }

    @Override
    public void onNotifyEvent(int eventType, Object... params) {
        if (eventType == 24) {
            // Any other event type, or a first parameter that is not a QAdPraiseItem (including
            // null), is ignored.
            if (params != null && params[0] instanceof QAdPraiseItem) {
                QAdPraiseItem data = (QAdPraiseItem)params[0];
                if (data != null && view != null) {
                    view.setData(data);
                }
            }
        }
    }

    public void setAvatarUrl(String avatarUrl) {
        if (view != null) {
            view.setAvatarUrl(avatarUrl);
        }
    }


    public void updateActionIcon(String url, int defaultIcon) {
        if (view != null) {
            // The action icon is shown on the avatar's follow button, with defaultIcon passed
            // alongside the URL.
            view.setAvatarFollowBtnUrl(url, defaultIcon);
        }
    }
}

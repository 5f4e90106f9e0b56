/*
 * Implements the ActionFactory service by passing the action type, url, title and extra unchanged
 * to HollywoodActionBuilder and returning the Action it builds.
 */
package com.tencent.videolite.android.business.webview;

import com.tencent.videolite.android.business.service.ActionFactory;
import com.tencent.videolite.android.business.webview.hollywood.HollywoodActionBuilder;
import com.tencent.videolite.android.datamodel.litejce.Action;

public class HollywoodActionProvider implements ActionFactory {

    @Override
    public Action create(int actionType, String url, String title, String extra) {

        return HollywoodActionBuilder.buildAction(actionType, url, title, extra);

    }

}

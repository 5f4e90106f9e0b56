package com.tencent.videolite.android.business.webview.hollywood;

import com.tencent.videolite.android.business.scheme.ActionUtils;
import com.tencent.videolite.android.datamodel.config.ConfigFlags;
import com.tencent.videolite.android.datamodel.litejce.Action;

/**
 * Builds the actions that open the cooperation pay page (path ConfigFlags.HOLLYWOOD_COOP_PAY_URL) in
 * H5HollywoodActivity. The pay type is the page's "type" parameter; vid, cid and extra are added
 * only when given.
 */
public class HollywoodActionBuilder {

    private static final String PAY_HOST = "https://film.qq.com";

    public static Action buildAction(int type) {
        return buildAction(type, null, null, null);
    }

    public static Action buildAction(int type, String vid, String cid, String extra) {
        String pageUrl = ActionUtils.urlBuilder(PAY_HOST + ConfigFlags.HOLLYWOOD_COOP_PAY_URL.get())
                .appendParam("type", type)
                .appendParam("vid", vid)
                .appendParam("cid", cid)
                .appendParam("extra", extra)
                .getUrl();
        Action action = new Action();
        action.url = ActionUtils.baseUrlBuilder("H5HollywoodActivity").appendParam("url", pageUrl).getUrl();
        return action;
    }
}

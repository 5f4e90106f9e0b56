/*
 * Appends a playKey query parameter to the action's url, overwriting that field in place and
 * returning the same Action object.
 */
package com.tencent.videolite.android.business.videodetail;

import com.tencent.videolite.android.business.scheme.ActionUtils;
import com.tencent.videolite.android.datamodel.litejce.Action;

public class ActionUrlHelper {

    public static Action addPlayKey(Action action,String playKey) {
        action.url = ActionUtils.urlBuilder(action.url).appendParam("playKey",playKey).getUrl();
        return action;
    }
}

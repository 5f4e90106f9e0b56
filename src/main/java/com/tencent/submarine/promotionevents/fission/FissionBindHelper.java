/*
 * Sends an invitation-code bind request. When a result comes back, it opens the
 * "/FissionInviteResult" route with that result attached, then reports success or failure to an
 * optional listener. tryToBind is the public entry point and only forwards to sendBindRequest.
 */
package com.tencent.submarine.promotionevents.fission;

import android.content.Context;

import com.tencent.qqlive.utils.StringUtils;
import com.tencent.submariene.data.Action;
import com.tencent.submarine.basic.log.QQLiveLog;
import com.tencent.submarine.business.route.ActionUtils;
import com.tencent.submarine.promotionevents.fission.bean.FissionBindResult;
import com.tencent.submarine.promotionevents.fission.requester.FissionBindRequester;

import java.util.Map;

public class FissionBindHelper {

    private static final String TAG = "FissionBindHelper";

    /**
     * Holds the most recently created requester; each bind attempt replaces it.
     */
    private FissionBindRequester fissionBindRequester;

    private OnBindHelperListener onBindHelperListener;

    private void sendBindRequest(final Context context, final String invitationCode, final Map<String, String> inviteInfo,
                                 final String enterFrom) {
        // A null or empty code sends nothing, and the listener is never called.
        if (StringUtils.isEmpty(invitationCode)) {
            return;
        }
        QQLiveLog.i(TAG, "sendBindRequest:" + invitationCode);

        fissionBindRequester = new FissionBindRequester(invitationCode, inviteInfo);
        fissionBindRequester.setOnBindListener((FissionBindResult bindResult) -> {
            // A null result is dropped with no navigation and no listener callback.
            if (bindResult == null) {
                return;
            }
            // The enter-from value and the invite info are set on the result before it is appended
            // to the route URL, so the result page receives them along with the bind outcome.
            bindResult.setEnterFrom(enterFrom);
            bindResult.setInviteInfo(inviteInfo);
            Action action = new Action();
            action.url = ActionUtils.createUrlBuilderByPath("/FissionInviteResult")
                    .appendParams("fission_result", bindResult)
                    .getUrl();
            ActionUtils.doAction(context, action);
            if (onBindHelperListener != null) {
                // Success means the result has no error message: null or empty counts as success,
                // and any text counts as failure. The callback comes after the result page has
                // been opened.
                onBindHelperListener.onBindHelperFinish(StringUtils.isEmpty(bindResult.getErrorMessage()));
            }
        });
        fissionBindRequester.sendRequest();
    }

    public void setOnBindHelperListener(final OnBindHelperListener onBindHelperListener) {
        this.onBindHelperListener = onBindHelperListener;
    }

    public void tryToBind(final Context context, final String invitationCode, final Map<String, String> inviteInfo,
                          String enterFrom) {
        sendBindRequest(context, invitationCode, inviteInfo, enterFrom);
    }

    public interface OnBindHelperListener {
        void onBindHelperFinish(boolean bindSuccess);
    }
}

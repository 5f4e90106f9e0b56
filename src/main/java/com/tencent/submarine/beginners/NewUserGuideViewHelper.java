/*
 * Keeps at most one guide view in a static field and shows it only while PrivacyVersionHelper
 * reports no authorization. When authorized, the caller's callback runs at once instead, so
 * callers get onHide on both paths.
 */
package com.tencent.submarine.beginners;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.tencent.submarine.basic.log.QQLiveLog;
import com.tencent.submarine.business.privacy.PrivacyVersionHelper;

public class NewUserGuideViewHelper {

    private static final String TAG = "NewUserGuideViewHelper";

    /**
     * Set by showGuideView and cleared as soon as a hide is requested, before the posted hide
     * block actually runs.
     */
    private static NewUserGuideView guideView;

    private static NewUserGuideView generateGuideView(Context context) {
        return new NewUserGuideView(context);
    }

    public static void hideGuideView() {
        if (guideView != null) {
            guideView.hideGuideView();
            guideView = null;
            QQLiveLog.i(TAG, "hideGuideView");
        }
    }

    private static boolean needShowGuideView() {
        return !PrivacyVersionHelper.isAuthorized();
    }

    public static void showGuideView(@NonNull ViewGroup parent, @NonNull NewUserGuideView.OnNewUserGuideViewHideCallback callback) {
        if (needShowGuideView()) {
            QQLiveLog.i(TAG, "needShowGuideView");
            // The previous view's own stored callback still fires when its queued hide runs;
            // nulling this field does not clear it.
            if (guideView != null) {
                QQLiveLog.i(TAG, "guideView is not null");
                guideView.hideGuideView();
                guideView = null;
            }
            guideView = generateGuideView(parent.getContext());
            guideView.showGuideView(parent, callback);
            QQLiveLog.i(TAG, "showGuideView");
        } else {
            // Runs synchronously on the caller's thread, before this method returns.
            callback.onHide();
            QQLiveLog.i(TAG, "don't showGuideView, callback");
        }
    }
}

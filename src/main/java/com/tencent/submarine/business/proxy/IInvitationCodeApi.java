/*
 * Shows a dialog for binding an invitation code and reports the outcome through BindCodeListener.
 * The scene argument is limited by the SCENE annotation to 0, 1 or 2.
 */
package com.tencent.submarine.business.proxy;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface IInvitationCodeApi {
    int TYPE_INVITATION_CODE_DIALOG = 1;

    void showBindCodeDialog(String bindArgs, BindCodeListener bindListener, @SCENE int scene);

    interface BindCodeListener {
        void onBindSuccess();

        void onBindFail();
    }

    /**
     * With SOURCE retention the annotation is dropped after compiling, so the allowed values are
     * checked only by tooling; at runtime any int passes.
     */
    @IntDef(value = {SCENE.NATIVE_AUTO, SCENE.H5, SCENE.SEARCH})
    @Retention(RetentionPolicy.SOURCE)
    @interface SCENE {
        /**
         * 三端自拉
         */
        int NATIVE_AUTO = 0;
        /**
         * H5 触发
         */
        int H5 = 1;
        /**
         * 搜索触发
         */
        int SEARCH = 2;
    }
}

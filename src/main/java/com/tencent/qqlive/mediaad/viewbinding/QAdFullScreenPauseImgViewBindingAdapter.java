/*
 * Adds two full-screen pause-image bindings: one field makes the view set its ad tips, and the
 * other makes it apply its layout params. Neither operation reads the bound Boolean; each calls
 * its view method on every bind.
 */
package com.tencent.qqlive.mediaad.viewbinding;

import com.tencent.qqlive.mediaad.view.pause.fullimg.QAdFullScreenPauseImgView;
import com.tencent.qqlive.mediaad.viewbinding.field.QAdMoveUpPosterField;
import com.tencent.qqlive.mediaad.viewbinding.field.QAdSetTipViewField;
import com.tencent.qqlive.modules.mvvm_architecture.databinding.BindingAdapter;
import com.tencent.qqlive.modules.mvvm_architecture.databinding.operation.ViewOperation;

// 功能：全屏大图的绑定
public class QAdFullScreenPauseImgViewBindingAdapter extends BindingAdapter<QAdFullScreenPauseImgView> {

    @Override
    public void initBindings() {
        registerOperation(QAdSetTipViewField.class, new SetTipViewOperation());
        registerOperation(QAdMoveUpPosterField.class, new MoveUpPosterOperation());
    }

    public static class SetTipViewOperation extends ViewOperation<QAdFullScreenPauseImgView, QAdSetTipViewField,
            Boolean> {
        @Override
        public void onBind(QAdFullScreenPauseImgView view, Boolean aBoolean) {
            view.setAdTips();
        }
    }

    /**
     * The move-up-poster field is handled by the view's no-argument setLayoutParams, whatever
     * value is bound.
     */
    public static class MoveUpPosterOperation extends ViewOperation<QAdFullScreenPauseImgView, QAdMoveUpPosterField,
            Boolean> {
        @Override
        public void onBind(QAdFullScreenPauseImgView view, Boolean aBoolean) {
            view.setLayoutParams();
        }
    }
}

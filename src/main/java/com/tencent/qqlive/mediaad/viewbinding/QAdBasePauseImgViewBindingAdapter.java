/*
 * Maps each pause-image binding field to an operation that runs one method on a
 * QAdBasePauseImgView: closing it, attaching or adding it to a parent ViewGroup, reporting origin
 * and valid exposure, building the rich-media view and highlighting the action button.
 * initBindings pairs each field class with its operation through BindingAdapter. Each operation's
 * onBind only forwards to the view, and only the two parent operations read the bound value.
 */
package com.tencent.qqlive.mediaad.viewbinding;

import android.view.ViewGroup;

import com.tencent.qqlive.mediaad.view.pause.baseimg.QAdBasePauseImgView;
import com.tencent.qqlive.mediaad.viewbinding.field.QAdActionButtonHighlightField;
import com.tencent.qqlive.mediaad.viewbinding.field.QAdAddViewToParentField;
import com.tencent.qqlive.mediaad.viewbinding.field.QAdAttachToField;
import com.tencent.qqlive.mediaad.viewbinding.field.QAdClosePauseField;
import com.tencent.qqlive.mediaad.viewbinding.field.QAdCreateRichMediaAdField;
import com.tencent.qqlive.mediaad.viewbinding.field.QAdOriginExposureField;
import com.tencent.qqlive.mediaad.viewbinding.field.QAdValidExposureField;
import com.tencent.qqlive.modules.mvvm_architecture.databinding.BindingAdapter;
import com.tencent.qqlive.modules.mvvm_architecture.databinding.operation.ViewOperation;

// 暂停广告基础图片的绑定
public class QAdBasePauseImgViewBindingAdapter extends BindingAdapter<QAdBasePauseImgView> {

    @Override
    public void initBindings() {
        // Seven pairs are registered here, one operation instance per field class, each created
        // once when the bindings are set up.
        registerOperation(QAdClosePauseField.class, new ClosePauseOperation());
        registerOperation(QAdAttachToField.class, new AttachToOperation());
        registerOperation(QAdAddViewToParentField.class, new AddToParentOperation());
        registerOperation(QAdOriginExposureField.class, new OriginExposureOperation());
        registerOperation(QAdValidExposureField.class, new ValidExposureOperation());
        registerOperation(QAdCreateRichMediaAdField.class, new CreateRichMediaAdOperation());
        registerOperation(QAdActionButtonHighlightField.class, new ActionButtonHighlightOperation());
    }

    /**
     * Calls close() whatever the Boolean holds, so a bound false also closes the view.
     */
    public static class ClosePauseOperation extends ViewOperation<QAdBasePauseImgView,
            QAdClosePauseField, Boolean> {
        @Override
        public void onBind(QAdBasePauseImgView view, Boolean closePause) {
            view.close();
        }
    }

    /**
     * Both parent operations take a ViewGroup. This one calls attachTo, while AddToParentOperation
     * calls addViewToParent, which is a separate view method.
     */
    public static class AttachToOperation extends ViewOperation<QAdBasePauseImgView, QAdAttachToField,
            ViewGroup> {
        @Override
        public void onBind(QAdBasePauseImgView view, ViewGroup parentView) {
            view.attachTo(parentView);
        }
    }

    public static class AddToParentOperation extends ViewOperation<QAdBasePauseImgView, QAdAddViewToParentField,
            ViewGroup> {
        @Override
        public void onBind(QAdBasePauseImgView view, ViewGroup parentView) {
            view.addViewToParent(parentView);
        }
    }

    /**
     * Origin exposure goes to adExposure and valid exposure, below, goes to adValidExposure. Each
     * is driven by its own field, and neither reads the Boolean.
     */
    public static class OriginExposureOperation extends ViewOperation<QAdBasePauseImgView, QAdOriginExposureField,
            Boolean> {
        @Override
        public void onBind(QAdBasePauseImgView view, Boolean aBoolean) {
            view.adExposure();
        }
    }

    public static class ValidExposureOperation extends ViewOperation<QAdBasePauseImgView, QAdValidExposureField,
            Boolean> {
        @Override
        public void onBind(QAdBasePauseImgView view, Boolean aBoolean) {
            view.adValidExposure();
        }
    }

    /**
     * Builds the rich-media ad view on every bind, without checking the bound value.
     */
    public static class CreateRichMediaAdOperation extends ViewOperation<QAdBasePauseImgView, QAdCreateRichMediaAdField,
            Boolean> {
        @Override
        public void onBind(QAdBasePauseImgView view, Boolean aBoolean) {
            view.createRichMediaAdView();
        }
    }

    /**
     * Highlights the action button for any bound value, true or false.
     */
    public static class ActionButtonHighlightOperation extends ViewOperation<QAdBasePauseImgView, QAdActionButtonHighlightField,
            Boolean> {
        @Override
        public void onBind(QAdBasePauseImgView view, Boolean aBoolean) {
            view.highlightActionButton();
        }
    }
}

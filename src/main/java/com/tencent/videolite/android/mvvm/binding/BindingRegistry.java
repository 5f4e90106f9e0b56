/*
 * Registers one binder registry per view class with DataBinder, pairing each view type with the
 * object that binds view-model values onto it. The class is stateless, and its only entry point is
 * a static method. Every pairing it makes lives in that one method.
 */
package com.tencent.videolite.android.mvvm.binding;

import android.view.View;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.tencent.qqlive.modules.mvvm_architecture.binding.DataBinder;
import com.tencent.videolite.android.business.framework.ui.mark.MarkLabelView;
import com.tencent.videolite.android.business.framework.ui.title.TitleMaskView;
import com.tencent.videolite.android.business.framework.ui.uvmark.UVMarkLabelView;
import com.tencent.videolite.android.component.imageloader.LiteImageView;
import com.tencent.videolite.android.component.mvvm.footer.FooterViewHolder;
import com.tencent.videolite.android.component.mvvm.footer2.FooterBinder;
import com.tencent.videolite.android.mvvm.binding.binders.LiteImageViewBinder;
import com.tencent.videolite.android.mvvm.binding.binders.LottieBinder;
import com.tencent.videolite.android.mvvm.binding.binders.MarkLabelBinder;
import com.tencent.videolite.android.mvvm.binding.binders.TextViewBinder;
import com.tencent.videolite.android.mvvm.binding.binders.TitleMaskBinder;
import com.tencent.videolite.android.mvvm.binding.binders.UVMarkLabelBinder;
import com.tencent.videolite.android.mvvm.binding.binders.ViewBinders;

public class BindingRegistry {

    /**
     * Each call passes a newly built binder instance for each of the eight view classes, so
     * calling it again registers new instances rather than reusing the earlier ones. The generic
     * View pairing sits beside pairings for its subclasses, such as TextView and
     * LottieAnimationView.
     */
    public static void registerAll() {
        DataBinder.registerBinder(View.class, new ViewBinders());
        DataBinder.registerBinder(LiteImageView.class, new LiteImageViewBinder());
        DataBinder.registerBinder(MarkLabelView.class, new MarkLabelBinder());
        DataBinder.registerBinder(TitleMaskView.class, new TitleMaskBinder());
        DataBinder.registerBinder(FooterViewHolder.class, new FooterBinder());
        DataBinder.registerBinder(TextView.class, new TextViewBinder());
        DataBinder.registerBinder(UVMarkLabelView.class, new UVMarkLabelBinder());
        DataBinder.registerBinder(LottieAnimationView.class, new LottieBinder());
    }
}

/*
 * Builds a full-width video card with a 16:9 cover area. It sends cover taps to the bound view
 * model and binds six of that model's properties to child views through DataBinder. The
 * constructor looks up the child views and sizes the cover once. bind may run many times, and each
 * call only swaps the stored model and rebinds the properties, so the click listener acts on
 * whichever model was bound last.
 */
package com.tencent.videolite.android.mvvm.view;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.modules.mvvm_adapter.MVVMView;
import com.tencent.qqlive.modules.mvvm_architecture.binding.DataBinder;
import com.tencent.videolite.android.R;
import com.tencent.videolite.android.basicapi.helper.ViewUtils;
import com.tencent.videolite.android.basiccomponent.ui.EasyImageView;
import com.tencent.videolite.android.business.framework.ui.mark.MarkLabelView;
import com.tencent.videolite.android.business.framework.ui.title.TitleMaskView;
import com.tencent.videolite.android.component.imageloader.LiteImageView;
import com.tencent.videolite.android.component.mvvm.BaseLayoutView;
import com.tencent.videolite.android.mvvm.vm.ONABigVideoVM;

public class BigVideoView extends BaseLayoutView implements MVVMView<ONABigVideoVM> {
    RelativeLayout titleContainer;
    FrameLayout coverContainer;
    FrameLayout cornerContainer;
    LiteImageView coverImage;
    MarkLabelView markLabel;
    TitleMaskView titleMask;
    ImageView icon;
    TextView titleText;
    TextView subtitleText;
    LottieAnimationView lottieView;
    EasyImageView badgeLeft;
    EasyImageView badgeRight;
    private ONABigVideoVM vm;

    public BigVideoView(Context context) {
        super(context);
        initViews(context);
    }

    /**
     * This runs after super(context), so the lookups find only the child views that exist once the
     * base class has been constructed.
     */
    private void initViews(Context context) {
        titleContainer = findViewById(R.id.dx);
        coverContainer = findViewById(R.id.ov);
        cornerContainer = findViewById(R.id.or);
        coverImage = findViewById(R.id.pg);
        markLabel = findViewById(R.id.pc);
        titleMask = findViewById(R.id.vi);
        icon = findViewById(R.id.j_);
        titleText = findViewById(R.id.oi);
        subtitleText = findViewById(R.id.kw);
        lottieView = findViewById(R.id.vs);
        badgeLeft = findViewById(R.id.vu);
        badgeRight = findViewById(R.id.vt);

        // The three cover layers get the same size. Width is the screen's short side, and height
        // is that width divided by about 16/9, then truncated: a 1080 px short side gives 1080 /
        // 1.7777778 ≈ 607.5, so 607 px.
        int width = ViewUtils.getScreenShortSide();
        int height = (int) (width / 1.77777778f);
        ViewUtils.setSize(coverContainer, width, height);
        ViewUtils.setSize(cornerContainer, width, height);
        ViewUtils.setSize(coverImage, width, height);

        // The listener reads the vm field at click time. It opens the detail, tells the item
        // listener about this whole card, and then reports the click.
        coverImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                vm.openDetail();
                vm.getItemListener().onClick(BigVideoView.this);
                EventCollector.getInstance().onViewClicked(v);
            }
        });
    }

    @Override
    public void bind(ONABigVideoVM vm) {
        // Keeping the model in a field is what lets the cover click listener reach it.
        this.vm = vm;
        DataBinder.bind(coverContainer, this.vm.playIcon);
        DataBinder.bind(cornerContainer, this.vm.durationView);
        DataBinder.bind(coverImage, this.vm.coverView);
        DataBinder.bind(titleMask, this.vm.descView);
        DataBinder.bind(markLabel, this.vm.tagView);
        DataBinder.bind(titleText, this.vm.badgeView);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.bl;
    }
}

/*
 * Left-image, right-text card that fills in the hooks of BasePosterLeftPicView. It supplies the
 * layout id, looks up the child views in initView and binds a poster image, three HTML text fields
 * and a mark label from a PosterLeftPicTileVM. Each field is bound through DataBinding rather than
 * by copying values.
 */
package com.tencent.submarine.business.mvvm.submarineview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.tencent.qqlive.modules.mvvm_architecture.databinding.DataBinding;
import com.tencent.qqlive.utils.AppUIUtils;
import com.tencent.submarine.business.framework.dialog.RoundRelativeLayout;
import com.tencent.submarine.business.framework.ui.uvmark.UVMarkLabelConstants;
import com.tencent.submarine.business.framework.ui.uvmark.UVMarkLabelView;
import com.tencent.submarine.business.mvvm.R;
import com.tencent.submarine.business.mvvm.databinding.view.UVTextView;
import com.tencent.submarine.business.mvvm.submarinevm.postervm.PosterLeftPicTileVM;

/**
 * 左图右字模板
 */
public class PosterLeftPicView extends BasePosterLeftPicView {

    private static final String TAG = "PosterLeftPicView";

    @Nullable
    private ImageView posterView;
    @Nullable
    private UVMarkLabelView markLabel;
    @Nullable
    private UVTextView title;
    @Nullable
    private UVTextView subtitle;
    @Nullable
    private UVTextView thirdTitle;

    public PosterLeftPicView(Context context) {
        this(context, null);
    }

    public PosterLeftPicView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PosterLeftPicView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.cell_poster_left_pic_view;
    }

    /**
     * The view argument is not used; lookups search this view. The poster container is rounded to
     * 4dp.
     */
    @Override
    public void initView(View view) {
        RoundRelativeLayout roundRelativeLayout = findViewById(R.id.poster_content);
        roundRelativeLayout.setRadius(AppUIUtils.dip2px(4.0F));

        posterView = findViewById(R.id.image);
        markLabel = findViewById(R.id.image_mark_label);
        title = findViewById(R.id.title);
        subtitle = findViewById(R.id.sub_title);
        thirdTitle= findViewById(R.id.third_title);
    }


    @Override
    public void dataBinding(PosterLeftPicTileVM vm) {
        DataBinding.bind(posterView, vm.imageUrlField);
        DataBinding.bind(title, vm.titleHtmlField);
        DataBinding.bind(subtitle, vm.subTitleHtmlField);
        DataBinding.bind(thirdTitle, vm.thirdTitleHtmlField);

        if (vm.markLabelField.getValue() != null && markLabel != null) { //替换角标
            // The icon height is set before binding, so the label's first layout already uses the
            // 20dp target.
            markLabel.setRightTopIconTargetHeight(UVMarkLabelConstants.DP20);
            DataBinding.bind(markLabel, vm.markLabelField);
        }
    }
}

/*
 * A landscape poster tile with a rounded image on the left, a title and a mark label, using a
 * layout given by getLayoutResId. initView looks up the views into nullable fields and sets a 4 dp
 * corner radius; dataBinding binds the image URL, title HTML, title color and mark text, then has
 * the view model check its selected state.
 */
package com.tencent.submarine.business.mvvm.submarineview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.tencent.qqlive.modules.mvvm_architecture.databinding.DataBinding;
import com.tencent.qqlive.utils.AppUIUtils;
import com.tencent.submarine.business.framework.dialog.RoundRelativeLayout;
import com.tencent.submarine.business.mvvm.R;
import com.tencent.submarine.business.mvvm.databinding.view.UVTextView;
import com.tencent.submarine.business.mvvm.submarinevm.postervm.PosterLeftPicTileVM;

public class LandPosterLeftPicView extends BasePosterLeftPicView {

    @Nullable
    private ImageView posterView;
    @Nullable
    private TextView rbMarkView;
    @Nullable
    private UVTextView title;

    public LandPosterLeftPicView(Context context) {
        this(context, null);
    }

    public LandPosterLeftPicView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The one- and two-argument constructors both end here with a null attribute set and a style
     * of 0.
     */
    public LandPosterLeftPicView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void dataBinding(PosterLeftPicTileVM vm) {
        // Reads views found in initView, so it depends on initView having run first.
        DataBinding.bind(posterView, vm.imageUrlField);
        DataBinding.bind(title, vm.titleHtmlField);
        DataBinding.bind(title, vm.titleColorField);
        DataBinding.bind(rbMarkView, vm.rbMarkField);
        // Called after the bindings so the selection check runs with the fields already bound.
        vm.checkSelectStatus();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.cell_land_poster_left_pic_view;
    }

    @Override
    public void initView(View view) {
        RoundRelativeLayout posterContent = findViewById(R.id.poster_content);
        // The radius is converted from 4 dp to pixels for the current screen density.
        posterContent.setRadius(AppUIUtils.dip2px(4.0F));
        posterView = findViewById(R.id.image);
        rbMarkView = findViewById(R.id.tv_rb_mark);
        title = findViewById(R.id.title);
    }
}

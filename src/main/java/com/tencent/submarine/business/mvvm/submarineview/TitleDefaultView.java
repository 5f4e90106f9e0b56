/*
 * Section title cell that inflates a single text view and binds it to the model's HTML title field
 * on each bind.
 */
package com.tencent.submarine.business.mvvm.submarineview;

import android.content.Context;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.tencent.qqlive.modules.mvvm_adapter.MVVMCardView;
import com.tencent.qqlive.modules.mvvm_architecture.databinding.DataBinding;
import com.tencent.submarine.business.mvvm.R;
import com.tencent.submarine.business.mvvm.databinding.view.UVTextView;
import com.tencent.submarine.business.mvvm.submarinevm.TitleDefaultVM;

public class TitleDefaultView  extends LinearLayout implements MVVMCardView<TitleDefaultVM> {
    @Nullable
    private UVTextView title;
    private TitleDefaultVM mViewModel;

    public TitleDefaultView(Context context) {
        super(context);
        // The layout is attached to this LinearLayout, so tv_title is found among its children.
        LinearLayout.inflate(context, getLayoutResId(), this);
        initView();
    }

    private int getLayoutResId() {
        return R.layout.cell_title_default;
    }

    private void initView() {
        this.title = findViewById(R.id.tv_title);
    }

    @Override
    public void bindViewModel(TitleDefaultVM sectionHeaderTitleVM) {
        this.mViewModel = sectionHeaderTitleVM;
        // Binds through DataBinding rather than setting the text once, which ties the view to
        // titleHtmlField of the latest model.
        DataBinding.bind(title, sectionHeaderTitleVM.titleHtmlField);
    }
}

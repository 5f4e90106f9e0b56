/*
 * Draws the footer row of a paged list. The row has a loading indicator, an end-of-list panel and
 * a retry panel, and it is bound to a LoadingMoreVM. The view fields are looked up in field
 * initializers, which Java runs only after the FooterViewHolder constructor returns, so these
 * lookups depend on that constructor having already inflated the layout from getLayoutId. After
 * bind, the view model's properties control which panel is shown and what text appears, and a tap
 * on the retry panel asks the view model to load again.
 */
package com.tencent.videolite.android.business.framework.mvvm.holder;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.modules.mvvm_architecture.binding.DataBinder;
import com.tencent.videolite.android.R;
import com.tencent.videolite.android.basicapi.helper.ViewUtils;
import com.tencent.videolite.android.basiccomponent.ui.loading.LoadingFlashView;
import com.tencent.videolite.android.business.framework.mvvm.vm.LoadingMoreVM;
import com.tencent.videolite.android.component.mvvm.footer.FooterViewHolder;

public class LoadingMoreViewHolder extends FooterViewHolder<LoadingMoreVM> {

    /**
     * Set in bind; the retry click handler calls onShow on whichever view model was bound most
     * recently.
     */
    private LoadingMoreVM viewModel;

    View rootView = findViewById(R.id.qt);
    LinearLayout loadingLayout = findViewById(R.id.ly);
    LinearLayout endLayout = findViewById(R.id.lx);
    LinearLayout retryLayout = findViewById(R.id.lz);
    LoadingFlashView loadingFlashView = findViewById(R.id.lb);
    TextView titleView = findViewById(R.id.lf);
    TextView primaryTextView = findViewById(R.id.mw);
    TextView secondaryTextView = findViewById(R.id.q8);


    public LoadingMoreViewHolder(Context context) {
        super(context);
        retryLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // onShow fires the view model's footer listener, which starts another load
                // attempt, and then the click is reported to the event collector.
                viewModel.onShow();
                EventCollector.getInstance().onViewClicked(v);
            }
        });

        int height = ViewUtils.getDimenPixelSize(R.dimen.fj);
        // The height comes from a dimension resource, so the footer keeps the same height
        // whichever panel is visible; the width argument -100 is passed to ViewUtils.setSize as it
        // stands.
        ViewUtils.setSize(rootView, -100, height);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.cf;
    }

    @Override
    public void bind(LoadingMoreVM viewModel) {
        this.viewModel = viewModel;
        // The holder as a whole follows footerState, the end and retry panels follow their own
        // visibility properties, and the two text views show the messages that
        // LoadingMoreVM.setFooterState writes.
        DataBinder.bind(this, this.viewModel.footerState);
        DataBinder.bind(this.endLayout, this.viewModel.endVisibility);
        DataBinder.bind(this.retryLayout, this.viewModel.retryVisibility);
        DataBinder.bind(this.primaryTextView, this.viewModel.primaryText);
        DataBinder.bind(this.secondaryTextView, this.viewModel.secondaryText);
    }

    /**
     * Shows the loading row and starts the flash animation; hideLoading undoes both steps, so the
     * two calls are meant to be used in pairs.
     */
    public void showLoading() {
        ViewUtils.setVisibility(this.loadingLayout, View.VISIBLE);
        this.loadingFlashView.startAnimation(null);
    }

    public void hideLoading() {
        ViewUtils.setVisibility(this.loadingLayout, View.GONE);
        this.loadingFlashView.clearAnimation();
    }


}

/*
 * View model for the loading-more footer. It keeps the visibility and text properties that
 * LoadingMoreViewHolder binds, and it moves between three states through setFooterState. onShow,
 * which is also called when the user taps retry, passes the request to the footer listener that
 * setListener installed. The footer texts are read from the FooterInfo passed to the constructor.
 */
package com.tencent.videolite.android.business.framework.mvvm.vm;

import android.view.View;

import com.tencent.qqlive.modules.adapter_architecture.AdapterContext;
import com.tencent.qqlive.modules.mvvm_architecture.binding.property.TextProperty;
import com.tencent.qqlive.modules.mvvm_architecture.binding.property.VisibilityProperty;
import com.tencent.videolite.android.component.mvvm.defaults.DefaultValueProvider;
import com.tencent.videolite.android.component.mvvm.footer.FooterCard;
import com.tencent.videolite.android.component.mvvm.footer.FooterInfo;
import com.tencent.videolite.android.component.mvvm.footer.FooterVM;

public class LoadingMoreVM extends FooterVM {

    public DefaultValueProvider footerState = new DefaultValueProvider();
    public VisibilityProperty endVisibility = new VisibilityProperty();
    public VisibilityProperty retryVisibility = new VisibilityProperty();


    public TextProperty iconVisibility = new TextProperty();
    public TextProperty primaryText = new TextProperty();
    public TextProperty secondaryText = new TextProperty();

    /**
     * Stays null until setListener is called; while it is null, onShow does nothing.
     */
    public FooterCard.FooterListener loadMoreListener;

    private FooterInfo footerData;

    public LoadingMoreVM(FooterInfo footerInfo, AdapterContext adapterContext) {
        super(footerInfo, adapterContext);
        footerData = footerInfo;

        // Starts in the same state as setFooterState(1), with the end and retry panels hidden and
        // footerState at its initial value.
        endVisibility.setValue(View.GONE);
        retryVisibility.setValue(View.GONE);
        footerState.setValue(DefaultValueProvider.initialValue);

    }

    @Override
    public void setListener(FooterCard.FooterListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    @Override
    public void onShow() {
        // With no listener set, the load request is dropped silently.
        if (this.loadMoreListener != null) {
            this.loadMoreListener.onAction();
        }
    }

    public void setFooterState(int footerState) {
        // 1: 初始状态，2: 已到底部，3: 加载失败可重试
        switch (footerState) {
            case 1:
                endVisibility.setValue(View.GONE);
                retryVisibility.setValue(View.GONE);
                this.footerState.setValue(DefaultValueProvider.initialValue);
                break;
            case 2:
                endVisibility.setValue(View.VISIBLE);
                retryVisibility.setValue(View.GONE);

                this.footerState.setValue(DefaultValueProvider.fallbackValue);

                // The end panel's main line shows the FooterInfo subtitle, and the secondary line
                // is cleared.
                this.primaryText.setValue(footerData.subtitle);
                this.secondaryText.setValue("");
                break;
            case 3:
                endVisibility.setValue(View.GONE);
                retryVisibility.setValue(View.VISIBLE);

                this.footerState.setValue(DefaultValueProvider.fallbackValue);

                // Example: setFooterState(3) shows the retry panel, hides the end panel, sets the
                // secondary line to FooterInfo.url and clears the main line.
                this.secondaryText.setValue(footerData.url);
                this.primaryText.setValue("");
                break;
            default:
                break;
        }
    }

}

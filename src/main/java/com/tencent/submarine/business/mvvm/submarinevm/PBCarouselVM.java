/*
 * Carousel view model that takes its indicator visibility and auto-play interval from the
 * carousel's configure extra info. The constructor calls the parent first, so the secondary
 * provider and the observable fields exist before they are set. The interval rule is static and
 * can be used without an instance.
 */
package com.tencent.submarine.business.mvvm.submarinevm;

import android.view.View;

import androidx.annotation.NonNull;

import com.tencent.qqlive.modules.adapter_architecture.AdapterContext;
import com.tencent.qqlive.modules.adapter_architecture.CardItemProvider;
import com.tencent.qqlive.protocol.pb.CarouselAnchorType;
import com.tencent.qqlive.protocol.pb.CarouselConfigureExtraInfo;
import com.tencent.submariene.data.PBParseUtils;
import com.tencent.submarine.basic.mvvm.controller.CellListContainer;

public class PBCarouselVM extends CarouselVM {

    public PBCarouselVM(@NonNull AdapterContext adapterContext, CellListContainer parentContainer, CarouselConfigureExtraInfo configureExtraInfo) {
        super(adapterContext, parentContainer);
        // Evaluated at construction, so the item count checked is the one the secondary provider
        // has at that moment.
        mIndicatorVisibilityField.setValue(getIndicatorVisibility(configureExtraInfo));
        mPeriodField.setValue(getCarouselPeriod(configureExtraInfo));
    }

    // 读取轮播间隔 大于 0 使用延时的值
    public static int getCarouselPeriod(CarouselConfigureExtraInfo configureExtraInfo) {
        // A null config, or a play_duration that reads as 0 or less, gives 5000. Positive values
        // are raised to at least 1000: 300 becomes 1000, while 3000 stays 3000.
        int period = 0;
        if (configureExtraInfo != null) {
            period = PBParseUtils.read(configureExtraInfo.play_duration);
        }
        if (period > 0) {
            period = Math.max(period, 1000);
        } else {
            period = 5000;
        }
        return period;
    }

    public int getIndicatorVisibility(CarouselConfigureExtraInfo configureExtraInfo) {
        int result = View.VISIBLE;
        // Any anchor type other than NORMAL hides the indicator, and so does a null anchor_type on
        // a non-null config.
        if (configureExtraInfo != null && configureExtraInfo.anchor_type != CarouselAnchorType.CAROUSEL_ANCHOR_TYPE_NORMAL) {
            result = View.GONE;
        }
        CardItemProvider secondaryProvider = getSecondaryProvider();
        // One item or none also hides the indicator, whatever the anchor type. A missing provider
        // leaves the anchor-type result unchanged.
        if (secondaryProvider != null && secondaryProvider.getItemCount() <= 1) {
            result = View.GONE;
        }
        return result;
    }
}

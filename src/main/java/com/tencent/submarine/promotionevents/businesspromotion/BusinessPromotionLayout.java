/*
 * Renders the promotion-code dialog content. Given a URL parameter string, it binds the
 * "promotionCode" value found there by sending a BusinessPromotionRequester. Closing is left to
 * the host: both the close icon and the confirm button only call the listener set through
 * setOnDialogListener, so without a listener a click is only reported. No response reaches this
 * view, because the requester handles it.
 */
package com.tencent.submarine.promotionevents.businesspromotion;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.utils.StringUtils;
import com.tencent.submarine.basic.log.QQLiveLog;
import com.tencent.submarine.business.route.api.ILRouterDialogListener;
import com.tencent.submarine.promotionevents.R;
import com.tencent.submarine.promotionevents.businesspromotion.pb.BusinessPromotionRequester;
import com.tencent.submarine.promotionevents.util.ParamsUtil;

import java.util.Map;

/**
 * 线下渠道推广，渠道码绑定
 */
public class BusinessPromotionLayout extends RelativeLayout {

    private static final String TAG = "LocalPromotionLayout";
    private static final String PROMOTION_CODE = "promotionCode";

    /**
     * Null until setOnDialogListener is called, and it can be set back to null, so both click
     * handlers check it before use.
     */
    private ILRouterDialogListener mRouteDialogClose;

    public BusinessPromotionLayout(Context context) {
        this(context, null);
    }

    public BusinessPromotionLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BusinessPromotionLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // View.inflate with this as root attaches the inflated content as children of this
        // RelativeLayout, which is why the findViewById calls below find the two buttons.
        inflate(getContext(), R.layout.route_dialog_business_promotion_content, this);

        View closeView = findViewById(R.id.iv_close);
        View confirmView = findViewById(R.id.tv_confirm);
        closeView.setOnClickListener(v -> {
            EventCollector.getInstance().onViewClickedBefore(v);
            if (mRouteDialogClose != null) {
                mRouteDialogClose.onClose();
            }
            EventCollector.getInstance().onViewClicked(v);
        });
        confirmView.setOnClickListener(v -> {
            EventCollector.getInstance().onViewClickedBefore(v);
            if (mRouteDialogClose != null) {
                mRouteDialogClose.onClose();
            }
            EventCollector.getInstance().onViewClicked(v);
        });
    }

    @Nullable
    private Map<String, String> getParamsMap(final String urlParams) {
        return ParamsUtil.getParamsMap(urlParams);
    }

    private void request(final String promotionCode) {
        // A null or empty code sends nothing and is only logged.
        if (StringUtils.isEmpty(promotionCode)) {
            QQLiveLog.i(TAG, "no request:" + promotionCode);
            return;
        }
        BusinessPromotionRequester businessPromotionRequester = new BusinessPromotionRequester(promotionCode);
        businessPromotionRequester.sendRequest();
    }

    /**
     * Each call that yields a non-empty code creates and sends a new requester, so calling it
     * twice sends two bind requests.
     */
    public void setData(final String urlParams) {
        Map<String, String> paramsMap = getParamsMap(urlParams);
        // ParamsUtil may return null, and an empty map holds no code to send, so both cases stop
        // here.
        if (paramsMap == null || paramsMap.isEmpty()) {
            QQLiveLog.d(TAG, "getParamsMap " + paramsMap);
            return;
        }
        request(paramsMap.get(PROMOTION_CODE));
    }

    public void setOnDialogListener(@Nullable ILRouterDialogListener dialogListener) {
        mRouteDialogClose = dialogListener;
    }
}

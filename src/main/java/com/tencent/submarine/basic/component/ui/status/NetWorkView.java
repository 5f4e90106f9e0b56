/*
 * Network-type icon that fills itself with one ImageView and sets its image from the current
 * network state. The constructor registers a connectivity listener with the NetworkMonitor
 * singleton. Connect, change and disconnect events all post the same refresh through HandlerUtils,
 * and becoming visible refreshes directly. The icon is chosen by checking, in order, no active
 * network, Wi-Fi, 5G, 4G and other mobile networks, with the no-network image as the fallback.
 */
package com.tencent.submarine.basic.component.ui.status;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qqlive.utils.APN;

import com.tencent.submarine.basic.component.R;

import com.tencent.qqlive.utils.HandlerUtils;

import com.tencent.qqlive.utils.NetworkMonitor;
import com.tencent.submarine.basic.basicapi.net.NetworkUtil;

/**
 * 显示网络状态的基本视图
 */
@SuppressLint("AppCompatCustomView")
public class NetWorkView extends LinearLayout {
    /**
     * Created in code, not inflated, and added as the only child, stretched to the layout's size.
     */
    public ImageView iconView;

    public NetWorkView(Context context) {
        this(context, null);
    }

    public NetWorkView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NetWorkView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        iconView = new ImageView(context);
        iconView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        addView(iconView, layoutParams);

        // networkListener is already non-null here because field initializers run after super()
        // and before the rest of the constructor body.
        NetworkMonitor.getInstance().register(networkListener);
    }

    /**
     * All three callbacks ignore their APN arguments and rebuild the icon from NetworkUtil's
     * current state.
     */
    public NetworkMonitor.ConnectivityChangeListener networkListener = new NetworkMonitor.ConnectivityChangeListener() {
        @Override
        public void onConnected(APN newAPN) {
            if (getContext() != null) {
                postIconUpdate(getContext());
            }
        }

        @Override
        public void onConnectivityChanged(APN oldAPN, APN newAPN) {
            if (getContext() != null) {
                postIconUpdate(getContext());
            }
        }

        @Override
        public void onDisconnected(APN oldAPN) {
            if (getContext() != null) {
                postIconUpdate(getContext());
            }
        }
    };

    public final void postIconUpdate(Context context) {
        // Posted through HandlerUtils, so the ImageView is changed outside the monitor's callback.
        HandlerUtils.post(() -> updateIconInternal(context));
    }

    private void updateIconInternal(Context context) {
        updateIcon(context);
    }

    /**
     * 更新网络信息图标
     */
    public final void updateIcon(Context context) {
        // Detects the network on first use so the queries below can run.
        if (NetworkUtil.getApn() == APN.UN_DETECT) {
            NetworkUtil.refreshNetwork();
        }
        // Order matters: the inactive check comes first, so no other icon shows without an active
        // network, and 5G is tested before 4G, so when both checks return true the 5G icon wins.
        if (!NetworkUtil.isNetworkActive()) {
            iconView.setImageResource(R.drawable.network_none);
        } else if (NetworkUtil.isWifi()) {
            iconView.setImageResource(R.drawable.network_wifi);
        } else if (NetworkUtil.is5G()) {
            iconView.setImageResource(R.drawable.network_5g);
        } else if (NetworkUtil.is4G()) {
            iconView.setImageResource(R.drawable.network_4g);
        } else if (NetworkUtil.isMobileNetwork(context)) {
            // Mobile networks that match neither 5G nor 4G get the generic mobile icon; anything
            // else falls back to no network.
            iconView.setImageResource(R.drawable.network_mobile);
        } else {
            iconView.setImageResource(R.drawable.network_none);
        }
    }

    @Override
    public void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Refreshes when the view is shown, running the update directly instead of posting it.
        if (visibility == View.VISIBLE) {
            updateIcon(getContext());
        }
    }
}

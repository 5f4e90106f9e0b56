/*
 * Shows a login QR code that a TabletLoginController fetches, and keeps the screen in one of three
 * UiStates while it does so. The activity passes itself to the controller as the IScanCodeView, so
 * results come back through onBitmapUpdate, onFail, onQrCodeOverdue and onSuccess. Every fetch
 * goes through loadQrCode, which first switches to the loading state. A new bitmap shows the code,
 * a failure moves to retry, expiry starts a fresh fetch and success closes the screen. The
 * controller is released in onDestroy.
 */
package com.tencent.submarine.business.loginimpl.ui;

import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qmethod.pandoraex.monitor.SilentCallMonitor;
import com.tencent.qqlive.imagelib.view.TXImageView;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.submarine.basic.basicapi.utils.tips.ToastHelper;
import com.tencent.submarine.basic.component.ui.loading.LoadingWebpView;
import com.tencent.submarine.basic.component.utils.ViewUtils;
import com.tencent.submarine.business.framework.activity.BaseBusinessActivity;
import com.tencent.submarine.business.loginimpl.R;
import com.tencent.submarine.business.loginimpl.init.TabletLoginController;
import com.tencent.submarine.font.core.FontHelper;

import java.util.Map;

public class ScanLoginActivity extends BaseBusinessActivity implements IScanCodeView {
    private static final String REPORT_ID = "ScanLoginActivity";

    /**
     * Alpha for the stale QR code in the retry state, so the old code stays faintly visible behind
     * the refresh button.
     */
    private static final float QR_CODE_OVERDUE_ALPHA = 0.15f;
    private TabletLoginController loginController;
    private TXImageView qrCodeImageView;
    private LoadingWebpView loadingView;
    private TextView refreshBtn;
    /**
     * Set true in onResume and false in onPause; onFail reads it so error toasts appear only while
     * the screen is in the foreground.
     */
    private boolean mIsResumed = false;

    private UiState currState;

    /**
     * Screen states applied by onUiState; each one sets the visibility of the loading view, the
     * refresh button and the QR image.
     */
    public enum UiState {
        LOADING, SHOW_QR_CODE, RETRY
    }


    private void initController() {
        // The controller gets this activity as its view callback and fetching starts at once, so
        // the views must already be bound.
        loginController = new TabletLoginController(this);
        loadQrCode();
    }

    private void initListeners() {
        TXImageView backBtn = findViewById(R.id.back_iv);
        ViewUtils.largerViewBounds(backBtn);
        backBtn.setOnClickListener(v -> {
            EventCollector.getInstance().onViewClickedBefore(v);
            finish();
            EventCollector.getInstance().onViewClicked(v);
        });
        // A manual refresh takes the same path as the first load and automatic expiry, resetting
        // the screen to loading before the new request.
        refreshBtn.setOnClickListener(v -> {
            EventCollector.getInstance().onViewClickedBefore(v);
            loadQrCode();
            EventCollector.getInstance().onViewClicked(v);
        });
    }

    private void initView() {
        TextView titleTV = findViewById(R.id.title_tv);
        setTypeface(titleTV);

        qrCodeImageView = findViewById(R.id.qr_code_iv);
        loadingView = findViewById(R.id.loading_view);
        refreshBtn = findViewById(R.id.refresh_btn);
    }

    /**
     * Loading is shown before the request, so a result the controller delivers straight away is
     * not overwritten by the loading state.
     */
    private void loadQrCode() {
        onUiState(UiState.LOADING);
        loginController.getQrCode();
    }

    private void onUiState(UiState state) {
        switch (state) {
            case LOADING: {
                loadingView.setVisibility(View.VISIBLE);
                refreshBtn.setVisibility(View.GONE);
                // INVISIBLE rather than GONE keeps the image's space in the layout, so the screen
                // does not reflow while loading.
                qrCodeImageView.setVisibility(View.INVISIBLE);
                break;
            }
            case SHOW_QR_CODE: {
                loadingView.setVisibility(View.GONE);
                refreshBtn.setVisibility(View.GONE);
                qrCodeImageView.setVisibility(View.VISIBLE);
                qrCodeImageView.setAlpha(1.0f);
                break;
            }
            case RETRY: {
                loadingView.setVisibility(View.GONE);
                refreshBtn.setVisibility(View.VISIBLE);
                // Unlike loading, retry leaves the last code in place but faded to
                // QR_CODE_OVERDUE_ALPHA; SHOW_QR_CODE restores alpha 1.0.
                qrCodeImageView.setVisibility(View.VISIBLE);
                qrCodeImageView.setAlpha(QR_CODE_OVERDUE_ALPHA);
                break;
            }
        }
        currState = state;
    }

    private static void setTypeface(TextView textView) {
        // Uses the FZCYSJW font when FontHelper can supply it; on null the TextView keeps its
        // default typeface.
        Typeface typeface = FontHelper.Companion.get().getTypeface(FontHelper.FontName.FZCYSJW);
        if (typeface != null) {
            textView.setTypeface(typeface);
        }
    }


    @Override
    public void onBitmapUpdate(Bitmap bitmap) {
        // The state is switched before the bitmap is set, which also resets the faded alpha left
        // by an earlier retry state.
        onUiState(UiState.SHOW_QR_CODE);
        qrCodeImageView.setImageBitmap(bitmap);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_login);
        // initView must run before initListeners, which attaches to refreshBtn, and both must run
        // before initController, whose first load touches the views.
        initView();
        initListeners();
        initController();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        loginController.release();
    }

    @Override
    public void onFail(int ret, String errMsg) {
        // Toast only while resumed, and never for error code 21
        if (mIsResumed && ret != 21) {
            ToastHelper.showShortToast(this, errMsg);
        }
        // The retry state is entered on every failure, whether or not a toast was shown.
        onUiState(UiState.RETRY);
    }

    @Override
    public void onPause() {
        super.onPause();
        mIsResumed = false;
    }

    @Override
    public void onQrCodeOverdue() {
        // An expired code is replaced automatically through the normal load path, without waiting
        // for the user to tap refresh.
        loadQrCode();
    }

    @Override
    public void onResume() {
        super.onResume();
        mIsResumed = true;
    }

    @Override
    public void onSuccess() {
        finish();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Each touch event is reported to EventCollector twice: before dispatch with a false
        // result, and after dispatch with the real result.
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev, false, true);
        boolean result = super.dispatchTouchEvent(ev);
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev, result, false);
        return result;
    }

    @NonNull
    @Override
    public String getReportPageId() {
        return REPORT_ID;
    }

    @Nullable
    @Override
    public Map<String, ?> getReportParams() {
        return null;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        EventCollector.getInstance().onActivityConfigurationChanged(this, newConfig);
    }

    @Override
    public void onUserInteraction() {
        SilentCallMonitor.onUserInteraction();
        super.onUserInteraction();
    }

}

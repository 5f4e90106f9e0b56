/*
 * Builds the overlay for a corner ad: it inflates its layout, sizes the close button and ad tag
 * for the screen orientation, and shows or hides the action and close buttons for orientation and
 * picture-in-picture mode. setData stores the data through the base class, inflates the action
 * button stub once when the player info allows it, sizes the views and sets the button text from
 * the app's install state. Layout changes and pic-mode callbacks from the service handler rerun
 * the sizing and visibility logic. invalidView later shows the action button with an animation,
 * but only if its display checks pass. The pic-mode registration made in init is undone in reset,
 * and the layout listener is removed on detach.
 */
package com.tencent.qqlive.mediaad.view.anchor.maskview;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tencent.qqlive.adinfo.QAdRequestInfo;
import com.tencent.qqlive.bridge.adapter.QADExtraServiceAdapter;
import com.tencent.qqlive.mediaad.R;
import com.tencent.qqlive.mediaad.view.anchor.customview.CountDownCloseButton;
import com.tencent.qqlive.mediaad.view.anchor.data.QAdCornerPlayerInfo;
import com.tencent.qqlive.ona.protocol.jce.AdActionBtnControlInfo;
import com.tencent.qqlive.ona.protocol.jce.AdOrderItem;
import com.tencent.qqlive.qadconfig.util.QADUtilsConfig;
import com.tencent.qqlive.qadcore.service.IPicModeChangedListener;
import com.tencent.qqlive.qadcore.utility.AdCoreUtils;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.qadutils.Utils;
import com.tencent.qqlive.report.anchorad.QAdAnchorFunnelMTAReport;
import com.tencent.qqlive.util.QADInsideDataHelper;
import com.tencent.qqlive.util.QAdAnchorDataHelper;
import com.tencent.qqlive.utils.AppNetworkUtils;

/**
 * Both listener interfaces lead to the same visibility refresh, so a layout change and a pic-mode
 * change restyle the view the same way.
 */
public class QAdMaskView extends QAdMaskBaseView implements View.OnLayoutChangeListener, IPicModeChangedListener {
    private static final String TAG = "[QAd]QAdMaskView";
    // 横屏样式常量
    public static final int LANDSCAPE_CLOSE_BTN_SIZE = AdCoreUtils.dip2px(18); // 18dp
    public static final int LANDSCAPE_CLOSE_BTN_PADDING = AdCoreUtils.dip2px(3);// 3dp
    public static final int LANDSCAPE_AD_TAG_RIGHT_MARGIN = AdCoreUtils.dip2px(1); // 1dp
    /**
     * A raw number with no dip2px, because TextView.setTextSize(float) reads its argument as
     * scaled pixels.
     */
    public static final int LANDSCAPE_AD_TAG_SIZE = 6; // 6sp
    // 竖屏样式常量
    public static final int PORTRAIT_CLOSE_BTN_SIZE = AdCoreUtils.dip2px(12); // 12dp
    /**
     * With zero padding the 12dp portrait button's image fills the whole button.
     */
    public static final int PORTRAIT_CLOSE_BTN_PADDING = 0; // 0dp
    public static final int PORTRAIT_AD_TAG_RIGHT_MARGIN = AdCoreUtils.dip2px(1); // 1dp
    public static final int PORTRAIT_AD_TAG_SIZE = 4; // 4sp

    /**
     * Stays 0 until setRemainDisplayTime is called, and is read only by checkShouldLoadActionBtn.
     */
    private long remainDisplayTime = 0;

    // 跳转按钮
    private QAdAnchorActionButtonView mActionBtn = null;
    /**
     * Set to null after inflation because a ViewStub can be inflated only once.
     */
    private ViewStub mBtnStub = null;

    public QAdMaskView(@NonNull Context context) {
        super(context);
        // The children are looked up here so that the fields exist before any setData or layout
        // callback uses them.
        init(context);
    }

    /**
     * Tints the button only when its background is a GradientDrawable; missing info, an empty
     * colour string or a null mapped colour all leave the current background.
     */
    private void initActionBtnBg() {
        if (mActionBtn == null || mPlayerInfo == null) {
            return;
        }
        AdActionBtnControlInfo btnControlInfo = mPlayerInfo.getActionBtnInfo();
        if (btnControlInfo == null) {
            return;
        }
        if (TextUtils.isEmpty(btnControlInfo.actionBgColor)) {
            return;
        }
        Integer color = QADExtraServiceAdapter.getMappingColorValueInt(btnControlInfo.actionBgColor);
        if (color == null) {
            return;
        }
        Drawable background = mActionBtn.getBackground();
        if (background instanceof GradientDrawable) {
            ((GradientDrawable) background).setColor(color);
        }
    }

    /**
     * Landscape shows the action button, and the close button follows the player info's flag.
     */
    private void initLandscapeStyle() {
        if (mActionBtn != null) {
            mActionBtn.resetVisible(true);
        }
        if (mCloseBtn != null) {
            mCloseBtn.setVisibility(mPlayerInfo.isShowCloseBtn() ? VISIBLE : GONE);
        }
    }

    /**
     *  小窗播放样式
     *  隐藏关闭按钮
     */
    private void initPicModeStyle() {
        if (mActionBtn != null) {
            mActionBtn.resetVisible(false);
        }
        if (mCloseBtn != null) {
            mCloseBtn.setVisibility(GONE);
        }
    }

    /**
     * Same as landscape except that the action button is hidden.
     */
    private void initPortraitStyle() {
        if (mActionBtn != null) {
            mActionBtn.resetVisible(false);
        }
        if (mCloseBtn != null) {
            mCloseBtn.setVisibility(mPlayerInfo.isShowCloseBtn() ? VISIBLE : GONE);
        }
    }

    private void initView() {
        // The start report is sent on every setData, before it is known whether the button will be
        // inflated.
        QAdAnchorFunnelMTAReport.doShowActionBtnStartReport(mQAdRequestInfo, mAdOrderItem);
        if (QAdAnchorDataHelper.showCornerActionBtn(mPlayerInfo)) {
            if (mBtnStub != null) {
                mActionBtn = (QAdAnchorActionButtonView) mBtnStub.inflate();
                mBtnStub = null;
            }
        }
        // Runs even when nothing was inflated this time, so a button from an earlier setData is
        // recoloured from the new info.
        initActionBtnBg();
    }

    private void refreshAdTagLayoutParams() {
        // 根据横竖屏调整样式
        if (!(mAdTagView instanceof TextView)) {
            return;
        }
        // The cast assumes the tag's parent is a RelativeLayout.
        RelativeLayout.LayoutParams tagLp = (RelativeLayout.LayoutParams)mAdTagView.getLayoutParams();
        if (Utils.isLandscape(getContext())) {
            ((TextView) mAdTagView).setTextSize(LANDSCAPE_AD_TAG_SIZE);
            tagLp.rightMargin = LANDSCAPE_AD_TAG_RIGHT_MARGIN;
        } else {
            ((TextView) mAdTagView).setTextSize(PORTRAIT_AD_TAG_SIZE);
            tagLp.rightMargin = PORTRAIT_AD_TAG_RIGHT_MARGIN;
        }
        mAdTagView.setLayoutParams(tagLp);
    }

    private void refreshCloseBtnLayoutParams() {
        // 根据横竖屏调整样式
        ViewGroup.LayoutParams btnLp = mCloseBtn.getLayoutParams();
        // Without layout params nothing is resized or padded.
        if (btnLp == null) {
            return;
        }
        if (Utils.isLandscape(getContext())) {
            // Width and height get the same value, so the button stays square in both
            // orientations.
            btnLp.width = btnLp.height = LANDSCAPE_CLOSE_BTN_SIZE;
            mCloseBtn.setPadding(LANDSCAPE_CLOSE_BTN_PADDING,
                    LANDSCAPE_CLOSE_BTN_PADDING,
                    LANDSCAPE_CLOSE_BTN_PADDING,
                    LANDSCAPE_CLOSE_BTN_PADDING);
        } else {
            btnLp.width = btnLp.height = PORTRAIT_CLOSE_BTN_SIZE;
            mCloseBtn.setPadding(PORTRAIT_CLOSE_BTN_PADDING,
                    PORTRAIT_CLOSE_BTN_PADDING,
                    PORTRAIT_CLOSE_BTN_PADDING,
                    PORTRAIT_CLOSE_BTN_PADDING);
        }
        // The params are set again so that the changed size takes effect in the next layout.
        mCloseBtn.setLayoutParams(btnLp);
    }

    private void refreshViewVisible() {
        // Picture-in-picture takes priority: orientation is not checked at all while it is active.
        if (QADUtilsConfig.getServiceHandler().isInPictureInPictureMode()) {
            QAdLog.i(TAG, "isInPictureInPictureMode");
            initPicModeStyle();
            return;
        }
        int screenOrientation = Utils.getScreenOrientation(getContext());
        // Only the exact portrait constant counts as portrait; every other orientation value gets
        // the landscape style.
        if (screenOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            QAdLog.d(TAG, "onLayoutChange --> orientation = PORTRAIT");
            initPortraitStyle();
        } else {
            QAdLog.d(TAG, "onLayoutChange --> orientation = LANDSCAPE");
            initLandscapeStyle();
        }
    }

    private void updateTitleData() {
        // Without an action button there is no label to update, so the install check is skipped.
        if (!QAdAnchorDataHelper.showCornerActionBtn(mPlayerInfo)) {
            return;
        }
        // 跳转按钮文案更新
        if (QADInsideDataHelper.isAppInstalled(getContext(), mAdOrderItem)) {
            // Empty install or uninstall text is dropped by updateDetailText, so the button keeps
            // its old label.
            updateDetailText(QAdAnchorDataHelper.getInstallText(mPlayerInfo));
        } else {
            updateDetailText(QAdAnchorDataHelper.getUnInstallText(mPlayerInfo));
        }
    }

    /**
     * Runs four checks in a fixed order; the first one to fail logs and returns false, so later
     * checks, such as the network query, run only if the earlier ones pass.
     */
    public boolean checkShouldLoadActionBtn(QAdCornerPlayerInfo playerInfo) {
        if (!QAdAnchorDataHelper.showCornerActionBtn(playerInfo)) {
            QAdLog.i(TAG, "not show ActionBtn --> showActionBtn is false");
            return false;
        }

        if (!QAdAnchorDataHelper.isRemainDisplayTimeAllow(playerInfo, remainDisplayTime)) {
            QAdLog.i(TAG, "not show ActionBtn --> remain time no allow");
            return false;
        }

        if (!AppNetworkUtils.isNetworkActive()) {
            QAdLog.i(TAG, "not show ActionBtn --> isNetwork no Active");
            return false;
        }

        if (!QAdAnchorDataHelper.isActionTextVaild(playerInfo)) {
            QAdLog.i(TAG, "not show ActionBtn --> remain time no allow");
            return false;
        }
        return true;
    }

    @Override
    public int getCloseBtnDrawable(int style) {
        // Three style codes have their own drawables; any other value gets the same drawable as
        // code 7.
        switch (style) {
            case 11:
                return R.drawable.ad_close_super_corner;

            case 7:
                return R.drawable.ad_close_corner;

            case 15:
                return R.drawable.ad_close_live_corner;
        }
        return R.drawable.ad_close_corner;
    }

    public void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.anchor_mask_view, this);
        mCloseBtn = (CountDownCloseButton) findViewById(R.id.close_button);
        mAdTagView = findViewById(R.id.tag_text);
        mBtnStub = findViewById(R.id.action_btn);
        // Registration makes the service handler deliver pic-mode changes here, and reset undoes
        // it.
        QADUtilsConfig.getServiceHandler().register(this);
        // The view listens to its own layout changes, so each change reapplies sizes and
        // visibility for the current orientation.
        addOnLayoutChangeListener(this);
    }

    @Override
    public void invalidView() {
        QAdLog.i(TAG, "invalidView");
        // Nothing is shown if a check fails or the stub was never inflated, because mActionBtn is
        // then null.
        if (checkShouldLoadActionBtn(mPlayerInfo)) {
            if (mActionBtn != null) {
                mActionBtn.setData(mPlayerInfo.getActionBtnInfo());
                // The success report is sent from the callback, so it counts only buttons that
                // actually finished showing.
                mActionBtn.showWithAnimation(new QAdAnchorActionButtonView.OnActionBtnShowListener() {
                    @Override
                    public void onShow() {
                        //展示引导按钮成功
                        QAdAnchorFunnelMTAReport.doShowActionBtnSuccessReport(mQAdRequestInfo,mAdOrderItem);
                    }
                });
            }
        }
    }

    @Override
    public void onDetachedFromWindow() {
        // Removes the listener added in init before the base class handles the detach.
        removeOnLayoutChangeListener(this);
        super.onDetachedFromWindow();
    }

    @Override
    public void onLayoutChange(View view, int l, int t, int r, int b, int oldL, int oldT, int oldR, int oldB) {
        refreshViewSize();
        refreshViewVisible();
    }

    @Override
    public void onPicModeChangedModeChanged(boolean isPicMode) {
        QAdLog.i(TAG, "onPicModeChangedModeChanged --> mode = " + isPicMode);
        // Entering pic mode hides both buttons; leaving it reruns refreshViewVisible, which checks
        // the handler's pic-in-pic state again and then the orientation.
        if (isPicMode) {
            initPicModeStyle();
        } else {
            refreshViewVisible();
        }
    }

    public void refreshViewSize() {
        QAdLog.d(TAG, "refreshViewSize");
        // Both views must exist, because the two helpers dereference them directly.
        if (mCloseBtn == null || mAdTagView == null) {
            return;
        }
        refreshCloseBtnLayoutParams();
        refreshAdTagLayoutParams();
    }

    @Override
    public void reset() {
        super.reset();
        // After this, pic-mode callbacks stop, while the layout listener stays until detach.
        QADUtilsConfig.getServiceHandler().unregister(this);
    }

    @Override
    public void setCloseBtnLayoutParams(RelativeLayout.LayoutParams layoutParams) {
        if (mCloseBtn != null) {
            mCloseBtn.setLayoutParams(layoutParams);
            // refreshViewSize then overwrites the width, height and padding with the orientation
            // values, so only the caller's margins and alignment rules remain in effect.
            refreshViewSize();
        }
    }

    @Override
    public void setData(QAdCornerPlayerInfo playerInfo, QAdRequestInfo requestInfo, AdOrderItem adOrderItem) {
        // Order matters: the base class must store mPlayerInfo before initView reads it, and
        // initView must inflate the button before updateTitleData sets its text.
        super.setData(playerInfo, requestInfo, adOrderItem);
        initView();
        refreshViewSize();
        updateTitleData();
    }

    @Override
    public void setRemainDisplayTime(long remainDisplayTime) {
        // Only stored here; it takes effect at the next checkShouldLoadActionBtn, which
        // invalidView runs.
        this.remainDisplayTime = remainDisplayTime;
    }

    @Override
    public void updateDetailText(String text) {
        // Ignores a missing button or empty text, so an existing label is never cleared.
        if (mActionBtn != null && !TextUtils.isEmpty(text)) {
            mActionBtn.updateDetailText(text);
        }
    }


}

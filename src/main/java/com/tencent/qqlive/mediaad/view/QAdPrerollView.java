/*
 * Preroll ad view that inflates its layout, binds each child view to fields inherited from
 * QAdBaseVideoView, and implements the margin and icon rules. Margins are 16 density-scaled pixels
 * in both orientations; only the right margin from applyRightMargin gets an extra notch offset,
 * and only in landscape on devices that pass the AdCheckUtils notch checks.
 */
package com.tencent.qqlive.mediaad.view;

import android.content.Context;
import android.content.res.Configuration;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.qqlive.mediaad.view.preroll.AdDetailBaseView;
import com.tencent.qqlive.mediaad.view.preroll.AdVolumeBaseView;
import com.tencent.qqlive.mediaad.view.preroll.PrerollAdView;
import com.tencent.qqlive.qadcore.utility.AdCheckUtils;
import com.tencent.qqlive.ui.util.ScreenUtils;
import com.tencent.videolite.android.R;

public class QAdPrerollView extends QAdBaseVideoView {

    public QAdPrerollView(Context context) {
        super(context);
    }

    @Override
    protected void initView(Context context) {
        // Set before anything else because adjustForNotch later reads context for the notch
        // queries.
        this.context = context;
        inflate(context, R.layout.i3, this);

        initTitle();
        initCloseView();
        initIconViews();
        initImages();

        findTopContainer();
        findBottomContainer();
        volumeView = (AdVolumeBaseView) findViewById(R.id.b0);

        // Called last so the base class's setup runs with every child field already bound.
        super.initView(context);
    }

    private void initImages() {
        detailView = (AdDetailBaseView) findViewById(R.id.ae);
        buttonView = findViewById(R.id.c4);
        infoView = findViewById(R.id.i5);
        maskView = findViewById(R.id.xp);
        logoView = (ImageView) findViewById(R.id.b1);
    }

    private void initIconViews() {
        coverView = findViewById(R.id.qn);
        prerollView = (PrerollAdView) findViewById(R.id.ac);
        iconView = (ImageView) findViewById(R.id.ak);
    }

    private void initCloseView() {
        closeView = findViewById(R.id.ax);
    }

    private void initTitle() {
        titleView = (TextView) findViewById(R.id.az);
    }

    public void findTopContainer() {
        topContainer = (ViewGroup) findViewById(R.id.af);
    }

    public void findBottomContainer() {
        bottomContainer = (ViewGroup) findViewById(R.id.ag);
    }

    @Override
    public void applyRightMargin(int orientation, ViewGroup.MarginLayoutParams params) {
        if (params == null) {
            return;
        }
        int rightMargin;
        // Both branches give the same value, 16dp, for example 48 pixels at density 3.0, before
        // the notch offset is added.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) { // 横屏
            rightMargin = (int) (ScreenUtils.sDensity * 16.0F);
        } else {// 竖屏
            rightMargin = (int) (ScreenUtils.sDensity * 16.0F);
        }
        rightMargin = adjustForNotch(rightMargin, orientation);
        params.rightMargin = rightMargin;
    }

    @Override
    public void applyBottomMargins(int orientation, ViewGroup.MarginLayoutParams params) {
        if (params == null) {
            return;
        }
        int rightMargin;
        int bottomMargin;
        // Both orientations use 16dp and no notch offset applies, so this overwrites any right
        // margin set by applyRightMargin with the plain value.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) { // 横屏
            rightMargin = (int) (ScreenUtils.sDensity * 16.0F);
            bottomMargin = (int) (ScreenUtils.sDensity * 16.0F);
        } else {// 竖屏
            rightMargin = (int) (ScreenUtils.sDensity * 16.0F);
            bottomMargin = (int) (ScreenUtils.sDensity * 16.0F);
        }

        params.rightMargin = rightMargin;
        params.bottomMargin = bottomMargin;
    }

    /**
     * Adds notch[1] only when in landscape, both AdCheckUtils device checks pass, the size array
     * has exactly two entries and notch[0] is below 130; for example notch {100, 80} turns a
     * margin of 48 into 128, while {140, 80} leaves 48.
     */
    private int adjustForNotch(int rightMargin, int orientation) {
        if (orientation == Configuration.ORIENTATION_LANDSCAPE && AdCheckUtils.isHuawei()
                && AdCheckUtils.SupportHuaweiNotchInScreen(context)) {
            int[] notch = AdCheckUtils.getNotchSize(context);
            if (notch != null && notch.length == 2 && notch[0] < 130) {
                rightMargin += notch[1];
            }
        }
        return rightMargin;
    }

    @Override
    public int getIconResId(float klvl) {
        int iconResId;
        // Zero and negative levels share R.drawable.ac; any positive level, however small, gives
        // R.drawable.ad.
        if (klvl <= 0) {
            iconResId = R.drawable.ac;
        } else {
            iconResId = R.drawable.ad;
        }
        return iconResId;
    }
}

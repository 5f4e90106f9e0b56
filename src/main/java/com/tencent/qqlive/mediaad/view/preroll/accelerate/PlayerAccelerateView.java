/*
 * Draws the speed-up tip over the player: a full-size Lottie animation plus a white text label
 * placed about a third of the way into the view's width. The label text depends on the tip mode
 * and the screen orientation. Mode and speed arrive through DataBinding fields of the VM, which
 * the binding adapter routes to setShowAccelerateTip and setPlaySpeedRatio. bindViewModel pushes
 * the current values once. The speed must be set before the tip, because mode 2 text embeds it.
 */
package com.tencent.qqlive.mediaad.view.preroll.accelerate;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tencent.qqlive.mediaad.R;
import com.tencent.qqlive.modules.mvvm_architecture.MVVMView;
import com.tencent.qqlive.modules.mvvm_architecture.databinding.DataBinding;
import com.tencent.qqlive.qadconfig.util.QADUtilsConfig;
import com.tencent.qqlive.qaduikit.feed.utils.QAdUIUtils;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.qadview.lottie.QAdLottieAnimationView;
import com.tencent.qqlive.utils.AppUIUtils;
import com.tencent.qqlive.utils.Utils;

public class PlayerAccelerateView extends FrameLayout implements MVVMView<PlayerAccelerateVM> {
    public static final String SEEK_SPEED_IMAGES = "seek_speed/images";
    private static final String TAG = "PlayerAccelerateView";

    private static final String LOTTIE_JSON_ASSERT = "seek_speed/data.json";
    private QAdLottieAnimationView mAnimationView;
    private TextView mSpeedRatioTv;
    /**
     * Volatile, so a value written by a binding callback on another thread is seen when getTip
     * builds the label.
     */
    private volatile float mSpeedRatio;
    private PlayerAccelerateVM mVm;


    public PlayerAccelerateView(@NonNull Context context) {
        super(context);
        initView();
    }

    /**
     * Mode 2 with ratio 2.0 gives "x2.0" in portrait, and in landscape the speed string resource
     * filled with "2.0". Any other mode gives the short or long plain tip resource.
     */
    private String getTip(int mode) {
        // 2: 长按倍速提示，其他: 简短提示
        if (mode == 2) {
            if (isPortrait()) {
                return "x" + mSpeedRatio;
            } else {
                return Utils.getString(R.string.qad_player_accelerate_speed, mSpeedRatio + "");
            }
        } else {
            if (isPortrait()) {
                return Utils.getString(R.string.qad_player_accelerate_tip_short);
            } else {
                return Utils.getString(R.string.qad_player_accelerate_tip);
            }
        }
    }

    /**
     * Returns early with a null context and leaves mAnimationView null. setShowAccelerateTip
     * checks for that and builds the children later.
     */
    private void initView() {
        Context context = getContext();
        if (context == null) {
            return;
        }
        //初始化lottie动画
        mAnimationView = new QAdLottieAnimationView(context);
        // -1 is MATCH_PARENT and -2 is WRAP_CONTENT, so the animation fills the view and the label
        // wraps its text.
        FrameLayout.LayoutParams animationLp = new FrameLayout.LayoutParams(-1, -1);
        animationLp.gravity = Gravity.RIGHT;
        mAnimationView.setLayoutParams(animationLp);

        //初始化倍率TextView
        mSpeedRatioTv = new TextView(context);
        mSpeedRatioTv.setTextSize(12);
        mSpeedRatioTv.setTextColor(Color.WHITE);
        LayoutParams textLp = new LayoutParams(-2, -2);
        textLp.gravity = Gravity.CENTER_VERTICAL;
        //TextView距离两边距离
        textLp.bottomMargin = isPortrait() ? AppUIUtils.dip2px(5f) : AppUIUtils.dip2px(10f);
        // item与左6/右3
        textLp.leftMargin = (QAdUIUtils.getWindowScreenWidth(QADUtilsConfig.getAppContext()) / 3 / 3) + AppUIUtils.dip2px(10f);

        addView(mAnimationView);
        addView(mSpeedRatioTv, textLp);

    }

    private boolean isPortrait() {
        // A missing context is treated as portrait.
        boolean portrait = getContext() == null || getContext().getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_PORTRAIT;
        QAdLog.i(TAG, "isPortrait=" + portrait);
        return portrait;
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        if (configuration == null) {
            return;
        }
        //宽度是横向的三分之一，高度是全屏
        int itemWidth = QAdUIUtils.getWindowScreenWidth(QADUtilsConfig.getAppContext()) / 3;
        FrameLayout.LayoutParams lottieLp = (LayoutParams) getLayoutParams();
        lottieLp.width = itemWidth;
        lottieLp.height = -1;

        //item与左6/右3
        FrameLayout.LayoutParams textViewLp = (LayoutParams) mSpeedRatioTv.getLayoutParams();
        textViewLp.leftMargin = (itemWidth / 3) + AppUIUtils.dip2px(10f);
        textViewLp.bottomMargin = configuration.orientation == Configuration.ORIENTATION_PORTRAIT ? AppUIUtils.dip2px(5f) : AppUIUtils.dip2px(10f);
        mSpeedRatioTv.setLayoutParams(textViewLp);

        // Applied last, so one relayout of this view picks up the label's new margins as well.
        setLayoutParams(lottieLp);
    }

    public void setPlaySpeedRatio(float speedRatio) {
        mSpeedRatio = speedRatio;
        QAdLog.i(TAG, "speedRatio=" + mSpeedRatio + this);
    }

    public void setShowAccelerateTip(int showAccelerate) {
        QAdLog.i(TAG, "setShowAccelerateTip=" + showAccelerate);
        // Only modes 1 and 2 show the tip, and every other value hides both children.
        if (showAccelerate == 2 || showAccelerate == 1) {
            if (mAnimationView == null) {
                // Views created here start visible, so only the existing-view branch needs to set
                // visibility.
                initView();
            } else {
                mAnimationView.setVisibility(VISIBLE);
                mSpeedRatioTv.setVisibility(VISIBLE);
            }
            // Rebuilt on every show, so the text follows the current orientation and speed.
            String tip = getTip(showAccelerate);
            mSpeedRatioTv.setText(tip);
            try {
                mAnimationView.setImageAssetsFolder(SEEK_SPEED_IMAGES);
                mAnimationView.setAnimation(LOTTIE_JSON_ASSERT);
                mAnimationView.setLoopTimes(0);
                mAnimationView.playAnimation();
            } catch (Exception e) {
                QAdLog.e(TAG, "setShowAccelerateTip " + e.getMessage());
            }
        } else {
            mAnimationView.setVisibility(GONE);
            mSpeedRatioTv.setVisibility(GONE);
        }

    }

    @Override
    public void bindViewModel(PlayerAccelerateVM playerAccelerateVM) {
        this.mVm = playerAccelerateVM;
        DataBinding.bind(this, mVm.mViewSpeedRatio);
        DataBinding.bind(this, mVm.mShowAccelerate);
        setPlaySpeedRatio(mVm.mPlayerSpeedRatio.getValue());
        setShowAccelerateTip(mVm.mShowAccelerate.getValue());
    }

}

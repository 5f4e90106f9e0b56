/*
 * Shows a zero-padded number as a row of ImageViews, each cropping one digit out of a horizontal
 * digit sprite asset with a translation matrix. setDigitNum fixes the width and resets the value
 * to 0. setDigitValue clears the children and formats the value. If the sprite at the chosen scale
 * is already cached, it lays out the digits at once. Otherwise it loads the sprite on the IO
 * thread and lays out the digits on the UI thread. ImageViews are pooled and reused across
 * updates.
 */
package com.tencent.qqlive.mediaad.view.preroll;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.aop.crashfix.ViewHooker;
import com.tencent.qqlive.qadcore.thread.QAdThreadManager;
import com.tencent.qqlive.qadcore.utility.AdCoreUtils;
import com.tencent.qqlive.qadcore.utility.privacyfield.QAdScreenInfoUtil;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.roc.weaver.base.Scope;
import com.tencent.roc.weaver.base.annotations.HookCaller;
import com.tencent.roc.weaver.base.annotations.HookClass;

import java.util.ArrayList;

public class LCDDigits extends QAdBaseLCDDigits {
    private static final String IMAGES_AD_DIGITAL_PNG = "images/adsdk_digital.png";
    /**
     * Each digit cell is 10 dp wide and 15 dp high in pixels; the digit offset below relies on
     * this cell width.
     */
    public static final float BITMAP_DIGIT_WIDTH = 10 * QAdScreenInfoUtil.getDensity();
    public static final float BITMAT_DIGIT_HEIGHT = 15 * QAdScreenInfoUtil.getDensity();
    private static final String TAG = "LCDDigits";

    public static final float EXTRA_PADDING_DIP = 1.5f;
    /**
     * A pool of digit views that only grows; views are reused across setDigitValue calls.
     */
    private final ArrayList<ImageView> digitImageViewList = new ArrayList<>();
    private String formatPattern;

    public LCDDigits(Context context) {
        super(context);
        init(context);
    }

    public LCDDigits(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    @Override
    public void init(Context context) {
        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    @Override
    public void setDigitNum(int digitNum) {
        // For example, digitNum 3 gives "%03d", so 7 renders as "007"; this must run before
        // setDigitValue, which formats with this pattern.
        formatPattern = String.format("%%0%dd", digitNum);
        setDigitValue(0);
    }

    @Override
    public void setDigitValue(int value) {
        // Removes every child before rebuilding; pooled views become detached and are re-added
        // below.
        INVOKEVIRTUAL_com_tencent_qqlive_mediaad_view_preroll_LCDDigits_com_tencent_qqlive_modules_vb_stabilityguard_impl_whitecrash_aop_crashfix_weaver_ViewWeaver_removeAllViews(this);
        String valueStr = String.format(formatPattern, value);
        // Half of the global density is the scale key for both the cache check and the load, so
        // the two must use the same value.
        float density = AdCoreUtils.sDensity / 2;
        // On a cache miss the row stays empty until the IO load finishes and the UI task adds the
        // digits.
        if (!isContainsDrawable(density)) {
            convertViewAsync(valueStr, density);
        } else {
            convertViewSync(valueStr, density);
        }
    }

    @HookCaller("removeAllViews")
    @HookClass(value = "android.view.ViewGroup", scope = Scope.ALL_SELF)
    public static void INVOKEVIRTUAL_com_tencent_qqlive_mediaad_view_preroll_LCDDigits_com_tencent_qqlive_modules_vb_stabilityguard_impl_whitecrash_aop_crashfix_weaver_ViewWeaver_removeAllViews(LCDDigits lcdDigits) {
        // Notifies the stability hook before the real removal.
        ViewHooker.onRemoveAllViews(lcdDigits);
        lcdDigits.removeAllViews();
    }

    private void convertViewAsync(final String valueStr, final float density) {
        QAdThreadManager.INSTANCE.execIo(() -> {
            Drawable drawable = generateCountDownDrawable(density);
            QAdThreadManager.INSTANCE.execOnUiThread(
                    () -> setDigitValueInner(valueStr, drawable)
            );
        });
    }

    private void convertViewSync(final String valueStr, final float density) {
        Drawable drawable = generateCountDownDrawable(density);
        setDigitValueInner(valueStr, drawable);
    }

    /**
     * Synchronized with isContainsDrawable because the load can run on the IO thread while the
     * check runs on the UI thread.
     */
    private synchronized @Nullable Drawable generateCountDownDrawable(float density) {
        return AdCoreUtils.drawableFromAssets(IMAGES_AD_DIGITAL_PNG, density);
    }

    private synchronized boolean isContainsDrawable(float density) {
        return AdCoreUtils.containsDrawable(IMAGES_AD_DIGITAL_PNG, density);
    }

    private void setDigitValueInner(String valueStr, Drawable drawable) {
        int imageView_child_id = 0;
        for (int i = 0; i < valueStr.length(); i++) {
            int position = valueStr.charAt(i) - '0';
            // A new view gets this call's drawable; existing pooled views keep the drawable they
            // were created with.
            if (imageView_child_id >= digitImageViewList.size()) {
                ImageView iv = new ImageView(getContext());
                iv.setLayoutParams(new LinearLayout.LayoutParams((int) BITMAP_DIGIT_WIDTH, (int) BITMAT_DIGIT_HEIGHT));
                iv.setImageDrawable(drawable);
                iv.setScaleType(ImageView.ScaleType.MATRIX);
                digitImageViewList.add(iv);
            }
            ImageView iv = digitImageViewList.get(imageView_child_id);
            // 通过平移矩阵显示数字图中对应的那一位
            Matrix matrix = new Matrix();
            // For example, position 7 shifts the sprite left by 70 dp in pixels, so the eighth 10
            // dp cell lines up with the view.
            float offset = -(BITMAP_DIGIT_WIDTH * position);
            QAdLog.d(TAG, "offset:" + offset);
            matrix.postTranslate(offset, 0);
            iv.setImageMatrix(matrix);
            // After removeAllViews every pooled view is detached, so each one used is re-added in
            // order; unused pooled views stay off screen.
            if (iv.getParent() == null) {
                addView(iv);
            }
            imageView_child_id++;
        }
    }

}

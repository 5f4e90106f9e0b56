/*
 * RecyclerView whose children are drawn inside rounded corners. The three-argument constructor
 * calls initView, which builds a RoundLayoutHelper from the XML attributes and gives it the fixed
 * poster radius. On each draw, dispatchDraw uses that helper to clip the canvas, draws the
 * children, then restores the canvas.
 */
package com.tencent.qqlive.qaduikit.cycle.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qqlive.qaduikit.common.roundlayout.RoundLayoutHelper;
import com.tencent.qqlive.qaduikit.feed.utils.QAdUIUtils;

/**
 * 带圆角的RecycleView
 *
 */

public class RoundRecycleView extends RecyclerView {
    private static final String TAG = "CarouselCardView";


    /**
     * Corner radius of 8dp, converted to pixels once when the class is loaded and handed to the
     * helper in initView.
     */
    public static final int POSTER_RADIUS = QAdUIUtils.dip2px(8f);

    private RoundLayoutHelper mRoundLayoutHelper;

    public RoundRecycleView(@NonNull Context context) {
        this(context, null);
    }

    public RoundRecycleView(@NonNull Context context,
                            @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundRecycleView(@NonNull Context context,
                            @Nullable AttributeSet attrs,
                            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    /**
     * 裁剪圆角后绘制子View，绘制异常时忽略
     *
     * @param canvas
     */
    @Override
    public void dispatchDraw(Canvas canvas) {
        // Anti-aliasing and bitmap filtering on the canvas smooth the curved edges left by the
        // rounded clip.
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG
                | Paint.FILTER_BITMAP_FLAG));

        // The saved count lets restoreToCount remove the clip after the children are drawn, so it
        // does not carry over to later drawing on the same canvas. The restore still runs when
        // drawing throws, because the exception is caught first.
        int checkPoint = canvas.save();
        mRoundLayoutHelper.clipRoundConner(this, canvas);
        try {
            super.dispatchDraw(canvas);
        } catch (Exception exception) {
        }
        canvas.restoreToCount(checkPoint);
    }

    /**
     * This is called from the constructor chain, so mRoundLayoutHelper exists before the first
     * dispatchDraw.
     */
    public void initView(Context context, AttributeSet attrs) {
        mRoundLayoutHelper = new RoundLayoutHelper(context, attrs);
        mRoundLayoutHelper.setRadius(POSTER_RADIUS);
    }
}

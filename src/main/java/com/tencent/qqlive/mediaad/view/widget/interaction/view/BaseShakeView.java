package com.tencent.qqlive.mediaad.view.widget.interaction.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.tencent.ams.fusion.widget.olympicshake.OlympicShakeIconView;
import com.tencent.ams.fusion.widget.olympicshake.OnShakeListener;

/**
 * 摇一摇整体视图: a content bar (the subclass's layout, placed by changeContentParams) holding the
 * shake icon, which senses the shake. The view stays hidden until start() and is hidden again by
 * stop(true).
 */
public abstract class BaseShakeView extends FrameLayout {

    private OlympicShakeIconView mShakeIconView;
    private boolean mIsShowing;

    public BaseShakeView(Context context) {
        this(context, null);
    }

    public BaseShakeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseShakeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Inflates the content layout and puts the shake icon into it at getIconLocation with
     * getIconSize.
     */
    public void initView(Context context) {
        View contentView = LayoutInflater.from(context).inflate(getViewId(), this, false);
        addView(contentView, changeContentParams(null));

        mShakeIconView = new OlympicShakeIconView(context);
        float[] size = getIconSize();
        float[] location = getIconLocation();
        mShakeIconView.setIconSize(size[0], size[1]);
        mShakeIconView.setIconPosition(location[0], location[1]);
        ViewGroup iconParent = contentView instanceof ViewGroup ? (ViewGroup) contentView : this;
        iconParent.addView(mShakeIconView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        setVisibility(GONE);
    }

    /**
     * Layout of the content bar.
     */
    public abstract int getViewId();

    /**
     * x and y of the icon inside the content bar, in px.
     */
    public abstract float[] getIconLocation();

    /**
     * Width and height of the icon, in px.
     */
    public abstract float[] getIconSize();

    public abstract void setContent(String content, String separated);

    /**
     * Places the content bar; a null lp gets a new one.
     */
    public abstract FrameLayout.LayoutParams changeContentParams(FrameLayout.LayoutParams lp);

    public void setOnShakeListener(OnShakeListener listener) {
        mShakeIconView.setOnShakeListener(listener);
    }

    public void setShakeValue(float shakeThreshold, int shakeCount) {
        mShakeIconView.setShakeValue(shakeThreshold, shakeCount);
    }

    public void setShakeFactor(float factorX, float factorY, float factorZ) {
        mShakeIconView.setShakeFactor(factorX, factorY, factorZ);
    }

    public void setIconBitmap(Bitmap bitmap) {
        mShakeIconView.setIconBitmap(bitmap);
    }

    /**
     * Shows the view and starts sensing.
     */
    public void start() {
        mIsShowing = true;
        setVisibility(VISIBLE);
        mShakeIconView.start();
    }

    /**
     * Stops sensing; with hide the view is also hidden, otherwise it stays on screen (a pause).
     */
    public void stop(boolean hide) {
        mShakeIconView.stop();
        if (hide) {
            mIsShowing = false;
            setVisibility(GONE);
        }
    }

    public void restart() {
        stop(false);
        start();
    }

    public boolean isShowing() {
        return mIsShowing;
    }
}

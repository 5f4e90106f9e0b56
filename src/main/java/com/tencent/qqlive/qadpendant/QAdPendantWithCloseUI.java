/*
 * Frame layout for the pendant ad, holding an image content view and a close icon that come from
 * an inflated layout. The constructor first reads the optional src drawable from XML attributes.
 * It then inflates the layout and shows that drawable until updateImage loads an image from a url.
 */
package com.tencent.qqlive.qadpendant;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.drawee.drawable.ScalingUtils;
import com.tencent.qqlive.imagelib.view.TXImageView;

public class QAdPendantWithCloseUI  extends FrameLayout {

    private ImageView mPendantCloseView;
    private TXImageView mPendantContentView;
    private Drawable mDefaultDrawable;

    public QAdPendantWithCloseUI(@NonNull Context context) {
        this(context, null);
    }

    public QAdPendantWithCloseUI(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QAdPendantWithCloseUI(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Read before initView so mDefaultDrawable is ready to apply; the typed array is recycled
        // right after its single read.
        TypedArray defaultImgA = context.obtainStyledAttributes(attrs, R.styleable.QAdPendantWithCloseUI);
        mDefaultDrawable = defaultImgA.getDrawable(R.styleable.QAdPendantWithCloseUI_src);
        defaultImgA.recycle();
        initView(context);
    }

    private void initView(Context context) {
        inflateView(context);
        mPendantCloseView = findViewById(R.id.pendant_close_view);
        mPendantContentView = findViewById(R.id.pendant_content_view);
        // findViewById returns null if the inflated layout has no view with this id, so the
        // drawable is applied only when the view exists.
        if (mPendantContentView != null) {
            mPendantContentView.setImageDrawable(mDefaultDrawable);
        }
    }

    // 获取关闭图标
    public ImageView getCloseIcon() {
        return mPendantCloseView;
    }

    // 获取内容视图，封面
    public TXImageView getContentView() {
        return mPendantContentView;
    }

    public void inflateView(Context context) {
        // Inflating with this frame as parent adds the children to it, which is why findViewById
        // on this view finds them afterwards.
        LayoutInflater.from(context).inflate(R.layout.qad_icon_with_close_view, this);
    }

    public void updateImage(String url) {
        // Replaces the default drawable shown since construction with the image at url, stretched
        // to fill the view with FIT_XY.
        mPendantContentView.updateImageView(url, ScalingUtils.ScaleType.FIT_XY, 0);
    }

}

/*
 * Small-screen pause image ad view. init inflates the image layout, calls setAdPosterClickListener
 * on the poster container, and looks up the poster, close button, SPA banner and GP views.
 * fillDataToView then shows the poster bitmap from mPauseAdUIInfo, or hides the whole view when
 * there is none, and shows the close button with a handler that forwards to the poster click
 * listener. A static hook records the calling class before recycling a bitmap.
 */
package com.tencent.qqlive.mediaad.view.pause;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.qqlive.mediaad.R;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.aop.crashfix.BitmapRecycleHooker;
import com.tencent.roc.weaver.base.CallerClass;
import com.tencent.roc.weaver.base.Scope;
import com.tencent.roc.weaver.base.annotations.HookCaller;
import com.tencent.roc.weaver.base.annotations.HookClass;
import com.tencent.roc.weaver.base.annotations.Skip;

/**
 * 负责处理小屏暂停大图的UI
 */
public class QAdSmallScreenPauseImgView extends QAdAbstractPauseImgView {

    // spa素材
    public RelativeLayout mSpaAdBanner;
    public TextView mSpaBannerSlogan;
    public ImageView mSpaBannerIcon;
    public TextView mSpaBannerTag;
    public LinearLayout mSpaActionButton;

    // gp素材
    public StrokeTextView mGpPosterDspName;
    public TextView mGpActionButton;

    public ImageView mPosterImage;
    public View mPosterCloseButton;

    public QAdSmallScreenPauseImgView(Context context) {
        super(context);
    }

    /**
     * Bitmap.recycle 的防护替换，记录调用方后再回收
     */
    @HookCaller("recycle")
    @HookClass(scope = Scope.ALL_SELF, value = "android.graphics.Bitmap")
    @Skip("com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.aop.crashfix.BitmapRecycleHooker")
    public static void recycleBitmap(Bitmap bitmap) {
        // Caller details are recorded only when the hooker asks for them, but the recycle itself
        // is delegated in every case. The bitmap's hash code is passed as its identity alongside
        // the caller class name.
        if (BitmapRecycleHooker.shouldHandleBitmapRecycle()) {
            String callerClass = CallerClass.get();
            BitmapRecycleHooker.handleBitmapRecycle(bitmap.hashCode(), callerClass);
        }
        BitmapRecycleHooker.recycle(bitmap);
    }

    @Override
    public void init(Context context) {
        // Ignores its argument and uses the mContext field. The layout must be inflated first,
        // because each later lookup searches its children.
        initLayout(mContext);
        initPoster();
        initSpaView();
        initGpView();
    }

    @SuppressLint("ClickableViewAccessibility")
    public void initLayout(Context context) {
        LayoutInflater.from(context).inflate(R.layout.pause_smallscreen_img_view, this);
        // The container is found before setAdPosterClickListener runs, and getAdImageContainer
        // returns this same container.
        mAdPoster = findViewById(R.id.pause_poster_container);
        setAdPosterClickListener();

    }

    private void initPoster() {
        mPosterImage = findViewById(R.id.pause_ad_poster);
        mPosterCloseButton = findViewById(R.id.pause_ad_close);

    }


    private void initSpaView() {
        mSpaAdBanner = findViewById(R.id.pause_ad_banner);
        mSpaBannerSlogan = findViewById(R.id.pause_ad_banner_slogan);
        mSpaBannerIcon = findViewById(R.id.pause_ad_banner_icon);
        mSpaBannerTag = findViewById(R.id.pause_ad_banner_tag);
        mSpaActionButton = findViewById(R.id.spa_pause_ad_action_button);

    }

    private void initGpView() {
        mGpPosterDspName = findViewById(R.id.pause_ad_dsp_name);
        mGpActionButton = findViewById(R.id.gp_img_ad_action_button);
    }

    @Override
    public void fillDataToView() {
        // Only the poster image and close button are filled; the SPA and GP views found in init
        // are left as inflated.
        setAdPoster();
    }

    @Override
    public ViewGroup getAdImageContainer() {
        return mAdPoster;
    }

    public void setAdPoster() {

        setPosterImg();
        setPosterClose();
    }

    public void setPosterClose() {
        if (mPosterCloseButton == null) {
            return;
        }
        mPosterCloseButton.setVisibility(View.VISIBLE);
        // A new listener is set on each fillDataToView. It reports to EventCollector around
        // onCloseClick, and the close callback is skipped when no poster click listener is set.
        mPosterCloseButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                EventCollector.getInstance().onViewClickedBefore(v);
                if (qAdPausePosterClickListener != null) {
                    qAdPausePosterClickListener.onCloseClick();
                }
                EventCollector.getInstance().onViewClicked(v);
            }
        });
    }

    public void setPosterImg() {

        if (mPosterImage == null) {
            return;
        }
        // Without UI info or a poster bitmap, the whole view is hidden, not only the image; for
        // example, a null posterImg sets this view to GONE.
        if (mPauseAdUIInfo != null && mPauseAdUIInfo.posterImg != null) {
            mPosterImage.setImageBitmap(mPauseAdUIInfo.posterImg);
        } else {
            setVisibility(GONE);
        }
    }


}

package com.tencent.qqlive.qadsplash.dynamic.view;

import android.content.Context;
import android.graphics.Bitmap;

import com.tencent.qqlive.qadsplash.data.QADSplashAdLoader;
import com.tencent.qqlive.qadsplash.dynamic.animation.SimpleAnimationListener;
import com.tencent.qqlive.qadsplash.dynamic.bindaction.SplashImageAdBindAction;
import com.tencent.qqlive.qadsplash.dynamic.utils.QAdDrUtils;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.vigx.dynamicrender.element.BaseElement;
import com.tencent.vigx.dynamicrender.element.animation.AlphaAnimation;
import com.tencent.vigx.dynamicrender.element.animation.Animation;
import com.tencent.vigx.dynamicrender.presenter.BasePresenter;

/**
 * Image splash ad view. It looks up its template elements by id, tags the skip button and banner
 * text for reporting, and moves the top container below any display cutout after layout. It can
 * fade in the banner container over two seconds. Binding wraps a splash loader, when one is given,
 * so the bind action can fetch the poster bitmap.
 */
public class QAdSplashImageDrView extends AbsQAdDrView<SplashImageAdBindAction> {
    private static final String TAG = QAdSplashImageDrView.class.getSimpleName();


    private BaseElement mImageElement;
    private BaseElement mSkipElement;
    private BaseElement mBannerElement;
    private BaseElement mAdTopContainer;
    private BaseElement mAdBottomContainer;
    private BaseElement mAdLogo;
    private BaseElement mAdBannerContainerElement;

    public QAdSplashImageDrView(Context context, BasePresenter.AttachListener attachListener) {
        super(context, attachListener);
    }


    @Override
    public void afterLayout() {
        super.afterLayout();
        // mAdTopContainer is null until initElements runs, and in that case moveDownToAvoidCutout
        // returns without doing anything.
        QAdDrUtils.moveDownToAvoidCutout(this, mAdTopContainer);
    }

    @Override
    public void initElements() {

        // Any id that is absent from the template leaves its field null, so every later use has to
        // check for null.
        mAdBannerContainerElement = getElementById("ad_banner_container");
        mAdBottomContainer = this.getElementById("ad_bottom_container");
        mAdTopContainer = this.getElementById("ad_top_container");
        mImageElement = this.getElementById("ad_image");
        mBannerElement = this.getElementById("ad_banner_text");
        mSkipElement = this.getElementById("ad_skip");
        mAdLogo = this.getElementById("ad_logo");
        if (mSkipElement != null) {
            mSkipElement.setReportId("ad_skip");
        }

        if (mBannerElement != null) {
            // The banner text element is given the report id "ad_banner", not its own element id.
            mBannerElement.setReportId("ad_banner");
        }
    }

    public void runDetailAlphaAnimation() {

        if (mAdBannerContainerElement != null) {
            QAdLog.d(TAG, "show skip animation");
            Animation alphaAnimation = new AlphaAnimation();
            alphaAnimation.addAnimationListener(new SimpleAnimationListener() {
                @Override
                public void onAnimationStart(BaseElement baseElement) {
                    // Alpha is forced to 1 when the animation starts.
                    mAdBannerContainerElement.setAlpha(1);
                }
            });


            // Runs for 2000 ms; fillAfter keeps the final animated state once the animation ends.
            alphaAnimation.setDuration(2 *1000);
            alphaAnimation.setFillAfter(true);
            mAdBannerContainerElement.startAnimation(alphaAnimation);
        }
    }

    @Override
    public SplashImageAdBindAction getBindAction(Object dataModel, Object extraData) {
        // Extra data other than a QADSplashAdLoader, including null, results in a null ExtraData
        // being passed to the bind action.
        ExtraData data = null;
        if (extraData instanceof QADSplashAdLoader) {
            data = new ExtraData((QADSplashAdLoader) extraData);
        }
        return new SplashImageAdBindAction(mDispatcher, this, data);
    }

    /**
     * Inner, non-static class, so each instance holds a reference to the enclosing view as well as
     * to the loader.
     */
    public class ExtraData implements SplashImageAdBindAction.IExtraData{
        public QADSplashAdLoader mQADSplashAdLoader;
        public ExtraData(QADSplashAdLoader loader) {
            mQADSplashAdLoader = loader;
        }

        @Override
        public Bitmap getPosterBitMap() {
            // Returns null when there is no loader, so the bind action must handle a missing
            // poster.
            return mQADSplashAdLoader != null ? mQADSplashAdLoader.getSplashImageBitmap() : null;
        }
    }
}

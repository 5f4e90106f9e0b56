/*
 * Shows a landscape-only download banner for a preroll ad inside a container view, fills it from
 * the ad's link info, and reports when it is shown and when the user closes it. A call to
 * postShowGuide queues showTask on MainThreadHandler, and showTask runs showInternal. That method
 * looks up the child views once, binds the texts and image, and either animates the banner in
 * (scale, then fade) or makes it visible at once. A close click fades the content out, then scales
 * the banner down and calls onCollapsed. The flags showing, hasShown, dismissed and showReported
 * carry state between these calls, and reset returns them to their defaults. Call setAdItem before
 * postShowGuide so that the delay and the texts come from the ad's link info.
 */
package com.tencent.qqlive.mediaad.view.preroll.guide;

import android.content.res.Configuration;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.qqlive.ad.AdReportParams;
import com.tencent.qqlive.mediaad.view.preroll.DownloadGuideView;
import com.tencent.qqlive.mediaad.view.preroll.downloadguide.SimpleAnimationListener;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.ona.protocol.jce.AdActionReport;
import com.tencent.qqlive.ona.protocol.jce.AdInsideVideoItem;
import com.tencent.qqlive.ona.protocol.jce.AdLinkInfo;
import com.tencent.qqlive.qadreport.util.UserEventReporter;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.qadutils.QadUtils;
import com.tencent.qqlive.qadview.qadimageview.QAdImageView;
import com.tencent.qqlive.utils.DensityUtils;
import com.tencent.qqlive.utils.MainThreadHandler;
import com.tencent.videolite.android.R;

import java.util.HashMap;

public class DownloadGuideController implements View.OnClickListener, DownloadGuideView, GuideStateRegistry.BannerListener {

    /**
     * Last icon and text received from GuideStateRegistry. onBannerChanged compares new states
     * against them to drop repeats, and bindLinkInfo prefers a non-empty buttonText over the
     * link's own button title.
     */
    private String buttonText;
    private int iconRes;

    private ViewGroup rootView;
    private ViewGroup contentView;
    private TextView actionButton;
    /**
     * Guards initViews so the view lookups and click listeners are set up only on the first show.
     */
    private boolean initialized;
    private TextView subtitleView;
    private TextView titleView;
    private QAdImageView imageView;
    /**
     * adItem and linkInfo are volatile and are copied into locals before use, so a null check and
     * the reads after it see the same object.
     */
    private volatile AdLinkInfo linkInfo;

    private volatile AdInsideVideoItem adItem;
    /**
     * showing is true from a show until hideInternal. dismissed is set by a close click and
     * cleared only by reset. hasShown selects an instant show with zero delay over the animated
     * first show. showReported limits the show report to once per reset.
     */
    private boolean showing;
    private boolean dismissed;

    private GuideCallback callback;
    private boolean hasShown;
    private boolean showReported;


    /**
     * Registration at construction lets button-state broadcasts reach this controller. destroy
     * undoes it.
     */
    public DownloadGuideController(ViewGroup container) {
        this.rootView = container;
        GuideStateRegistry.register(this);
    }

    public void setCallback(GuideCallback callback) {
        this.callback = callback;
    }

    /**
     * Removing any pending showTask first leaves at most one queued show. For example, with
     * bannerShowTime 5000 the first show runs after 5000 ms. Once hasShown is true it runs on the
     * next main-thread turn.
     */
    public void postShowGuide() {
        QAdLog.i("DownloadGuideController", "postShowGuideView");
        cancelShowTask();
        // 首次展示延时一定时间，再次展示时则直接展示
        int delay = hasShown ? 0 : getBannerShowTime();
        MainThreadHandler.postDelayed(showTask, delay);
    }

    /**
     * A pending show is removed first so it cannot reappear after the hide. hideInternal is then
     * queued through MainThreadHandler instead of running on the caller's thread.
     */
    public void hideGuide() {
        QAdLog.i("DownloadGuideController", "hideGuideView");
        MainThreadHandler.remove(showTask);
        MainThreadHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                hideInternal();
            }
        }, 0L);
    }

    /**
     * Views are nulled so that animation callbacks and queued tasks that run later find
     * isViewsAvailable false or rootView null and do nothing. clearListeners empties the registry
     * for every listener, not only this one.
     */
    public void destroy() {
        if (contentView != null) {
            contentView.clearAnimation();
            contentView = null;
        }
        if (rootView != null) {
            rootView.clearAnimation();
            rootView = null;
        }
        GuideStateRegistry.unregister(this);
        GuideStateRegistry.clearListeners();
        MainThreadHandler.remove(showTask);
        showTask = null;
    }

    /**
     * Prepares the controller for a new ad: the next show is delayed and animated again, is
     * reported again, uses the default icon, and can appear even after a close. adItem, linkInfo
     * and the looked-up views are kept.
     */
    public synchronized void reset() {
        dismissed = false;
        iconRes = R.drawable.a9;
        showReported = false;
        showing = false;
        hasShown = false;
        buttonText = "";
        hideGuide();
    }

    @Override
    public boolean isShowing() {
        return showing;
    }

    public boolean isDismissed() {
        return dismissed;
    }

    /**
     * One shared instance, so that remove in cancelShowTask, hideGuide and destroy matches the
     * task that was posted.
     */
    private Runnable showTask = new Runnable() {
        @Override
        public void run() {
            showInternal();
        }
    };

    /**
     * A null item leaves the previous linkInfo in place, so later shows still bind the old texts
     * and delay.
     */
    public synchronized void setAdItem(AdInsideVideoItem item) {
        adItem = item;
        if (adItem != null) {
            linkInfo = adItem.linkInfo;
        }
    }

    /**
     * The fields are updated on the calling thread and the view update is posted. For example,
     * receiving (icon X, "Open") twice posts only once. setButtonText reads the iconRes field when
     * it runs, so it uses the latest stored icon.
     */
    @Override
    public void onBannerChanged(GuideStateRegistry.BannerState state) {
        if (state == null) {
            return;
        }
        final int newIconRes = state.getIconRes();
        final String newText = state.getButtonText();
        boolean shouldSet = true;
        if (TextUtils.equals(buttonText, newText) && newIconRes == iconRes) {
            shouldSet = false;
        }
        if (shouldSet) {
            buttonText = newText;
            iconRes = newIconRes;
            MainThreadHandler.post(new Runnable() {
                @Override
                public void run() {
                    setButtonText(newText);
                }
            });
        }
    }

    /**
     * A close click sets dismissed, so showInternal keeps the banner hidden until reset. The af
     * view maps to source 2 and ao to source 1. Every click, including close, goes to EventCollector.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.dm) {
            dismissed = true;
            reportBannerClosed();
            fadeOutContent();
        }
        // A close click triggers no onActionClicked. The close is signalled later through
        // onCollapsed, after both 500 ms animations.
        if (callback != null) {
            if (id == R.id.af) {
                callback.onActionClicked(2);
            } else if (id == R.id.ao) {
                callback.onActionClicked(1);
            }
        }
        EventCollector.getInstance().onViewClicked(v);
    }

    /**
     * Acts only while the root is visible, so repeated hides fire onHidden at most once.
     * contentView visibility is left unchanged.
     */
    private void hideInternal() {
        QAdLog.i("DownloadGuideController", "hideInternal");
        if (rootView != null && rootView.getVisibility() == View.VISIBLE) {
            QAdLog.i("DownloadGuideController", "hideInternal, true hide.");
            rootView.clearAnimation();
            rootView.setVisibility(View.GONE);
            showing = false;
            if (callback != null) {
                callback.onHidden();
            }

        }
    }

    /**
     * Falls back to a 3000 ms delay when no link info has been set.
     */
    private int getBannerShowTime() {
        AdLinkInfo linkInfo = this.linkInfo;
        return linkInfo != null ? linkInfo.bannerShowTime : 3000;
    }

    private void showInternal() {
        // The views are looked up lazily here because showTask is the first place that needs them.
        initViews();
        QAdLog.i("DownloadGuideController", "showInternal");
        if (rootView != null) {
            QAdLog.i("DownloadGuideController", "showInternal, true show.");
            // In portrait or after a user close, the banner is hidden, clearing the showing flag,
            // and no show report is sent.
            if (QadUtils.getOrientation(rootView.getContext()) == Configuration.ORIENTATION_PORTRAIT || dismissed) {
                hideInternal();
                rootView.setVisibility(View.GONE);
                return;
            }
            // Rebinds on every show so the texts follow the current linkInfo.
            bindLinkInfo();
            // onShown fires only on the change from hidden to showing. A second show while already
            // showing only rebinds.
            if (!showing) {
                showing = true;
                // After the first show, a later show makes both views visible without animating.
                if (hasShown) {
                    if (contentView != null) {
                        contentView.setVisibility(View.VISIBLE);
                    }
                    rootView.setVisibility(View.VISIBLE);
                } else {
                    showWithAnimation();
                }
                if (callback != null) {
                    callback.onShown();
                }
            }
            // The show event is sent once per reset, even if the banner is hidden and shown again
            // several times.
            if (!showReported) {
                reportBannerShow();
                showReported = true;
            }
            hasShown = true;
        }
    }

    /**
     * The root also gets this listener, so a tap on it reaches EventCollector through onClick.
     */
    private void initViews() {
        if (rootView != null && !initialized) {
            rootView.setOnClickListener(this);
            actionButton = (TextView) rootView.findViewById(R.id.an);
            contentView = (ViewGroup) rootView.findViewById(R.id.fc);
            rootView.findViewById(R.id.ao).setOnClickListener(this);
            rootView.findViewById(R.id.dm).setOnClickListener(this);
            subtitleView = (TextView) rootView.findViewById(R.id.aq);
            titleView = (TextView) rootView.findViewById(R.id.ar);
            imageView = (QAdImageView) rootView.findViewById(R.id.ap);

            initialized = true;
        }
    }

    private void bindLinkInfo() {
        AdLinkInfo linkInfo = this.linkInfo;
        if (linkInfo != null) {
            if (subtitleView != null) {
                subtitleView.setText(linkInfo.fullScreenSubTitle);
            }
            if (titleView != null) {
                titleView.setText(linkInfo.title);
            }
            if (imageView != null) {
                //     圆角
                imageView.setCornersRadius(DensityUtils.dpToPx(4));
                imageView.loadImage(linkInfo.imageUrl, ImageView.ScaleType.CENTER_CROP, R.drawable.it,
                        true);
            }
            // A registry text wins. When it is empty, the link's buttonTitle is used.
            setButtonText(TextUtils.isEmpty(buttonText) ? linkInfo.buttonTitle : buttonText);
        }
    }

    /**
     * For download orders the icon is always f1, and an empty title is replaced by a default.
     * Otherwise the stored iconRes is used. The icon sits left of the text with 6 dp padding.
     */
    private void setButtonText(String text) {
        if (actionButton != null) {
            int iconId = iconRes;
            String buttonTitle = text;
            if (isDownloadOrder()) {
                iconId = R.drawable.f1;
                if (TextUtils.isEmpty(buttonTitle)) {
                    buttonTitle = "进入小游戏";
                }
            }
            actionButton.setCompoundDrawablePadding(DensityUtils.dpToPx(6));
            actionButton.setCompoundDrawablesWithIntrinsicBounds(iconId, 0, 0, 0);
            actionButton.setText(buttonTitle);
        }
    }

    /**
     * adItem and orderItem must both be non-null before AdReportParams checks the order.
     */
    private boolean isDownloadOrder() {
        return adItem != null
                && adItem.orderItem != null
                && AdReportParams.isDownloadOrder(adItem.orderItem);
    }

    /**
     * If any link from adItem down to actionReport is null, nothing is sent. Otherwise the event
     * carries orderId, adReportParams and adReportKey.
     */
    private void reportBannerShow() {
        if (adItem != null
                && adItem.orderItem != null
                && adItem.orderItem.adAction != null
                && adItem.orderItem.adAction.actionReport != null) {
            final AdActionReport actionReport = adItem.orderItem.adAction.actionReport;
            final String adId = adItem.orderItem.orderId;
            final String adReportParams = actionReport.adReportParams;
            final String adReportKey = actionReport.adReportKey;
            HashMap<String, String> eventValue = new HashMap<>();

            eventValue.put("adReportParams", adReportParams);
            eventValue.put("adReportKey", adReportKey);
            eventValue.put("adId", adId);
            UserEventReporter.reportUserEvent("ADPrerollFullSreenBannerShow", eventValue);

        }
    }

    /**
     * Carries the same fields as the show event, under the close event name.
     */
    private void reportBannerClosed() {
        if (adItem != null
                && adItem.orderItem != null
                && adItem.orderItem.adAction != null
                && adItem.orderItem.adAction.actionReport != null) {
            final AdActionReport actionReport = adItem.orderItem.adAction.actionReport;
            final String adId = adItem.orderItem.orderId;
            final String adReportParams = actionReport.adReportParams;
            final String adReportKey = actionReport.adReportKey;
            HashMap<String, String> eventValue = new HashMap<>();

            eventValue.put("adReportParams", adReportParams);
            eventValue.put("adReportKey", adReportKey);
            eventValue.put("adId", adId);
            UserEventReporter.reportUserEvent("ADPrerollFullSreenBannerClosedByUser", eventValue);

        }
    }

    public void cancelShowTask() {
        MainThreadHandler.remove(showTask);
    }

    /**
     * The root becomes visible while the content stays invisible. The root then scales up over 500
     * ms around a fixed pivot given in dp and converted to pixels, and fadeInContent runs when the
     * scale ends.
     */
    private void showWithAnimation() {
        if (!isViewsAvailable())
            return;

        rootView.setVisibility(View.VISIBLE);
        contentView.setVisibility(View.INVISIBLE);

        ScaleAnimation scaleAnimation = new ScaleAnimation(0.24827586f,
                1f,
                0.24827586f,
                1f,
                Animation.ABSOLUTE, DensityUtils.dpToPx(238.0f),
                Animation.ABSOLUTE, DensityUtils.dpToPx(145.0f));
        scaleAnimation.setDuration(500);
        scaleAnimation.setAnimationListener(new SimpleAnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                fadeInContent();
            }
        });
        scaleAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        //避免之前的动画没有来得及清理。
        rootView.clearAnimation();
        rootView.startAnimation(scaleAnimation);
    }

    /**
     * Fades the content in over 500 ms and marks it VISIBLE at the end. The listener checks for
     * null because destroy may clear contentView while the animation runs.
     */
    private void fadeInContent() {
        if (!isViewsAvailable()) {
            return;
        }
        AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
        alphaAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        alphaAnimation.setAnimationListener(new SimpleAnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                if (contentView != null) {
                    contentView.setVisibility(View.VISIBLE);
                }
            }
        });
        alphaAnimation.setDuration(500);
        contentView.clearAnimation();
        contentView.startAnimation(alphaAnimation);
    }

    /**
     * First step of the close sequence: a 500 ms fade-out, then hideWithAnimation. onCollapsed
     * follows about 1000 ms after the click.
     */
    private void fadeOutContent() {
        if (!isViewsAvailable())
            return;

        AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
        alphaAnimation.setDuration(500);
        alphaAnimation.setAnimationListener(new SimpleAnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                hideWithAnimation();
            }
        });
        contentView.clearAnimation();
        contentView.startAnimation(alphaAnimation);
    }

    /**
     * Runs the show scale in reverse around the same pivot. rootView visibility and the showing
     * flag are left unchanged here, because only hideInternal changes them.
     */
    private void hideWithAnimation() {
        if (!isViewsAvailable())
            return;


        ScaleAnimation scaleAnimation = new ScaleAnimation(1f,
                0.24827586f,
                1f,
                0.24827586f,
                Animation.ABSOLUTE, DensityUtils.dpToPx(238.0f),
                Animation.ABSOLUTE, DensityUtils.dpToPx(145.0f));
        scaleAnimation.setDuration(500);
        scaleAnimation.setAnimationListener(new SimpleAnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                if (callback != null) {
                    callback.onCollapsed();
                }
            }
        });
        contentView.setVisibility(View.INVISIBLE);
        rootView.clearAnimation();
        rootView.startAnimation(scaleAnimation);
    }

    /**
     * Both views are needed because every animation touches both. This returns false after
     * destroy.
     */
    private boolean isViewsAvailable() {
        return contentView != null && rootView != null;
    }
}

/*
 * A FrameLayout that hosts a QAdFollowUSurfaceView filling its whole area, which plays the splash
 * follow-up animation, and lays transparent touch targets over where the animated icon and close
 * button end up. Callers configure it with setAnimParams, setOrder and setAnimListener, then call
 * start(). When the surface view reports the animation complete, addIcon builds the click views
 * from targetRect and a timed removal is scheduled. Later surface callbacks switch between the
 * full icon targets and a half-hidden strip. Every removal source goes through removeWithAnim, and
 * the surface view's onIconRemoved callback finally detaches this view from its parent.
 */
package com.tencent.qqlive.qadsplash.view.followu;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.aop.crashfix.ViewHooker;
import com.tencent.qqlive.ona.protocol.jce.SplashAdOrderInfo;
import com.tencent.qqlive.qadcore.thread.QAdThreadManager;
import com.tencent.qqlive.qadsplash.cache.OrderUtils;
import com.tencent.qqlive.qadsplash.data.QADSplashAdLoader;
import com.tencent.qqlive.qadsplash.report.vr.SplashVrReportHandler;
import com.tencent.qqlive.qadsplash.splash.IQADSplashViewEventHandler;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.utils.AppUIUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@SuppressLint("ViewConstructor")
public class QAdFollowUView extends FrameLayout {
    private static final String TAG = "AdFollowUView";

    private static final float CLOSE_BTN_PERCENT = 0.2857143f;
    private static final int CLOSE_BTN_WIDTH_DP = 20;
    private static final int ICON_CONTENT_WIDTH_DP = 75;

    private static final boolean ENABLE_REMOVE_ICON_ANIM = false;    //是否开启icon移除动画

    /**
     * Fraction of the icon width kept on screen while the icon is half hidden; with a 75dp icon
     * that is 225px at 3x density, the strip is 75px wide.
     */
    public static final float ICON_HIDE_WIDTH_PERCENT = 1.0f / 3;   //icon半隐时宽度比例


    private int closeBtnWidth;
    private Rect targetRect;
    private QADSplashAdLoader mOrder;
    private AnimListener mAnimListener;
    /**
     * Reset when the icon first appears and on each re-show, so an icon click reports milliseconds
     * since the latest appearance.
     */
    private long lastIconShowTs;
    private boolean isDebug;
    private QAdFollowUSurfaceView adFollowUSurfaceView;
    private IQADSplashViewEventHandler eventHandleListener;

    //icon隐藏延时，单位毫秒
    private static final int HIDE_ICON_DELAY = 6000;
    /**
     * Read only when the splash animation completes, so setOrder must run before then for a
     * per-order time life to take effect.
     */
    private int hideIconDelay = HIDE_ICON_DELAY;


    //icon移除来源
    @Retention(RetentionPolicy.SOURCE)
    public @interface FollowUIconRemoveFrom {
        //用户点击关闭时移除icon
        int FOLLOWU_ICON_REMOVE_FROM_USER = 0;

        //icon存活时间到了移除icon
        int FOLLOWU_ICON_REMOVE_FROM_TIMELIFE = 1;

        //整个开屏关闭时移除icon
        int FOLLOWU_ICON_REMOVE_FROM_APP = 2;
    }

    /**
     * Holds the last removal source; -1 until removeWithAnim runs.
     */
    @FollowUIconRemoveFrom
    private int iconRemoveFrom = -1;

    public static final int ANIM_TYPE_SPLASH = 0; //直接展示开屏动画
    public static final int ANIM_TYPE_ICON_SHOW = 1; //开屏动画结束后icon显示动画
    public static final int ANIM_TYPE_ICON_HIDE = 2; //icon显示一段时间后icon隐藏动画


    private Context mContext;
    private View icon;
    private View closeBtn;
    private View halfIconView;


    /**
     * The surface view is added first, so the overlay views added later by addIcon draw and
     * receive touches above it.
     */
    public QAdFollowUView(Context context, Bitmap icon, Bitmap closeBtn, int animType, IQADSplashViewEventHandler eventHandlerListener) {
        super(context);
        mContext = context;
        adFollowUSurfaceView = new QAdFollowUSurfaceView(context, icon, closeBtn, animType);
        addView(adFollowUSurfaceView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        eventHandleListener = eventHandlerListener;
    }

    public void changeCloseButtonResource(int resourceId) {
        if (adFollowUSurfaceView != null) {
            adFollowUSurfaceView.changeCloseBitmap(resourceId);
        }
    }

    public Context getActivityContext() {
        return mContext;
    }

    /**
     * Does nothing without an order. Before addIcon has run, icon and closeBtn are still null, so
     * this is re-invoked right after addIcon.
     */
    public void registerVRClickReport() {
        if (mOrder != null) {
            SplashAdOrderInfo splashAdOrderInfo = OrderUtils.parseSplashOrderInfo(mOrder);
            SplashVrReportHandler.registerClickVrReport(closeBtn, splashAdOrderInfo, "close");
            SplashVrReportHandler.registerClickVrReport(icon, splashAdOrderInfo, "ad_icon");
        }
    }

    /**
     * Replaces the surface view's listener, so it must be set before start() for icon creation,
     * timed removal and detaching to happen.
     */
    public void setAnimListener(AnimListener listener) {
        this.mAnimListener = listener;
        adFollowUSurfaceView.setAnimListener(new QAdFollowUSurfaceView.AnimListener() {
            @Override
            public void onAnimStart() {
                if (mAnimListener != null) {
                    mAnimListener.onSplashAnimStart();
                }
            }

            @Override
            public void onAnimComplete() {
                // Posted to the UI thread so view creation and click-report registration happen on
                // the main thread, after the current callback returns.
                post(new Runnable() {
                    @Override
                    public void run() {
                        addIcon();
                        registerVRClickReport();
                    }
                });
                if (mAnimListener != null) {
                    mAnimListener.onSplashAnimComplete();
                }
                // After hideIconDelay ms (6000 by default) the icon is removed with the time-life
                // source, whatever its current state.
                QAdThreadManager.INSTANCE.execOnUiThreadDelay(new Runnable() {
                    @Override
                    public void run() {
                        removeWithAnim(FollowUIconRemoveFrom.FOLLOWU_ICON_REMOVE_FROM_TIMELIFE);
                    }
                }, hideIconDelay);
                lastIconShowTs = System.currentTimeMillis();
            }

            @Override
            public void onIconHide() {
                // The full icon and close targets go away and only the narrow strip stays
                // tappable, matching the half-hidden drawing.
                QAdThreadManager.INSTANCE.execOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (closeBtn != null) {
                            closeBtn.setVisibility(View.GONE);
                        }
                        if (icon != null) {
                            icon.setVisibility(View.GONE);
                        }
                        if (halfIconView != null) {
                            halfIconView.setVisibility(View.VISIBLE);
                        }
                    }
                });

                QADFollowUReport.doIconStopShowReport(mOrder);
            }

            @Override
            public void onIconShown() {
                // Reverses onIconHide and restarts the dwell clock, so a click measures time since
                // this reappearance.
                QAdThreadManager.INSTANCE.execOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (closeBtn != null) {
                            closeBtn.setVisibility(View.VISIBLE);
                        }

                        if (icon != null) {
                            icon.setVisibility(View.VISIBLE);
                        }

                        if (halfIconView != null) {
                            halfIconView.setVisibility(View.GONE);
                        }

                        lastIconShowTs = System.currentTimeMillis();
                    }
                });

                QADFollowUReport.doIconStartShowReport(mOrder);
            }

            @Override
            public void onIconRemoved() {
                // Detaching must run on the UI thread because it mutates the parent's view
                // hierarchy.
                QAdThreadManager.INSTANCE.execOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        remove();
                    }
                });
            }
        });
    }

    public void setExtraParams(int animTextSize, int animTextLeftMargin, int animTextBottomMargin) {
        if (adFollowUSurfaceView != null) {
            adFollowUSurfaceView.setExtraParams(animTextSize, animTextLeftMargin, animTextBottomMargin);
        }
    }

    public void setAnimType(int type) {
        if (adFollowUSurfaceView != null) {
            adFollowUSurfaceView.setAnimType(type);
        }
    }

    /**
     * A null rect leaves closeBtnWidth at 0, which makes both start() and addIcon() do nothing.
     * Otherwise the close button is 20dp in px, e.g. 60px at 3x density.
     */
    public void setAnimParams(Rect targetRect, float initialX, int initialTopMarginDp, int animTextBottomMarginDp) {
        this.targetRect = targetRect;
        if (targetRect != null) {
            closeBtnWidth = AppUIUtils.dip2px(CLOSE_BTN_WIDTH_DP);
            adFollowUSurfaceView.setAnimParams(targetRect, initialX, initialTopMarginDp, closeBtnWidth, animTextBottomMarginDp);
        }
    }

    public void setDebug(boolean isDebug) {
        this.isDebug = isDebug;
    }

    /**
     * The order itself must not be null. A time life of zero or less keeps the previous delay; 8
     * seconds gives 8000 ms. An order without splash info leaves mOrder unchanged.
     */
    public void setOrder(QADSplashAdLoader order) {
        if (order.getOrder() != null &&
                order.getOrder().splashAdOrderInfo != null) {
            mOrder = order;
            int timeLife = OrderUtils.getFollowUIconTimeLife(order.getOrder().splashAdOrderInfo);
            if (timeLife > 0) {
                hideIconDelay = timeLife * 1000;
                QAdLog.d(TAG, "setOrder, hideIconDelay: " + hideIconDelay);
            }
        } else {
            QAdLog.w(TAG, "setOrder, null splashAdOrderInfo");
        }
    }

    /**
     * Removal triggered by the whole splash closing; the actual detach waits for the surface
     * view's removal callback.
     */
    public void removeSelf() {
        removeWithAnim(FollowUIconRemoveFrom.FOLLOWU_ICON_REMOVE_FROM_APP);
    }

    private void addIcon() {
        QAdLog.d(TAG, "addIcon, targetRect: " + targetRect + ", closeBtnWidth: " + closeBtnWidth);
        // Without a rect or close-button size no touch targets are created, and the icon, close
        // and strip fields stay null.
        if (targetRect != null && closeBtnWidth > 0) {
            // Container occupying exactly targetRect in this view's coordinates; the icon and
            // close targets are placed relative to its top-left corner.
            FrameLayout childContent = new FrameLayout(mContext);
            int iconContentWidth = targetRect.width();
            int iconContentHeight = targetRect.height();
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(iconContentWidth, iconContentHeight);
            lp.leftMargin = targetRect.left;
            lp.topMargin = targetRect.top;
            addView(childContent, lp);

            int bgColor = 0;// 默认透明，调试时为半透明红色
            if (isDebug) {
                bgColor = Color.argb(122, 255, 0, 0);
            }

            icon = new View(mContext);
            icon.setBackgroundColor(bgColor);
            int width = AppUIUtils.dip2px(ICON_CONTENT_WIDTH_DP);
            // A square 75dp icon target sitting under the close-button row, so its top margin is
            // the close button's width.
            FrameLayout.LayoutParams lp2 = new FrameLayout.LayoutParams(width, width);
            lp2.leftMargin = 0;
            lp2.topMargin = closeBtnWidth;
            childContent.addView(icon, lp2);
            icon.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    EventCollector.getInstance().onViewClickedBefore(view);
                    if (eventHandleListener != null) {
                        // Passes this view, the order and the time the icon has been visible,
                        // computed from lastIconShowTs.
                        eventHandleListener.onSplashFollowUIconClick(QAdFollowUView.this, null, System.currentTimeMillis() - lastIconShowTs, mOrder);
                    }
                    EventCollector.getInstance().onViewClicked(view);
                }
            });

            closeBtn = new View(mContext);
            closeBtn.setBackgroundColor(bgColor);
            FrameLayout.LayoutParams lp3 = new FrameLayout.LayoutParams(closeBtnWidth, closeBtnWidth);
            // Pins the close target to the container's top-right corner; with a 300px-wide rect
            // and 60px button the left margin is 240.
            lp3.leftMargin = iconContentWidth - closeBtnWidth;
            lp3.topMargin = 0;
            childContent.addView(closeBtn, lp3);
            closeBtn.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventCollector.getInstance().onViewClickedBefore(v);
                    removeWithAnim(FollowUIconRemoveFrom.FOLLOWU_ICON_REMOVE_FROM_USER);
                    EventCollector.getInstance().onViewClicked(v);
                }
            });

	        // Added to this view rather than childContent, and starts hidden until the surface
	        // view reports the icon hidden.
	        halfIconView = new View(mContext);
	        halfIconView.setBackgroundColor(bgColor);
	        int suppleWidth = (int) (lp2.width * ICON_HIDE_WIDTH_PERCENT);
	        FrameLayout.LayoutParams lp4 = new FrameLayout.LayoutParams(suppleWidth, lp2.height);
	        // Shifts the strip right by the hidden part of the icon plus the close width, and by
	        // the gap between the rect and this view's right edge. Example: left 780, icon 225,
	        // strip 75, close 60, width 1080, right 1080 gives 780 + 150 + 60 + 0 = 990.
	        lp4.leftMargin = (targetRect.left + (lp2.height - suppleWidth) + closeBtnWidth) + (getWidth() - targetRect.right);
	        // Aligns the strip's top with the icon target, one close-button row below the rect's
	        // top.
	        lp4.topMargin = targetRect.top + closeBtnWidth;
	        halfIconView.setVisibility(View.GONE);
	        addView(halfIconView, lp4);
	        halfIconView.setOnClickListener(new OnClickListener() {
		        @Override
		        public void onClick(View v) {
			        EventCollector.getInstance().onViewClickedBefore(v);
			        QAdLog.d(TAG, "halfIconView clicked, adFollowUSurfaceView: " + adFollowUSurfaceView);
			        if (adFollowUSurfaceView != null) {
				        // Asks the surface view to bring the icon back; its onIconShown callback
				        // then restores the full targets.
				        adFollowUSurfaceView.showIcon();
			        }
			        EventCollector.getInstance().onViewClicked(v);
		        }
	        });
        }
    }

    /**
     * Only records the source and starts the removal animation; detaching happens later in
     * onIconRemoved.
     */
    private void removeWithAnim(@FollowUIconRemoveFrom int itemFrom) {
        iconRemoveFrom = itemFrom;
        if (adFollowUSurfaceView != null) {
            adFollowUSurfaceView.removeIcon();
        }
    }

    private void remove() {
        // A null parent means this view is already detached, so a repeated removal callback has no
        // effect.
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) {
            ViewHooker.onRemoveView(parent, this);
            parent.removeView(this);
        }
    }

    /**
     * Without setAnimParams having supplied a rect, no animation starts and no follow-up callbacks
     * fire.
     */
    public void start() {
        QAdLog.d(TAG, "start");
        if (targetRect != null) {
            adFollowUSurfaceView.start();
        }
    }

    /**
     * Only the animation start and completion are forwarded to this listener; icon hide, show and
     * removal are handled internally.
     */
    public interface AnimListener {
        void onSplashAnimStart();

        void onSplashAnimComplete();
    }
}

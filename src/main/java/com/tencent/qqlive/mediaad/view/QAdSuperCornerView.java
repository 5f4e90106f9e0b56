/*
 * Shows a corner ad over a media player and keeps its container sized from the player info and the
 * player's current size. Its own layout changes feed notifyPlayerSizeChanged. That method
 * recomputes the container params, tells the interaction widget, places the close button, then
 * enlarges the container wherever a close-button offset is negative. Size changes post the screen
 * orientation to split-page observers and to the anchor listener. onShow sets mHasShowCorner,
 * which onError later reads to decide whether to report an exposure failure. removeAdView stops
 * the player and detaches the view through the removal wrappers.
 */
package com.tencent.qqlive.mediaad.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.tencent.qqlive.mediaad.view.anchor.baseview.QAdAnchorBaseView;
import com.tencent.qqlive.mediaad.view.anchor.baseview.QAdCornerBaseView;
import com.tencent.qqlive.mediaad.view.anchor.data.QAdCornerPlayerInfo;
import com.tencent.qqlive.mediaad.view.anchor.maskview.IQAdMaskView;
import com.tencent.qqlive.mediaad.view.anchor.mediaplayer.QAdBasePlayerView;
import com.tencent.qqlive.mediaad.view.widget.interaction.IInteractionParentViewProvider;
import com.tencent.qqlive.mediaad.view.widget.interaction.QAdInteractionWidget;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.aop.crashfix.ViewHooker;
import com.tencent.qqlive.ona.protocol.jce.AdActionBtnControlInfo;
import com.tencent.qqlive.qadcommon.splitpage.event.AdSplitPageEvent;
import com.tencent.qqlive.qadcommon.splitpage.event.SplitPageEventObserver;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.qadutils.Utils;
import com.tencent.qqlive.report.mta.QAdBaseMTAReport;
import com.tencent.qqlive.uidetect.annotation.UIDetectClassParam;
import com.tencent.qqlive.util.QAdAnchorDataHelper;
import com.tencent.qqlive.utils.HandlerUtils;
import com.tencent.roc.weaver.base.Scope;
import com.tencent.roc.weaver.base.annotations.HookCaller;
import com.tencent.roc.weaver.base.annotations.HookClass;

@UIDetectClassParam(name="QAdSuperCornerView")
public class QAdSuperCornerView extends QAdCornerBaseView implements View.OnLayoutChangeListener, IInteractionParentViewProvider {
    private static final String TAG = "QAdSuperCornerView";
    /**
     * Last width and height seen in onLayoutChange; both start at 0, so the first layout with a
     * non-zero size triggers a resize.
     */
    private int containerHeight;
    private int containerWidth;
    /**
     * Set in onShow and not cleared anywhere here, so once the corner has shown, later errors no
     * longer report an exposure failure.
     */
    private boolean mHasShowCorner;

    public QAdSuperCornerView(Context context)
    {
        super(context);
        // Listens to its own bounds, so onLayoutChange always receives this view.
        this.addOnLayoutChangeListener(this);
        return;
    }

    @HookCaller("removeAllViews")
    @HookClass(scope = Scope.ALL_SELF, value = "android.view.ViewGroup")
    public static void INVOKEVIRTUAL_com_tencent_qqlive_mediaad_view_QAdSuperCornerView_com_tencent_qqlive_modules_vb_stabilityguard_impl_whitecrash_aop_crashfix_weaver_ViewWeaver_removeAllViews(QAdSuperCornerView view)
    {
        // ViewHooker is told about the removal before the children are actually removed.
        ViewHooker.onRemoveAllViews(view);
        view.removeAllViews();
        return;
    }

    @HookCaller("removeView")
    @HookClass(scope = Scope.ALL_SELF, value = "android.view.ViewGroup")
    public static void INVOKEVIRTUAL_com_tencent_qqlive_mediaad_view_QAdSuperCornerView_com_tencent_qqlive_modules_vb_stabilityguard_impl_whitecrash_aop_crashfix_weaver_ViewWeaver_removeView(ViewGroup group, View view)
    {
        // Same pattern for a single child: ViewHooker first, then the real removeView on the given
        // parent.
        ViewHooker.onRemoveView(group, view);
        group.removeView(view);
        return;
    }

    private void notifyInteractionWidgetSizeChange(FrameLayout.LayoutParams params)
    {
        if (this.mInteractionWidget != null) {
            this.mInteractionWidget.notifyPlayerSizeChanged(params);
        }
        return;
    }

    private void refreshLayout(int orientation)
    {
        // Posts an event whose payload is the orientation boxed as an Integer to every split-page
        // observer.
        SplitPageEventObserver.notifyEvent(AdSplitPageEvent.makeEvent(19, Integer.valueOf(orientation)));
        return;
    }

    @Override
    public void addCornerView()
    {
        super.addCornerView();
        // The close button is placed first, then the container is grown around it; both read the
        // current player info.
        this.adjustCloseBtnLayoutParams();
        this.adjustCornerContainer();
        return;
    }

    public void adjustCloseBtnLayoutParams()
    {
        RelativeLayout.LayoutParams params = this.generateCornerCloseBtnLayoutParams();
        if ((params != null) && (this.mQAdMaskBaseView != null)) {
            this.mQAdMaskBaseView.setCloseBtnLayoutParams(params);
        }
        return;
    }

    // A negative close button position grows the container on that side and shifts the player away from it.
    public void adjustCornerContainer()
    {
        if (!this.cantAdjustCornerContainer()) {
            FrameLayout.LayoutParams containerParams = ((FrameLayout.LayoutParams) this.mCornerContainView.getLayoutParams());
            FrameLayout.LayoutParams playerParams = ((FrameLayout.LayoutParams) this.mQAdBasePlayerView.getLayoutParams());
            int bottomMargin = 0;
            int leftMargin;
            // Float.parseFloat throws NumberFormatException for non-numeric text, and nothing here
            // catches it. Empty or null text simply skips this side.
            if ((!TextUtils.isEmpty(this.mPlayerInfo.getCloseBtnPosLeft())) && ((Float.parseFloat(this.mPlayerInfo.getCloseBtnPosLeft())) < 0)) {
                // Side code 1 is left. Example: a helper result of -12.7 gives leftMargin 12, so a
                // 200-wide container becomes 212, and the player gets LEFT gravity (3) with a 12px
                // left margin.
                leftMargin = ((int) Math.abs(QAdAnchorDataHelper.getFitCloseBtnPosMargin(this.mPlayerInfo, 1)));
                // Width grows relative to the params already present, so the container params must
                // be freshly computed before each call, as notifyPlayerSizeChanged does.
                containerParams.width = (containerParams.width + leftMargin);
                // Gravity bits are OR-ed in, so several sides can combine, for example LEFT and
                // TOP together.
                playerParams.gravity = (playerParams.gravity | 3);
            } else {
                leftMargin = 0;
            }
            int rightMargin;
            if ((!TextUtils.isEmpty(this.mPlayerInfo.getCloseBtnPosRight())) && ((Float.parseFloat(this.mPlayerInfo.getCloseBtnPosRight())) < 0)) {
                // Side code 2 is right; RIGHT gravity (5) is added below.
                rightMargin = ((int) Math.abs(QAdAnchorDataHelper.getFitCloseBtnPosMargin(this.mPlayerInfo, 2)));
                containerParams.width = (containerParams.width + rightMargin);
                playerParams.gravity = (playerParams.gravity | 5);
            } else {
                rightMargin = 0;
            }
            int topMargin;
            if ((!TextUtils.isEmpty(this.mPlayerInfo.getCloseBtnPosTop())) && ((Float.parseFloat(this.mPlayerInfo.getCloseBtnPosTop())) < 0)) {
                // Side code 3 is top; TOP gravity (48) is added, and the height grows instead of
                // the width.
                topMargin = ((int) Math.abs(QAdAnchorDataHelper.getFitCloseBtnPosMargin(this.mPlayerInfo, 3)));
                containerParams.height = (containerParams.height + topMargin);
                playerParams.gravity = (playerParams.gravity | 48);
            } else {
                topMargin = 0;
            }
            if ((!TextUtils.isEmpty(this.mPlayerInfo.getCloseBtnPosBottom())) && ((Float.parseFloat(this.mPlayerInfo.getCloseBtnPosBottom())) < 0)) {
                // Side code 4 is bottom, with BOTTOM gravity (80).
                int margin = ((int) Math.abs(QAdAnchorDataHelper.getFitCloseBtnPosMargin(this.mPlayerInfo, 4)));
                containerParams.height = (containerParams.height + margin);
                playerParams.gravity = (playerParams.gravity | 80);
                bottomMargin = margin;
            }
            // All four margins are assigned, so a side that is not negative ends at 0, which
            // clears any margin left from an earlier call.
            playerParams.leftMargin = leftMargin;
            playerParams.topMargin = topMargin;
            playerParams.rightMargin = rightMargin;
            playerParams.bottomMargin = bottomMargin;
            this.mQAdBasePlayerView.setLayoutParams(playerParams);
            this.mCornerContainView.setLayoutParams(containerParams);
        }
        return;
    }

    public boolean cantAdjustCornerContainer()
    {
        boolean cantAdjust;
        // True if the player info, either view or either view's layout params is missing;
        // adjustCornerContainer then does nothing.
        if ((this.mPlayerInfo == null) || ((this.mCornerContainView == null) || ((this.mQAdBasePlayerView == null) || ((this.mCornerContainView.getLayoutParams() == null) || (this.mQAdBasePlayerView.getLayoutParams() == null))))) {
            cantAdjust = true;
        } else {
            cantAdjust = false;
        }
        return cantAdjust;
    }

    @Override
    public void close()
    {
        // The widget is closed before the base class closes the view.
        if (this.mInteractionWidget != null) {
            this.mInteractionWidget.onClose();
        }
        super.close();
        return;
    }

    public RelativeLayout.LayoutParams generateCornerCloseBtnLayoutParams()
    {
        RelativeLayout.LayoutParams params;
        if (this.mPlayerInfo == null) {
            params = null;
        } else {
            params = QAdAnchorDataHelper.computeSuperCornerCloseBtnLayoutParams(this.mPlayerInfo);
        }
        return params;
    }

    @Override
    public FrameLayout.LayoutParams generateCornerViewLayoutParams()
    {
        FrameLayout.LayoutParams params;
        // Returns null when the media player view or the player info is missing. Otherwise the
        // size comes from the media player view's current width and height.
        if (this.mMediaPlayerView == null) {
            params = null;
        } else {
            if (this.mPlayerInfo == null) {
                params = null;
            } else {
                params = QAdAnchorDataHelper.computeAdLayoutParams(this.mMediaPlayerView.getWidth(), this.mMediaPlayerView.getHeight(), this.mPlayerInfo);
            }
        }
        return params;
    }

    public String getDetailText(int status)
    {
        String text = null;
        // Any status yields null unless the player info, its action button info and its titleInfo
        // are all present.
        if (this.mPlayerInfo != null) {
            if (this.mPlayerInfo.getActionBtnInfo() != null) {
                if (this.mPlayerInfo.getActionBtnInfo().titleInfo != null) {
                    AdActionBtnControlInfo actionBtnInfo = this.mPlayerInfo.getActionBtnInfo();
                    switch (status) {
                        // Statuses 1 and 2 use fixed text. Status 4 uses shortUnInstallTitle,
                        // status 5 uses shortTitle, and status 3 or any other value leaves null.
                        case 1:
                            text = "下载中...";
                            QAdLog.i("QAdSuperCornerView", new StringBuilder().append("updateDetailText, text = ").append("下载中...").toString());
                            break;
                        case 2:
                            text = "安装应用";
                            QAdLog.i("QAdSuperCornerView", new StringBuilder().append("updateDetailText, text = ").append("安装应用").toString());
                            break;
                        case 3:
                        default:
                            break;
                        case 4:
                            if (actionBtnInfo != null) {
                                if (actionBtnInfo.titleInfo != null) {
                                    text = actionBtnInfo.titleInfo.shortUnInstallTitle;
                                    QAdLog.i("QAdSuperCornerView", new StringBuilder().append("updateDetailText, text = ").append(actionBtnInfo.titleInfo.shortUnInstallTitle).toString());
                                    break;
                                }
                            }
                            break;
                        case 5:
                            if (actionBtnInfo != null) {
                                if (actionBtnInfo.titleInfo != null) {
                                    text = actionBtnInfo.titleInfo.shortTitle;
                                    QAdLog.i("QAdSuperCornerView", new StringBuilder().append("updateDetailText, text = ").append(actionBtnInfo.titleInfo.shortTitle).toString());
                                    break;
                                }
                            }
                            break;
                    }
                }
            }
        }
        return text;
    }

    @Override
    public View getInteractView()
    {
        View interactView;
        if (this.mInteractionWidget != null) {
            // The widget is given this view as its parent provider and the container as its
            // baseline on every call, before its view is returned.
            this.mInteractionWidget.setInteractionParentViewProvider(this);
            this.mInteractionWidget.setBaseLineView(this.mCornerContainView);
            interactView = this.mInteractionWidget.getInteractView();
        } else {
            interactView = null;
        }
        return interactView;
    }

    @Override
    public float getPlayerHeight()
    {
        float height;
        // Width and height both fall back to 0 when there is no player info.
        if (this.mPlayerInfo != null) {
            height = this.mPlayerInfo.getHeight();
        } else {
            height = 0;
        }
        return height;
    }

    @Override
    public float getPlayerWidth()
    {
        float width;
        if (this.mPlayerInfo != null) {
            width = this.mPlayerInfo.getWidth();
        } else {
            width = 0;
        }
        return width;
    }

    @Override
    public boolean isPlayerEnableClick()
    {
        boolean enableClick;
        // Clicks are disabled when there is no player info.
        if (this.mPlayerInfo == null) {
            enableClick = false;
        } else {
            enableClick = this.mPlayerInfo.isEnableClick();
        }
        return enableClick;
    }

    public void notifyPlayerSizeChanged(int width, int height)
    {
        QAdLog.i("QAdSuperCornerView", new StringBuilder().append("notifyPlayerSizeChanged w:").append(width).append(" h:").append(height).toString());
        // Needs the media player view to exist even though the size comes from the arguments.
        if ((this.mPlayerInfo != null) && ((this.mMediaPlayerView != null) && (this.mCornerContainView != null))) {
            FrameLayout.LayoutParams params = QAdAnchorDataHelper.computeAdLayoutParams(width, height, this.mPlayerInfo);
            if (params != null) {
                // The fresh params are set before adjustCornerContainer, which reads them back
                // from the container and grows them in place.
                this.mCornerContainView.setLayoutParams(params);
                this.notifyInteractionWidgetSizeChange(params);
                this.adjustCloseBtnLayoutParams();
                this.adjustCornerContainer();
                this.invalidate();
                // The container holds this same params object, so the logged width and height
                // include any growth from adjustCornerContainer.
                QAdLog.i("QAdSuperCornerView", new StringBuilder().append("notifyPlayerSizeChanged lp - leftMargin:").append(params.leftMargin).append(", h:").append(params.topMargin).append(", width:").append(params.width).append(", height:").append(params.height).toString());
            }
        }
        return;
    }

    @Override
    public void onError(View view)
    {
        super.onError(view);
        // The fail report is sent on every error; the listener's exposure failure is sent only if
        // onShow has not run yet.
        QAdBaseMTAReport.doShowAdFailReport(this.mQAdRequestInfo, this.mAdOrderItem, 3);
        if ((!this.mHasShowCorner) && (this.mQAdAnchorViewEventListener != null)) {
            this.mQAdAnchorViewEventListener.onAdExposureFail(3, 0, this.mAdOrderItem);
        }
        return;
    }

    @Override
    public void onHide()
    {
        // Notifies the listener and closes the widget; the base onHide is not called here.
        QAdAnchorBaseView.QAdAnchorViewEventListener listener = this.getQAdAnchorViewEventListener();
        if (listener != null) {
            listener.onAdHide();
        }
        if (this.mInteractionWidget != null) {
            this.mInteractionWidget.onClose();
        }
        return;
    }

    @Override
    public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom)
    {
        QAdLog.i("QAdSuperCornerView", new StringBuilder().append("onLayoutChange: left(").append(left).append(") top(").append(top).append(") right(").append(right).append(") bottom(").append(bottom).append(") oldLeft(").append(oldLeft).append(") oldTop(").append(oldTop).append(") oldRight(").append(oldRight).append(") + oldBottom(").append(oldBottom).append(")").toString());
        QAdLog.w("QAdSuperCornerView", new StringBuilder().append("onLayoutChange: view width(").append(view.getWidth()).append(") height(").append(view.getHeight()).append(")").toString());
        // Resizes only when the size really changed. Example: starting at 0x0, a layout at 640x360
        // calls notifyPlayerSizeChanged(640, 360), and a later layout at the same size is skipped.
        if ((this.containerWidth != view.getWidth()) || (this.containerHeight != view.getHeight())) {
            this.containerWidth = view.getWidth();
            this.containerHeight = view.getHeight();
            this.notifyPlayerSizeChanged(this.containerWidth, this.containerHeight);
        }
        return;
    }

    @Override
    public void onShow()
    {
        // The flag is set before the listeners run, so an error raised during them no longer
        // counts as an exposure failure.
        this.mHasShowCorner = true;
        QAdAnchorBaseView.QAdAnchorViewEventListener listener = this.getQAdAnchorViewEventListener();
        if (listener != null) {
            listener.onAdShow();
        }
        IQAdMaskView maskView = this.getQAdMaskBaseView();
        if (maskView != null) {
            QAdBasePlayerView playerView = this.getQAdBasePlayerView();
            if (playerView != null) {
                // The mask takes the player's remaining display time before it is invalidated, so
                // it redraws with the current value.
                maskView.setRemainDisplayTime(playerView.getRemainDisplayTime());
            }
            maskView.invalidView();
        }
        if (this.mInteractionWidget != null) {
            this.mInteractionWidget.onShow();
        }
        return;
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh)
    {
        super.onSizeChanged(w, h, oldw, oldh);
        // Runs after onSizeChanged returns. It reads the orientation at that later moment but logs
        // the sizes captured from this call.
        HandlerUtils.post(new Runnable() {
            @Override
            public void run()
            {
                int screenOrientation = Utils.getScreenOrientation(QAdSuperCornerView.this.getContext());
                QAdLog.d("QAdSuperCornerView", "onSizeChanged orientation: " + screenOrientation + ", size w: " + w + ", h: " + h + ", oldw: " + oldw + ", oldh: " + oldh);
                QAdSuperCornerView.this.refreshLayout(screenOrientation);
                QAdAnchorBaseView.QAdAnchorViewEventListener listener = QAdSuperCornerView.this.getQAdAnchorViewEventListener();
                if (listener != null) {
                    QAdLog.d("QAdSuperCornerView", "onOrientationChanged");
                    listener.onOrientationChanged(screenOrientation);
                }
            }
        });
        return;
    }

    @Override
    public void onVisibilityChanged(@NonNull View view, int visibility)
    {
        super.onVisibilityChanged(view, visibility);
        if (this.mInteractionWidget != null) {
            this.mInteractionWidget.onVisibilityChanged(view, visibility);
        }
        return;
    }

    @Override
    public void removeAdView()
    {
        // The base class is cleaned up first, then the player is stopped, and only then is the
        // view detached.
        super.removeAdView();
        QAdLog.d("QAdSuperCornerView", "removeAdView start");
        if (this.mQAdBasePlayerView != null) {
            this.mQAdBasePlayerView.stopAd();
        }
        // Only when attached: it first removes all children, then removes itself from its parent,
        // each through a wrapper that notifies ViewHooker.
        if (this.getParent() != null) {
            QAdSuperCornerView.INVOKEVIRTUAL_com_tencent_qqlive_mediaad_view_QAdSuperCornerView_com_tencent_qqlive_modules_vb_stabilityguard_impl_whitecrash_aop_crashfix_weaver_ViewWeaver_removeAllViews(this);
            QAdSuperCornerView.INVOKEVIRTUAL_com_tencent_qqlive_mediaad_view_QAdSuperCornerView_com_tencent_qqlive_modules_vb_stabilityguard_impl_whitecrash_aop_crashfix_weaver_ViewWeaver_removeView(((ViewGroup) this.getParent()), this);
        }
        return;
    }

    @Override
    public void updateDetailText(int status)
    {
        super.updateDetailText(status);
        IQAdMaskView maskView = this.getQAdMaskBaseView();
        if (maskView != null) {
            // getDetailText may return null, for example for status 3, and that null is passed to
            // the mask unchanged.
            maskView.updateDetailText(this.getDetailText(status));
        }
        return;
    }
}

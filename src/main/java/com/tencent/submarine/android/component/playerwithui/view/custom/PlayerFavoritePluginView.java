/*
 * Drives a favorite button that shows favorited or not-favorited states, an optional trailer-order
 * tip, and reporting parameters. onFavoriteStatusChange, called after createView, chooses the
 * icon, text and visibility from the status and the video's favorite object type. It asks a
 * FavoriteTipsProxy for a per-type callback that decides whether tips are enabled, what they say
 * and how long they last. Tips are shown and hidden through main-thread posts, and the stored
 * video info is reused by reportAutoFavorite.
 */
package com.tencent.submarine.android.component.playerwithui.view.custom;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import com.tencent.qqlive.imagelib.view.TXImageView;
import com.tencent.qqlive.module.videoreport.VideoReport;
import com.tencent.qqlive.utils.HandlerUtils;
import com.tencent.qqlive.utils.Utils;
import com.tencent.submarine.android.component.player.api.VideoInfo;
import com.tencent.submarine.android.component.playerwithui.R;
import com.tencent.submarine.android.component.playerwithui.api.PlayerUiState;
import com.tencent.submarine.android.component.playerwithui.api.RichPlayer;
import com.tencent.submarine.android.component.playerwithui.layer.listener.FavoriteTipsProxy;
import com.tencent.submarine.android.component.playerwithui.layer.listener.FavoriteTipsShowCallback;
import com.tencent.submarine.android.component.playerwithui.view.common.TitleTextView;
import com.tencent.submarine.basic.component.ui.asyntools.BasicInflater;
import com.tencent.submarine.basic.log.QQLiveLog;
import com.tencent.submarine.business.report.VideoReportUtils;

import java.util.HashMap;
import java.util.Map;

public class PlayerFavoritePluginView implements IPlayerFavoritePlugin {

    private static final String TAG = "PlayerFavoritePluginView";

    private View favoriteView;
    private TXImageView favoriteStatus;
    private TitleTextView favoriteText;
    private TextView tipsView;
    /**
     * Used only to switch the player UI state when a tip is shown.
     */
    private RichPlayer player;
    private FavoriteTipsProxy favoriteTipsProxy;
    /**
     * Last video info received, kept for reportAutoFavorite.
     */
    private VideoInfo videoInfo;

    /**
     * Maps status and type to a report title; for example status 2 with type 1 gives cancel_chase,
     * and status 2 with type 3 gives cancel_reserve only when needOrderVar is true, otherwise an
     * empty map.
     */
    private Map<String, Object> generateFavoriteReportData(int favoriteStatus, int favoriteType,
                                                           boolean needOrderVar) {
        final Map<String, Object> params = new HashMap<>(1);
        // Status 3 is the not-favorited state (normal icon) and status 2 the favorited state
        // (checked icon), matching onFavoriteStatusChange.
        if (favoriteStatus == 3) {
            if (favoriteType == 1) {
                // 追剧
                params.put("title", "chase");
            } else if (needOrderVar && favoriteType == 3) {
                // 订阅
                params.put("title", "reserve");
            }
        } else if (favoriteStatus == 2) {
            if (favoriteType == 1) {
                // 取消追剧
                params.put("title", "cancel_chase");
            } else if (needOrderVar && favoriteType == 3) {
                // 取消订阅
                params.put("title", "cancel_reserve");
            }
        }
        return params;
    }

    @Override
    public View createView(Context context, @LayoutRes int layoutRes) {
        // Must run before onFavoriteStatusChange, which needs the icon and text views and
        // otherwise only logs an error.
        favoriteView = new BasicInflater(context).inflate(layoutRes, null);
        favoriteStatus = favoriteView.findViewById(R.id.iv_favorite_status);
        favoriteText = favoriteView.findViewById(R.id.tv_favorite_text);
        tipsView = favoriteView.findViewById(R.id.view_favorite_trailer_tips);
        return favoriteView;
    }

    @Override
    public View getView() {
        return favoriteView;
    }

    @Override
    public void onAttachedToWindow() {
        VideoReportUtils.setElementId(favoriteView, "button");
        VideoReportUtils.setElementExposureReportFirst(favoriteView);
        // A random value gives the button a new reuse identifier on every attach.
        VideoReport.setElementReuseIdentifier(favoriteView, String.valueOf(Math.random()));
    }

    @Override
    public void onDetachedFromWindow() {
    }

    @Override
    public void onFavoriteStatusChange(final int status, final VideoInfo newVideoInfo,
                                       final boolean showTips) {
        // Stored before the view check, so reportAutoFavorite sees the new info even when the
        // views are missing.
        videoInfo = newVideoInfo;
        if (favoriteStatus != null && favoriteText != null) {
            QQLiveLog.i(TAG, "onFavoriteStatusChange:" + status + ", cid: "
                    + (videoInfo != null ? videoInfo.getCid() : "") + ", vid: "
                    + (videoInfo != null ? videoInfo.getVid() : "") + ", title: "
                    + (videoInfo != null ? videoInfo.getTitle() : "")
                    + ", isUiStatusChanged: "
                    + showTips + ", favoriteType: "
                    + (videoInfo != null ? videoInfo.getFavoriteObjectType() : "")
            );

            // No video info or type 0 hides the button while keeping its space, and returns before
            // tips or report parameters are touched.
            if (videoInfo == null || videoInfo.getFavoriteObjectType() == 0) {
                favoriteView.setVisibility(View.INVISIBLE);
                return;
            }

            favoriteView.setVisibility(View.VISIBLE);
            final int favoriteType = videoInfo.getFavoriteObjectType();
            final FavoriteTipsShowCallback favoriteTipsShowCallback = favoriteTipsProxy == null
                    ? null : favoriteTipsProxy.getCallback(favoriteType);
            // True only when a callback exists for this type and reports tips as enabled; it
            // switches type 3 to the trailer-order text and allows the reserve report titles.
            final boolean needOrderVar = favoriteTipsShowCallback != null
                    && favoriteTipsShowCallback.isEnableFavoriteTips();

            switch (status) {
                case 2:
                    favoriteStatus.setBackgroundResource(R.drawable.player_icon_favorite_checked);
                    // textId declared here stays in scope for the whole switch, so case 3 assigns
                    // it without a new declaration.
                    int textId = R.string.favorite_got;
                    if (favoriteType == 3 && needOrderVar) {
                        textId = R.string.trailer_order_text;
                    }
                    favoriteText.setText(Utils.getString(textId));
                    break;
                case 3:
                    favoriteStatus.setBackgroundResource(R.drawable.player_icon_favorite_normal);
                    textId = R.string.favorite;
                    if (favoriteType == 3 && needOrderVar) {
                        textId = R.string.trailer_order_text;
                    }
                    favoriteText.setText(Utils.getString(textId));
                    break;
                default:
                    // Unknown statuses hide the button, but the tip and report steps below still
                    // run.
                    favoriteView.setVisibility(View.INVISIBLE);
                    break;
            }
            if (showTips) {
                showFavoriteTips(videoInfo);
            }
            // Report parameters are replaced on every valid call, with an empty map when no title
            // matches.
            VideoReportUtils.setElementParams(favoriteView,
                    generateFavoriteReportData(status, favoriteType, needOrderVar));
            return;
        }
        // Only reached when createView has not set the icon or text view.
        QQLiveLog.e(TAG, "onFavoriteStatusChange params invalid " + (favoriteStatus == null));
    }

    @Override
    public void setFavoriteTipsShowCallback(@NonNull FavoriteTipsProxy favoriteTipsProxy) {
        this.favoriteTipsProxy = favoriteTipsProxy;
    }

    @Override
    public void setPlayer(@NonNull RichPlayer player) {
        this.player = player;
    }

    @Override
    public void showFavoriteTips(VideoInfo videoInfo) {
        if (videoInfo == null) {
            return;
        }

        final int favoriteType = videoInfo.getFavoriteObjectType();
        final FavoriteTipsShowCallback favoriteTipsShowCallback = favoriteTipsProxy == null
                ? null : favoriteTipsProxy.getCallback(favoriteType);
        // A tip needs a callback for this type, tips enabled, and the callback agreeing to show
        // one for this cid.
        if (favoriteTipsShowCallback != null && favoriteTipsShowCallback.isEnableFavoriteTips() &&
                favoriteTipsShowCallback.isNeedShowFavoriteTips(videoInfo.getCid())) {

            // Status 2 is the favorited state, so no tip is shown.
            if (videoInfo.getFavoriteStatus() == 2) {
                QQLiveLog.i(TAG, "showFavoriteTips has checked");
                return;
            }

            final CharSequence tipsText = favoriteTipsShowCallback.getFavoriteTipsText();
            if (TextUtils.isEmpty(tipsText)) {
                QQLiveLog.i(TAG, "showFavoriteTips tips text empty");
                return;
            }

            // Posted so the view changes happen on the handler's thread; the player is set to
            // INIT_CONTROL_BAR before the tip text becomes visible.
            HandlerUtils.post(() -> {
                if (player != null) {
                    player.setPlayerUiState(PlayerUiState.INIT_CONTROL_BAR);
                }
                tipsView.setVisibility(View.VISIBLE);
                tipsView.setText(tipsText);
            });
            QQLiveLog.i(TAG, "showFavoriteTips");
            // The callback is notified and the hide is scheduled right after posting, so the
            // duration counts from this call, not from when the tip appears.
            favoriteTipsShowCallback.onFavoriteTipsShow(videoInfo);
            hideFavoriteTips(favoriteTipsShowCallback.getFavoriteTipsDuration());
        } else {
            QQLiveLog.i(TAG, "showFavoriteTips favoriteTipsShowCallback " +
                    (favoriteTipsShowCallback == null));
        }
    }

    @Override
    public void hideFavoriteTips(long time) {
        // A time of 0 still posts, so the hide happens on a later message, not inline.
        HandlerUtils.postDelayed(() -> tipsView.setVisibility(View.GONE), time);
    }

    @Override
    public void reportAutoFavorite() {
        final Map<String, Object> params = new HashMap<>(2);
        // With no stored video info the report defaults to chase; any type other than 1 reports
        // reserve.
        if (videoInfo == null || videoInfo.getFavoriteObjectType() == 1) {
            params.put("title", "chase");
        } else {
            params.put("title", "reserve");
        }

        params.put("chase_type", "auto");
        VideoReportUtils.reportClickEvent(favoriteView, params);
    }
}

/*
 * Renders the pendant's floating card (icon, title, subtitle, action button and close button) and
 * drives its two visual states. setData fills the views and maps view ids to ad actions;
 * showPendant resets to the gray normal state and posts a delayed message that switches to the
 * highlight state, where text turns dark and backgrounds animate toward highlight colors. Clicks
 * go to a ClickHandler with the action found for the pressed view, and onLayout places the tag
 * block above or below the card according to the style given to setData.
 */
package com.tencent.qqlive.qadpendant;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tencent.qqlive.imagelib.view.TXImageView;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.protocol.pb.AdAction;
import com.tencent.qqlive.protocol.pb.PendantAdActionField;
import com.tencent.qqlive.protocol.pb.PendantAdInfo;
import com.tencent.qqlive.qadcommon.util.QAdStringUtil;
import com.tencent.qqlive.qadreport.util.QAdVideoReportUtils;
import com.tencent.qqlive.qaduikit.feed.utils.QAdUIUtils;
import com.tencent.qqlive.utils.ColorUtils;
import com.tencent.qqlive.utils.HandlerUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 悬浮标的浮层卡片页面
 * 1. 显示一个圆角浮层卡片，包含标题、副标题以及 行动按钮文案 等元素
 * 2. 悬浮标展示一段时间后，浮层文字及按钮背景颜色等元素切换为 高亮 状态
 **/

public class QAdPendantFloatCard extends FrameLayout implements View.OnClickListener {
    /**
     * The radii are in dp and go through dip2px when the rounded background is built; DURATION is
     * the color animation length in milliseconds.
     */
    private static final float ACTION_BUTTON_RADIUS = 16.0F;
    private static final float FLOAT_CARD_CONTENT_RADIUS = 4.0F;
    private static final int DURATION = 1000;
    private static final int MSG_ENTER_HIGHLIGHT_STATUS = 0x01;

    private PendantAdInfo mAdInfo;

    private int mStyle;
    /**
     * Maps a view id to the AdAction used when that view is clicked; filled by setData.
     */
    private final Map<Integer, AdAction> mActionMap = new HashMap<>();
    /**
     * Color animators still in effect; an animator's updates are applied only while it is in this
     * list.
     */
    private final List<ValueAnimator> mAnimators = new ArrayList<>();

    /**
     * Main-looper handler, so the highlight switch scheduled by showPendant runs on the UI thread
     * and can be dropped with removeCallbacksAndMessages.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                case MSG_ENTER_HIGHLIGHT_STATUS:
                    enterHighLightStatus();
                    break;
                default:
                    break;
            }
        }
    };

    // 浮层 UI 相关
    private RelativeLayout mFloatCardContent; // 容器
    private TXImageView mIcon; // 图片
    private TextView mTitle;   // 标题
    private TextView mSubTitle; // 副标题
    private TextView mActionButton; // 行动按钮
    private ImageView mCloseView; // 关闭按钮

    private LinearLayout mTagContent;

    private static final String ACTION_BUTTON_HIGH_LIGHT_BG_COLOR = "#ffff6022";
    private static final String ACTION_BUTTON_NORMAL_BG_COLOR = "#33E0E0E0";
    private static final String FLOAT_CARD_CONTENT_NORMAL_BG_COLOR = "#668a8a8a";
    private static final String FLOAT_CARD_CONTENT_HIGH_LIGHT_BG_COLOR = "#FFFFFFFF";
    private static final String SUBTITLE_BLACK_COLOR = "#CC000000";
    private static final String SUBTITLE_WHITE_COLOR = "#CCFFFFFF";

    public QAdPendantFloatCard(@NonNull Context context) {
        super(context);
        initView(context);
        initClickListener();
    }

    private void inflateView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.qad_pendant_float_card, this);
    }

    private void initView(Context context) {
        inflateView(context);
        mFloatCardContent = this.findViewById(R.id.pendant_float_card_content);
        mIcon = this.findViewById(R.id.pendant_float_card_icon);
        mTitle = this.findViewById(R.id.pendant_float_card_title);
        mSubTitle = this.findViewById(R.id.pendant_float_card_sub_title);
        mActionButton = this.findViewById(R.id.pendant_action_btn);
        mCloseView = this.findViewById(R.id.pendant_float_card_close_view);
        mTagContent = this.findViewById(R.id.pendant_float_card_tag_content);
    }

    private void initClickListener() {
        if (mFloatCardContent != null) {
            mFloatCardContent.setOnClickListener(this);
        }

        if (mActionButton != null) {
            mActionButton.setOnClickListener(this);
        }

        if (mCloseView != null) {
            mCloseView.setOnClickListener(this);
        }
    }

    /**
     * A null map leaves every view without report data. The card body and the action button share
     * the PENDANT_TAG params under element id tag, while the close view takes the
     * PENDANT_CLOSE_ICON params under ad_close_btn.
     */
    public void initReportParams(Map<Integer, Map<String, String>> reportParams) {
        if (reportParams == null) {
            return;
        }

        // 设置浮层上报参数
        QAdVideoReportUtils.setElementData(mFloatCardContent, "tag", reportParams.get(PendantReportConstant.ReportElementID.PENDANT_TAG));
        QAdVideoReportUtils.setReportPolicy(mFloatCardContent, 3);

        // 设置 行动按钮 上报参数
        QAdVideoReportUtils.setElementData(mActionButton, "tag", reportParams.get(PendantReportConstant.ReportElementID.PENDANT_TAG));
        QAdVideoReportUtils.setReportPolicy(mActionButton, 1);

        // 设置 关闭按钮 上报参数
        QAdVideoReportUtils.setElementData(mCloseView, "ad_close_btn", reportParams.get(PendantReportConstant.ReportElementID.PENDANT_CLOSE_ICON));
        QAdVideoReportUtils.setReportPolicy(mCloseView, 1);
    }

    // 进入高亮状态
    public void enterHighLightStatus() {
        mTitle.setTextColor(Color.BLACK);
        mSubTitle.setTextColor(Color.parseColor(SUBTITLE_BLACK_COLOR));
        // 启动背景高亮动画
        highLightAnimation();
    }

    // 进入常态状态
    private void enterNormalStatus() {
        // Animations are cancelled first so no late color update paints over the gray backgrounds
        // set just below.
        cancelHighLightAnimation();
        mFloatCardContent.setBackgroundResource(R.drawable.qad_pendant_float_card_gray_bg);
        mTitle.setTextColor(Color.WHITE);
        mSubTitle.setTextColor(Color.parseColor(SUBTITLE_WHITE_COLOR));
        mActionButton.setBackgroundResource(R.drawable.qad_pendant_action_btn_gray_bg);
    }

    /**
     * Clearing the list also makes any update already posted by these animators return early,
     * since those runnables check membership first.
     */
    private void cancelHighLightAnimation() {
        for (ValueAnimator animator : mAnimators) {
            animator.cancel();
        }
        mAnimators.clear();
    }

    /**
     * Both views animate together over DURATION from their normal to their highlight color, the
     * button with 16 dp corners and the card body with 4 dp corners.
     */
    private void highLightAnimation() {
        setViewHighLight(mActionButton, ACTION_BUTTON_RADIUS,
                ACTION_BUTTON_NORMAL_BG_COLOR, ACTION_BUTTON_HIGH_LIGHT_BG_COLOR);
        setViewHighLight(mFloatCardContent, FLOAT_CARD_CONTENT_RADIUS,
                FLOAT_CARD_CONTENT_NORMAL_BG_COLOR, FLOAT_CARD_CONTENT_HIGH_LIGHT_BG_COLOR);
    }

    // 重置浮层状态
    public void resetPendant() {
        // Drops a highlight switch still waiting in the handler, then returns every view to the
        // normal colors.
        mHandler.removeCallbacksAndMessages(null);
        enterNormalStatus();
    }

    private void setViewHighLight(View view, float viewRadius, String startColor, String endColor) {
        ValueAnimator animator = ValueAnimator.ofObject(new ArgbEvaluator(), ColorUtils.parseColor(startColor), ColorUtils.parseColor(endColor));
        animator.setDuration(DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (view != null) {
                    // Each update is posted rather than applied in place; the membership check
                    // drops updates from an animator cancelled meanwhile, and the int color is
                    // turned into a hex string to build a rounded drawable of the given radius.
                    HandlerUtils.post(new Runnable() {
                        @Override
                        public void run() {
                            if (!mAnimators.contains(animation)) {
                                return;
                            }
                            String value = QAdStringUtil.getHexColorString((Integer) animation.getAnimatedValue());
                            Drawable drawable = QAdUIUtils.getRoundCornerRectDrawable(QAdUIUtils.dip2px(viewRadius),  value);
                            view.setBackgroundDrawable(drawable);
                            view.invalidate();
                        }
                    });
                }
            }
        });
        mAnimators.add(animator);
        animator.start();
    }

    @Override
    public void onClick(View v) {
        // The handling is wrapped between EventCollector's before and after click callbacks, which
        // run even when no handler is set.
        EventCollector.getInstance().onViewClickedBefore(v);
        if (mClickHandler != null) {
            // The close view always goes to onCloseViewClick; any other view looks up its own
            // action and falls back to the card body's action, so an action button without its own
            // action uses the poster action.
            if (v.getId() == R.id.pendant_float_card_close_view) {
                mClickHandler.onCloseViewClick();
            } else {
                AdAction action = mActionMap.get(v.getId());
                if (action == null) {
                    action = mActionMap.get(R.id.pendant_float_card_content);
                }
                mClickHandler.onContentViewClick(v, action);
            }
        }
        EventCollector.getInstance().onViewClicked(v);
    }

    private ClickHandler mClickHandler;

    public interface ClickHandler {
        void onCloseViewClick();
        void onContentViewClick(View v, AdAction action);
    }

    public void setClickHandler(ClickHandler clickHandler) {
        mClickHandler = clickHandler;
    }

    // 悬浮标的 UI 风格：标签显示在内容下方 or 标签显示在内容上方
    public @interface UIStyle {
        int TAG_ABOVE_CONTENT = 0;
        int TAG_BELOW_CONTENT = 1;
    }

    // 设置 浮层页面 中的数据
    public void setData(PendantAdInfo adInfo, @UIStyle int style) {
        // Data and style are stored before the null check, so the style still drives onLayout and
        // showPendant falls back to its default delay when the data is null.
        mAdInfo = adInfo;
        mStyle = style;

        if (adInfo == null || adInfo.float_card_info == null) {
            return ;
        }
        mIcon.updateImageView(adInfo.float_card_info.card_image_url, 0);
        mTitle.setText(adInfo.float_card_info.card_title);
        mSubTitle.setText(adInfo.float_card_info.card_subTitle);
        if (adInfo.float_card_info.action_button != null && adInfo.float_card_info.action_button.action_title != null) {
            mActionButton.setText(adInfo.float_card_info.action_button.action_title.first_title);
        }

        // The map is rebuilt only when action_dict is present; with a null dict the actions from
        // the previous setData call stay. A missing dictionary entry stores null, which onClick
        // then replaces with the poster action.
        if (mAdInfo.action_dict != null) {
            mActionMap.clear();
            PendantAdActionField actionBtnField = PendantAdActionField.PENDANT_AD_ACTION_FIELD_ACTION_BTN;
            if (actionBtnField != null) {
                mActionMap.put(R.id.pendant_action_btn, mAdInfo.action_dict.get(actionBtnField.getValue()));
            }
            PendantAdActionField posterField = PendantAdActionField.PENDANT_AD_ACTION_FIELD_POSTER;
            if (posterField != null) {
                mActionMap.put(R.id.pendant_float_card_content, mAdInfo.action_dict.get(posterField.getValue()));
            }
        }
    }

    @Override // 根据样式调整标签与浮层内容的上下位置
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        // The copy keeps the width and height of the current params; only the gravity is then
        // changed.
        FrameLayout.LayoutParams params = new LayoutParams(mTagContent.getLayoutParams());
        FrameLayout.LayoutParams params2 = new LayoutParams(mFloatCardContent.getLayoutParams());
        // tag 相对于 UI 整体的左上角或左下角设置 gravity，因此这里分情况讨论
        if (mStyle == UIStyle.TAG_ABOVE_CONTENT) {
            params.gravity = Gravity.TOP | Gravity.LEFT;
            params2.gravity = Gravity.BOTTOM | Gravity.LEFT;
        } else {
            params.gravity = Gravity.BOTTOM | Gravity.LEFT;
            params2.gravity = Gravity.TOP | Gravity.LEFT;
        }
        mTagContent.setLayoutParams(params);
        mFloatCardContent.setLayoutParams(params2);
        // The new params are set before super.onLayout so the FrameLayout places both children
        // with the updated gravity in this same pass.
        super.onLayout(changed, l, t, r, b);
    }

    // 悬浮标视图内容展示
    public void showPendant() {
        // Restarts the cycle: cancels a pending switch, shows the normal state, then schedules the
        // highlight.
        mHandler.removeCallbacksAndMessages(null);
        enterNormalStatus();
        Message msg = mHandler.obtainMessage();
        msg.what = MSG_ENTER_HIGHLIGHT_STATUS;
        // 未配置延迟时默认 3 秒后切换高亮态
        long delay = 3000;
        // pendant_second_status_delay is in seconds: null or 0 keeps the 3000 ms default, while 5
        // gives 5000 ms.
        if (mAdInfo != null && mAdInfo.pendant_second_status_delay != null
            && (long) mAdInfo.pendant_second_status_delay != 0) {
            delay =  (long) mAdInfo.pendant_second_status_delay * 1000;
        }
        mHandler.sendMessageDelayed(msg, delay);
    }
}

/*
 * Shows the success screen for an invite binding: a success icon and text, a gold-amount line and
 * one action button. What the button does depends on which setter ran last. The constructor sets
 * the reporting page id and params. It then wires the default button, which calls the callback
 * from addCallback and then finishes the host Activity. refreshRewardGoldAmount checks the amount
 * string, builds a styled "amount, space, unit" text and adds the amount to the button's reporting
 * params. updateCustomInfo and updateSwitchFissionOn each replace the button's text and click
 * listener, so the later call wins.
 */
package com.tencent.submarine.promotionevents.fission.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ScaleXSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.utils.StringUtils;
import com.tencent.qqlive.utils.Utils;
import com.tencent.qqlive.utils.VerticalCenterSpan;
import com.tencent.submariene.data.Action;
import com.tencent.submarine.basic.basicapi.utils.TimeUtils;
import com.tencent.submarine.basic.injector.tracer.SimpleTracer;
import com.tencent.submarine.basic.log.QQLiveLog;
import com.tencent.submarine.business.report.VideoReportUtils;
import com.tencent.submarine.business.route.ActionUtils;
import com.tencent.submarine.commonview.span.CustomTypefaceSpan;
import com.tencent.submarine.font.core.FontHelper;
import com.tencent.submarine.promotionevents.R;
import com.tencent.submarine.promotionevents.fission.bean.FissionCustomInfoParser;
import com.tencent.submarine.promotionevents.usergold.GoldCoinVC;

import java.util.HashMap;
import java.util.Map;

public class FissionResultSuccessLayout extends ConstraintLayout {

    private static final String TAG = "FissionResultSuccessLayout";

    /**
     * Upper bound used by isRewardGoldAmountInvalid. Any value above it, or below zero, shows the
     * invalid tip instead of an amount.
     */
    public static final int MAX_GOLD_AMOUNT = 200000;

    private TextView mNextTipsTextView;
    private TextView mGoldAmountTextView;

    /**
     * Set by addCallback and cleared by clearCallback. When it is null, the default button skips
     * it but still finishes the Activity.
     */
    private FissionResultSuccessCallback mCallback;

    /**
     * Kept across refreshRewardGoldAmount calls, so "coins_amount" is overwritten each time rather
     * than added again.
     */
    private HashMap<String, String> mParams = new HashMap<>(1);

    /**
     * Horizontal scale for the single space between amount and unit, computed once in initView so
     * that the space draws about d02 wide. For example, a space measuring 8px with d02 at 4px
     * gives 0.5.
     */
    private float mSpaceScale;

    /**
     * Given by the host to handle the default invite button. It is called before the host Activity
     * is finished.
     */
    public interface FissionResultSuccessCallback {
        void jumpToInvite();
    }

    public FissionResultSuccessLayout(Context context) {
        this(context, null);
    }

    public FissionResultSuccessLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * All three constructors end here, so every creation path inflates the layout into this view
     * and runs initView.
     */
    public FissionResultSuccessLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ViewGroup.inflate(context, R.layout.layout_fission_result_success, this);
        initView();
    }

    private void initView() {
        // resetPageParams clears earlier page params before the is_success map is set, so only
        // that key is reported for the page.
        VideoReportUtils.setPageId(this, "pg_invite_result");
        HashMap<String, String> params = new HashMap<>(1);
        params.put("is_success", "TRUE");
        VideoReportUtils.resetPageParams(this);
        VideoReportUtils.setPageParams(this, params);

        /*邀请结果*/
        ImageView ivInviteResult = findViewById(R.id.iv_invite_result);
        ivInviteResult.setImageResource(R.drawable.verify_success);
        TextView resultTextView = findViewById(R.id.tv_invite_result);
        resultTextView.setText(R.string.fission_invite_success);

        mNextTipsTextView = findViewById(R.id.tv_next_tip);
        mNextTipsTextView.setText(R.string.fission_invite_tips);
        // On a click that is not too fast, this hands off to the callback and then closes the
        // host. A fast click does nothing, but it is still passed to the collector before and
        // after.
        mNextTipsTextView.setOnClickListener(v -> {
            EventCollector.getInstance().onViewClickedBefore(v);
            Context context = getContext();
            if (!TimeUtils.isFastClick()) {
                if (mCallback != null) {
                    mCallback.jumpToInvite();
                }
                // The host is closed only when the context is an Activity. In any other context
                // the view stays on screen.
                if (context instanceof Activity) {
                    ((Activity) context).finish();
                }
            }
            EventCollector.getInstance().onViewClicked(v);
        });

        mGoldAmountTextView = findViewById(R.id.tv_gold_amount);
        mGoldAmountTextView.setVisibility(View.VISIBLE);
        Resources res = Utils.getResources();
        //获取默认文金图标
        Drawable goldDrawable = res.getDrawable(R.drawable.gold_coin_icon);
        if (goldDrawable != null) {
            //金额icon的尺寸与大小
            int iconSize = res.getDimensionPixelSize(R.dimen.d24);
            //金额icon与文本的间距
            int textPadding = res.getDimensionPixelOffset(R.dimen.d06);
            //设置图标尺寸
            goldDrawable.setBounds(0, 0, iconSize, iconSize);
            mGoldAmountTextView.setCompoundDrawables(goldDrawable, null, null, null);
            mGoldAmountTextView.setCompoundDrawablePadding(textPadding);
        }

        //设置空格压缩后的空格大小
        float spaceSize = mGoldAmountTextView.getPaint().measureText(" ");
        // Measured with this view's paint at creation time, so the ratio matches the text size at
        // inflation and does not change afterwards.
        mSpaceScale = res.getDimensionPixelSize(R.dimen.d02) / spaceSize;

        // Default reporting element id for the button. updateCustomInfo may replace it.
        VideoReportUtils.setElementId(mNextTipsTextView, "share_friends");
    }

    /**
     * 文金数值校验, 【0, 200000】
     * @return true 失败
     */
    private boolean isRewardGoldAmountInvalid(String goldAmount) {
        // Empty input is invalid at once, so the parse and range check never see it.
        if (StringUtils.isEmpty(goldAmount)) {
            QQLiveLog.i(TAG, "RewardGoldAmount null");
            return true;
        }

        // -1 marks a failed parse. If parseInt throws, for example on "12a" or a number too large
        // for int, amount stays -1 and the range check below rejects it. " 150 " trims to 150 and
        // passes.
        int amount = -1;
        try {
            goldAmount = goldAmount.trim();
            amount = Integer.parseInt(goldAmount);
        } catch (Exception ex) {
            QQLiveLog.e(TAG, ex);
            //主动上报
            SimpleTracer.trace(TAG, "preCheckRewardGoldAmount exception ",
                    "gold amount error: " + goldAmount);
        }

        // Both ends are inclusive: "0" and "200000" pass, "200001" fails.
        if (amount < 0 || amount > MAX_GOLD_AMOUNT) {
            QQLiveLog.e(TAG, "preCheckRewardGoldAmount error: " + goldAmount);
            return true;
        }

        return false;
    }

    /**
     * Replaces any earlier callback, since only one is held.
     */
    public void addCallback(FissionResultSuccessCallback callback) {
        mCallback = callback;
    }

    public void clearCallback() {
        mCallback = null;
    }

    /**
     * 刷新金额
     * @param rewardGoldAmount 文金金额
     */
    public void refreshRewardGoldAmount(String rewardGoldAmount) {
        // Bad input shows the fallback tip and returns before the reporting params are touched.
        if (isRewardGoldAmountInvalid(rewardGoldAmount)) {
            mGoldAmountTextView.setText(R.string.fission_gold_invalid_tips);
            return;
        }
        // Trimmed again because the check trimmed only its own copy. The span indexes below refer
        // to this trimmed string.
        rewardGoldAmount = rewardGoldAmount.trim();
        Resources res = Utils.getResources();
        SpannableStringBuilder ssBuilder = new SpannableStringBuilder();
        ssBuilder.append(rewardGoldAmount);
        ssBuilder.append(" ");
        ssBuilder.append(res.getString(R.string.user_gold_text));

        // Digits take indexes [0, endAmount) and the space takes [endAmount, endAmount + 1). For
        // "150", the digits are 0 to 3 and the space is at 3. The unit text after the space gets
        // no spans.
        int endAmount = rewardGoldAmount.length();
        //设置金额大小
        AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(res.getDimensionPixelSize(R.dimen.d20));
        //设置文金文本加粗
        StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
        //设置垂直居中
        VerticalCenterSpan centerSpan = new VerticalCenterSpan(res.getDimensionPixelSize(R.dimen.d18));
        //设置Oswald字体
        Typeface oswaldTypeface = FontHelper.Companion.get().getTypeface(FontHelper.FontName.OSWALD);
        CustomTypefaceSpan typefaceSpan = new CustomTypefaceSpan(oswaldTypeface);
        //设置空格宽度
        ScaleXSpan scaleSpan = new ScaleXSpan(mSpaceScale);

        ssBuilder.setSpan(sizeSpan, 0, endAmount, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        ssBuilder.setSpan(typefaceSpan, 0, endAmount, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        ssBuilder.setSpan(styleSpan, 0, endAmount, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // Only the space's width is scaled, which narrows the gap between the number and the unit.
        ssBuilder.setSpan(scaleSpan, endAmount, endAmount + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        ssBuilder.setSpan(centerSpan, 0, endAmount, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        mGoldAmountTextView.setText(ssBuilder);
        // The amount is stored only after a valid text is shown, and is then attached to the
        // button's reporting element.
        mParams.put("coins_amount", rewardGoldAmount);
        VideoReportUtils.setElementParams(mNextTipsTextView, mParams);
    }

    /**
     * 更新自定义文案
     */
    public void updateCustomInfo(@Nullable Map<String, String> customInfo) {
        // The click listener captures this parser and customInfo, so the button's action is parsed
        // at click time, not now.
        FissionCustomInfoParser parser = new FissionCustomInfoParser();
        // A null or empty map leaves the default text, listener and reporting id in place.
        if (customInfo != null && customInfo.size() > 0 && getContext() != null
                && getContext().getResources() != null) {
            String buttonText = parser.parseButtonTextFromCustomInfo(customInfo);
            QQLiveLog.i(TAG, "updateCustomInfo , btn text is : " + buttonText);
            String defaultText = getContext().getResources().getString(R.string.fission_invite_tips);
            // Empty parsed text falls back to the default invite tip.
            mNextTipsTextView.setText(TextUtils.isEmpty(buttonText) ? defaultText : buttonText);
            // Replaces the default listener, so the callback is no longer called. The parsed
            // action runs only when both it and its url are non-null. The host is still finished
            // on any click that is not too fast.
            mNextTipsTextView.setOnClickListener(v -> {
                EventCollector.getInstance().onViewClickedBefore(v);
                if (!TimeUtils.isFastClick()) {
                    Context context = getContext();
                    Action action = parser.parseButtonActionFromCustomInfo(customInfo);
                    if (action != null && action.url != null) {
                        QQLiveLog.i(TAG, "updateCustomInfo , action url is : " + action.url);
                        ActionUtils.doAction(context, action);
                    }
                    if (context instanceof Activity) {
                        ((Activity) context).finish();
                    }
                }
                EventCollector.getInstance().onViewClicked(v);
            });
            String btnReportId = parser.parseButtonReportId(customInfo);
            // With no report id, the button keeps its earlier element id and params.
            if (!TextUtils.isEmpty(btnReportId)) {
                VideoReportUtils.setElementId(mNextTipsTextView, btnReportId);
                VideoReportUtils.setElementParams(mNextTipsTextView, parser.parseButtonReportParams(customInfo));
            }
        }
    }

    public void updateSwitchFissionOn(boolean isFissionOn) {
        // Only the off case changes anything. Then the button opens the wallet and closes the
        // host; passing true leaves the current text and listener.
        if (!isFissionOn) {
            mNextTipsTextView.setText(R.string.fission_more_gold_tips);
            mNextTipsTextView.setOnClickListener(v -> {
                EventCollector.getInstance().onViewClickedBefore(v);
                Context context = getContext();
                if (!TimeUtils.isFastClick()) {
                    GoldCoinVC.getInstance().openWallet(context);
                    if (context instanceof Activity) {
                        ((Activity) context).finish();
                    }
                }
                EventCollector.getInstance().onViewClicked(v);
            });
        }
    }
}

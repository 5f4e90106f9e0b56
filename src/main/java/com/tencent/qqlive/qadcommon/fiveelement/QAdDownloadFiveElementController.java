/*
 * Shows the five app-download disclosure items from an AppDownloadChannelInfo in one of two forms.
 * One is a single spannable line with clickable permission and privacy segments; the other is a
 * set of separate text views that subclasses create in initView. show calls initView lazily, makes
 * the layout visible and fills the views through setFiveElementText. Clicks in either form go to
 * the abstract showPermissionList and showPrivacyAgreement. buildFiveElementText also estimates
 * the text height from the max width, and getLayoutHeight returns that estimate afterwards.
 */
package com.tencent.qqlive.qadcommon.fiveelement;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tencent.qqlive.bridge.adapter.QADActivityServiceAdapter;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.ona.protocol.jce.AppDownloadChannelInfo;
import com.tencent.qqlive.qadutils.QAdLog;

/**
 * 应用下载五要素组件（应用名称、应用开发者、应用版本、应用权限、隐私协议）
 */
public abstract class QAdDownloadFiveElementController {
    private static final int DEFAULT_TEXT_SIZE = 8;  // 文字的大小，单位是sp
    public AppDownloadChannelInfo mChannelInfo;
    public ViewGroup mParentView;   // 父组件
    public LinearLayout mFiveElementLayout;
    public TextView mAppNameTv;
    public TextView mAuthorNameTv;
    public TextView mVersionNameTv;
    public TextView mPermissionTv;
    public TextView mPrivacyAgreementTv;
    public int mMaxWidth;   // 父规定的最大宽度
    private static final String TAG = "QAdDownloadFiveElementController";
    /**
     * Set only by buildFiveElementText and stays 0 until then.
     */
    private int mLayoutHeight;

    public QAdDownloadFiveElementController(ViewGroup parentView, AppDownloadChannelInfo channelInfo) {
        mChannelInfo = channelInfo;
        mParentView = parentView;
    }

    /**
     * 构建五要素字符串
     */
    private SpannableString buildFiveElementString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(mChannelInfo.appName).append(" | ")
                .append(mChannelInfo.authorName).append(" | ")
                .append(mChannelInfo.versionName).append(" | ");

        // Offsets are captured around the permission and privacy texts so the clickable spans
        // cover exactly those segments and not the separators.
        int permissionStart = stringBuilder.length();
        stringBuilder.append(mChannelInfo.permissionsText);
        int permissionEnd = stringBuilder.length();

        stringBuilder.append(" | ");

        int privacyStart = stringBuilder.length();
        stringBuilder.append(mChannelInfo.privacyAgreementText);
        int privacyEnd = stringBuilder.length();

        String fiveElements = stringBuilder.toString();
        SpannableString spannableString = new SpannableString(fiveElements);

        // 设置子串响应
        ClickableSpan permissionListClickableSpan = getPermissionClickableSpan();
        ClickableSpan privacyClickableSpan = getPrivacyClickableSpan();
        // INCLUSIVE_EXCLUSIVE extends a span over text inserted at its start but not over text
        // inserted at its end.
        spannableString.setSpan(permissionListClickableSpan, permissionStart, permissionEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(privacyClickableSpan, privacyStart, privacyEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * 计算"五要素"组件的高度
     */
    private int getLayoutHeight(Paint paint, String string) {
        if (paint == null || TextUtils.isEmpty(string)) {
            return 0;
        }
        // The line count is the number of whole max widths the text fills, plus one. For example,
        // width 650 and mMaxWidth 300 give 650 / 300 = 2, so the height is 3 times the font
        // spacing. Word wrapping is ignored.
        int width = (int) paint.measureText(string);
        int textHeight = (int) paint.getFontSpacing();  // 文字的高度

        QAdLog.d(TAG, "getLayoutHeight width=" + width + " height=" + textHeight + " mMaxWidth=" + mMaxWidth);

        // Without a positive max width the text is treated as a single line, which also avoids
        // dividing by zero.
        if (mMaxWidth > 0) {
            return textHeight * ((width / mMaxWidth) + 1);
        }
        return textHeight;
    }

    /**
     * 获取权限列表的响应事件
     */
    private ClickableSpan getPermissionClickableSpan() {
        return new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                QAdLog.i(TAG, "mPermissionTv onClick");
                showPermissionList();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Not calling the default implementation keeps the link color off, so the segment
                // keeps the TextView's white text and only gains an underline.
                ds.setUnderlineText(true);  // 下划线
            }
        };
    }

    /**
     *  获取隐私协议的点击事件
     */
    private ClickableSpan getPrivacyClickableSpan() {
        return new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                QAdLog.i(TAG, "mPrivacyAgreementTv onClick");
                showPrivacyAgreement();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(true);
            }
        };
    }

    public TextView buildFiveElementText() {
        Context context = mParentView.getContext();
        // Returns null when there is no channel info or context, so callers must handle a null
        // view.
        if (mChannelInfo == null || context == null) {
            return null;
        }
        SpannableString spannableString = buildFiveElementString();

        // The height is later measured with this TextView's own paint after the text size is set,
        // so the estimate uses the 8sp font.
        TextView textView = new TextView(context);
        textView.setTextSize(DEFAULT_TEXT_SIZE);  // 文字大小
        textView.setTextColor(Color.WHITE);
        textView.setAlpha(0.5f);  // 透明度
        textView.setText(spannableString);  // 显示五要素组成的文字
        // 让子String响应
        textView.setMovementMethod(LinkMovementMethod.getInstance());

        // 计算layout的高度
        mLayoutHeight = getLayoutHeight(textView.getPaint(), spannableString.toString());
        return textView;
    }

    public Activity getActivity() {
        // Prefers the parent's context when it is an Activity; otherwise it falls back to the
        // adapter's top activity.
        if (mParentView != null && mParentView.getContext() instanceof Activity) {
            return (Activity) mParentView.getContext();
        }
        return QADActivityServiceAdapter.getTopActivity();
    }

    // 隐藏组件
    public void hide() {
        if (mFiveElementLayout != null) {
            mFiveElementLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 屏幕旋转
     */
    public void onOrientationChanged(int orientation) {

    }

    public void setChannelInfo(AppDownloadChannelInfo channelInfo) {
        mChannelInfo = channelInfo;
    }

    /**
     * Fills whichever individual views initView created, skipping any that are null; does nothing
     * when there is no channel info.
     */
    public void setFiveElementText() {
        if (mChannelInfo == null) {
            return;
        }
        if (mAppNameTv != null) {
            mAppNameTv.setText(mChannelInfo.appName);
        }
        if (mAuthorNameTv != null) {
            mAuthorNameTv.setText(mChannelInfo.authorName);
        }
        if (mVersionNameTv != null) {
            mVersionNameTv.setText(mChannelInfo.versionName);
        }
        if (mPrivacyAgreementTv != null) {
            mPrivacyAgreementTv.setText(mChannelInfo.privacyAgreementText);
        }
        if (mPermissionTv != null) {
            mPermissionTv.setText(mChannelInfo.permissionsText);
        }

        // 点击事件
        if (mPermissionTv != null) {
            mPermissionTv.setClickable(true);
            // Each handler is wrapped between EventCollector's before-click and after-click calls,
            // with the abstract action in between.
            mPermissionTv.setOnClickListener(v -> {
                EventCollector.getInstance().onViewClickedBefore(v);
                QAdLog.i(TAG, "mPermissionTv onClick");
                showPermissionList();
                EventCollector.getInstance().onViewClicked(v);
            });
        }
        if (mPrivacyAgreementTv != null) {
            mPrivacyAgreementTv.setClickable(true);
            mPrivacyAgreementTv.setOnClickListener(v -> {
                EventCollector.getInstance().onViewClickedBefore(v);
                QAdLog.i(TAG, "mPrivacyAgreementTv onClick");
                showPrivacyAgreement();
                EventCollector.getInstance().onViewClicked(v);
            });
        }
    }

    public abstract void showPrivacyAgreement();

    public abstract void showPermissionList();

    /**
     * Must be set before buildFiveElementText for the height estimate to take wrapping into
     * account.
     */
    public void setMaxWidth(int maxWidth) {
        mMaxWidth = maxWidth;
    }

    /**
     * 展示"五要素"组件
     */
    public void show() {
        QAdLog.i(TAG, "show");
        // initView has to assign mFiveElementLayout, otherwise the next line throws.
        if(mFiveElementLayout == null) {
            initView();
        }
        mFiveElementLayout.setVisibility(View.VISIBLE);
        // Text and click listeners are reapplied on every show, so a channel info replaced through
        // setChannelInfo appears on the next call.
        setFiveElementText();
    }

    /**
     * 初始化控件
     */
    public abstract void initView();

    /**
     * Returns 0 until buildFiveElementText has run, and also when the built text was empty.
     */
    public int getLayoutHeight() {
        return mLayoutHeight;
    }
}

/*
 * Builds and updates a player title area: a large bold main title, an optional subtitle, a creator
 * avatar and a title label, all taken from one inflated layout. createView must run first, because
 * it fills every view field and registers a font observer keyed by this instance's hash string;
 * onDetachedFromWindow removes that observer. Title updates go through the private three-argument
 * setMainAndSubTitle, which styles the main title with spans and skips unchanged text. The last
 * applied titles are kept in fields, so a late-loading typeface can re-apply them. Label
 * visibility follows the main title, and setTitleLabel can also change it.
 */
package com.tencent.submarine.android.component.playerwithui.view.custom;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import com.tencent.qqlive.imagelib.view.TXImageView;
import com.tencent.qqlive.module.videoreport.VideoReport;
import com.tencent.qqlive.utils.StringUtils;
import com.tencent.submarine.android.component.playerwithui.R;
import com.tencent.submarine.android.component.playerwithui.api.PlayerStatusLiveDataGetter;
import com.tencent.submarine.android.component.playerwithui.api.meta.PlayerLayerType;
import com.tencent.submarine.android.component.playerwithui.view.IBaseControlLayout;
import com.tencent.submarine.android.component.playerwithui.view.ViewVisibilityHelper;
import com.tencent.submarine.android.component.playerwithui.view.common.titlelabel.TitleLabelUiType;
import com.tencent.submarine.android.component.playerwithui.view.common.titlelabel.TitleLabelView;
import com.tencent.submarine.basic.component.ui.asyntools.BasicInflater;
import com.tencent.submarine.basic.imageloaderimpl.TXImageViewUtil;
import com.tencent.submarine.basic.log.QQLiveLog;
import com.tencent.submarine.business.report.VideoReportUtils;
import com.tencent.submarine.commonview.span.CustomTypefaceSpan;
import com.tencent.submarine.font.core.FontHelper;

public class MainAndSubTitlePluginView implements IMainAndSubTitleViewPlugin, IBaseControlLayout {

    private static final String TAG = "MainAndSubTitlePluginView";

    /**
     * Key for the font observer, built from Object's identity hash because the class does not
     * override hashCode(); the same string is passed to add and remove so the right observer is
     * removed.
     */
    private final String hashCode = String.valueOf(hashCode());

    private Context context;

    private TextView mainTitleView;

    private TextView subTitleView;

    private View mainAndSubTitleView;

    private TXImageView headerView;

    private TitleLabelView labelRegion;

    private String mainTitle;

    private String subTitle;

    /**
     * Stays null until the FZCYSJW typeface is available; while null the main title gets only the
     * size and bold spans.
     */
    private CustomTypefaceSpan mainTypefaceSpan;

    private MainTitleView mainTitleRegion;

    @Override
    public View createView(final Context context, @LayoutRes final int layoutRes) {
        this.context = context;
        mainAndSubTitleView = new BasicInflater(context).inflate(layoutRes, null);

        mainTitleRegion = mainAndSubTitleView.findViewById(R.id.main_title_region);
        mainTitleView = mainTitleRegion.getMainTitleTv();

        subTitleView = mainAndSubTitleView.findViewById(R.id.tv_sub_title);

        headerView = mainTitleRegion.getCreatorIcon();
        headerView.setPressDarKenEnable(false);

        labelRegion = mainTitleRegion.getLabelView();

        final FontHelper fontHelper = FontHelper.Companion.get();
        final Typeface typeface = fontHelper.getTypeface(FontHelper.FontName.FZCYSJW);
        // The typeface may not be loaded yet; in that case the title renders without it until the
        // observer below supplies one.
        if (typeface != null) {
            mainTypefaceSpan = new CustomTypefaceSpan(typeface);
        }
        // When the font arrives, the callback is posted to the view's thread, builds a new span
        // and re-applies the stored titles with filtering off; with filtering on, the unchanged
        // text would match the repeat check and the new typeface would never be applied.
        FontHelper.Companion.get().addFontObserver(FontHelper.FontName.FZCYSJW, hashCode,
                typeface1 -> mainAndSubTitleView.post(() -> {
            mainTitleView.forceLayout();
            mainTypefaceSpan = new CustomTypefaceSpan(typeface1);
            setMainAndSubTitle(mainTitle, subTitle, false);
        }));
        return mainAndSubTitleView;
    }

    @Override
    public View getView() {
        return mainAndSubTitleView;
    }

    @Override
    public void setLiveDataGetter(@NonNull PlayerStatusLiveDataGetter liveDataGetter) {

    }

    @Override
    public void release() {

    }

    @Override
    public void onAttachedToWindow() {
        VideoReportUtils.setElementId(headerView, "head");
        VideoReportUtils.setElementExposureReportFirst(headerView);
        // A random value gives the avatar a new reuse identifier on every attach.
        VideoReport.setElementReuseIdentifier(headerView, String.valueOf(Math.random()));
    }

    @Override
    public void onDetachedFromWindow() {
        // Uses the same key as the registration in createView.
        FontHelper.Companion.get().removeFontObserver(FontHelper.FontName.FZCYSJW, hashCode);
    }

    @Override
    public void setHeaderIcon(final String headerUrl) {
        // An empty URL hides the avatar and still updates it with an empty string instead of
        // leaving the old URL loaded.
        if (StringUtils.isEmpty(headerUrl)) {
            headerView.setVisibility(View.GONE);
            TXImageViewUtil.updateImageView(headerView, "");
        } else {
            headerView.setVisibility(View.VISIBLE);
            TXImageViewUtil.updateImageView(headerView, headerUrl);
        }
    }

    @Override
    public void setMainAndSubTitle(final String mainTitle, final String subTitle) {
        // External callers always get repeat filtering; only the font callback bypasses it.
        setMainAndSubTitle(mainTitle, subTitle, true);
    }

    @Override
    public void setTitleLabel(TitleLabelUiType titleLabelUiType) {
        // Null hides the label. A non-null type shows it when valid and hides it otherwise;
        // setMainAndSubTitle also hides it when the main title is empty.
        if (titleLabelUiType == null) {
            labelRegion.setVisibility(View.GONE);
        } else {
            labelRegion.setLabelUiType(titleLabelUiType);
        }
    }

    /**
     * Applies both titles when at least one is non-empty; filterRepeat set to false forces the
     * text to be re-applied even when it is identical.
     */
    private void setMainAndSubTitle(final String mainTitle,
                                    final String subTitle,
                                    final boolean filterRepeat) {
        final boolean isMainEmpty = StringUtils.isEmpty(mainTitle);
        final boolean isSubEmpty = StringUtils.isEmpty(subTitle);
        // With both titles empty nothing changes: the displayed text and the stored titles keep
        // their previous values.
        if (isMainEmpty && isSubEmpty) {
            return;
        }
        final SpannableStringBuilder builder = new SpannableStringBuilder();
        if (!isMainEmpty) {
            builder.append(mainTitle);
        }
        final CharSequence originalText = mainTitleView.getText();
        // Example: after ("A", "B") is shown, a second call with ("A", "B") finds the plain text
        // "A" equal to the view text and the subtitles equal, so it only logs; ("A", "C") is
        // applied.
        if (!filterRepeat || !isTitleRepeat(builder, originalText, subTitle, this.subTitle)) {
            if (!isMainEmpty) {
                // All spans cover only the main title range, 20 dip, bold and the custom typeface;
                // the subtitle goes to its own TextView, not into this builder.
                builder.setSpan(new AbsoluteSizeSpan(20, true), 0,
                        mainTitle.length(),
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                builder.setSpan(new StyleSpan(Typeface.BOLD), 0, mainTitle.length(),
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                if (mainTypefaceSpan != null) {
                    builder.setSpan(mainTypefaceSpan, 0, mainTitle.length(),
                            Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                }
            }
            mainTitleView.setText(builder);
            // Stored so the font observer can rebuild the same text later.
            this.mainTitle = mainTitle;
            this.subTitle = subTitle;
            // An empty main title hides the label even if setTitleLabel showed it.
            if (isMainEmpty) {
                labelRegion.setVisibility(View.GONE);
            } else {
                labelRegion.setVisibility(View.VISIBLE);
            }
            subTitleView.setText(subTitle);
            QQLiveLog.i(TAG, "mainTitleView text:" + mainTitleView.getText() + subTitle);
        } else {
            QQLiveLog.i(TAG, "original title equals current,won't set text");
        }
    }

    /**
     * Returns true only when the new main title's plain text equals the view's current text and
     * the two subtitles are equal; a null current text always counts as not repeated.
     */
    private boolean isTitleRepeat(SpannableStringBuilder builder,
                                  final CharSequence originalText,
                                  final CharSequence title,
                                  final String subTitle) {
        return originalText != null && builder != null && builder.toString().equals(originalText.toString())
                && TextUtils.equals(title, subTitle);
    }

    @Override
    public float getExpectedMargin() {
        return 0;
    }

    @Override
    public void setUIType(PlayerLayerType playerLayerType) {

    }

    @Override
    public void showView(@NonNull View... views) {
        ViewVisibilityHelper.show(this, views);
    }

    @Override
    public void hideView(@NonNull View... views) {
        ViewVisibilityHelper.hide(this, views);
    }
}

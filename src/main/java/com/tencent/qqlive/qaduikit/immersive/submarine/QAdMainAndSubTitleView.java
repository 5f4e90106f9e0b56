/*
 * Shows a main title and a subtitle as one styled string in a single TextView. When both are
 * present they are joined by " - ". The main title part gets its own size, bold style and, when
 * the font helper can supply it, a custom typeface. The subtitle and connector keep the TextView's
 * own style.
 */
package com.tencent.qqlive.qaduikit.immersive.submarine;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.qqlive.qadfeedui.R;
import com.tencent.qqlive.utils.StringUtils;
import com.tencent.submarine.font.core.FontHelper;

public class QAdMainAndSubTitleView extends LinearLayout {

    private TextView mainTitleView;

    public QAdMainAndSubTitleView(Context context) {
        this(context, null);
    }

    public QAdMainAndSubTitleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QAdMainAndSubTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with this as the root attaches the layout's children directly to this
        // LinearLayout, and the main title view is found inside it.
        LinearLayout.inflate(context, R.layout.qad_submarine_main_and_subtitle, this);
        mainTitleView = findViewById(R.id.qad_tv_main_title);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    /**
     * 主副标题设置
     */
    public void setMainAndSubTitle(String mainTitle, String subTitle) {
        // With both strings empty the method returns early, so the TextView keeps whatever text it
        // showed before instead of being cleared.
        if (StringUtils.isEmpty(mainTitle) && StringUtils.isEmpty(subTitle)) {
            return;
        }
        SpannableStringBuilder builder = new SpannableStringBuilder();
        boolean hasTitle = !StringUtils.isEmpty(mainTitle); // 是否有主标题
        boolean hasSubTitle = !StringUtils.isEmpty(subTitle); // 是否有副标题
        String connector = ""; // 副标题和主标题直接的连接字符
        // Example: mainTitle "A" and subTitle "B" give "A - B". With only "B", the connector stays
        // empty and the text is just "B", unstyled.
        if (hasTitle && hasSubTitle) {
            // 如果主副标题都有的情况下，在它们之间加一个-
            connector = " - ";
        }
        // 先加主标题
        if (hasTitle) {
            // 设置字体大小
            builder.append(mainTitle);
            // The true flag makes 20 a dip value, so the size scales with screen density.
            AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(20, true);
            // INCLUSIVE_EXCLUSIVE spans do not grow over text appended at their end, so the
            // connector and subtitle added later stay outside every main title span.
            builder.setSpan(sizeSpan, 0, mainTitle.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            // 设置字体为粗体
            StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
            builder.setSpan(styleSpan, 0, mainTitle.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            // 设置主标题字体
            Typeface customTypeFace = FontHelper.Companion.get().getTypeface(FontHelper.FontName.FZCYSJW);
            // If the typeface cannot be loaded, the main title still shows bold and sized, just in
            // the default font.
            if (customTypeFace != null) {
                // 给主标题设置自定义字体
                QAdCustomTypefaceSpan customTypefaceSpan = new QAdCustomTypefaceSpan(customTypeFace);
                builder.setSpan(customTypefaceSpan, 0, mainTitle.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
        }
        // 连接符
        builder.append(connector);
        // 最后加副标题
        if (hasSubTitle) {
            builder.append(subTitle);
        }
        mainTitleView.setText(builder);
    }
}

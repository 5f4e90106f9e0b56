/*
 * Holds one poster corner label, built either from separate values or from an AdMarkLabel protocol
 * message. It turns the label into the IMarkLabel form that the mark drawers use. The label's
 * position value serves as its key. Its text is parsed as HTML on first request and cached, and
 * toMarkLabel() wraps this object, shifting the position and type codes down by one.
 */
package com.tencent.qqlive.qaduikit.common.mark;

import android.text.Html;
import android.text.TextUtils;

import com.tencent.qqlive.protocol.pb.AdMarkLabel;
import com.tencent.qqlive.protocol.pb.AdMarkLabelPosition;
import com.tencent.qqlive.protocol.pb.AdMarkLabelType;
import com.tencent.submarine.business.framework.ui.uvmark.IMarkLabel;
import com.tencent.submarine.business.framework.ui.uvmark.IMarkLabelType;

/**
 * 海报上的一个角标：类型（文本/图片）、位置、文本、图片地址和背景色。
 */
public class AdMarkLabelInfo {
    private final AdMarkLabelType type;
    private final AdMarkLabelPosition position;
    private final String primeText;
    private final String markImageUrl;
    private final String bgColor;
    /**
     * Lazily filled cache of the parsed text; it stays null while the text is empty.
     */
    private CharSequence primeHtmlText;

    public AdMarkLabelInfo(AdMarkLabelType type, AdMarkLabelPosition position, String primeText,
                           String markImageUrl, String bgColor) {
        this.type = type;
        this.position = position;
        this.primeText = primeText;
        this.markImageUrl = markImageUrl;
        this.bgColor = bgColor;
    }

    public AdMarkLabelInfo(AdMarkLabel markLabel) {
        // The protocol fields are taken as they are, and a null markLabel throws here.
        this(markLabel.mark_label_type, markLabel.position, markLabel.prime_text, markLabel.mark_image_url,
                markLabel.bg_color);
    }

    /**
     * 角标按位置区分，同一位置只保留一个
     */
    public int getId() {
        // Example: position value 3 gives id 3, and a missing position gives 0.
        return position == null ? 0 : position.getValue();
    }

    public AdMarkLabelType getType() {
        return type;
    }

    public AdMarkLabelPosition getPosition() {
        return position;
    }

    public String getPrimeText() {
        return primeText;
    }

    /**
     * 文本按 html 解析后的结果，没有文本时为 null
     */
    public CharSequence getPrimeHtmlText() {
        // Parses only on the first call that finds non-empty text; later calls return the cached
        // result.
        if (primeHtmlText == null && !TextUtils.isEmpty(primeText)) {
            primeHtmlText = Html.fromHtml(primeText);
        }
        return primeHtmlText;
    }

    public String getMarkImageUrl() {
        return markImageUrl;
    }

    public String getBgColor() {
        return bgColor;
    }

    /**
     * This label as the mark drawers read it: the ad positions (left-top 1 to right-bottom 4) and
     * types (single text 1, image 2) are one above the drawers' codes.
     */
    public IMarkLabel toMarkLabel() {
        return new IMarkLabel() {
            @Override
            public int getPosition() {
                // Example: position value 1 (left-top) gives 0, while a missing position (id 0)
                // gives -1.
                return getId() - 1;
            }

            @Override
            public IMarkLabelType getLabelType() {
                // Example: type value 2 (image) becomes drawer code 1, and a null type stays null.
                return type == null ? null : IMarkLabelType.fromValue(type.getValue() - 1);
            }

            @Override
            public String getImageUrl() {
                return markImageUrl;
            }

            @Override
            public CharSequence getHtmlText() {
                return getPrimeHtmlText();
            }
        };
    }
}

/*
 * Describes a label with up to three text lines, a background colour, an image URL and several
 * byte or int codes, serialised as JCE tags 0 to 8. The full constructor and readFrom both finish
 * by calling transformHtmlText. That method fills the three CharSequence fields from the three
 * plain text fields, turning text that contains '<' into styled text with Android's Html.fromHtml.
 * The HTML fields are derived values that writeTo never writes, and a static flag shared by all
 * instances turns parsing off after the first failure.
 */
package com.tencent.qqlive.ona.protocol.jce;

import android.text.Html;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class MarkLabel extends JceStruct {
    /**
     * Shared by every MarkLabel. Once a parse failure clears it, nothing shown sets it back, so
     * later transformHtmlText calls copy the texts unchanged.
     */
    private static boolean sCanParse = true;
    private static final long serialVersionUID = 0;
    @Nullable
    public String bgColor = "";
    @Nullable
    public String markImageUrl = "";
    @Nullable
    public String minorText = "";
    /**
     * Derived from minorText by transformHtmlText. It goes stale if minorText changes and that
     * method is not called again.
     */
    @Nullable
    public CharSequence minorHtmlText;
    public byte optType = 0;
    public byte position = 0;
    @Nullable
    public String primeText = "";
    @Nullable
    public CharSequence primeHtmlText;
    @Nullable
    public String thirdText = "";
    @Nullable
    public CharSequence thirdHtmlText;
    public byte type = 0;
    public int uiType = 0;

    public MarkLabel() {
    }

    private static boolean isHtmlText(String str) {
        // TextUtils.isEmpty treats null and "" alike, so both count as plain text. Any '<' is
        // enough, so "a<b" is also sent to the HTML parser.
        return !TextUtils.isEmpty(str) && str.contains("<");
    }

    private static CharSequence tryTransformToHtml(String str) {
        try {
            // Example: "<b>5</b>" returns styled text that shows 5, while "5" is returned as the
            // same String.
            return isHtmlText(str) ? Html.fromHtml(str) : str;
        } catch (Throwable e) {
            // Html parsing unavailable; fall back to plain text from now on
            sCanParse = false;
            return str;
        }
    }

    public MarkLabel(byte type, byte position, String bgColor, String primeText, String minorText, String markImageUrl,
            byte optType, int uiType, String thirdText) {
        this.type = type;
        this.position = position;
        this.bgColor = bgColor;
        this.primeText = primeText;
        this.minorText = minorText;
        this.markImageUrl = markImageUrl;
        this.optType = optType;
        this.uiType = uiType;
        this.thirdText = thirdText;
        // Runs after all the assignments so the HTML fields reflect the new texts.
        transformHtmlText();
    }

    @Override // com.qq.taf.jce.JceStruct
    public void readFrom(JceInputStream jceInputStream) {
        this.type = jceInputStream.read(this.type, 0, true);
        this.position = jceInputStream.read(this.position, 1, true);
        this.bgColor = jceInputStream.readString(2, false);
        this.primeText = jceInputStream.readString(3, false);
        this.minorText = jceInputStream.readString(4, false);
        this.markImageUrl = jceInputStream.readString(5, false);
        this.optType = jceInputStream.read(this.optType, 6, false);
        this.uiType = jceInputStream.read(this.uiType, 7, false);
        this.thirdText = jceInputStream.readString(8, false);
        // Must come after the reads. If it ran earlier, it would convert the previous text values.
        transformHtmlText();
    }

    public void transformHtmlText() {
        // The flag is checked only once per call. If the first field fails to parse, the other two
        // fields in the same call still go through tryTransformToHtml, and each catches its own
        // failure.
        if (sCanParse) {
            this.primeHtmlText = tryTransformToHtml(this.primeText);
            this.minorHtmlText = tryTransformToHtml(this.minorText);
            this.thirdHtmlText = tryTransformToHtml(this.thirdText);
            return;
        }
        // With parsing off, the HTML fields hold the same String references as the plain fields,
        // including null.
        this.primeHtmlText = this.primeText;
        this.minorHtmlText = this.minorText;
        this.thirdHtmlText = this.thirdText;
    }

    @Override
    public String toString() {
        // The HTML fields, optType and uiType are left out of this text.
        return "type = " + ((int) this.type) + ", position = " + ((int) this.position) + ", bgColor = " + this.bgColor + ", prime = " + this.primeText + ", minor = " + this.minorText + ", third = " + this.thirdText + ", imageUrl = " + this.markImageUrl + ", code = " + hashCode();
    }

    @Override // com.qq.taf.jce.JceStruct
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.type, 0);
        jceOutputStream.write(this.position, 1);
        String bgColor = this.bgColor;
        if (bgColor != null) {
            jceOutputStream.write(bgColor, 2);
        }
        String primeText = this.primeText;
        if (primeText != null) {
            jceOutputStream.write(primeText, 3);
        }
        String minorText = this.minorText;
        if (minorText != null) {
            jceOutputStream.write(minorText, 4);
        }
        String markImageUrl = this.markImageUrl;
        if (markImageUrl != null) {
            jceOutputStream.write(markImageUrl, 5);
        }
        // optType and uiType are primitives, so they are written every time, even though readFrom
        // treats tags 6 and 7 as optional.
        jceOutputStream.write(this.optType, 6);
        jceOutputStream.write(this.uiType, 7);
        String thirdText = this.thirdText;
        if (thirdText != null) {
            jceOutputStream.write(thirdText, 8);
        }
    }
}

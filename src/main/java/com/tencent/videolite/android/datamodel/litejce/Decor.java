/*
 * Holds one decoration strip's type, position, colour, three text layers and mark image URL, and
 * moves them to and from a JCE stream under tags 0 to 8. The constructor with arguments and
 * readFrom fill the fields, then call transformHtmlText to derive primeHtmlText, minorHtmlText and
 * thirdHtmlText. Text that looks like HTML goes through Html.fromHtml, and other text is kept as
 * is. A static flag shared by all instances stops that parsing in later calls once any parse
 * throws.
 */
package com.tencent.videolite.android.datamodel.litejce;

import android.text.Html;
import android.text.TextUtils;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/** 
 * 装饰条
 */
public final class Decor extends JceStruct {
    public byte type = 0;

    /** 
    * 定位
    */
    public byte position = 0;

    public String bgColor = "";

    public String primeText = "";

    public String minorText = "";

    public String markImageUrl = "";

    public byte optType = 0;

    public int uiType = 0;

    /** 
    * 第三层描述
    */
    public String thirdText = "";

    /**
     * Display forms of primeText, minorText and thirdText; they stay null after the no-argument
     * constructor until readFrom or transformHtmlText runs.
     */
    public CharSequence primeHtmlText;
    public CharSequence minorHtmlText;
    public CharSequence thirdHtmlText;

    public Decor() {
    }

    /**
     * Shared by every instance: tryTransformToHtml sets it false on the first Throwable, and from
     * then on transformHtmlText copies the raw strings.
     */
    private static boolean sCanParse = true;


    public Decor(byte type, byte position, String bgColor, String primeText, String minorText, String markImageUrl, byte optType, int uiType, String thirdText) {
        this.type = type;
        this.position = position;
        this.bgColor = bgColor;
        this.primeText = primeText;
        this.minorText = minorText;
        this.markImageUrl = markImageUrl;
        this.optType = optType;
        this.uiType = uiType;
        this.thirdText = thirdText;
        transformHtmlText();
    }

    public void writeTo(JceOutputStream _os) {
        _os.write(type, 0);
        _os.write(position, 1);
        // Null string fields are not written, and readFrom reads their tags 2 to 8 as optional.
        if (null != bgColor) {
            _os.write(bgColor, 2);
        }
        if (null != primeText) {
            _os.write(primeText, 3);
        }
        if (null != minorText) {
            _os.write(minorText, 4);
        }
        if (null != markImageUrl) {
            _os.write(markImageUrl, 5);
        }
        _os.write(optType, 6);
        _os.write(uiType, 7);
        if (null != thirdText) {
            _os.write(thirdText, 8);
        }
    }

    public void readFrom(JceInputStream _is) {
        // Only tags 0 and 1 are read with the required flag set.
        this.type = _is.read(type, 0, true);
        this.position = _is.read(position, 1, true);
        this.bgColor = _is.readString(2, false);
        this.primeText = _is.readString(3, false);
        this.minorText = _is.readString(4, false);
        this.markImageUrl = _is.readString(5, false);
        this.optType = _is.read(optType, 6, false);
        this.uiType = _is.read(uiType, 7, false);
        this.thirdText = _is.readString(8, false);
        // Rebuilds the HTML display fields so they match the strings just read.
        transformHtmlText();
    }

    public void transformHtmlText() {
        // The flag can change during this call: if the prime text throws, minor and third still go
        // through tryTransformToHtml, which does not check the flag.
        if (sCanParse) {
            primeHtmlText = tryTransformToHtml(primeText);
            minorHtmlText = tryTransformToHtml(minorText);
            thirdHtmlText = tryTransformToHtml(thirdText);
        } else {
            primeHtmlText = primeText;
            minorHtmlText = minorText;
            thirdHtmlText = thirdText;
        }
    }

    /**
     * On a Throwable the raw string is returned and parsing is turned off for later calls.
     */
    private static CharSequence tryTransformToHtml(String string) {
        CharSequence result = string;
        try {
            if (isHtmlText(string)) {
                result = Html.fromHtml(string);
            }
        } catch (Throwable throwable) {
            sCanParse = false;
        }
        return result;
    }

    /**
     * True only for non-empty text that holds "<" plus either "</" or "<br/>". For example,
     * "<b>x</b>" and "a<br/>b" pass, while "1 < 2" and "<img>" fail and are shown raw.
     */
    private static boolean isHtmlText(String string) {
        return !TextUtils.isEmpty(string) && string.contains("<") &&
                (string.contains("</") || string.contains("<br/>"));
    }

    @Override
    public String toString() {
        return "type = " + type + ", " + "position = " + position + ", " + "bgColor = " + bgColor + ", "
                + "prime = " + primeText + ", " + "minor = " + minorText + ", " + "third = " + thirdText + ", "
                + "imageUrl = " + markImageUrl + ", " + "code = " + hashCode();
    }
}

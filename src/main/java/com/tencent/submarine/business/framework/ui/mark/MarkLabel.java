/*
 * A mark label that holds one MarkLabelProvider and forwards every accessor to it unchanged. The
 * label adds no state or logic of its own, so any source that implements the nested interface can
 * be shown through the same type. The provider is not checked for null, so calls on a label built
 * with null throw NullPointerException.
 */
package com.tencent.submarine.business.framework.ui.mark;

public class MarkLabel {

    /**
     * Public and mutable, so swapping it changes what every later accessor call returns.
     */
    public MarkLabelProvider provider;

    public MarkLabel(MarkLabelProvider provider) {
        this.provider = provider;
    }


    public String bgColor() {
        return provider.bgColor();
    }

    public byte position() {
        return provider.position();
    }

    public String primeText() {
        return provider.primeText();
    }

    public CharSequence primeHtmlText() {
        return provider.primeHtmlText();
    }

    public String minorText() {
        return provider.minorText();
    }

    public CharSequence minorHtmlText() {
        return provider.minorHtmlText();
    }

    public String markImageUrl() {
        return provider.markImageUrl();
    }

    public byte type () {
        return provider.type();
    }

    public byte optType() {
        return provider.optType();
    }

    public String thirdText() {
        return provider.thirdText();
    }

    public CharSequence thirdHtmlText() {
        return provider.thirdHtmlText();
    }

    public int uiType() {
        return provider.uiType();
    }


    /**
     * The data contract a label reads from; each method corresponds to one MarkLabel accessor of
     * the same name.
     */
    public interface MarkLabelProvider {

        String bgColor();

        byte position();

        String primeText();

        CharSequence primeHtmlText();

        String minorText();

        CharSequence minorHtmlText();

        String thirdText();

        CharSequence thirdHtmlText();

        String markImageUrl();

        byte type ();

        byte optType();

        int uiType();
    }
}

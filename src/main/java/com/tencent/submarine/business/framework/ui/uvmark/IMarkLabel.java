/*
 * Abstract data for a mark label: corner position, display type, image string and HTML text.
 */
package com.tencent.submarine.business.framework.ui.uvmark;

public abstract class IMarkLabel {
    //位置
    public abstract int getPosition();

    //对应UVMarkLabView类型
    public abstract IMarkLabelType getLabelType();

    //URL
    public abstract String getImageUrl();

    //文本Html
    public abstract CharSequence getHtmlText();

}

/*
 * A view plugin that shows a title and subtitle, a TitleLabelUiType label, and a header icon
 * passed as a string.
 */
package com.tencent.submarine.android.component.playerwithui.view.custom;

import com.tencent.submarine.android.component.playerwithui.view.common.titlelabel.TitleLabelUiType;

public interface IMainAndSubTitleViewPlugin extends IViewPlugin {
    /**
     * 设置标题与子标题
     */
    void setMainAndSubTitle(String title, String subTitle);

    /**
     * 设置标签
     */
    void setTitleLabel(TitleLabelUiType labelUiType);

    void setHeaderIcon(String headerIcon);
}

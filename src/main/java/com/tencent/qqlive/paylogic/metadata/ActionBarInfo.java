package com.tencent.qqlive.paylogic.metadata;

import com.tencent.qqlive.pay.metadata.Action;

import java.io.Serializable;

/**
 * One action bar of the pay views: its texts, colours and image, normal and selected, and the
 * action it opens.
 */
public final class ActionBarInfo implements Serializable {
    public String title = "";
    public String bgColor = "";
    public Action action = null;
    public String imgUrl = "";
    public String textColor = "";
    public String subTitle = "";
    public String titleForSelected = "";
    public String bgColorForSelected = "";
    public String imgUrlForSelected = "";
    public String textColorForSelected = "";
}

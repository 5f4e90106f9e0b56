package com.tencent.qqlive.paylogic.metadata;

import java.io.Serializable;

/**
 * The texts of the player's pay view: top line and sub line, the three buttons and the line below.
 */
public final class PlayerPayViewCopyWriting implements Serializable {
    public String topStr = "";
    public String topSubStr = "";
    public String leftBtnStr = "";
    public String rightBtnStr = "";
    public String belowStr = "";
    public String titleBtnStr = "";
}

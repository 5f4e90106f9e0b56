package com.tencent.qqlive.paylogic.metadata;

import java.io.Serializable;

/**
 * The pay texts of one scene: the dialog's and the player pay view's.
 */
public final class VipPayCopyWriting implements Serializable {
    public DialogViewCopyWriting payDlgCopyWriting = null;
    public PlayerPayViewCopyWriting playerPayCopyWriting = null;
    public int sceneType = 0;
}

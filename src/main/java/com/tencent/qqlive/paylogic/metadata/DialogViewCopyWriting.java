package com.tencent.qqlive.paylogic.metadata;

import java.io.Serializable;

/**
 * The title and content of a pay dialog.
 */
public final class DialogViewCopyWriting implements Serializable {
    public String title = "";
    public String content = "";
}

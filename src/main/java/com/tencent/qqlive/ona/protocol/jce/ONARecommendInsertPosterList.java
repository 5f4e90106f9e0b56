/*
 * Pairs a title with an ONAAttentPosterList and an optional background colour string for JCE
 * transfer. title and content are required at tags 0 and 1 and written unconditionally, while
 * posterBgColor at tag 2 is written only when non-null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ONARecommendInsertPosterList extends JceStruct {
    /**
     * This object is shared by all instances and passed to the reader as the type template for tag
     * 1. The nested ONA struct is handled the same way as any other struct field.
     */
    public static ONAAttentPosterList cache_content = new ONAAttentPosterList();
    public String title = "";
    public ONAAttentPosterList content = null;
    public String posterBgColor = "";

    public ONARecommendInsertPosterList() {
    }

    @Override // com.qq.taf.jce.JceStruct
    public void readFrom(JceInputStream jceInputStream) {
        this.title = jceInputStream.readString(0, true);
        this.content = (ONAAttentPosterList) jceInputStream.read(cache_content, 1, true);
        this.posterBgColor = jceInputStream.readString(2, false);
    }

    @Override // com.qq.taf.jce.JceStruct
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.title, 0);
        jceOutputStream.write(this.content, 1);
        if (this.posterBgColor != null) {
            jceOutputStream.write(this.posterBgColor, 2);
        }
    }

    public ONARecommendInsertPosterList(String title, ONAAttentPosterList content, String posterBgColor) {
        this.title = title;
        this.content = content;
        this.posterBgColor = posterBgColor;
    }
}

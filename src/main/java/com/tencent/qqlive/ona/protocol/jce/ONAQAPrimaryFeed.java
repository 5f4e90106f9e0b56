/*
 * Wraps a single QAPrimaryFeed under required tag 0 for JCE transfer. The shared static
 * cache_qaFeedInfo is the template the reader decodes against, and writeTo emits the field with no
 * null check.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ONAQAPrimaryFeed extends JceStruct {
    public static QAPrimaryFeed cache_qaFeedInfo = new QAPrimaryFeed();
    public QAPrimaryFeed qaFeedInfo = null;

    public ONAQAPrimaryFeed() {
    }

    @Override // com.qq.taf.jce.JceStruct
    public void readFrom(JceInputStream jceInputStream) {
        this.qaFeedInfo = (QAPrimaryFeed) jceInputStream.read(cache_qaFeedInfo, 0, true);
    }

    @Override // com.qq.taf.jce.JceStruct
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.qaFeedInfo, 0);
    }

    public ONAQAPrimaryFeed(QAPrimaryFeed qaFeedInfo) {
        this.qaFeedInfo = qaFeedInfo;
    }
}

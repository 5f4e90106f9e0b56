/*
 * Wraps a single SessionPublicInfo at required tag 0 as a JCE request; readFrom decodes it using
 * the static cache_publicInfo instance as the type template.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class UpdateSessionPublicInfoRequest extends JceStruct {

    public static SessionPublicInfo cache_publicInfo = new SessionPublicInfo();

    public SessionPublicInfo publicInfo = null;

    public UpdateSessionPublicInfoRequest() {
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.publicInfo = (SessionPublicInfo) jceInputStream.read(cache_publicInfo, 0, true);  // 0表示index，即文件中每个字段的编号，从0到255；
    }

    /**
     * There is no null check here, and publicInfo starts as null, so it must be set before
     * encoding because the tag is required on read.
     */
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(publicInfo, 0);
    }

    public UpdateSessionPublicInfoRequest(SessionPublicInfo publicInfo) {
        this.publicInfo = publicInfo;
    }
}

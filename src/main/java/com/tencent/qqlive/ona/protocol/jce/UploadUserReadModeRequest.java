/*
 * Sends the selected read mode and a target id, both required, at tags 0 and 1.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class UploadUserReadModeRequest extends JceStruct {

    /**
     * 阅读模式
     */
    public int selectedReadMode = 0;

    public String targetId = "";

    public UploadUserReadModeRequest() {
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.selectedReadMode = jceInputStream.read(this.selectedReadMode, 0, true);  // 0表示index，即文件中每个字段的编号，从0到255；
        this.targetId = jceInputStream.readString(1, true);
    }

    /**
     * targetId is written without a null check, so it must be set; readFrom treats both tags as
     * required, so a stream missing either one fails to decode.
     */
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(selectedReadMode, 0);
        jceOutputStream.write(targetId, 1);
    }

    public UploadUserReadModeRequest(int selectedReadMode, String targetId) {
        this.selectedReadMode = selectedReadMode;
        this.targetId = targetId;
    }
}

/*
 * Request struct carrying an int gid at tag 0 (required on read) and a source string at tag 1
 * (optional). readFrom and writeTo encode both fields with the JCE tag scheme using matching tag
 * numbers.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class GameBookRequest extends JceStruct {
    public int gid = 0;
    public String source = "";

    public GameBookRequest() {
    }

    public GameBookRequest(int gid, String source) {
        this.gid = gid;
        this.source = source;
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.gid = jceInputStream.read(this.gid, 0, true);
        this.source = jceInputStream.readString(1, false);
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.gid, 0);
        // A null source is left out of the stream, which the reader accepts because tag 1 is
        // optional.
        if (this.source != null) {
            jceOutputStream.write(this.source, 1);
        }
    }
}

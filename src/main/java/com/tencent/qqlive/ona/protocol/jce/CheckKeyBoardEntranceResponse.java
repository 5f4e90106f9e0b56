/*
 * Reply for a keyboard entrance check, with a required error code and entrance mask at tags 0 and
 * 1, then optional tips and content hint strings at tags 2 and 3. The two ints are always written;
 * each string is written only when not null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CheckKeyBoardEntranceResponse extends JceStruct {
    public int errCode;
    public int entranceMask;
    public String tips;
    public String contentHint;

    public CheckKeyBoardEntranceResponse() {
        this.errCode = 0;
        this.entranceMask = 0;
        this.tips = "";
        this.contentHint = "";
    }

    public void readFrom(JceInputStream stream) {
        this.errCode = stream.read(this.errCode, 0, true);
        // entranceMask is required like errCode, so a reply without tag 1 does not decode.
        this.entranceMask = stream.read(this.entranceMask, 1, true);
        this.tips = stream.readString(2, false);
        this.contentHint = stream.readString(3, false);
    }

    public void writeTo(JceOutputStream stream) {
        stream.write(this.errCode, 0);
        stream.write(this.entranceMask, 1);
        if (this.tips != null) {
            stream.write(this.tips, 2);
        }

        if (this.contentHint != null) {
            stream.write(this.contentHint, 3);
        }

    }

    public CheckKeyBoardEntranceResponse(int errCode, int entranceMask, String tips, String contentHint) {
        this.errCode = 0;
        this.entranceMask = 0;
        this.tips = "";
        this.contentHint = "";
        // Null strings passed in replace the empty defaults and are then skipped by writeTo.
        this.errCode = errCode;
        this.entranceMask = entranceMask;
        this.tips = tips;
        this.contentHint = contentHint;
    }
}

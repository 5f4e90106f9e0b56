/*
 * Pairs a required ActorInfo with two optional text lines and an optional list of colour strings,
 * serialized under JCE tags 0 to 3. writeTo omits each optional field that is null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ActorData extends JceStruct {
    public static ArrayList<String> cache_actorCircleColors;
    public static ActorInfo cache_actorInfo;
    public ArrayList<String> actorCircleColors;
    public ActorInfo actorInfo;
    public String secondLine;
    public String thirdLine;

    static {
        // Decoding prototypes: the ActorInfo names the struct type for tag 0, and the one-element
        // list holding an empty string marks tag 3 as a list of strings.
        cache_actorInfo = new ActorInfo();
        cache_actorCircleColors = new ArrayList();
        cache_actorCircleColors.add("");
    }

    public ActorData() {
        this.actorInfo = null;
        this.secondLine = "";
        this.thirdLine = "";
        this.actorCircleColors = null;
    }

    public void readFrom(JceInputStream jceInputStream) {
        // Required: a stream without tag 0 fails to decode, so actorInfo comes from the stream
        // whenever the read succeeds.
        this.actorInfo = (ActorInfo) jceInputStream.read(cache_actorInfo, 0, true);
        this.secondLine = jceInputStream.readString(1, false);
        this.thirdLine = jceInputStream.readString(2, false);
        this.actorCircleColors = (ArrayList) jceInputStream.read(cache_actorCircleColors, 3, false);
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        // Written without a null check, matching the required read; the default constructor leaves
        // actorInfo null.
        jceOutputStream.write(this.actorInfo, 0);
        if (this.secondLine != null) {
            jceOutputStream.write(this.secondLine, 1);
        }
        if (this.thirdLine != null) {
            jceOutputStream.write(this.thirdLine, 2);
        }
        if (this.actorCircleColors != null) {
            jceOutputStream.write(this.actorCircleColors, 3);
        }
    }

    public ActorData(ActorInfo actorInfo, String secondLine, String thirdLine, ArrayList<String> actorCircleColors) {
        this.actorInfo = actorInfo;
        this.secondLine = secondLine;
        this.thirdLine = thirdLine;
        this.actorCircleColors = actorCircleColors;
    }
}

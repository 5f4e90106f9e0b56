/*
 * Describes a team by name, icon URL and an optional action, encoded as JCE tags 0 to 2. Name and
 * icon are required and always written; the action is optional and written only when set.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class MatchTeamInfo extends JceStruct {
    /**
     * Created in the field declaration rather than a static block, with the same effect. It serves
     * as the shared template telling the reader that tag 2 is an Action.
     */
    public static Action cache_action = new Action();
    public Action action = null;
    public String teamIconUrl = "";
    public String teamName = "";

    public MatchTeamInfo() {
    }

    public MatchTeamInfo(String teamName, String teamIconUrl, Action action) {
        this.teamName = teamName;
        this.teamIconUrl = teamIconUrl;
        this.action = action;
    }

    @Override // com.qq.taf.jce.JceStruct
    public void readFrom(JceInputStream jceInputStream) {
        this.teamName = jceInputStream.readString(0, true);
        this.teamIconUrl = jceInputStream.readString(1, true);
        // Optional tag. The cache instance is passed only to fix the decoded type.
        this.action = (Action) jceInputStream.read(cache_action, 2, false);
    }

    @Override // com.qq.taf.jce.JceStruct
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.teamName, 0);
        jceOutputStream.write(this.teamIconUrl, 1);
        Action action = this.action;
        if (action != null) {
            jceOutputStream.write(action, 2);
        }
    }
}

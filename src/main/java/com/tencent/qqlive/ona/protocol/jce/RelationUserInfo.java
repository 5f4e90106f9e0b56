/*
 * Links an actor record with a new-flag, a name suffix and a status, encoded as JCE tags 0 to 3.
 * The user struct at tag 0 is the only required field, and it is decoded through a static
 * ActorInfo prototype.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class RelationUserInfo extends JceStruct {
    public static ActorInfo cache_user = new ActorInfo();
    public String actorNameAddition = "";
    public int newFlag = 0;
    public int status = 0;
    public ActorInfo user = null;

    public RelationUserInfo() {
    }

    public void readFrom(JceInputStream _is) {
        this.user = (ActorInfo) _is.read((JceStruct) cache_user, 0, true);
        // When their tags are missing, the int fields fall back to their current values, which are
        // 0 on a fresh object.
        this.newFlag = _is.read(this.newFlag, 1, false);
        this.actorNameAddition = _is.readString(2, false);
        this.status = _is.read(this.status, 3, false);
    }

    public void writeTo(JceOutputStream _os) {
        // user is written with no null check, unlike actorNameAddition, so it needs a value before
        // writeTo runs.
        _os.write((JceStruct) this.user, 0);
        _os.write(this.newFlag, 1);
        if (this.actorNameAddition != null) {
            _os.write(this.actorNameAddition, 2);
        }
        _os.write(this.status, 3);
    }

    public RelationUserInfo(ActorInfo user, int newFlag, String actorNameAddition, int status) {
        this.user = user;
        this.newFlag = newFlag;
        this.actorNameAddition = actorNameAddition;
        this.status = status;
    }
}

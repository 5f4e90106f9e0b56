/*
 * Encodes a feed node as JCE tags 0 to 4: user info, text, a photo list, an action and a media
 * type. userInfo at tag 0 is required on read and written unconditionally. The other fields are
 * optional on read. On write they are skipped when null, except mediaType, which is always
 * written.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class SimpleFeedNode extends JceStruct {
    public static Action cache_action = new Action();
    /**
     * Template list. The static block adds one element so the reader decodes tag 2 as a list of
     * CircleMsgImageUrl.
     */
    public static ArrayList<CircleMsgImageUrl> cache_photos = new ArrayList();
    public static ActorInfo cache_userInfo = new ActorInfo();
    public Action action = null;
    public String content = "";
    public int mediaType = 0;
    public ArrayList<CircleMsgImageUrl> photos = null;
    public ActorInfo userInfo = null;

    public SimpleFeedNode(ActorInfo _userInfo, String _content, ArrayList<CircleMsgImageUrl> _photos, Action _action, int _mediaType) {
        this.userInfo = _userInfo;
        this.content = _content;
        // Stores the caller's list reference as is, so later changes to that list show in this
        // node.
        this.photos = _photos;
        this.action = _action;
        this.mediaType = _mediaType;
    }

    public SimpleFeedNode() {
    }

    public void readFrom(JceInputStream _is) {
        this.userInfo = (ActorInfo) _is.read(cache_userInfo, 0, true);
        this.content = _is.readString(1, false);
        this.photos = (ArrayList) _is.read(cache_photos, 2, false);
        this.action = (Action) _is.read(cache_action, 3, false);
        // The current mediaType is passed as the default, so an absent tag 4 leaves it unchanged,
        // 0 on a fresh node.
        this.mediaType = _is.read(this.mediaType, 4, false);
    }

    public void writeTo(JceOutputStream _os) {
        // Written unconditionally to match the required read of tag 0.
        _os.write((JceStruct) this.userInfo, 0);
        if (this.content != null) {
            _os.write(this.content, 1);
        }
        if (this.photos != null) {
            _os.write(this.photos, 2);
        }
        if (this.action != null) {
            _os.write((JceStruct) this.action, 3);
        }
        _os.write(this.mediaType, 4);
    }

    static {
        CircleMsgImageUrl photo = new CircleMsgImageUrl();
        cache_photos.add(photo);
    }
}

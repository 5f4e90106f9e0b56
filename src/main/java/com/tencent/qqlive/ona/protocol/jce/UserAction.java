/*
 * Describes a user action in JCE form: a type code, an active flag, two ONAActiveButton structs,
 * and an optional VideoAttentItem, Action and type string. Tags 0 to 3 are required on read and
 * written without null checks. Tags 4 to 6 are optional and skipped on write when null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class UserAction extends JceStruct {
    /**
     * Static template instances handed to the decoder so it knows which struct type to build for
     * tags 2 to 5. They are shared by all instances and are never the decoded values.
     */
    public static ONAActiveButton cache_activeButton = new ONAActiveButton();
    public static ONAActiveButton cache_inActiveButton = new ONAActiveButton();
    public static Action cache_jumpAction = new Action();
    public static VideoAttentItem cache_videoAttentItem = new VideoAttentItem();
    public int actionType = 0;
    public ONAActiveButton activeButton = null;
    public ONAActiveButton inActiveButton = null;
    /**
     * Defaults to true, so a new instance starts active until it is set or decoded.
     */
    public boolean isActive = true;
    public Action jumpAction = null;
    public String type = "";
    public VideoAttentItem videoAttentItem = null;

    public UserAction() {
    }

    public UserAction(int actionType, boolean isActive, ONAActiveButton activeButton, ONAActiveButton inActiveButton, VideoAttentItem videoAttentItem, Action jumpAction, String type) {
        this.actionType = actionType;
        this.isActive = isActive;
        this.activeButton = activeButton;
        this.inActiveButton = inActiveButton;
        this.videoAttentItem = videoAttentItem;
        this.jumpAction = jumpAction;
        this.type = type;
    }

    public final void readFrom(JceInputStream stream) {
        this.actionType = stream.read(this.actionType, 0, true);
        this.isActive = stream.read(this.isActive, 1, true);
        this.activeButton = (ONAActiveButton) stream.read(cache_activeButton, 2, true);
        this.inActiveButton = (ONAActiveButton) stream.read(cache_inActiveButton, 3, true);
        this.videoAttentItem = (VideoAttentItem) stream.read(cache_videoAttentItem, 4, false);
        this.jumpAction = (Action) stream.read(cache_jumpAction, 5, false);
        this.type = stream.readString(6, false);
    }

    public final void writeTo(JceOutputStream stream) {
        stream.write(this.actionType, 0);
        stream.write(this.isActive, 1);
        // Both button structs are written without a null check, so they must be set before writeTo
        // is called. readFrom likewise requires them at tags 2 and 3.
        stream.write(this.activeButton, 2);
        stream.write(this.inActiveButton, 3);
        if (this.videoAttentItem != null) {
            stream.write(this.videoAttentItem, 4);
        }
        if (this.jumpAction != null) {
            stream.write(this.jumpAction, 5);
        }
        if (this.type != null) {
            stream.write(this.type, 6);
        }
    }
}

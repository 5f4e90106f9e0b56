/*
 * Holds the data for one immersive item and converts it to and from the JCE tagged binary format.
 * writeTo emits each field under a fixed numeric tag from 0 to 8, and readFrom decodes the same
 * tags back into the fields. The two methods must agree tag for tag, and must also agree with
 * whatever encodes or decodes the other end, or values land in the wrong fields. Static cache_
 * objects, shared by all instances, are handed to the input stream as type templates for the
 * nested structs. Every tag is optional on read, so a partial message still decodes.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ImmersiveInfo extends JceStruct {
    /**
     * These prototype instances are shared by every ImmersiveInfo. readFrom passes them so the
     * stream knows which struct type to decode under each tag. They are not the values an instance
     * keeps.
     */
    public static Action cache_action = new Action();
    public static ActorInfo cache_userInfo = new ActorInfo();
    public static ImmersivePromotionInfo cache_promotionInfo = new ImmersivePromotionInfo();
    public static ImmersivePromotionInfo cache_floatPromotionInfo = new ImmersivePromotionInfo();
    public static PickInfo cache_pickInfo = new PickInfo();
    public static ImmersiveAdInfo cache_immersiveAdInfo = new ImmersiveAdInfo();
    public static GameBookInfo cache_gameBookInfo = new GameBookInfo();
    public Action action = null;
    public int type = 0;
    public ActorInfo userInfo = null;
    public ImmersivePromotionInfo promotionInfo = null;
    public ImmersivePromotionInfo floatPromotionInfo = null;
    public PickInfo pickInfo = null;
    public ImmersiveAdInfo immersiveAdInfo = null;
    public int bottomViewType = 0;
    public GameBookInfo gameBookInfo = null;

    public ImmersiveInfo() {
    }

    public ImmersiveInfo(Action action, int type, ActorInfo userInfo, ImmersivePromotionInfo promotionInfo, ImmersivePromotionInfo floatPromotionInfo, PickInfo pickInfo, ImmersiveAdInfo immersiveAdInfo, int bottomViewType, GameBookInfo gameBookInfo) {
        this.action = action;
        this.type = type;
        this.userInfo = userInfo;
        this.promotionInfo = promotionInfo;
        this.floatPromotionInfo = floatPromotionInfo;
        this.pickInfo = pickInfo;
        this.immersiveAdInfo = immersiveAdInfo;
        this.bottomViewType = bottomViewType;
        this.gameBookInfo = gameBookInfo;
    }

    @Override // com.qq.taf.jce.JceStruct
    public void writeTo(JceOutputStream jceOutputStream) {
        // Object fields are written only when non-null, so a null field is simply absent from the
        // output and decodes back as absent. type and bottomViewType are primitives and always go
        // out.
        Action action = this.action;
        if (action != null) {
            jceOutputStream.write(action, 0);
        }
        jceOutputStream.write(this.type, 1);
        ActorInfo userInfo = this.userInfo;
        if (userInfo != null) {
            jceOutputStream.write(userInfo, 2);
        }
        ImmersivePromotionInfo promotionInfo = this.promotionInfo;
        if (promotionInfo != null) {
            jceOutputStream.write(promotionInfo, 3);
        }
        ImmersivePromotionInfo floatPromotionInfo = this.floatPromotionInfo;
        if (floatPromotionInfo != null) {
            jceOutputStream.write(floatPromotionInfo, 4);
        }
        PickInfo pickInfo = this.pickInfo;
        if (pickInfo != null) {
            jceOutputStream.write(pickInfo, 5);
        }
        ImmersiveAdInfo immersiveAdInfo = this.immersiveAdInfo;
        if (immersiveAdInfo != null) {
            jceOutputStream.write(immersiveAdInfo, 6);
        }
        jceOutputStream.write(this.bottomViewType, 7);
        GameBookInfo gameBookInfo = this.gameBookInfo;
        if (gameBookInfo != null) {
            jceOutputStream.write(gameBookInfo, 8);
        }
    }

    @Override // com.qq.taf.jce.JceStruct
    public void readFrom(JceInputStream jceInputStream) {
        // Reads run in ascending tag order, matching writeTo. The false flag marks each tag
        // optional, so a missing tag raises no error.
        this.action = (Action) jceInputStream.read(cache_action, 0, false);
        // Primitive reads pass the current value as the default. If tag 1 is missing, type keeps
        // what it held before the call, which is 0 for a freshly built object.
        this.type = jceInputStream.read(this.type, 1, false);
        this.userInfo = (ActorInfo) jceInputStream.read(cache_userInfo, 2, false);
        this.promotionInfo = (ImmersivePromotionInfo) jceInputStream.read(cache_promotionInfo, 3, false);
        this.floatPromotionInfo = (ImmersivePromotionInfo) jceInputStream.read(cache_floatPromotionInfo, 4, false);
        this.pickInfo = (PickInfo) jceInputStream.read(cache_pickInfo, 5, false);
        this.immersiveAdInfo = (ImmersiveAdInfo) jceInputStream.read(cache_immersiveAdInfo, 6, false);
        this.bottomViewType = jceInputStream.read(this.bottomViewType, 7, false);
        this.gameBookInfo = (GameBookInfo) jceInputStream.read(cache_gameBookInfo, 8, false);
    }
}

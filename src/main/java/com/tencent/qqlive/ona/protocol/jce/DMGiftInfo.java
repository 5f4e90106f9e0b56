/*
 * Describes one gift entry in JCE form: an account type and id, gift and effect ids, a price,
 * count and unit, display strings, and a special effects string. Unlike the other messages here,
 * every tag from 0 to 10 is optional on read. An empty message therefore decodes without error and
 * leaves the ints at their current values.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class DMGiftInfo extends JceStruct {
    public int dwStarAccountType = 0;
    public int dwToolCount = 0;
    public int dwToolPrice = 0;
    public String strEffectId = "";
    public String strGiftId = "";
    public String strGiftName = "";
    public String strSpecialEffects = "";
    public String strStarAccountId = "";
    public String strStarHeadUrl = "";
    public String strStarNick = "";
    public String strToolUnit = "";

    public DMGiftInfo() {
    }

    /**
     * Parameters follow tag order 0 to 10 rather than field declaration order. Eight of them are
     * strings, so swapped arguments still compile and go unnoticed.
     */
    public DMGiftInfo(int dwStarAccountType, String strStarAccountId, String strGiftId, int dwToolPrice, String strEffectId, String strStarHeadUrl, String strStarNick, String strGiftName, int dwToolCount, String strToolUnit, String strSpecialEffects) {
        this.dwStarAccountType = dwStarAccountType;
        this.strStarAccountId = strStarAccountId;
        this.strGiftId = strGiftId;
        this.dwToolPrice = dwToolPrice;
        this.strEffectId = strEffectId;
        this.strStarHeadUrl = strStarHeadUrl;
        this.strStarNick = strStarNick;
        this.strGiftName = strGiftName;
        this.dwToolCount = dwToolCount;
        this.strToolUnit = strToolUnit;
        this.strSpecialEffects = strSpecialEffects;
    }

    public void readFrom(JceInputStream stream) {
        // Tag 0 is read with required set to false, so a missing account type keeps the current
        // value, which is 0 on a fresh instance.
        this.dwStarAccountType = stream.read(this.dwStarAccountType, 0, false);
        this.strStarAccountId = stream.readString(1, false);
        this.strGiftId = stream.readString(2, false);
        this.dwToolPrice = stream.read(this.dwToolPrice, 3, false);
        this.strEffectId = stream.readString(4, false);
        this.strStarHeadUrl = stream.readString(5, false);
        this.strStarNick = stream.readString(6, false);
        this.strGiftName = stream.readString(7, false);
        this.dwToolCount = stream.read(this.dwToolCount, 8, false);
        this.strToolUnit = stream.readString(9, false);
        this.strSpecialEffects = stream.readString(10, false);
    }

    public void writeTo(JceOutputStream stream) {
        // The three int fields at tags 0, 3 and 8 are always written. Each of the eight strings is
        // written only when non-null, so a null string's tag is absent from the output.
        stream.write(this.dwStarAccountType, 0);
        if (this.strStarAccountId != null) {
            stream.write(this.strStarAccountId, 1);
        }
        if (this.strGiftId != null) {
            stream.write(this.strGiftId, 2);
        }
        stream.write(this.dwToolPrice, 3);
        if (this.strEffectId != null) {
            stream.write(this.strEffectId, 4);
        }
        if (this.strStarHeadUrl != null) {
            stream.write(this.strStarHeadUrl, 5);
        }
        if (this.strStarNick != null) {
            stream.write(this.strStarNick, 6);
        }
        if (this.strGiftName != null) {
            stream.write(this.strGiftName, 7);
        }
        stream.write(this.dwToolCount, 8);
        if (this.strToolUnit != null) {
            stream.write(this.strToolUnit, 9);
        }
        if (this.strSpecialEffects != null) {
            stream.write(this.strSpecialEffects, 10);
        }
    }
}

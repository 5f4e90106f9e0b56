/*
 * Describes a display effect as a JCE struct with an effect type, a match rule, a font effect
 * string and an optional emoji effect under tags 0 to 3. readFrom requires only tag 0, and writeTo
 * skips tags 2 and 3 when their fields are null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class DMDisplayEffect extends JceStruct {
    public static int cache_effectType;
    public static int cache_matchRule;
    public int effectType;
    public int matchRule;
    public static DMEmojiInfo cache_emojiEffect = new DMEmojiInfo();
    public String fontEffect;
    public DMEmojiInfo emojiEffect;
    public DMDisplayEffect() {
        this.effectType = 0;
        this.matchRule = 0;
        this.fontEffect = "";
        this.emojiEffect = null;
    }

    public DMDisplayEffect(int effectType, int matchRule, String fontEffect, DMEmojiInfo emojiEffect) {
        this.effectType = effectType;
        this.matchRule = matchRule;
        this.fontEffect = fontEffect;
        this.emojiEffect = emojiEffect;
    }

    @Override
    public void readFrom(JceInputStream stream) {
        // effectType is a plain int; DMDisplayEffectType.convert can map such a value to a
        // constant and yields null for any value outside 0 to 4.
        this.effectType = stream.read(this.effectType, 0, true);
        this.matchRule = stream.read(this.matchRule, 1, false);
        this.fontEffect = stream.readString(2, false);
        this.emojiEffect = (DMEmojiInfo) stream.read(cache_emojiEffect, 3, false);
    }

    @Override
    public void writeTo(JceOutputStream stream) {
        stream.write(this.effectType, 0);
        stream.write(this.matchRule, 1);
        if (this.fontEffect != null) {
            stream.write(this.fontEffect, 2);
        }
        if (this.emojiEffect != null) {
            stream.write(this.emojiEffect, 3);
        }
    }
}

/*
 * Describes a star recommendation feed card: base card info, its source, voice data, a text "more"
 * action and three reporting strings. These fields map to JCE tags 0 to 6. Every tag is optional
 * when reading, and every field, including the struct fields, is null-checked before being
 * written. So an instance with all fields null writes no tags at all. The four static templates
 * give the struct types decoded for tags 0 to 3.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * 明星专属推荐卡片
 */
public final class ONADokiStarFeedCard extends JceStruct {

    /**
     * 卡片数据
     **/
    public DokiCardBaseInfo cardInfo = null;

    /**
     * 卡片来源信息
     **/
    public FeedSource source = null;

    /**
     * 卡片语音信息
     **/
    public ApolloVoiceData voiceData = null;

    /**
     * 更多按钮数据
     **/
    public TextAction moreAction = null;

    /**
     * 卡片上报key
     **/
    public String reportKey = "";

    /**
     * 卡片上报params
     **/
    public String reportParams = "";

    /**
     * 数据上报事件id
     **/
    public String reportEventId = "";

    public ONADokiStarFeedCard() {
    }

    /**
     * Stores each argument as given. Any of them may be null, because writeTo skips null fields.
     */
    public ONADokiStarFeedCard(DokiCardBaseInfo cardInfo, FeedSource source, ApolloVoiceData voiceData, TextAction moreAction, String reportKey, String reportParams, String reportEventId) {
        this.cardInfo = cardInfo;
        this.source = source;
        this.voiceData = voiceData;
        this.moreAction = moreAction;
        this.reportKey = reportKey;
        this.reportParams = reportParams;
        this.reportEventId = reportEventId;
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // No read here is required, so a stream with any subset of tags 0 to 6 decodes without
        // error.
        cardInfo = (DokiCardBaseInfo) jceInputStream.read(cache_cardInfo, 0, false);
        source = (FeedSource) jceInputStream.read(cache_source, 1, false);
        voiceData = (ApolloVoiceData) jceInputStream.read(cache_voiceData, 2, false);
        // moreAction is a TextAction, decoded using cache_moreAction, which has that type.
        moreAction = (TextAction) jceInputStream.read(cache_moreAction, 3, false);
        reportKey = jceInputStream.readString(4, false);
        reportParams = jceInputStream.readString(5, false);
        reportEventId = jceInputStream.readString(6, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // Each null check pairs with the optional read of the same tag in readFrom.
        if (cardInfo != null) {
            jceOutputStream.write(cardInfo, 0);
        }
        if (source != null) {
            jceOutputStream.write(source, 1);
        }
        if (voiceData != null) {
            jceOutputStream.write(voiceData, 2);
        }
        if (moreAction != null) {
            jceOutputStream.write(moreAction, 3);
        }
        if (reportKey != null) {
            jceOutputStream.write(reportKey, 4);
        }
        if (reportParams != null) {
            jceOutputStream.write(reportParams, 5);
        }
        if (reportEventId != null) {
            jceOutputStream.write(reportEventId, 6);
        }
    }

    /**
     * Plain templates created where they are declared. The methods here only read them, for their
     * types.
     */
    public static DokiCardBaseInfo cache_cardInfo = new DokiCardBaseInfo();
    public static FeedSource cache_source = new FeedSource();
    public static ApolloVoiceData cache_voiceData = new ApolloVoiceData();
    public static TextAction cache_moreAction = new TextAction();
}

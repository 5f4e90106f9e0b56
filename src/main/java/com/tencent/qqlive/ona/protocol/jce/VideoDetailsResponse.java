/*
 * Holds a video detail response in the JCE tagged binary format: readFrom fills the public fields
 * from a JceInputStream by tags 0 to 26, and writeTo emits the same fields under the same tags.
 * Lists, maps and nested structs are decoded against static cache_ prototypes that the static
 * block builds once and every instance shares. Each list prototype holds one sample element and
 * each map prototype holds one sample entry, so the decoder knows which types to build. Only
 * errCode is required on read. writeTo skips null references but always writes the primitives
 * errCode and pageType.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The tag number, not the field order, identifies each value on the wire, so a tag must never
 * change in only one of readFrom and writeTo.
 */
public final class VideoDetailsResponse extends JceStruct
{
    /**
     * This list starts empty here and gets its one TempletLine in the static block at the bottom.
     * Static initializers run in textual order at class load, so the element is in place before
     * any readFrom can use the list.
     */
    public static ArrayList<TempletLine> cache_uiData = new ArrayList<>();

    /**
     * Like the other cache_ maps, this one is null until the static block assigns it. The block
     * gives it a single entry whose "" key and fresh value only show the decoder the key and value
     * types.
     */
    public static Map<String, VideoDataList> cache_videoDataMap;

    public static Map<String, CoverDataList> cache_coverDataMap;

    public static Map<String, VideoIntroduction> cache_introductionMap;

    public static ArrayList<KVItem> cache_outWebList;

    public static Map<String, ActorList> cache_actorDataMap;

    public static ArrayList<KVItem> cache_outWebToastList;

    /**
     * This prototype is two levels deep. The outer String key maps to an inner map whose Integer
     * key maps to a CoverDataList, and the static block fills both levels so the decoder can build
     * each one.
     */
    public static Map<String, Map<Integer, CoverDataList>> cache_videoCoverMap;

    public static VideoMoreDetails cache_detailMoreInfo;

    /**
     * The single "" element that the static block adds only fixes the element type as String.
     */
    public static ArrayList<String> cache_sequentPlayKeys;

    public static ArrayList<MarkScore> cache_markScoreDesc;

    public static MultiLanguageInfo cache_multiLanguageInfo;

    public static Map<String, Navigation> cache_navigationMap;

    public static VideoDetailsExtraInfo cache_extraInfo;

    public static ArrayList<String> cache_detailInsidePageAdFreshDataList;

    /**
     * This is read as required tag 0, so a stream without it fails to decode instead of leaving
     * the default 0 in place.
     */
    public int errCode = 0;

    /**
     * Reference fields stay null until the decoder finds their tag, and writeTo omits any that are
     * still null.
     */
    public ArrayList<TempletLine> uiData = null;

    /**
     * readString takes no default argument, so after readFrom this field holds whatever the stream
     * yields for tag 2, not necessarily the "" set here.
     */
    public String vid = "";

    public String lid = "";

    public String cid = "";

    public Map<String, VideoDataList> videoDataMap = null;

    public Map<String, CoverDataList> coverDataMap = null;

    public Map<String, VideoIntroduction> introductionMap = null;

    public String defaultVideoDataKey = "";

    public String defaultCoverDataKey = "";

    public ArrayList<KVItem> outWebList = null;

    public Map<String, ActorList> actorDataMap = null;

    public ArrayList<KVItem> outWebToastList = null;

    public Map<String, Map<Integer, CoverDataList>> videoCoverMap = null;

    public VideoMoreDetails detailMoreInfo = null;

    public String expansion = "";

    public String forceVideoDataKey = "";

    public ArrayList<String> sequentPlayKeys = null;

    public String feedFlowDataKey = "";

    public ArrayList<MarkScore> markScoreDesc = null;

    /**
     * This byte is read with its current value as the default, so a stream without tag 20 leaves
     * the value unchanged (0 on a fresh instance).
     */
    public byte pageType = 0;

    public MultiLanguageInfo multiLanguageInfo = null;

    public Map<String, Navigation> navigationMap = null;

    public String detailsFlowDataKey = "";

    public VideoDetailsExtraInfo extraInfo = null;

    public String detailInsidePageAdFreshPageContext = "";

    public ArrayList<String> detailInsidePageAdFreshDataList = null;

    /**
     * This constructor leaves every default in place and is the form to use before calling
     * readFrom.
     */
    public VideoDetailsResponse()
    {
    }

    /**
     * Each argument is stored by reference, so any list or map passed in stays shared with the
     * caller.
     */
    public VideoDetailsResponse(int errCode, ArrayList<TempletLine> uiData, String vid, String lid, String cid, Map<String, VideoDataList> videoDataMap, Map<String, CoverDataList> coverDataMap, Map<String, VideoIntroduction> introductionMap, String defaultVideoDataKey, String defaultCoverDataKey, ArrayList<KVItem> outWebList, Map<String, ActorList> actorDataMap, ArrayList<KVItem> outWebToastList, Map<String, Map<Integer, CoverDataList>> videoCoverMap, VideoMoreDetails detailMoreInfo, String expansion, String forceVideoDataKey, ArrayList<String> sequentPlayKeys, String feedFlowDataKey, ArrayList<MarkScore> markScoreDesc, byte pageType, MultiLanguageInfo multiLanguageInfo, Map<String, Navigation> navigationMap, String detailsFlowDataKey, VideoDetailsExtraInfo extraInfo, String detailInsidePageAdFreshPageContext, ArrayList<String> detailInsidePageAdFreshDataList)
    {
        this.errCode = errCode;
        this.uiData = uiData;
        this.vid = vid;
        this.lid = lid;
        this.cid = cid;
        this.videoDataMap = videoDataMap;
        this.coverDataMap = coverDataMap;
        this.introductionMap = introductionMap;
        this.defaultVideoDataKey = defaultVideoDataKey;
        this.defaultCoverDataKey = defaultCoverDataKey;
        this.outWebList = outWebList;
        this.actorDataMap = actorDataMap;
        this.outWebToastList = outWebToastList;
        this.videoCoverMap = videoCoverMap;
        this.detailMoreInfo = detailMoreInfo;
        this.expansion = expansion;
        this.forceVideoDataKey = forceVideoDataKey;
        this.sequentPlayKeys = sequentPlayKeys;
        this.feedFlowDataKey = feedFlowDataKey;
        this.markScoreDesc = markScoreDesc;
        this.pageType = pageType;
        this.multiLanguageInfo = multiLanguageInfo;
        this.navigationMap = navigationMap;
        this.detailsFlowDataKey = detailsFlowDataKey;
        this.extraInfo = extraInfo;
        this.detailInsidePageAdFreshPageContext = detailInsidePageAdFreshPageContext;
        this.detailInsidePageAdFreshDataList = detailInsidePageAdFreshDataList;
    }

    /**
     * readFrom reads tags in ascending order to match writeTo. Each collection read passes its
     * cache_ prototype only as a type template, assigns the result to the field, and casts it
     * because the stream returns the prototype's general type.
     */
    @Override
    public void readFrom(JceInputStream stream)
    {
        // The current errCode is passed in only to select the int overload; the value is required,
        // so it always comes from the stream.
        this.errCode = stream.read(this.errCode, 0, true);
        // The result of the read is assigned to the field, not cache_uiData itself, which stays
        // the shared template for later reads.
        this.uiData = (ArrayList<TempletLine>)stream.read(cache_uiData, 1, false);
        this.vid = stream.readString(2, false);
        this.lid = stream.readString(3, false);
        this.cid = stream.readString(4, false);
        this.videoDataMap = (Map<String, VideoDataList>)stream.read(cache_videoDataMap, 5, false);
        this.coverDataMap = (Map<String, CoverDataList>)stream.read(cache_coverDataMap, 6, false);
        this.introductionMap = (Map<String, VideoIntroduction>)stream.read(cache_introductionMap, 7, false);
        this.defaultVideoDataKey = stream.readString(8, false);
        this.defaultCoverDataKey = stream.readString(9, false);
        this.outWebList = (ArrayList<KVItem>)stream.read(cache_outWebList, 10, false);
        this.actorDataMap = (Map<String, ActorList>)stream.read(cache_actorDataMap, 11, false);
        this.outWebToastList = (ArrayList<KVItem>)stream.read(cache_outWebToastList, 12, false);
        this.videoCoverMap = (Map<String, Map<Integer, CoverDataList>>)stream.read(cache_videoCoverMap, 13, false);
        // A nested struct is read the same way, with a shared sample instance standing in for the
        // type.
        this.detailMoreInfo = (VideoMoreDetails)stream.read(cache_detailMoreInfo, 14, false);
        this.expansion = stream.readString(15, false);
        this.forceVideoDataKey = stream.readString(16, false);
        this.sequentPlayKeys = (ArrayList<String>)stream.read(cache_sequentPlayKeys, 17, false);
        this.feedFlowDataKey = stream.readString(18, false);
        this.markScoreDesc = (ArrayList<MarkScore>)stream.read(cache_markScoreDesc, 19, false);
        // Unlike errCode this read is optional, so a missing tag keeps the current pageType.
        this.pageType = stream.read(this.pageType, 20, false);
        this.multiLanguageInfo = (MultiLanguageInfo)stream.read(cache_multiLanguageInfo, 21, false);
        this.navigationMap = (Map<String, Navigation>)stream.read(cache_navigationMap, 22, false);
        this.detailsFlowDataKey = stream.readString(23, false);
        this.extraInfo = (VideoDetailsExtraInfo)stream.read(cache_extraInfo, 24, false);
        this.detailInsidePageAdFreshPageContext = stream.readString(25, false);
        this.detailInsidePageAdFreshDataList = (ArrayList<String>)stream.read(cache_detailInsidePageAdFreshDataList, 26, false);
    }

    /**
     * writeTo writes tags in ascending order 0 to 26. A null reference writes nothing, so the
     * reader sees that tag as absent.
     */
    @Override
    public void writeTo(JceOutputStream stream)
    {
        // This is written unconditionally because readFrom requires tag 0.
        stream.write(this.errCode, 0);

        // When uiData is null, tag 1 is skipped entirely rather than written as an empty list.
        if (null != this.uiData)
        {
            stream.write(this.uiData, 1);
        }

        if (null != this.vid)
        {
            stream.write(this.vid, 2);
        }

        if (null != this.lid)
        {
            stream.write(this.lid, 3);
        }

        if (null != this.cid)
        {
            stream.write(this.cid, 4);
        }

        if (null != this.videoDataMap)
        {
            stream.write(this.videoDataMap, 5);
        }

        if (null != this.coverDataMap)
        {
            stream.write(this.coverDataMap, 6);
        }

        if (null != this.introductionMap)
        {
            stream.write(this.introductionMap, 7);
        }

        if (null != this.defaultVideoDataKey)
        {
            stream.write(this.defaultVideoDataKey, 8);
        }

        if (null != this.defaultCoverDataKey)
        {
            stream.write(this.defaultCoverDataKey, 9);
        }

        if (null != this.outWebList)
        {
            stream.write(this.outWebList, 10);
        }

        if (null != this.actorDataMap)
        {
            stream.write(this.actorDataMap, 11);
        }

        if (null != this.outWebToastList)
        {
            stream.write(this.outWebToastList, 12);
        }

        if (null != this.videoCoverMap)
        {
            stream.write(this.videoCoverMap, 13);
        }

        if (null != this.detailMoreInfo)
        {
            stream.write(this.detailMoreInfo, 14);
        }

        if (null != this.expansion)
        {
            stream.write(this.expansion, 15);
        }

        if (null != this.forceVideoDataKey)
        {
            stream.write(this.forceVideoDataKey, 16);
        }

        if (null != this.sequentPlayKeys)
        {
            stream.write(this.sequentPlayKeys, 17);
        }

        if (null != this.feedFlowDataKey)
        {
            stream.write(this.feedFlowDataKey, 18);
        }

        if (null != this.markScoreDesc)
        {
            stream.write(this.markScoreDesc, 19);
        }

        // pageType is a primitive, so it has no null check and tag 20 is always written.
        stream.write(this.pageType, 20);

        if (null != this.multiLanguageInfo)
        {
            stream.write(this.multiLanguageInfo, 21);
        }

        if (null != this.navigationMap)
        {
            stream.write(this.navigationMap, 22);
        }

        if (null != this.detailsFlowDataKey)
        {
            stream.write(this.detailsFlowDataKey, 23);
        }

        if (null != this.extraInfo)
        {
            stream.write(this.extraInfo, 24);
        }

        if (null != this.detailInsidePageAdFreshPageContext)
        {
            stream.write(this.detailInsidePageAdFreshPageContext, 25);
        }

        if (null != this.detailInsidePageAdFreshDataList)
        {
            stream.write(this.detailInsidePageAdFreshDataList, 26);
        }
    }

    /**
     * The static block runs once at class load and gives each cache_ prototype one sample element,
     * entry or instance. The reads above depend on these samples to tell the decoder what to
     * build.
     */
    static
    {
        cache_uiData.add(new TempletLine());
        cache_videoDataMap = new HashMap<>();
        VideoDataList videoDataList = new VideoDataList();
        cache_videoDataMap.put("", videoDataList);
        cache_coverDataMap = new HashMap<>();
        CoverDataList coverDataList = new CoverDataList();
        cache_coverDataMap.put("", coverDataList);
        cache_introductionMap = new HashMap<>();
        VideoIntroduction introduction = new VideoIntroduction();
        cache_introductionMap.put("", introduction);
        cache_outWebList = new ArrayList<>();
        KVItem outWebItem = new KVItem();
        cache_outWebList.add(outWebItem);
        cache_actorDataMap = new HashMap<>();
        ActorList actorList = new ActorList();
        cache_actorDataMap.put("", actorList);
        cache_outWebToastList = new ArrayList<>();
        KVItem outWebToastItem = new KVItem();
        cache_outWebToastList.add(outWebToastItem);
        cache_videoCoverMap = new HashMap<>();
        // Integer 0 and a fresh CoverDataList only give the inner map its key and value types.
        Map<Integer, CoverDataList> coverMap = new HashMap<>();
        CoverDataList videoCoverDataList = new CoverDataList();
        coverMap.put(Integer.valueOf(0), videoCoverDataList);
        cache_videoCoverMap.put("", coverMap);
        cache_detailMoreInfo = new VideoMoreDetails();
        cache_sequentPlayKeys = new ArrayList<>();
        String playKey = "";
        cache_sequentPlayKeys.add(playKey);
        cache_markScoreDesc = new ArrayList<>();
        MarkScore markScore = new MarkScore();
        cache_markScoreDesc.add(markScore);
        cache_multiLanguageInfo = new MultiLanguageInfo();
        cache_navigationMap = new HashMap<>();
        Navigation navigation = new Navigation();
        cache_navigationMap.put("", navigation);
        cache_extraInfo = new VideoDetailsExtraInfo();
        cache_detailInsidePageAdFreshDataList = new ArrayList<>();
        // This "" element fixes the element type as String for tag 26.
        cache_detailInsidePageAdFreshDataList.add("");
    }
}

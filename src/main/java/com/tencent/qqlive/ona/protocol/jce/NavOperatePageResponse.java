/*
 * Holds a page response, with each part under its own JCE tag from 0 to 15. The parts are an error
 * code, a list of LiveTabModuleInfo modules, title and subtitle text, several nested structs,
 * edit-mode labels and display settings. readFrom decodes the tags in ascending order and writeTo
 * encodes them in the same order, so the two stay symmetric. Nested structs and the module list
 * are decoded against static cache_ templates built once in the static block. Only errCode and
 * moduleList are required; everything else is optional.
 */
package com.tencent.qqlive.ona.protocol.jce;

import java.util.ArrayList;

public final class NavOperatePageResponse extends com.qq.taf.jce.JceStruct
{

    public NavOperatePageResponse()
    {
        errCode = 0;
        moduleList = null;
        title = "";
        attentItem = null;
        shareItem = null;
        actionType = 0;
        subTitle = "";
        apkInfo = null;
        moreAction = null;
        showEditModelList = false;
        titleOnEdit = "";
        labelMyChannelOnEdit = "";
        labelOtherChannelOnEdit = "";
        labelNoMoreTips = "";
        moduleUIType = 0;
        moduleSelectedColor = "";
    }

    public void readFrom(com.qq.taf.jce.JceInputStream jceinputstream)
    {
        // Tags 0 and 1 are read with the required flag, so the decoder expects both an error code
        // and a module list. Every later tag is optional.
        errCode = jceinputstream.read(errCode, 0, true);
        moduleList = (ArrayList)jceinputstream.read(cache_moduleList, 1, true);
        title = jceinputstream.readString(2, false);
        // Struct fields are read against a shared prototype instance, which tells the decoder
        // which class to build.
        attentItem = (VideoAttentItem)jceinputstream.read(cache_attentItem, 3, false);
        shareItem = (ShareItem)jceinputstream.read(cache_shareItem, 4, false);
        // Optional primitive fields such as actionType, showEditModelList and moduleUIType pass
        // their current value as the default for a missing tag.
        actionType = jceinputstream.read(actionType, 5, false);
        subTitle = jceinputstream.readString(6, false);
        apkInfo = (GameDownloadItemData)jceinputstream.read(cache_apkInfo, 7, false);
        moreAction = (ActionBarInfo)jceinputstream.read(cache_moreAction, 8, false);
        showEditModelList = jceinputstream.read(showEditModelList, 9, false);
        titleOnEdit = jceinputstream.readString(10, false);
        labelMyChannelOnEdit = jceinputstream.readString(11, false);
        labelOtherChannelOnEdit = jceinputstream.readString(12, false);
        labelNoMoreTips = jceinputstream.readString(13, false);
        moduleUIType = jceinputstream.read(moduleUIType, 14, false);
        moduleSelectedColor = jceinputstream.readString(15, false);
    }

    public void writeTo(com.qq.taf.jce.JceOutputStream jceoutputstream)
    {
        jceoutputstream.write(errCode, 0);
        // moduleList is written without a null check, unlike the optional fields, so it must be
        // set before writeTo. errCode, actionType, showEditModelList and moduleUIType are
        // primitives and are always written.
        jceoutputstream.write(moduleList, 1);
        if(title != null)
            jceoutputstream.write(title, 2);
        if(attentItem != null)
            jceoutputstream.write(attentItem, 3);
        if(shareItem != null)
            jceoutputstream.write(shareItem, 4);
        jceoutputstream.write(actionType, 5);
        if(subTitle != null)
            jceoutputstream.write(subTitle, 6);
        if(apkInfo != null)
            jceoutputstream.write(apkInfo, 7);
        if(moreAction != null)
            jceoutputstream.write(moreAction, 8);
        jceoutputstream.write(showEditModelList, 9);
        if(titleOnEdit != null)
            jceoutputstream.write(titleOnEdit, 10);
        if(labelMyChannelOnEdit != null)
            jceoutputstream.write(labelMyChannelOnEdit, 11);
        if(labelOtherChannelOnEdit != null)
            jceoutputstream.write(labelOtherChannelOnEdit, 12);
        if(labelNoMoreTips != null)
            jceoutputstream.write(labelNoMoreTips, 13);
        jceoutputstream.write(moduleUIType, 14);
        if(moduleSelectedColor != null)
            jceoutputstream.write(moduleSelectedColor, 15);
    }

    /**
     * All sixteen fields get their defaults first and are then overwritten by the arguments in the
     * same order. The resulting object holds exactly what was passed, including any nulls.
     */
    public NavOperatePageResponse(int errCode, ArrayList<LiveTabModuleInfo> moduleList, String title, VideoAttentItem attentItem, ShareItem shareItem, 
            int actionType, String subTitle, GameDownloadItemData apkInfo, ActionBarInfo moreAction, boolean showEditModelList, String titleOnEdit, 
            String labelMyChannelOnEdit, String labelOtherChannelOnEdit, String labelNoMoreTips, int moduleUIType, String moduleSelectedColor)
    {
        this.errCode = 0;
        this.moduleList = null;
        this.title = "";
        this.attentItem = null;
        this.shareItem = null;
        this.actionType = 0;
        this.subTitle = "";
        this.apkInfo = null;
        this.moreAction = null;
        this.showEditModelList = false;
        this.titleOnEdit = "";
        this.labelMyChannelOnEdit = "";
        this.labelOtherChannelOnEdit = "";
        this.labelNoMoreTips = "";
        this.moduleUIType = 0;
        this.moduleSelectedColor = "";
        this.errCode = errCode;
        this.moduleList = moduleList;
        this.title = title;
        this.attentItem = attentItem;
        this.shareItem = shareItem;
        this.actionType = actionType;
        this.subTitle = subTitle;
        this.apkInfo = apkInfo;
        this.moreAction = moreAction;
        this.showEditModelList = showEditModelList;
        this.titleOnEdit = titleOnEdit;
        this.labelMyChannelOnEdit = labelMyChannelOnEdit;
        this.labelOtherChannelOnEdit = labelOtherChannelOnEdit;
        this.labelNoMoreTips = labelNoMoreTips;
        this.moduleUIType = moduleUIType;
        this.moduleSelectedColor = moduleSelectedColor;
    }

    static 
    {
        // The module list template holds one default LiveTabModuleInfo to give the element type.
        // Each other cache_ field is a bare default instance used the same way for its own tag.
        // All of these are static and shared across instances.
        cache_moduleList = new ArrayList();
        NavOperatePageResponse.cache_moduleList.add(new LiveTabModuleInfo());
        cache_attentItem = new VideoAttentItem();
        cache_shareItem = new ShareItem();
        cache_apkInfo = new GameDownloadItemData();
        cache_moreAction = new ActionBarInfo();
    }

    public int errCode;
    public ArrayList<LiveTabModuleInfo> moduleList;
    public String title;
    public VideoAttentItem attentItem;
    public ShareItem shareItem;
    public int actionType;
    public String subTitle;
    public GameDownloadItemData apkInfo;
    public ActionBarInfo moreAction;
    public boolean showEditModelList;
    public String titleOnEdit;
    public String labelMyChannelOnEdit;
    public String labelOtherChannelOnEdit;
    public String labelNoMoreTips;
    public int moduleUIType;
    public String moduleSelectedColor;
    public static ArrayList<LiveTabModuleInfo> cache_moduleList;
    public static VideoAttentItem cache_attentItem;
    public static ShareItem cache_shareItem;
    public static GameDownloadItemData cache_apkInfo;
    public static ActionBarInfo cache_moreAction;
}

/*
 * Represents one ad recommendation built around an InnerAdBaseRecommendItem. It adds an action
 * type, a download flag, an action bar, app package info, a context string, a banner and mark
 * labels. writeTo emits tags 0 to 7, always for the int and the boolean and only when non-null for
 * the rest. readFrom reads each tag as optional. Static templates, including a one-element
 * MarkLabel list filled in the static block, tell the stream what type each tag decodes to.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class InnerAdRecommendItem extends JceStruct {
    public static InnerAdBaseRecommendItem cache_baseItem = new InnerAdBaseRecommendItem();
    public static ActionBarInfo cache_actionBarInfo = new ActionBarInfo();
    public static AppInfo cache_apkInfo = new AppInfo();
    public static ResourceBannerItem cache_resourceBannerItem = new ResourceBannerItem();
    public static ArrayList<MarkLabel> cache_markLabelList = new ArrayList<>();
    public InnerAdBaseRecommendItem baseItem = null;
    public int actionType = 0;
    /**
     * Defaults to true. A decoded message lacking tag 2 keeps that value, because the read passes
     * it as the default.
     */
    public boolean isShowDownload = true;
    public ActionBarInfo actionBarInfo = null;
    public AppInfo apkInfo = null;
    public String contextInfo = "";
    public ResourceBannerItem resourceBannerItem = null;
    public ArrayList<MarkLabel> markLabelList = null;

    public InnerAdRecommendItem() {
    }

    public InnerAdRecommendItem(InnerAdBaseRecommendItem baseItem, int actionType, boolean isShowDownload, ActionBarInfo actionBarInfo, AppInfo apkInfo, String contextInfo, ResourceBannerItem resourceBannerItem, ArrayList<MarkLabel> markLabelList) {
        this.baseItem = baseItem;
        this.actionType = actionType;
        this.isShowDownload = isShowDownload;
        this.actionBarInfo = actionBarInfo;
        this.apkInfo = apkInfo;
        this.contextInfo = contextInfo;
        this.resourceBannerItem = resourceBannerItem;
        this.markLabelList = markLabelList;
    }

    @Override // com.qq.taf.jce.JceStruct
    public void writeTo(JceOutputStream jceOutputStream) {
        InnerAdBaseRecommendItem baseItem = this.baseItem;
        if (baseItem != null) {
            jceOutputStream.write(baseItem, 0);
        }
        // Tags 1 and 2 are primitives and are written on every call.
        jceOutputStream.write(this.actionType, 1);
        jceOutputStream.write(this.isShowDownload, 2);
        ActionBarInfo actionBarInfo = this.actionBarInfo;
        if (actionBarInfo != null) {
            jceOutputStream.write(actionBarInfo, 3);
        }
        AppInfo apkInfo = this.apkInfo;
        if (apkInfo != null) {
            jceOutputStream.write(apkInfo, 4);
        }
        String contextInfo = this.contextInfo;
        if (contextInfo != null) {
            jceOutputStream.write(contextInfo, 5);
        }
        ResourceBannerItem resourceBannerItem = this.resourceBannerItem;
        if (resourceBannerItem != null) {
            jceOutputStream.write(resourceBannerItem, 6);
        }
        ArrayList<MarkLabel> markLabelList = this.markLabelList;
        if (markLabelList != null) {
            jceOutputStream.write(markLabelList, 7);
        }
    }

    @Override // com.qq.taf.jce.JceStruct
    public void readFrom(JceInputStream jceInputStream) {
        // The template is an InnerAdBaseRecommendItem, so tag 0 is decoded through that struct's
        // own readFrom. A missing tag 0 leaves baseItem null.
        this.baseItem = (InnerAdBaseRecommendItem) jceInputStream.read(cache_baseItem, 0, false);
        this.actionType = jceInputStream.read(this.actionType, 1, false);
        this.isShowDownload = jceInputStream.read(this.isShowDownload, 2, false);
        this.actionBarInfo = (ActionBarInfo) jceInputStream.read(cache_actionBarInfo, 3, false);
        this.apkInfo = (AppInfo) jceInputStream.read(cache_apkInfo, 4, false);
        this.contextInfo = jceInputStream.readString(5, false);
        this.resourceBannerItem = (ResourceBannerItem) jceInputStream.read(cache_resourceBannerItem, 6, false);
        // The raw ArrayList cast is unchecked. The element type comes from the MarkLabel held in
        // cache_markLabelList.
        this.markLabelList = (ArrayList) jceInputStream.read(cache_markLabelList, 7, false);
    }

    static {
        // Without this sample element the template list would be empty, and the stream would have
        // no MarkLabel type to decode tag 7 into.
        cache_markLabelList.add(new MarkLabel());
    }
}

/*
 * Holds one tagged text element (text plus optional label list, action, image, share, ad, banner,
 * Lottie and report data) and converts it to and from the JCE tagged binary format, each field
 * under a fixed tag from 0 to 23. readFrom fills the instance field by field from a
 * JceInputStream, and writeTo emits the same tags in ascending order to a JceOutputStream, so the
 * two methods must keep an identical tag-to-field mapping. The static cache_ objects are shared by
 * all instances and serve as type templates when decoding nested structures.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class IconTagText extends JceStruct {
    /**
     * The list holds one MarkLabel, added in the static block, because the stream needs a sample
     * element to know what type to decode list entries into; generic type parameters are erased at
     * run time.
     */
    public static ArrayList<MarkLabel> cache_markLabelList = new ArrayList<>();
    /**
     * Each cache_ struct is a template handed to the stream in readFrom so it knows which
     * JceStruct subclass to decode at that tag.
     */
    public static Action cache_action = new Action();
    public static ActionBarInfo cache_actionBar = new ActionBarInfo();
    public static ShareItem cache_shareItem = new ShareItem();
    public static VRSSItem cache_vRSSItem = new VRSSItem();
    public static AdHotWordInfo cache_adHotWordInfo = new AdHotWordInfo();
    public static RoundRecommentItem cache_recommendItem = new RoundRecommentItem();
    public static ResourceBannerItem cache_resourceBannerItem = new ResourceBannerItem();
    public static LottieConfig cache_lottieConfig = new LottieConfig();
    public static int cache_bizType = 0;
    public static ElementReportData cache_elementReportData;
    /**
     * bizType is declared first but travels under tag 22, near the end of the wire order; field
     * order in the class does not affect encoding, only the tag numbers used in readFrom and
     * writeTo do.
     */
    public int bizType = 0;
    public String text = "";
    /**
     * Nested structures and the list default to null, meaning absent, while strings default to ""
     * and numbers to 0; writeTo leaves the null ones out entirely.
     */
    public ArrayList<MarkLabel> markLabelList = null;
    public Action action = null;
    public String imgUrl = "";
    public String extraType = "";
    public ActionBarInfo actionBar = null;
    public byte tagClass = 0;
    public String reportKey = "";
    public String reportParams = "";
    public ShareItem shareItem = null;
    public byte displayType = 0;
    public VRSSItem vRSSItem = null;
    public int type = 0;
    public AdHotWordInfo adHotWordInfo = null;
    public String formattedTime = "";
    public RoundRecommentItem recommendItem = null;
    public String bgColor = "";
    public String imgShadowColor = "";
    public byte tagType = 0;
    public ResourceBannerItem resourceBannerItem = null;
    public int searchItemType = 0;
    public LottieConfig lottieConfig = null;
    public ElementReportData elementReportData = null;

    static {
        // Runs once at class load, after the field initializers above, so cache_markLabelList
        // already exists when its sample element is added.
        MarkLabel label = new MarkLabel();
        cache_markLabelList.add(label);
        cache_elementReportData = new ElementReportData();
    }

    public IconTagText() {
    }

    /**
     * Parameters follow the wire tag order 0 to 23, not the order the fields are declared in, so
     * bizType comes twenty-third here; arguments are stored as given.
     */
    public IconTagText(String text, ArrayList<MarkLabel> markLabelList, Action action, String imgUrl, String extraType, ActionBarInfo actionBar, byte tagClass, String reportKey, String reportParams, ShareItem shareItem, byte displayType, VRSSItem vRSSItem, int type, AdHotWordInfo adHotWordInfo, String formattedTime, RoundRecommentItem recommendItem, String bgColor, String imgShadowColor, byte tagType, ResourceBannerItem resourceBannerItem, int searchItemType, LottieConfig lottieConfig, int bizType, ElementReportData elementReportData) {
        this.text = text;
        this.markLabelList = markLabelList;
        this.action = action;
        this.imgUrl = imgUrl;
        this.extraType = extraType;
        this.actionBar = actionBar;
        this.tagClass = tagClass;
        this.reportKey = reportKey;
        this.reportParams = reportParams;
        this.shareItem = shareItem;
        this.displayType = displayType;
        this.vRSSItem = vRSSItem;
        this.type = type;
        this.adHotWordInfo = adHotWordInfo;
        this.formattedTime = formattedTime;
        this.recommendItem = recommendItem;
        this.bgColor = bgColor;
        this.imgShadowColor = imgShadowColor;
        this.tagType = tagType;
        this.resourceBannerItem = resourceBannerItem;
        this.searchItemType = searchItemType;
        this.lottieConfig = lottieConfig;
        this.bizType = bizType;
        this.elementReportData = elementReportData;
    }

    /**
     * Reads each tag in ascending order; only tag 0 (text) is required, so a buffer holding just
     * the text still decodes, with every other tag treated as optional.
     */
    @Override
    public void readFrom(JceInputStream input) {
        this.text = input.readString(0, true);
        this.markLabelList = (ArrayList<MarkLabel>) input.read(cache_markLabelList, 1, false);
        this.action = (Action) input.read(cache_action, 2, false);
        this.imgUrl = input.readString(3, false);
        this.extraType = input.readString(4, false);
        this.actionBar = (ActionBarInfo) input.read(cache_actionBar, 5, false);
        // Primitive reads pass the current field value as the fallback, so an absent optional tag
        // leaves the field unchanged: a fresh instance keeps tagClass at 0, while a reused
        // instance that held 3 still holds 3.
        this.tagClass = input.read(this.tagClass, 6, false);
        this.reportKey = input.readString(7, false);
        this.reportParams = input.readString(8, false);
        this.shareItem = (ShareItem) input.read(cache_shareItem, 9, false);
        this.displayType = input.read(this.displayType, 10, false);
        this.vRSSItem = (VRSSItem) input.read(cache_vRSSItem, 11, false);
        this.type = input.read(this.type, 12, false);
        this.adHotWordInfo = (AdHotWordInfo) input.read(cache_adHotWordInfo, 13, false);
        this.formattedTime = input.readString(14, false);
        this.recommendItem = (RoundRecommentItem) input.read(cache_recommendItem, 15, false);
        this.bgColor = input.readString(16, false);
        this.imgShadowColor = input.readString(17, false);
        this.tagType = input.read(this.tagType, 18, false);
        this.resourceBannerItem = (ResourceBannerItem) input.read(cache_resourceBannerItem, 19, false);
        this.searchItemType = input.read(this.searchItemType, 20, false);
        this.lottieConfig = (LottieConfig) input.read(cache_lottieConfig, 21, false);
        this.bizType = input.read(this.bizType, 22, false);
        this.elementReportData = (ElementReportData) input.read(cache_elementReportData, 23, false);
    }

    /**
     * Writes tags 0 to 23 in ascending order, mirroring readFrom.
     */
    @Override
    public void writeTo(JceOutputStream output) {
        // text is written without a null check because tag 0 is required on read; a reader would
        // reject a buffer without it.
        output.write(this.text, 0);
        // Each reference field is copied to a local and written only when non-null, so a null
        // action or imgUrl simply leaves its tag out of the buffer, which the optional reads in
        // readFrom accept.
        ArrayList<MarkLabel> markLabelList = this.markLabelList;
        if (markLabelList != null) {
            output.write(markLabelList, 1);
        }
        Action action = this.action;
        if (action != null) {
            output.write(action, 2);
        }
        String imgUrl = this.imgUrl;
        if (imgUrl != null) {
            output.write(imgUrl, 3);
        }
        String extraType = this.extraType;
        if (extraType != null) {
            output.write(extraType, 4);
        }
        ActionBarInfo actionBar = this.actionBar;
        if (actionBar != null) {
            output.write(actionBar, 5);
        }
        // Primitive fields have no null state and are always written, so tags 6, 10, 12, 18, 20
        // and 22 appear in every encoded instance, even when they hold 0.
        output.write(this.tagClass, 6);
        String reportKey = this.reportKey;
        if (reportKey != null) {
            output.write(reportKey, 7);
        }
        String reportParams = this.reportParams;
        if (reportParams != null) {
            output.write(reportParams, 8);
        }
        ShareItem shareItem = this.shareItem;
        if (shareItem != null) {
            output.write(shareItem, 9);
        }
        output.write(this.displayType, 10);
        VRSSItem vRSSItem = this.vRSSItem;
        if (vRSSItem != null) {
            output.write(vRSSItem, 11);
        }
        output.write(this.type, 12);
        AdHotWordInfo adHotWordInfo = this.adHotWordInfo;
        if (adHotWordInfo != null) {
            output.write(adHotWordInfo, 13);
        }
        String formattedTime = this.formattedTime;
        if (formattedTime != null) {
            output.write(formattedTime, 14);
        }
        RoundRecommentItem recommendItem = this.recommendItem;
        if (recommendItem != null) {
            output.write(recommendItem, 15);
        }
        String bgColor = this.bgColor;
        if (bgColor != null) {
            output.write(bgColor, 16);
        }
        String imgShadowColor = this.imgShadowColor;
        if (imgShadowColor != null) {
            output.write(imgShadowColor, 17);
        }
        output.write(this.tagType, 18);
        ResourceBannerItem resourceBannerItem = this.resourceBannerItem;
        if (resourceBannerItem != null) {
            output.write(resourceBannerItem, 19);
        }
        output.write(this.searchItemType, 20);
        LottieConfig lottieConfig = this.lottieConfig;
        if (lottieConfig != null) {
            output.write(lottieConfig, 21);
        }
        output.write(this.bizType, 22);
        ElementReportData elementReportData = this.elementReportData;
        if (elementReportData != null) {
            output.write(elementReportData, 23);
        }
    }
}

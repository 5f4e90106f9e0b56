/*
 * Holds one response record and converts it to and from the tagged JceStruct stream under tags 0
 * to 8. errCode, fanInfo and moduleList at tags 0, 1 and 2 are required when read and are always
 * written. The remaining six object fields are optional and are omitted from the output when null.
 * The static cache_ objects are created once at class load and passed to the decoder in readFrom
 * as type templates.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class FanTuanNavOperatePageV2Response extends JceStruct {
    public static FanInvolveItem cache_fanInfo;
    public static ArrayList<LiveTabModuleInfo> cache_moduleList;
    public static DokiHeadExtraInfo cache_dokiHeadExtraInfo;
    public static ShareItem cache_shareItem;
    public static FanTuanActionBarsInfo cache_actionBars;
    public static DegreeLabel cache_degreeLabel;
    public static PromotionBannerInfo cache_promotionInfo;
    public static Action cache_introAction;
    public Action introAction;
    public DokiHeadExtraInfo dokiHeadExtraInfo = null;
    public ShareItem shareItem = null;
    public FanTuanActionBarsInfo actionBars = null;
    public DegreeLabel degreeLabel = null;
    public PromotionBannerInfo promotionInfo = null;
    public int errCode = 0;
    public FanInvolveItem fanInfo = null;
    public ArrayList<LiveTabModuleInfo> moduleList = null;

    static {
        cache_fanInfo = new FanInvolveItem();
        // Seeded with a single LiveTabModuleInfo so that decoding tag 2 has an element type to
        // work from.
        cache_moduleList = new ArrayList<>();
        cache_moduleList.add(new LiveTabModuleInfo());

        cache_dokiHeadExtraInfo = new DokiHeadExtraInfo();
        cache_shareItem = new ShareItem();
        cache_actionBars = new FanTuanActionBarsInfo();
        cache_degreeLabel = new DegreeLabel();
        cache_promotionInfo = new PromotionBannerInfo();
        cache_introAction = new Action();
    }

    /**
     * fanInfo and moduleList start as null here, and writeTo writes them unconditionally, so both
     * need values before serializing.
     */
    public FanTuanNavOperatePageV2Response() {
    }

    /**
     * Arguments are assigned directly, in tag order 0 to 8, without copying or null checks.
     */
    public FanTuanNavOperatePageV2Response(int errCode, FanInvolveItem fanInfo, ArrayList<LiveTabModuleInfo> moduleList, DokiHeadExtraInfo dokiHeadExtraInfo, ShareItem shareItem,
                                           FanTuanActionBarsInfo actionBars, DegreeLabel degreeLabel, PromotionBannerInfo promotionInfo, Action introAction) {
        this.errCode = errCode;
        this.fanInfo = fanInfo;
        this.moduleList = moduleList;
        this.dokiHeadExtraInfo = dokiHeadExtraInfo;
        this.shareItem = shareItem;
        this.actionBars = actionBars;
        this.degreeLabel = degreeLabel;
        this.promotionInfo = promotionInfo;
        this.introAction = introAction;
    }


    /**
     * Tag numbers here must equal those in writeTo; a mismatch shifts data into the wrong fields
     * or drops it.
     */
    public void readFrom(JceInputStream jceInputStream) {
        // errCode passes its current value as the default, and true makes tags 0, 1 and 2
        // mandatory in the input.
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        this.fanInfo = (FanInvolveItem) jceInputStream.read(cache_fanInfo, 1, true);
        this.moduleList = (ArrayList) jceInputStream.read(cache_moduleList, 2, true);
        this.dokiHeadExtraInfo = (DokiHeadExtraInfo) jceInputStream.read(cache_dokiHeadExtraInfo, 3, false);
        this.shareItem = (ShareItem) jceInputStream.read(cache_shareItem, 4, false);
        this.actionBars = (FanTuanActionBarsInfo) jceInputStream.read(cache_actionBars, 5, false);
        this.degreeLabel = (DegreeLabel) jceInputStream.read(cache_degreeLabel, 6, false);
        this.promotionInfo = (PromotionBannerInfo) jceInputStream.read(cache_promotionInfo, 7, false);
        this.introAction = (Action) jceInputStream.read(cache_introAction, 8, false);
    }


    /**
     * Required tags 0 to 2 come first with no checks; each later field is read into a local once,
     * then written only if non-null.
     */
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
        jceOutputStream.write(this.fanInfo, 1);
        jceOutputStream.write(this.moduleList, 2);
        // Skipping a null optional field means a reader sees that tag as absent, not as an empty
        // object.
        DokiHeadExtraInfo headExtraInfo = this.dokiHeadExtraInfo;
        if (headExtraInfo != null) {
            jceOutputStream.write(headExtraInfo, 3);
        }
        ShareItem item = this.shareItem;
        if (item != null) {
            jceOutputStream.write(item, 4);
        }
        FanTuanActionBarsInfo actionBarsInfo = this.actionBars;
        if (actionBarsInfo != null) {
            jceOutputStream.write(actionBarsInfo, 5);
        }
        DegreeLabel label = this.degreeLabel;
        if (label != null) {
            jceOutputStream.write(label, 6);
        }
        PromotionBannerInfo promotionBannerInfo = this.promotionInfo;
        if (promotionBannerInfo != null) {
            jceOutputStream.write(promotionBannerInfo, 7);
        }
        Action action = this.introAction;
        if (action != null) {
            jceOutputStream.write(action, 8);
        }
    }
}

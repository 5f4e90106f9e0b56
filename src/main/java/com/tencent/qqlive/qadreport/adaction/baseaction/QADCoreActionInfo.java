/*
 * Mutable data holder for one ad click action, passed to a handler constructor and then to the
 * handler it builds. eAdActionType chooses the handler, pageType drives the PB split-page
 * decision, and adActionItem carries nested JCE action data such as the package action URL.
 * Callers set the public fields directly, and setWebviewType, the only method, creates missing
 * nested objects before writing.
 */
package com.tencent.qqlive.qadreport.adaction.baseaction;

import androidx.annotation.IntDef;

import com.tencent.qqlive.ona.protocol.jce.AdActionItem;
import com.tencent.qqlive.ona.protocol.jce.AdH5UrlItem;
import com.tencent.qqlive.ona.protocol.jce.AdHalfPageItem;
import com.tencent.qqlive.ona.protocol.jce.AdMaxViewItem;
import com.tencent.qqlive.ona.protocol.jce.AdProfileExtraInfo;
import com.tencent.qqlive.ona.protocol.jce.AdReport;
import com.tencent.qqlive.ona.protocol.jce.AdShareItem;
import com.tencent.qqlive.qadcommon.splitpage.AdSplitPageParams;
import com.tencent.qqlive.qadcore.data.AdLandingPageRewardInfo;
import com.tencent.qqlive.qadcore.dynamic.AdDynamicLandingPageInfo;
import com.tencent.qqlive.qadcore.h5.info.QAdRetainDialogInfo;
import com.tencent.qqlive.qadreport.adaction.baseaction.bean.PBAdVnAction;
import com.tencent.qqlive.qadreport.adaction.baseaction.bean.PBExternalFormAction;
import com.tencent.qqlive.qadreport.adaction.baseaction.bean.PBIntelligentJumpAction;

import java.util.Map;

public class QADCoreActionInfo {
    public int adType;
    /**
     * Both handler constructors compare this with PBAdActionType values. An unregistered value
     * falls back to the pass-through handler, or, in the PB path on a split page, to the
     * split-page handler.
     */
    public int eAdActionType;
    /**
     * Can stay null, and setWebviewType creates it on demand. The PB constructor reads its package
     * action URL only after QAdActionUtils.isPackageActionUrlValid accepts it.
     */
    public AdActionItem adActionItem = null;
    public AdLandingPageRewardInfo adLandingPageRewardInfo;
    public String adPos;
    public String adRedirectContext;
    public AdMaxViewItem maxViewItem;
    public boolean isFiveElement;
    public boolean isMaxView;
    public AdReport effectReport;
    public Map mVrReportMap;     // 视频上报与数据上报的单独配置
    public int autoPageType;
    public AdHalfPageItem adHalfPageItem;
    public String requestId;
    public int reportActionType;
    public QAdRetainDialogInfo retainDialogInfo;

    public AdDynamicLandingPageInfo adDynamicLandingPageInfo;
    /**
     * 视频上报信息
     */
    public VideoReportInfo vrReportInfo;

    /**
     * 页面类型，与{@link com.tencent.qqlive.protocol.pb.AdPageType}的值比较
     */
    public int pageType;

    public String vrPageId;

    public AdSplitPageParams adSplitPageParams;
    public Map<String, String> adExperimentMap;

    // 是否使用分屏半页新版样式
    public boolean useNewSplitHalfPage;

    public String jsApiName;

    public String soid;
    public String oid;
    public String clickId;

    public String rewardTaskId;

    /**
     * 广告透传的扩展信息
     */
    public AdProfileExtraInfo profileExtraInfo;

    public AdShareItem adShareItem = null;
    public String adid = "";

    //是否开启静默下载
    public boolean isAutoSilentDownload;

    public boolean canJumpMarket;

    //外部放了一个webview，点击按钮会需要了解webview结果
    public boolean isNeedParse = false;
    // 来源
    public int from = 1;

    public int landingPageAnimationOrientation = 0;

    public boolean isDownloadWhenNeedParse = false;

    // 按钮点击时，webview未解析完成，默认展示dialog，para=true,表示需要展示，para=false，不需要展示
    public boolean isNeedShowDialogWhenNeedParse = true;

    // 是否自动打开落地页
    public boolean isAutoOpenPage;

    public boolean useOpenFailedAction = false;
    //是否来自于DeepLink
    public boolean isOpenFromDeepLink = false;

    /**
     * Creates adActionItem and its adH5UrlItem only when they are null, so existing item data is
     * kept and only webviewType is overwritten.
     */
    public void setWebviewType(int webviewType) {
        if (adActionItem == null) {
            adActionItem = new AdActionItem();
        }
        if (adActionItem.adH5UrlItem == null) {
            adActionItem.adH5UrlItem = new AdH5UrlItem();
        }
        adActionItem.adH5UrlItem.webviewType = webviewType;
    }

    //页面来源
    @IntDef({PageFrom.UNKNOWN, PageFrom.BONUS_PAGE})
    public @interface PageFrom {
        int UNKNOWN = 0;
        int BONUS_PAGE = 1; //红包页
    }

    /**
     * Lint limits assignments to the PageFrom values, and the default 0 equals UNKNOWN.
     */
    @PageFrom
    public int pageFrom;

    /**
     * 是否上报第三方点击 / 点击
     */
    public boolean reportThirdClick = true;
    /**
     * Both report flags default to true, so a caller that wants one off must set it to false.
     */
    public boolean reportClick = true;

    public boolean isAdDownloadPause = false;

    public boolean usePBConstructor = false;

    /**
     * The JCE constructor writes this field when an H5 or JD H5 action passes checkIntellectJump,
     * replacing any earlier value.
     */
    public PBIntelligentJumpAction pbIntelligentJumpAction;
    public PBExternalFormAction pbExternalFormAction;
    public PBAdVnAction pbAdVnAction; //迷你卖场

}

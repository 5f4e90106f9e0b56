/*
 * Builds the handler for a PB ad action through a table of providers keyed by action type.
 * newActionHandler looks the type up in sHandlerProviderMap, and for an unregistered type it falls
 * back to the entry under KEY_DEFAULT_PROVIDER, a pass-through provider. Most providers extend
 * AbsActionHandlerProvider, whose provide first decides whether the action should open as a split
 * page and otherwise delegates to the subclass's doProvide. The mini program and mini game
 * providers override provide itself, so they skip the split-page decision. The map is filled once
 * in a static initializer, which runs before the first call.
 */
package com.tencent.qqlive.qadreport.adaction.baseaction;

import android.content.Context;

import androidx.annotation.NonNull;

import com.tencent.qqlive.protocol.pb.AdPageType;
import com.tencent.qqlive.qadcore.common.utils.OpenAppUtil;
import com.tencent.qqlive.qadreport.adaction.canvasaction.QADCanvasActionHandler;
import com.tencent.qqlive.qadreport.adaction.downloadaction.QADDownloadActionHandler;
import com.tencent.qqlive.qadreport.adaction.externalformaction.QADExternalFormActionHandler;
import com.tencent.qqlive.qadreport.adaction.hapappaction.QAdOpenHapAppActionHandler;
import com.tencent.qqlive.qadreport.adaction.intelligentjumpaction.QADIntelligentJumpActionHandler;
import com.tencent.qqlive.qadreport.adaction.minigameaction.QADMiniGameActionHandler;
import com.tencent.qqlive.qadreport.adaction.miniprogramaction.QADMiniProgramActionHandler;
import com.tencent.qqlive.qadreport.adaction.nativeaction.QAdNativeActionHandler;
import com.tencent.qqlive.qadreport.adaction.noaction.QAdNoActionHandler;
import com.tencent.qqlive.qadreport.adaction.openappaction.QAdDoubleLinkOpenAppActionHandler;
import com.tencent.qqlive.qadreport.adaction.openappaction.QAdOpenAppActionHandler;
import com.tencent.qqlive.qadreport.adaction.splitpageaction.QAdSplitPageActionHandler;
import com.tencent.qqlive.qadreport.adaction.vnaction.QADVnActionHandler;
import com.tencent.qqlive.qadreport.adaction.webaction.QADWebActionHandler;
import com.tencent.qqlive.qadreport.adaction.wxnativeaction.QAdWxNativeActionHandler;
import com.tencent.qqlive.qadreport.util.QAdActionUtils;

import java.util.HashMap;

class PBActionHandlerConstructor {
    /**
     * 根据PB的动作类型构建具体的行为处理类{@link QAdActionHandler}
     * 未注册的类型使用默认的透传处理
     */
    public static QAdActionHandler newActionHandler(@NonNull QADCoreActionInfo actionInfo, Context context) {
        int actionType = actionInfo.eAdActionType;
        // The int key is autoboxed for the HashMap lookup, and a miss returns null rather than
        // throwing.
        IActionHandlerProvider provider = sHandlerProviderMap.get(actionType);
        if (null == provider){
            provider = sHandlerProviderMap.get(KEY_DEFAULT_PROVIDER);
        }
        // provider cannot be null here, because the static block registers KEY_DEFAULT_PROVIDER
        // and nothing in this class removes or replaces map entries.
        return provider.provide(actionInfo, context);
    }
    /**
     * A negative key that matches no PBAdActionType value, so only the fallback in
     * newActionHandler reaches it.
     */
    private static final int KEY_DEFAULT_PROVIDER = -15985;
    /**
     * Written only in the static block below, and only looked up afterwards. Supporting a new
     * action type means adding a put there with its provider.
     */
    private static HashMap<Integer, IActionHandlerProvider> sHandlerProviderMap = new HashMap<>();
    static {
        // H5 and JD H5 use the same provider class, but each put creates its own instance.
        sHandlerProviderMap.put(PBAdActionType.E_AD_ACTION_OPEN_H5,new WebActionHandlerProvider());
        sHandlerProviderMap.put(PBAdActionType.E_AD_ACTION_OPEN_JDH5,new WebActionHandlerProvider());
        sHandlerProviderMap.put(PBAdActionType.E_AD_ACTION_DOWNLOAD,new DownloadActionHandlerProvider());
        sHandlerProviderMap.put(PBAdActionType.E_AD_ACTION_OPEN_APP,new OpenAppActionHandlerProvider());
        sHandlerProviderMap.put(PBAdActionType.E_AD_ACTION_OPEN_HAP,new OpenHapAppActionHandlerProvider());
        sHandlerProviderMap.put(PBAdActionType.E_AD_ACTION_DOUBLE_LINK_OPEN_APP,new DoubleLinkActionHandlerProvider());
        sHandlerProviderMap.put(PBAdActionType.E_AD_ACTION_OPEN_NATIVE_PAGE,new NativeActionHandlerProvider());
        sHandlerProviderMap.put(PBAdActionType.E_AD_ACTION_OPEN_MINI_PROGRAM,new MiniProgramActionHandlerProvider());
        sHandlerProviderMap.put(PBAdActionType.E_AD_ACTION_OPEN_CANVAS,new OpenCanvasActionHandlerProvider());
        sHandlerProviderMap.put(PBAdActionType.E_AD_ACTION_OPEN_MINI_GAME,new OpenMiniGameActionHandlerProvider());
        sHandlerProviderMap.put(PBAdActionType.E_AD_ACTION_OPEN_VN_PAGE,new OpenVNPageActionHandlerProvider());
        sHandlerProviderMap.put(PBAdActionType.E_AD_ACTION_OPEN_EXTERNAL_FORM,new OpenExternalFormActionHandlerProvider());
        // Type 107 is registered directly here, whereas the JCE constructor reaches the
        // intelligent-jump handler only from the H5 types after checkIntellectJump.
        sHandlerProviderMap.put(PBAdActionType.E_AD_ACTION_INTELIGENT_JUMP,new IntelligentJumpActionHandlerProvider());
        sHandlerProviderMap.put(PBAdActionType.E_AD_ACTION_OPEN_WX_NATIVE_PAGE,new WXNativePageActionHandlerProvider());
        sHandlerProviderMap.put(PBAdActionType.E_AD_ACTION_NO_ACTION,new NoActionHandlerProvider());
        // 100 is E_AD_ACTION_OPEN_WX, which the JCE path opens with QAdOpenAppActionHandler
        // instead.
        sHandlerProviderMap.put(100,new NoActionHandlerProvider());// 100 不支持,当作透传
        // Because NoActionHandlerProvider goes through AbsActionHandlerProvider.provide, an
        // unregistered type on a split page still gets QAdSplitPageActionHandler.
        sHandlerProviderMap.put(KEY_DEFAULT_PROVIDER,new NoActionHandlerProvider());// 默认当作透传
    }

    public interface IActionHandlerProvider{

        /**
         * Among the providers in this class, only the mini program and mini game doProvide methods
         * return null, and those methods are not called through provide.
         */
        QAdActionHandler provide(@NonNull QADCoreActionInfo actionInfo, Context context);
    }

    public static abstract class AbsActionHandlerProvider implements IActionHandlerProvider{

        /**
         * Returns the package action URL only when QAdActionUtils.isPackageActionUrlValid accepts
         * actionInfo, and an empty string otherwise. The nested field chain is read only after
         * that check.
         */
        private String fetchPageActionUrl(@NonNull QADCoreActionInfo actionInfo) {
            String pageActionUrl = "";
            if(QAdActionUtils.isPackageActionUrlValid(actionInfo)) {
                pageActionUrl = actionInfo.adActionItem.adOpenApp.packageAction.url;
            }
            return pageActionUrl;
        }

        /**
         * True only for a double-link action whose mini program info makes isMiniProgramValid
         * return 0.
         */
        private boolean isDoubleLinkWithMiniAppInfo(@NonNull QADCoreActionInfo actionInfo) {
            return actionInfo.eAdActionType == PBAdActionType.E_AD_ACTION_DOUBLE_LINK_OPEN_APP &&
                    QAdMiniProgramActionUtils.isMiniProgramValid(actionInfo) == 0;
        }

        /**
         * Only a pageType equal to AD_PAGE_TYPE_SPLIT can lead to true. Each exception below then
         * returns false, and any remaining case returns true. For example, a split-page H5 action
         * (type 0) hits none of the exceptions and returns true, while a split-page HAP action (7)
         * returns false.
         */
        private boolean isSplitPageAction(@NonNull QADCoreActionInfo actionInfo, Context context) {
            if (AdPageType.AD_PAGE_TYPE_SPLIT.getValue() != actionInfo.pageType) {
                return false;
            }

            // Fetched for every type, although only the app install check below uses it.
            String pageActionUrl = fetchPageActionUrl(actionInfo);
            int actionType = actionInfo.eAdActionType;
            // For app and double-link actions, an installed target app keeps the normal handler.
            // The URL passed to the install check is empty when the package action URL was not
            // valid.
            if (actionType == PBAdActionType.E_AD_ACTION_OPEN_APP ||
                    actionType == PBAdActionType.E_AD_ACTION_DOUBLE_LINK_OPEN_APP){
                // 判断app是否已安装
                if (OpenAppUtil.isAppInstall(context, pageActionUrl)) {
                    return false;
                }
            }
            if (actionType == PBAdActionType.E_AD_ACTION_OPEN_HAP) {
                return false;
            }
            // Reached only when the app is not installed. If a market jump is allowed, the plain
            // app action keeps its normal handler.
            if (actionType == PBAdActionType.E_AD_ACTION_OPEN_APP){
                if(QAdActionUtils.canJumpAndroidMarketWhenOpenApp(false, actionInfo)) {
                    return false;
                }
            }
            // A double-link action with valid mini program info keeps its normal handler even when
            // its app is not installed.
            if (isDoubleLinkWithMiniAppInfo(actionInfo)) {
                return false;
            }
            // For example, a split-page app action (2) whose app is not installed and that cannot
            // jump to the market ends here and gets QAdSplitPageActionHandler.
            return true;
        }

        @Override
        public QAdActionHandler provide(@NonNull QADCoreActionInfo actionInfo, Context context) {
            // Split-page routing takes priority over the registered handler for every subclass
            // that does not override provide.
            if (isSplitPageAction(actionInfo, context)) {
                return new QAdSplitPageActionHandler(context, actionInfo);
            }
            return doProvide(actionInfo, context);
        }

        /**
         * Called only when the action is not routed to a split page, and each subclass returns the
         * handler for its own type.
         */
        public abstract QAdActionHandler doProvide(@NonNull QADCoreActionInfo actionInfo, Context context);

    }

    public static class WebActionHandlerProvider extends AbsActionHandlerProvider{
        @Override
        public QAdActionHandler doProvide(@NonNull QADCoreActionInfo actionInfo, Context context) {
            return new QADWebActionHandler(context, actionInfo);
        }
    }

    public static class DownloadActionHandlerProvider extends AbsActionHandlerProvider{
        @Override
        public QAdActionHandler doProvide(@NonNull QADCoreActionInfo actionInfo, Context context) {
            return new QADDownloadActionHandler(context, actionInfo);
        }
    }

    public static class OpenAppActionHandlerProvider extends AbsActionHandlerProvider{
        @Override
        public QAdActionHandler doProvide(@NonNull QADCoreActionInfo actionInfo, Context context) {
            return new QAdOpenAppActionHandler(context, actionInfo);
        }
    }

    public static class OpenHapAppActionHandlerProvider extends AbsActionHandlerProvider{
        @Override
        public QAdActionHandler doProvide(@NonNull QADCoreActionInfo actionInfo, Context context) {
            return new QAdOpenHapAppActionHandler(context, actionInfo);
        }
    }

    public static class DoubleLinkActionHandlerProvider extends AbsActionHandlerProvider{
        @Override
        public QAdActionHandler doProvide(@NonNull QADCoreActionInfo actionInfo, Context context) {
            return new QAdDoubleLinkOpenAppActionHandler(context, actionInfo);
        }
    }

    public static class NativeActionHandlerProvider extends AbsActionHandlerProvider{
        @Override
        public QAdActionHandler doProvide(@NonNull QADCoreActionInfo actionInfo, Context context) {
            return new QAdNativeActionHandler(context, actionInfo);
        }
    }

    public static class MiniProgramActionHandlerProvider extends AbsActionHandlerProvider{
        @Override
        public QAdActionHandler provide(@NonNull QADCoreActionInfo actionInfo, Context context) {
            return new QADMiniProgramActionHandler(context, actionInfo);
        }

        @Override
        public QAdActionHandler doProvide(@NonNull QADCoreActionInfo actionInfo, Context context) {
            return null;
        }
    }

    public static class OpenCanvasActionHandlerProvider extends AbsActionHandlerProvider{
        @Override
        public QAdActionHandler doProvide(@NonNull QADCoreActionInfo actionInfo, Context context) {
            return new QADCanvasActionHandler(context, actionInfo);
        }
    }

    public static class OpenMiniGameActionHandlerProvider extends AbsActionHandlerProvider{
        @Override
        public QAdActionHandler provide(@NonNull QADCoreActionInfo actionInfo, Context context) {
            return new QADMiniGameActionHandler(context, actionInfo);
        }

        @Override
        public QAdActionHandler doProvide(@NonNull QADCoreActionInfo actionInfo, Context context) {
            return null;
        }
    }

    public static class OpenVNPageActionHandlerProvider extends AbsActionHandlerProvider{
        @Override
        public QAdActionHandler doProvide(@NonNull QADCoreActionInfo actionInfo, Context context) {
            return new QADVnActionHandler(context, actionInfo);
        }
    }

    public static class OpenExternalFormActionHandlerProvider extends AbsActionHandlerProvider{
        @Override
        public QAdActionHandler doProvide(@NonNull QADCoreActionInfo actionInfo, Context context) {
            return new QADExternalFormActionHandler(context, actionInfo);
        }
    }

    public static class IntelligentJumpActionHandlerProvider extends AbsActionHandlerProvider{
        @Override
        public QAdActionHandler doProvide(@NonNull QADCoreActionInfo actionInfo, Context context) {
            return new QADIntelligentJumpActionHandler(context, actionInfo);
        }
    }

    public static class WXNativePageActionHandlerProvider extends AbsActionHandlerProvider{
        @Override
        public QAdActionHandler doProvide(@NonNull QADCoreActionInfo actionInfo, Context context) {
            return new QAdWxNativeActionHandler(context, actionInfo);
        }
    }

    public static class NoActionHandlerProvider extends AbsActionHandlerProvider{
        @Override
        public QAdActionHandler doProvide(@NonNull QADCoreActionInfo actionInfo, Context context) {
            return new QAdNoActionHandler(context, actionInfo);
        }
    }

}

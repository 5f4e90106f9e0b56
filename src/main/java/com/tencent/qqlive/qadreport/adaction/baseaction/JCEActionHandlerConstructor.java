/*
 * Maps a JCE ad action type to the handler that carries out the click. newActionHandler first
 * tries newNormalActionHandler for the web, download, app, HAP and double-link types. A null
 * result passes the same type to newSpecialActionHandler, whose default case builds a
 * QAdNoActionHandler, so the entry point never returns null. Web types can become intelligent-jump
 * handlers, and that path also writes converted data into the caller's actionInfo.
 */
package com.tencent.qqlive.qadreport.adaction.baseaction;

import android.content.Context;

import androidx.annotation.NonNull;

import com.tencent.qqlive.qadreport.adaction.canvasaction.QADCanvasActionHandler;
import com.tencent.qqlive.qadreport.adaction.downloadaction.QADDownloadActionHandler;
import com.tencent.qqlive.qadreport.adaction.hapappaction.QAdOpenHapAppActionHandler;
import com.tencent.qqlive.qadreport.adaction.intelligentjumpaction.QADIntelligentJumpActionHandler;
import com.tencent.qqlive.qadreport.adaction.minigameaction.QADMiniGameActionHandler;
import com.tencent.qqlive.qadreport.adaction.miniprogramaction.QADMiniProgramActionHandler;
import com.tencent.qqlive.qadreport.adaction.nativeaction.QAdNativeActionHandler;
import com.tencent.qqlive.qadreport.adaction.nativemultipage.QAdNativeMultiPageActionHandler;
import com.tencent.qqlive.qadreport.adaction.noaction.QAdNoActionHandler;
import com.tencent.qqlive.qadreport.adaction.openappaction.QAdDoubleLinkOpenAppActionHandler;
import com.tencent.qqlive.qadreport.adaction.openappaction.QAdOpenAppActionHandler;
import com.tencent.qqlive.qadreport.adaction.webaction.QADWebActionHandler;
import com.tencent.qqlive.qadreport.adaction.wxnativeaction.QAdWxNativeActionHandler;
import com.tencent.qqlive.qadreport.util.QAdActionUtils;

class JCEActionHandlerConstructor {

    /**
     * 根据JCE的动作数据构建具体的行为处理类{@link QAdActionHandler}
     */
    public static QAdActionHandler newActionHandler(@NonNull QADCoreActionInfo actionInfo, Context context) {
        int actionType = actionInfo.eAdActionType;
        QAdActionHandler normalHandler = newNormalActionHandler(actionType, actionInfo, context);
        // A null from the first stage is the only trigger for the second, so a type added to both
        // switches would only ever get the first stage's handler.
        return normalHandler != null ? normalHandler : newSpecialActionHandler(actionType, actionInfo, context);
    }

    /**
     * 根据应用内跳转的actionType构建QAdActionHandler,
     * 应用内WEB,下载,App,HAP应用,QD跳转 通用; 其他类型返回null
     */
    private static QAdActionHandler newNormalActionHandler(int actionType, QADCoreActionInfo actionInfo, Context context) {
        switch (actionType) {
            case PBAdActionType.E_AD_ACTION_OPEN_H5:
            case PBAdActionType.E_AD_ACTION_OPEN_JDH5:
                return createWebActionHandler(context, actionInfo);
            case PBAdActionType.E_AD_ACTION_DOWNLOAD:
                return new QADDownloadActionHandler(context, actionInfo);
            case PBAdActionType.E_AD_ACTION_OPEN_APP:
                return new QAdOpenAppActionHandler(context, actionInfo);
            case PBAdActionType.E_AD_ACTION_OPEN_HAP:
                return new QAdOpenHapAppActionHandler(context, actionInfo);
            case PBAdActionType.E_AD_ACTION_DOUBLE_LINK_OPEN_APP:
                return new QAdDoubleLinkOpenAppActionHandler(context, actionInfo);
        }
        // Every other type, unknown ones included, returns null here and is resolved by
        // newSpecialActionHandler.
        return null;
    }

    /**
     * 走到这里就是可识别的特殊动作类型，但也可能是平台忽略的动作类型之一
     * 微信，原生页，微信小程序，画布挂件，小游戏挂件，微信原生跳转，原生多页
     */
    private static QAdActionHandler newSpecialActionHandler(int actionType, QADCoreActionInfo actionInfo, Context context) {
        QAdActionHandler actionHandler;
        switch (actionType) {
            case PBAdActionType.E_AD_ACTION_OPEN_WX:
                // Type 100 reuses the ordinary open-app handler here, while the PB constructor
                // maps 100 to a pass-through provider.
                actionHandler = new QAdOpenAppActionHandler(context, actionInfo); // 新微信
                break;
            case PBAdActionType.E_AD_ACTION_OPEN_NATIVE_PAGE:
                actionHandler = new QAdNativeActionHandler(context, actionInfo);
                break;
            case PBAdActionType.E_AD_ACTION_OPEN_CANVAS:
                actionHandler = new QADCanvasActionHandler(context, actionInfo);
                break;
            case PBAdActionType.E_AD_ACTION_OPEN_MINI_PROGRAM:
                actionHandler = new QADMiniProgramActionHandler(context, actionInfo);
                break;
            case PBAdActionType.E_AD_ACTION_OPEN_MINI_GAME:
                actionHandler = new QADMiniGameActionHandler(context, actionInfo);
                break;
            case PBAdActionType.E_AD_ACTION_OPEN_WX_NATIVE_PAGE://微信小样式跳转逻辑
                actionHandler = new QAdWxNativeActionHandler(context, actionInfo);
                break;
            // 200 has no constant in PBAdActionType and no entry in the PB constructor's map,
            // where it would fall to the default provider.
            case 200: // 原生多页
                actionHandler = new QAdNativeMultiPageActionHandler(context, actionInfo);
                break;
            // 透传动作，不做处理直接回调监听
            // 给外部扩展的行为类型使用
            case PBAdActionType.E_AD_ACTION_NO_ACTION:
            // Pass-through for 999 and for any unmatched type, including 5, 105, 106 and 107 from
            // PBAdActionType, which have no case in either switch.
            default:
                actionHandler = new QAdNoActionHandler(context, actionInfo);
                break;
        }
        return actionHandler;
    }

    private static QADWebActionHandler createWebActionHandler(Context context, QADCoreActionInfo actionInfo) {
        // When the check passes, the converted action is stored on actionInfo before the handler
        // is constructed, so it is already set on the object the handler receives. The field stays
        // set after this call returns.
        if (QAdActionUtils.checkIntellectJump(actionInfo)) {
            actionInfo.pbIntelligentJumpAction = QAdActionUtils.convert(actionInfo.adActionItem);
            return new QADIntelligentJumpActionHandler(context, actionInfo);
        }
        return new QADWebActionHandler(context, actionInfo);
    }
}

/*
 * Converts a protobuf ad action into the JCE AdAction form, filling a JCE AdActionItem with the
 * sub-item that matches the action's type. A static table maps each protobuf AdActionType to a
 * handler that both reports an integer type code and knows which payload to read, and convert
 * consults that table once for the code and once to fill the item. Each handler takes its payload
 * from the typed field of action_item and, only on a primary conversion, falls back to unpacking
 * the generic data field. Handlers then delegate field mapping to converters obtained from
 * JCEConvertManager. The open-app and HAP-app handlers finish with a second "failed" pass for a
 * fallback action type, which writes into the same item and can overwrite fields set moments
 * earlier.
 */
package com.tencent.qqlive.qadreport.adaction.jceconverter.converter;

import com.tencent.qqlive.ona.protocol.jce.AdActionItem;
import com.tencent.qqlive.ona.protocol.jce.AdDownloadItem;
import com.tencent.qqlive.ona.protocol.jce.AdH5UrlItem;
import com.tencent.qqlive.ona.protocol.jce.AdOpenAppItem;
import com.tencent.qqlive.ona.protocol.jce.AdOpenCanvasItem;
import com.tencent.qqlive.ona.protocol.jce.AdOpenHapAppItem;
import com.tencent.qqlive.ona.protocol.jce.AdOpenMiniProgramItem;
import com.tencent.qqlive.ona.protocol.jce.AdOpenWXNativePageItem;
import com.tencent.qqlive.ona.protocol.jce.AdUrlItem;
import com.tencent.qqlive.protocol.pb.AdAction;
import com.tencent.qqlive.protocol.pb.AdActionType;
import com.tencent.qqlive.protocol.pb.AdDownloadAction;
import com.tencent.qqlive.protocol.pb.AdJumpAction;
import com.tencent.qqlive.protocol.pb.AdOpenAppAction;
import com.tencent.qqlive.protocol.pb.AdOpenCanvasAction;
import com.tencent.qqlive.protocol.pb.AdOpenHapAppAction;
import com.tencent.qqlive.protocol.pb.AdOpenWXNativePageAction;
import com.tencent.qqlive.protocol.pb.AdOpenWxAction;
import com.tencent.qqlive.protocol.pb.AdOpenWxProgramAction;
import com.tencent.qqlive.protocol.pb.AdPageType;
import com.tencent.qqlive.protocol.pb.AdParseType;
import com.tencent.qqlive.protocol.pb.AdWebAction;
import com.tencent.qqlive.qadreport.adaction.jceconverter.JCEConvertManager;
import com.tencent.qqlive.qadutils.QAdPBParseUtils;

import java.util.HashMap;

/**
 * Holds no instance fields; the only shared state is the static table, so one instance can serve
 * any number of conversions.
 */
public class AdActionConverter implements JCEConverter<AdAction, com.tencent.qqlive.ona.protocol.jce.AdAction> {
    /**
     * Keyed by protobuf action type and written only in the static initializer below, so later
     * lookups see a fixed set of entries; any type missing here reports code 999 and leaves the
     * item unfilled.
     */
    private static HashMap<AdActionType, ParseMethod> parseMap = new HashMap<>();

    static {
        // The H5, JD H5, intelligent-jump and no-action types all share convertWebAction and
        // differ only in the code they report.
        parseMap.put(AdActionType.AD_ACTION_TYPE_OPEN_H5, new ParseMethod() {
            @Override
            public void doMethod(AdActionItem actionItem, AdAction action, boolean isFailedAction) {
                convertWebAction(actionItem, action, isFailedAction);
            }

            @Override
            public int getEAdActionType() {
                return 0;
            }
        });

        parseMap.put(AdActionType.AD_ACTION_TYPE_OPEN_JDH5, new ParseMethod() {
            @Override
            public void doMethod(AdActionItem actionItem, AdAction action, boolean isFailedAction) {
                convertWebAction(actionItem, action, isFailedAction);
            }

            @Override
            public int getEAdActionType() {
                return 3;
            }
        });

        parseMap.put(AdActionType.AD_ACTION_TYPE_OPEN_INTELLIGENT_JUMP, new ParseMethod() {
            @Override
            public void doMethod(AdActionItem actionItem, AdAction action, boolean isFailedAction) {
                convertWebAction(actionItem, action, isFailedAction);
            }

            @Override
            public int getEAdActionType() {
                return 107;
            }
        });

        parseMap.put(AdActionType.AD_ACTION_TYPE_NO_ACTION, new ParseMethod() {
            @Override
            public void doMethod(AdActionItem actionItem, AdAction action, boolean isFailedAction) {
                convertWebAction(actionItem, action, isFailedAction);
            }

            @Override
            public int getEAdActionType() {
                return 999;
            }
        });

        // Plain and double-link open-app types share convertOpenAppAction, so both fill the same
        // fields, including the failed fallbacks.
        parseMap.put(AdActionType.AD_ACTION_TYPE_OPEN_APP, new ParseMethod() {
            @Override
            public void doMethod(AdActionItem actionItem, AdAction action, boolean isFailedAction) {
                convertOpenAppAction(actionItem, action, isFailedAction);
            }

            @Override
            public int getEAdActionType() {
                return 2;
            }
        });

        parseMap.put(AdActionType.AD_ACTION_TYPE_DOUBLE_LINK_OPEN_APP, new ParseMethod() {
            @Override
            public void doMethod(AdActionItem actionItem, AdAction action, boolean isFailedAction) {
                convertOpenAppAction(actionItem, action, isFailedAction);
            }

            @Override
            public int getEAdActionType() {
                return 4;
            }
        });

        // Mini game and mini program both read the open_mini_program payload; only the reported
        // code differs.
        parseMap.put(AdActionType.AD_ACTION_TYPE_OPEN_MINI_GAME, new ParseMethod() {
            @Override
            public void doMethod(AdActionItem actionItem, AdAction action, boolean isFailedAction) {
                convertOpenWxProgramAction(actionItem, action, isFailedAction);
            }

            @Override
            public int getEAdActionType() {
                return 104;
            }
        });

        parseMap.put(AdActionType.AD_ACTION_TYPE_OPEN_MINIPROGRAM, new ParseMethod() {
            @Override
            public void doMethod(AdActionItem actionItem, AdAction action, boolean isFailedAction) {
                convertOpenWxProgramAction(actionItem, action, isFailedAction);
            }

            @Override
            public int getEAdActionType() {
                return 102;
            }
        });

        parseMap.put(AdActionType.AD_ACTION_TYPE_EXTERNAL_CMP, new ParseMethod() {
            @Override
            public void doMethod(AdActionItem actionItem, AdAction action, boolean isFailedAction) {
            }

            @Override
            public int getEAdActionType() {
                return 106;
            }
        });

        parseMap.put(AdActionType.AD_ACTION_TYPE_DOWNLOAD, new ParseMethod() {
            @Override
            public void doMethod(AdActionItem actionItem, AdAction action, boolean isFailedAction) {
                convertDownloadAction(actionItem, action, isFailedAction);
            }

            @Override
            public int getEAdActionType() {
                return 1;
            }
        });
        parseMap.put(AdActionType.AD_ACTION_TYPE_OPEN_CANVAS, new ParseMethod() {
            @Override
            public void doMethod(AdActionItem actionItem, AdAction action, boolean isFailedAction) {
                convertOpenCanvasAction(actionItem, action, isFailedAction);
            }

            @Override
            public int getEAdActionType() {
                return 103;
            }
        });
        parseMap.put(AdActionType.AD_ACTION_TYPE_OPEN_WX, new ParseMethod() {
            @Override
            public void doMethod(AdActionItem actionItem, AdAction action, boolean isFailedAction) {
                convertOpenWxAction(actionItem, action, isFailedAction);
            }

            @Override
            public int getEAdActionType() {
                return 100;
            }
        });
        parseMap.put(AdActionType.AD_ACTION_TYPE_OPEN_NATIVE_PAGE, new ParseMethod() {
            @Override
            public void doMethod(AdActionItem actionItem, AdAction action, boolean isFailedAction) {
                convertJumpAction(actionItem, action, isFailedAction);
            }

            @Override
            public int getEAdActionType() {
                return 101;
            }
        });
        parseMap.put(AdActionType.AD_ACTION_TYPE_VN, new ParseMethod() {
            @Override
            public void doMethod(AdActionItem actionItem, AdAction action, boolean isFailedAction) {

            }

            @Override
            public int getEAdActionType() {
                return 105;
            }
        });
        parseMap.put(AdActionType.AD_ACTION_TYPE_OPEN_WX_NATIVE_PAGE, new ParseMethod() {
            @Override
            public void doMethod(AdActionItem actionItem, AdAction action, boolean isFailedAction) {
                convertOpenWXNativePageAction(actionItem, action, isFailedAction);
            }

            @Override
            public int getEAdActionType() {
                return 108;
            }
        });
        parseMap.put(AdActionType.AD_ACTION_TYPE_OPEN_HAP, new ParseMethod() {
            @Override
            public void doMethod(AdActionItem actionItem, AdAction action, boolean isFailedAction) {
                convertOpenHapAppAction(actionItem, action, isFailedAction);
            }

            @Override
            public int getEAdActionType() {
                return 7;
            }
        });
    }

    /**
     * Looks the type up in the table and returns that handler's code; null or an unregistered type
     * gives 999. For example, AD_ACTION_TYPE_OPEN_APP gives 2 and AD_ACTION_TYPE_OPEN_CANVAS gives
     * 103.
     */
    public static int convertActionType(AdActionType type) {
        if (type == null) {
            return 999;
        }

        ParseMethod method = parseMap.get(type);
        if (method != null) {
            return method.getEAdActionType();
        }

        return 999;
    }

    /**
     * With a null or unregistered type no handler is found and actionItem is left as passed in;
     * the same entry point serves the failed pass with isFailedAction set to true.
     */
    public static void convertAdActionItem(AdActionItem actionItem, AdActionType actionType, AdAction action, boolean isFailedAction) {
        ParseMethod method = parseMap.get(actionType);
        if (method != null) {
            method.doMethod(actionItem, action, isFailedAction);
        }
    }

    private static void convertDownloadAction(AdActionItem actionItem, AdAction action, boolean isFailedAction) {
        AdDownloadAction downloadAction = null;

        com.tencent.qqlive.protocol.pb.AdActionItem pbActionItem = action.action_item;
        if (pbActionItem != null) {
            downloadAction = pbActionItem.download_action;
        }

        // On a failed pass action.data belongs to the primary action type, so it is not unpacked
        // as this type; only the typed action_item field is used.
        if (downloadAction == null && !isFailedAction) {
            downloadAction = QAdPBParseUtils.parseAnyData(AdDownloadAction.class, action.data);
        }

        if (downloadAction == null) {
            return;
        }

        // adH5UrlItem is assigned from failed_web_action whether or not that field is set,
        // replacing anything an earlier step put there.
        actionItem.adDownload = (AdDownloadItem) JCEConvertManager.get().convert(downloadAction);
        AdH5UrlItem h5UrlItem = (AdH5UrlItem) JCEConvertManager.get().convert(downloadAction.failed_web_action);
        actionItem.adH5UrlItem = h5UrlItem;
    }

    /**
     * Re-dispatches on a fallback type with isFailedAction true, so the fallback payload is read
     * only from action.action_item. A null type or AD_ACTION_TYPE_NO_ACTION is ignored, which
     * keeps the no-action web handler from replacing adH5UrlItem.
     */
    private static void convertFailedAction(AdActionItem actionItem, AdActionType actionType, AdAction action) {
        if (actionType == null || actionType == AdActionType.AD_ACTION_TYPE_NO_ACTION) {
            return;
        }

        convertAdActionItem(actionItem, actionType, action, true);
    }

    private static void convertJumpAction(AdActionItem actionItem, AdAction action, boolean isFailedAction) {
        AdJumpAction jumpAction = null;

        com.tencent.qqlive.protocol.pb.AdActionItem pbActionItem = action.action_item;
        if (pbActionItem != null) {
            jumpAction = pbActionItem.jump_action;
        }

        if (jumpAction == null && !isFailedAction) {
            jumpAction = QAdPBParseUtils.parseAnyData(AdJumpAction.class, action.data);
        }

        if (jumpAction == null) {
            return;
        }

        // For a native-page jump, adUrl is the only field filled.
        actionItem.adUrl = (AdUrlItem) JCEConvertManager.get().convert(jumpAction);
    }

    private static void convertOpenAppAction(AdActionItem actionItem, AdAction action, boolean isFailedAction) {
        AdOpenAppAction openAppAction = null;
        com.tencent.qqlive.protocol.pb.AdActionItem pbActionItem = action.action_item;
        if (pbActionItem != null) {
            openAppAction = pbActionItem.open_app_action;
        }
        if (openAppAction == null && !isFailedAction) {
            openAppAction = QAdPBParseUtils.parseAnyData(AdOpenAppAction.class, action.data);
        }
        if (openAppAction == null) {
            return;
        }
        // Follows the same lookup order as the other handlers: first action_item, then data on a
        // primary pass only.
        AdOpenAppItem adOpenAppItem = (AdOpenAppItem) JCEConvertManager.get().convert(openAppAction);
        actionItem.adOpenApp = adOpenAppItem;

        AdH5UrlItem h5UrlItem = (AdH5UrlItem) JCEConvertManager.get().convert(openAppAction.failed_web_action);
        actionItem.adH5UrlItem = h5UrlItem;

        // Both mini program fields are filled from the single failed_miniapp_action, matching how
        // convertOpenWxProgramAction fills them for a primary mini program.
        actionItem.adOpenMiniProgram = (AdOpenMiniProgramItem) JCEConvertManager.get().convert(openAppAction.failed_miniapp_action);
        actionItem.adOpenMiniGame = (AdOpenMiniProgramItem) JCEConvertManager.get().convert(openAppAction.failed_miniapp_action);

        // adOpenHapApp is always assigned, but the HAP action's own failed type is followed only
        // when the action exists. That pass runs last, so it can replace fields set just above.
        // For example, open_failed_action_type AD_ACTION_TYPE_OPEN_H5 with action_item.web_action
        // set replaces the adH5UrlItem taken from failed_web_action; without web_action the
        // earlier value stays.
        AdOpenHapAppAction hapAppAction = openAppAction.failed_hap_app_action;
        actionItem.adOpenHapApp = (AdOpenHapAppItem) JCEConvertManager.get().convert(hapAppAction);
        if (hapAppAction != null) {
            convertFailedAction(actionItem, hapAppAction.open_failed_action_type, action);
        }
    }

    private static void convertOpenCanvasAction(AdActionItem actionItem, AdAction action, boolean isFailedAction) {
        AdOpenCanvasAction openCanvasAction = null;
        com.tencent.qqlive.protocol.pb.AdActionItem pbActionItem = action.action_item;
        if (pbActionItem != null) {
            openCanvasAction = pbActionItem.open_canvas;
        }
        if (openCanvasAction == null && !isFailedAction) {
            openCanvasAction = QAdPBParseUtils.parseAnyData(AdOpenCanvasAction.class, action.data);
        }
        if (openCanvasAction == null) {
            return;
        }
        // The canvas item is the only field written for this type.
        AdOpenCanvasItem adOpenCanvasItem = (AdOpenCanvasItem) JCEConvertManager.get().convert(openCanvasAction);
        actionItem.adOpenCanvasItem = adOpenCanvasItem;
    }

    private static void convertOpenHapAppAction(AdActionItem actionItem, AdAction action, boolean isFailedAction) {
        AdOpenHapAppAction hapAppAction = null;
        com.tencent.qqlive.protocol.pb.AdActionItem pbActionItem = action.action_item;
        if (pbActionItem != null) {
            hapAppAction = pbActionItem.open_hap_app;
        }
        if (hapAppAction == null && !isFailedAction) {
            hapAppAction = QAdPBParseUtils.parseAnyData(AdOpenHapAppAction.class, action.data);
        }
        if (hapAppAction == null) {
            return;
        }

        actionItem.adOpenHapApp = (AdOpenHapAppItem) JCEConvertManager.get().convert(hapAppAction);
        // Unlike open-app, the HAP action's failed type is followed directly after adOpenHapApp is
        // set, writing into the same item.
        convertFailedAction(actionItem, hapAppAction.open_failed_action_type, action);

    }

    private static void convertOpenWXNativePageAction(AdActionItem actionItem, AdAction action, boolean isFailedAction) {
        AdOpenWXNativePageAction wxNativePageAction = null;
        com.tencent.qqlive.protocol.pb.AdActionItem pbActionItem = action.action_item;
        if (pbActionItem != null) {
            wxNativePageAction = pbActionItem.open_wx_native_page;
        }
        if (wxNativePageAction == null && !isFailedAction) {
            wxNativePageAction = QAdPBParseUtils.parseAnyData(AdOpenWXNativePageAction.class, action.data);
        }
        if (wxNativePageAction == null) {
            return;
        }

        // A WeChat native-page action fills only adOpenWXNativePage.
        actionItem.adOpenWXNativePage = (AdOpenWXNativePageItem) JCEConvertManager.get().convert(wxNativePageAction);

    }

    private static void convertOpenWxAction(AdActionItem actionItem, AdAction action, boolean isFailedAction) {
        AdOpenWxAction openWxAction = null;

        com.tencent.qqlive.protocol.pb.AdActionItem pbActionItem = action.action_item;
        if (pbActionItem != null) {
            openWxAction = pbActionItem.open_wx;
        }

        if (openWxAction == null && !isFailedAction) {
            openWxAction = QAdPBParseUtils.parseAnyData(AdOpenWxAction.class, action.data);
        }

        if (openWxAction == null) {
            return;
        }

        // adH5UrlItem comes from the fallback web action, not from the WeChat action itself.
        AdH5UrlItem h5UrlItem = (AdH5UrlItem) JCEConvertManager.get().convert(openWxAction.failed_web_action);
        actionItem.adH5UrlItem = h5UrlItem;

        // The URL item is built here rather than through the manager, and only url is copied from
        // open_url; its other fields keep AdUrlItem defaults.
        AdUrlItem adUrlItem = new AdUrlItem();
        adUrlItem.url = openWxAction.open_url;
        actionItem.adUrl = adUrlItem;
    }

    private static void convertOpenWxProgramAction(AdActionItem actionItem, AdAction action, boolean isFailedAction) {
        AdOpenWxProgramAction wxProgramAction = null;

        com.tencent.qqlive.protocol.pb.AdActionItem pbActionItem = action.action_item;
        if (pbActionItem != null) {
            wxProgramAction = pbActionItem.open_mini_program;
        }

        if (wxProgramAction == null && !isFailedAction) {
            wxProgramAction = QAdPBParseUtils.parseAnyData(AdOpenWxProgramAction.class, action.data);
        }

        if (wxProgramAction == null) {
            return;
        }

        // Both the mini program and mini game fields receive a conversion of the same action, so
        // callers reading either field see it.
        actionItem.adOpenMiniProgram = (AdOpenMiniProgramItem) JCEConvertManager.get().convert(wxProgramAction);
        actionItem.adOpenMiniGame = (AdOpenMiniProgramItem) JCEConvertManager.get().convert(wxProgramAction);

        AdH5UrlItem h5UrlItem = (AdH5UrlItem) JCEConvertManager.get().convert(wxProgramAction.failed_web_action);
        actionItem.adH5UrlItem = h5UrlItem;
    }

    /**
     * HALF_LANDING_PAGE gives 2 and SPLIT gives 1; null and every other page type give 0. This is
     * an instance method, unlike its siblings, so only convert reaches it here.
     */
    private int convertPageType(AdPageType pageType) {
        if (pageType == null) {
            return 0;
        }

        switch (pageType) {
            case AD_PAGE_TYPE_HALF_LANDING_PAGE:
                return 2;
            case AD_PAGE_TYPE_SPLIT:
                return 1;
            default:
                return 0;
        }
    }

    /**
     * NEED_PARSE gives 1; null and every other parse type give 0.
     */
    public static int convertParseType(AdParseType parseType) {
        if (parseType == null) {
            return 0;
        }

        switch (parseType) {
            case AD_PARSE_TYPE_NEED_PARSE:
                return 1;
            default:
                return 0;
        }
    }

    private static void convertWebAction(AdActionItem actionItem, AdAction action, boolean isFailedAction) {
        AdWebAction webAction = null;

        com.tencent.qqlive.protocol.pb.AdActionItem pbActionItem = action.action_item;
        if (pbActionItem != null) {
            webAction = pbActionItem.web_action;
        }

        if (webAction == null && !isFailedAction) {
            webAction = QAdPBParseUtils.parseAnyData(AdWebAction.class, action.data);
        }

        if (webAction == null) {
            return;
        }

        // Every type that shares this handler fills adH5UrlItem identically; only the action code
        // set in convert tells them apart.
        AdH5UrlItem h5UrlItem = (AdH5UrlItem) JCEConvertManager.get().convert(webAction);
        actionItem.adH5UrlItem = h5UrlItem;
    }

    /**
     * Returns null for null input. Otherwise it returns a new AdAction that always has an
     * AdActionItem attached, even when no handler fills anything. action.action_type drives both
     * the code and the handler; for example, AD_ACTION_TYPE_DOWNLOAD sets actionType to 1, then
     * convertDownloadAction fills adDownload and adH5UrlItem.
     */
    @Override
    public com.tencent.qqlive.ona.protocol.jce.AdAction convert(AdAction action) {
        if (action == null) {
            return null;
        }
        com.tencent.qqlive.ona.protocol.jce.AdAction jceAdAction = new com.tencent.qqlive.ona.protocol.jce.AdAction();

        jceAdAction.actionType = convertActionType(action.action_type);
        jceAdAction.pageType = convertPageType(action.page_type);

        AdActionItem actionItem = new AdActionItem();
        // parseType is set before dispatch, and none of the handlers here write it, so it survives
        // the fill.
        actionItem.parseType = convertParseType(action.parse_type);
        convertAdActionItem(actionItem, action.action_type, action, false);
        jceAdAction.actionItem = actionItem;

        return jceAdAction;
    }

    /**
     * Pairs an item filler with the integer code reported for the same action type, so each table
     * entry keeps both together.
     */
    public interface ParseMethod {
        void doMethod(AdActionItem actionItem, AdAction action, boolean isFailedAction);

        int getEAdActionType();
    }
}

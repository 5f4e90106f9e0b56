/*
 * Writes trace log lines for an ad's path through the home channel feed: request start, server
 * response, view-model creation, original and effective exposure, and jumps. Each public dump
 * method reduces protobuf messages to strings, parsing Any payloads where needed, and passes the
 * text to logEvent. logEvent wraps the text between BEGIN and END markers built from the QAD tag,
 * the scene and the event id. Only blocks whose type is BLOCK_TYPE_AD_FEED_INFO are described. The
 * dumpRecResponse variant that takes a module list does its work in a QAdThreadManager task; all
 * the others log on the caller's thread.
 */
package com.tencent.qqlive.qadutils.watchdog;

import com.tencent.qqlive.protocol.pb.AdFeedImagePoster;
import com.tencent.qqlive.protocol.pb.AdFeedInfo;
import com.tencent.qqlive.protocol.pb.AdFeedVideoInfo;
import com.tencent.qqlive.protocol.pb.AdRequestContextInfo;
import com.tencent.qqlive.protocol.pb.AdResponseInfo;
import com.tencent.qqlive.protocol.pb.Any;
import com.tencent.qqlive.protocol.pb.Block;
import com.tencent.qqlive.protocol.pb.BlockType;
import com.tencent.qqlive.protocol.pb.ExtraData;
import com.tencent.qqlive.protocol.pb.Module;
import com.tencent.qqlive.protocol.pb.PageExtraInfoKey;
import com.tencent.qqlive.protocol.pb.PageResponse;
import com.tencent.qqlive.protocol.pb.Section;
import com.tencent.qqlive.qadcore.thread.QAdThreadManager;
import com.tencent.qqlive.qadutils.QAdPBParseUtils;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.qadutils.watchdog.QADWatchConstants.EventId;
import com.tencent.qqlive.utils.Utils;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * QAD 功能埋点链路插桩统计类
 */
public class QADFlowWatchDog {
    private static final String TAG = "QADFlowWatchDog";
    private static final String QAD = "QAD";
    /**
     * Written into every log line; it is set here and not taken from QADWatchConstants.Scene.
     */
    private static final String scene = "HOME_CHANNEL";

    /**
     * 提取广告信息的关键字段到 map
     */
    private static void extractAdFeedInfo(LinkedHashMap<String, String> map, AdFeedInfo adFeedInfo) {
        // A null info adds no keys at all.
        if (adFeedInfo == null) {
            return;
        }
        // Null enum fields become empty strings, so a non-null info always yields data_type,
        // feed_style and order_id, in that order.
        map.put("data_type", adFeedInfo.data_type == null ? "" : adFeedInfo.data_type.toString());
        map.put("feed_style", adFeedInfo.feed_style == null ? "" : adFeedInfo.feed_style.toString());
        if (adFeedInfo.order_item != null) {
            map.put("order_id", adFeedInfo.order_item.order_id);
        } else {
            map.put("order_id", "");
        }
    }

    /**
     * A null info prints as "{}"; otherwise the text looks like "{data_type=X, feed_style=Y,
     * order_id=Z}".
     */
    private static String extractAdFeedInfo(AdFeedInfo adFeedInfo) {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        extractAdFeedInfo(map, adFeedInfo);
        return map.toString();
    }

    /**
     * This variant takes an AdFeedInfo that has already been parsed, omits ad_index, and is used
     * by dumpVMCreated.
     */
    private static void extractBlock(StringBuffer stringBuffer, Block block, AdFeedInfo adFeedInfo) {
        if (block == null || block.block_type != BlockType.BLOCK_TYPE_AD_FEED_INFO) {
            return;
        }
        stringBuffer.append("[" + "Block:" + "block_id = " + block.block_id +", block_style_type = " + block.block_style_type
                + ", block_type = " + block.block_type + ", "
                + extractAdFeedInfo(adFeedInfo) + "]");
    }

    /**
     * An empty or null list returns null, which appears as "blockInfo = null" in the response log.
     * Modules and sections with no blocks are skipped, and the remaining blocks are appended one
     * after another as bracketed segments.
     */
    private static String extractModuleList(List<Module> moduleList) {
        if (Utils.isEmpty(moduleList)) {
            return null;
        }

        StringBuffer stringBuffer = new StringBuffer();
        for (int moduleIndex = 0; moduleIndex < moduleList.size(); moduleIndex++) {
            Module module = moduleList.get(moduleIndex);
            if (Utils.isEmpty(module.sections)) {
                continue;
            }
            for (int sectionIndex = 0; sectionIndex < module.sections.size(); sectionIndex++) {
                Section section = module.sections.get(sectionIndex);
                if (section.block_list == null || Utils.isEmpty(section.block_list.blocks)) {
                    continue;
                }
                for (Block block : section.block_list.blocks) {
                    // The module's position in the list is logged as ad_index, so every block in
                    // the same module shares one index.
                    extractBlock(stringBuffer, moduleIndex, block);
                }
            }
        }

        return stringBuffer.toString();
    }

    /**
     * An empty string is returned when the extra data, its map or the ad response entry is
     * missing, when the entry is not an Any, or when parsing yields null.
     */
    private static String extractAdResponseInfo(ExtraData extraData) {
        if (extraData == null || extraData.data == null) {
            return "";
        }

        if (extraData.data.containsKey(PageExtraInfoKey.PAGE_EXTRA_INFO_KEY_AD_RESPONSE_INFO.getValue())) {
            Object data = extraData.data.get(PageExtraInfoKey.PAGE_EXTRA_INFO_KEY_AD_RESPONSE_INFO.getValue());
            if (data instanceof Any) {
                AdResponseInfo adResponseInfo = QAdPBParseUtils.parseAnyData(AdResponseInfo.class, (Any) data);
                if (adResponseInfo != null) {
                    return adResponseInfo.toString();
                }
            }
        }
        return "";
    }

    private static void extractBlock(StringBuffer stringBuffer, int moduleIndex, Block block) {
        if (block == null || block.block_type != BlockType.BLOCK_TYPE_AD_FEED_INFO) {
            return;
        }

        // The ad payload is parsed from the block's Any data; a null result prints as "{}" through
        // extractAdFeedInfo.
        AdFeedInfo adFeedInfo = QAdPBParseUtils.parseAnyData(AdFeedInfo.class, block.data);
        stringBuffer.append("[" + "Block:" + "block_id = " + block.block_id + ", ad_index = " + moduleIndex +", block_style_type = " + block.block_style_type
                + ", block_type = " + block.block_type + ", "
                + extractAdFeedInfo(adFeedInfo) + "]");
    }

    private static void extractAdFeedImagePoster(LinkedHashMap<String, String> map, AdFeedImagePoster adFeedImagePoster) {
        if (adFeedImagePoster == null || adFeedImagePoster.poster == null) {
            return;
        }
        // Both values are stored as they are, even when null.
        map.put("title", adFeedImagePoster.poster.title);
        map.put("image_url", adFeedImagePoster.poster.image_url);
    }

    /**
     * 请求开始
     */
    public static void dumpRequestStart(String requestModelName, AdRequestContextInfo adRequestContextInfo) {
        // The load type is logged as an empty string.
        dumpRequestStart(requestModelName, adRequestContextInfo, "");
    }

    /**
     * 请求开始，附带加载类型
     */
    public static void dumpRequestStart(String requestModelName, AdRequestContextInfo adRequestContextInfo, String strLoadType) {
        // Without a context info nothing is logged, whatever the model name is.
        if (adRequestContextInfo == null) {
            return;
        }
        logEvent(EventId.REQUEST_START,
                "requestModelName = " + requestModelName +
                        ", [" + "AdRequestContextInfo" +
                        " : ad_fresh_info =" + adRequestContextInfo.ad_fresh_info +
                        ", platform_info =" + adRequestContextInfo.platform_info +
                        ", ad_request_info =" + adRequestContextInfo.ad_request_info +
                        "], strLoadType = " + strLoadType);
    }

    /**
     * 请求开始，输出请求参数
     */
    public static void dumpRequestStart(String requestModelName, Map<String, String> requestParams) {
        if (requestParams == null) {
            return;
        }
        logEvent(EventId.REQUEST_START,
                "requestModelName = " + requestModelName +
                        "requestParam = " + requestParams.toString());
    }

    /**
     * 请求结束，获得后台返回
     */
    public static void dumpRecResponse(String requestModelName, AdResponseInfo adResponseInfo, int requestId) {
        if (adResponseInfo == null) {
            return;
        }
        logEvent(EventId.REQUEST_COMPLETE,
                "requestModelName = " + requestModelName +
                        ", adResponseInfo = " + adResponseInfo +
                        ", requestId = " + requestId);
    }

    /**
     * Returns without logging when pageResponse is null; otherwise it delegates to the module-list
     * variant, which logs in the background.
     */
    public static void dumpRecResponse(String requestModelName, Map<String, Object> pageParams, Map<String, String> reportParams,
                                       PageResponse pageResponse, int requestId) {
        if (pageResponse == null) {
            return;
        }
        // The report param page_id is logged as channelId and the page param pgid as pageId. Each
        // is empty when its map is null and null when its key is absent; a pgid value must be a
        // String or the cast fails.
        String channelId = reportParams != null ? reportParams.get("page_id") : "";
        String pageId = pageParams != null ? (String) pageParams.get("pgid") : "";
        dumpRecResponse(requestModelName, pageResponse.modules, pageResponse.extra_data, pageId, channelId, requestId);
    }

    public static void dumpRecResponse(String requestModelName, final List<Module> moduleList, ExtraData extraData, final String pageId,
                                       final String channelId, final int requestId) {
        // Extraction and logging happen later in the task, so the caller returns first, and
        // moduleList and extraData are read when the task runs.
        QAdThreadManager.INSTANCE.execTask(()->{
            String strModuleList = extractModuleList(moduleList);
            logEvent(EventId.REQUEST_COMPLETE,
                    "requestModelName = " + requestModelName +
                            ", requestId = " + requestId +
                            ", channelId = " + channelId +
                            ", pageId = " + pageId +
                            ", adResponseInfo = " + extractAdResponseInfo(extraData) +
                            ", blockInfo = " + strModuleList);
        });
    }
    /**
     * 客户端后台响应的反序列化
     */
    public static void dumpVMCreated(Block block, AdFeedInfo adFeedInfo, String vmClass) {
        // Both the block and the parsed info are required; the block must also be an ad feed
        // block, or only the vmClass part is logged.
        if (block == null || adFeedInfo == null) {
            return;
        }

        StringBuffer stringBuffer = new StringBuffer();
        extractBlock(stringBuffer, block, adFeedInfo);

        // vmClass is appended straight after the block segment, for example "[Block:...]vmClass =
        // X".
        logEvent(EventId.DESERIALIZATION, stringBuffer.append("vmClass = " + vmClass).toString());
    }

    /**
     * 原生曝光
     */
    public static void dumpOriginExposure(AdFeedInfo adFeedInfo, AdFeedVideoInfo adFeedVideoInfo, AdFeedImagePoster adFeedImagePoster) {
        dumpExposure(EventId.ORIGIN_EXPOSURE, adFeedInfo, adFeedVideoInfo, adFeedImagePoster);
    }

    /**
     * 有效曝光
     */
    public static void dumpEffectiveExposure(AdFeedInfo adFeedInfo, AdFeedVideoInfo adFeedVideoInfo, AdFeedImagePoster adFeedImagePoster) {
        dumpExposure(EventId.EFFECTIVE_EXPOSURE, adFeedInfo, adFeedVideoInfo, adFeedImagePoster);
    }

    /**
     * Null parts are skipped, and the keys keep the order data_type, feed_style, order_id, title,
     * image_url, vid.
     */
    private static void dumpExposure(@QADWatchConstants.EventId String id, AdFeedInfo adFeedInfo, AdFeedVideoInfo adFeedVideoInfo, AdFeedImagePoster adFeedImagePoster) {
        LinkedHashMap<String, String> events = new LinkedHashMap<>();
        extractAdFeedInfo(events, adFeedInfo);
        extractAdFeedImagePoster(events, adFeedImagePoster);
        if (adFeedVideoInfo != null) {
            events.put("vid", adFeedVideoInfo.vid);
        }
        logEvent(id, events.toString());
    }
    /**
     * 跳转
     */
    public static void dumpJump(String logText) {
        logEvent(EventId.JUMP, logText);
    }

    private static String printSceneInfo(@QADWatchConstants.EventId String id, boolean isBegin) {
        // For example, ("jump", true) gives "[QAD][HOME_CHANNEL][jump][BEGIN]".
        return "[" + QAD + "][" + scene + "][" + id + "]" + (isBegin ? "[BEGIN]" : "[END]");
    }

    private static void logEvent(@EventId String id, String logText) {
        // The same id frames the text on both sides, so a line can be matched from its BEGIN
        // marker to its END marker.
        QAdLog.i(TAG, printSceneInfo(id, true) + logText + printSceneInfo(id, false));
    }

}

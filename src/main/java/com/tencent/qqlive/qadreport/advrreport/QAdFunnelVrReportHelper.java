/*
 * Carries state for ad-funnel VR reports from a feed request to its response. sendReqVrReport
 * records the request id, and every later response report, success or failure, overwrites its
 * info's id with that stored value. So a request must be reported before its response, or the id
 * sent is null. The module-list success path counts ad blocks per module and builds a "#"-joined
 * terminal param with one entry per ad. It sets status 4 when ads were found and 5 otherwise.
 * Entry positions are offset by the adapter size set through onDataInsertAdapterFinish and cleared
 * by refresh.
 */
package com.tencent.qqlive.qadreport.advrreport;

import android.text.TextUtils;

import com.tencent.qqlive.protocol.pb.Block;
import com.tencent.qqlive.protocol.pb.BlockList;
import com.tencent.qqlive.protocol.pb.BlockType;
import com.tencent.qqlive.protocol.pb.Module;
import com.tencent.qqlive.protocol.pb.Section;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class QAdFunnelVrReportHelper {

    /**
     * Copied into each success report built from a module list; it stays false until setView is
     * called.
     */
    private boolean isView = false;

    /**
     * Recomputed from zero on each getTerminalParam call and read immediately afterwards by
     * sendRespSuccVrReport.
     */
    private int mAdReturnNum;
    /**
     * Null until the first sendReqVrReport call; it is replaced on each new request.
     */
    private String mRequestId;
    /**
     * Number of items already in the adapter, added to each module index so positions continue
     * after earlier pages.
     */
    private int mAdapterSize = 0;

    /**
     * Counts blocks of type BLOCK_TYPE_AD_FEED_INFO across all sections; a null section list gives
     * 0, and sections with a null block list or null blocks add nothing.
     */
    private int getAdCount(List<Section> sections) {
        if (sections == null) {
            return 0;
        }
        int adCount = 0;
        for (Section section : sections) {
            BlockList blockList = section.block_list;
            if (blockList != null) {
                List<Block> blocks = blockList.blocks;
                if (blocks == null) {
                    continue;
                }
                for (Block block : blocks) {
                    if (block.block_type == BlockType.BLOCK_TYPE_AD_FEED_INFO) {
                        adCount++;
                    }
                }
            }
        }
        return adCount;
    }

    private String getTerminalParam(List<Module> moduleList) {
        String terminalParam = "";
        // Reset happens before the null check, so a null module list yields an empty string and an
        // ad count of 0.
        mAdReturnNum = 0;

        if (moduleList == null) {
            return terminalParam;
        }
        List<Module> modules = moduleList;
        int size = modules.size();
        // Example: adapter size 10 and modules [no ads, "a" with 2 ads, "b" with 1] give
        // "mod_id=a&mod_idx=12#mod_id=a&mod_idx=12#mod_id=b&mod_idx=13" and mAdReturnNum 3.
        for (int j = 0; j < size; j++) {
            Module module = modules.get(j);
            int adCount = getAdCount(module.sections);
            mAdReturnNum += adCount;
            if (adCount == 0) {
                continue;
            }
            String param = getorderParam(size, module, j);
            // The first entry goes in without a leading "#", so the string never starts with a
            // separator; the loop then repeats the entry once per further ad.
            if (TextUtils.isEmpty(terminalParam)) {
                terminalParam = param;
                for (int i = 1; i < adCount; i++) {
                    terminalParam += "#" + param;
                }
            } else {
                for (int i = 0; i < adCount; i++) {
                    terminalParam += "#" + param;
                }
            }
        }
        return terminalParam;
    }

    private String getorderParam(int size, Module module, int j) {
        String mod_idx_param = "mod_id=" + module.id;
        // The module index is 1-based and shifted by mAdapterSize, so module 0 after 10 adapter
        // items gets mod_idx 11.
        mod_idx_param += "&mod_idx=" + (mAdapterSize + j + 1);
        return mod_idx_param;
    }

    public void onDataInsertAdapterFinish(int adapterSize) {
        this.mAdapterSize = adapterSize;
    }

    /**
     * Resets the offset so indices restart from 1, for example when the list is reloaded from the
     * top.
     */
    public void refresh() {
        this.mAdapterSize = 0;
    }

    public void sendReqVrReport(QAdFunnelVRReportInfo qAdFunnelVRReportInfo, String pageId) {
        Map<String, Object> pageInfo = QAdVrReport.videoReportInfoFromJson(pageId);
        sendReqVrReport(qAdFunnelVRReportInfo, pageInfo);
    }

    public void sendReqVrReport(QAdFunnelVRReportInfo qAdFunnelVRReportInfo, Map<String, Object> pageInfo) {
        // Stores the id before sending so that the response reports that follow can reuse it.
        mRequestId = qAdFunnelVRReportInfo.getResuestId();
        QAdFunnelVrReport.reportReqVrEvent(qAdFunnelVRReportInfo, pageInfo);
    }

    public void sendRespSuccVrReport(Module module, Map<String, String> vrExtMap, String pageId) {
        List<Module> modules = new ArrayList<>();
        // A single module is wrapped in a one-element list so it goes through the same counting as
        // a full response.
        modules.add(module);
        Map<String, Object> pageInfo = QAdVrReport.videoReportInfoFromJson(pageId);
        sendRespSuccVrReport(modules, vrExtMap, pageInfo);
    }

    public void sendRespSuccVrReport(List<Module> moduleList, Map<String, String> vrExtMap, Map<String, Object> pageInfo) {
        String modTerminalParam = getTerminalParam(moduleList);
        QAdFunnelVRReportInfo qAdFunnelVRReportInfo = new QAdFunnelVRReportInfo();
        qAdFunnelVRReportInfo
                .setResuestId(mRequestId)
                .setAdReturnNum(mAdReturnNum)
                .setAdTerminalReportParam(modTerminalParam)
                .setVrExtraMap(vrExtMap)
                .setView(isView)
                .setReportStatus(TextUtils.isEmpty(modTerminalParam) ? 5 : 4);
        sendRespSuccVrReport(qAdFunnelVRReportInfo, pageInfo);
    }

    public void sendRespSuccVrReport(QAdFunnelVRReportInfo qAdFunnelVRReportInfo, Map<String, Object> pageInfo) {
        // Any id the caller set is replaced with the one from the last request report.
        qAdFunnelVRReportInfo.setResuestId(mRequestId);
        QAdFunnelVrReport.reportRespVrEvent(qAdFunnelVRReportInfo, pageInfo);
    }

    public void sendRespFailVrReport(QAdFunnelVRReportInfo qAdFunnelInfo, String pageId) {
        Map<String, Object> pageInfo = QAdVrReport.videoReportInfoFromJson(pageId);
        sendRespFailVrReport(qAdFunnelInfo, pageInfo);
    }

    public void sendRespFailVrReport(QAdFunnelVRReportInfo qAdFunnelInfo, Map<String, Object> pageInfo) {
        // Failure reports share the response event path with success reports; only the info
        // contents differ.
        qAdFunnelInfo.setResuestId(mRequestId);
        QAdFunnelVrReport.reportRespVrEvent(qAdFunnelInfo, pageInfo);
    }

    public void setView(boolean view) {
        isView = view;
    }
}

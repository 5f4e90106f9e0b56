/*
 * Turns the player's definition list into DefinitionBean entries and stores them and the current
 * definition on a VideoInfo. Each returned definition code is compared against every name of every
 * DefinitionBean, and each match is cloned with display name, VIP flag, file size, codec and
 * stream id. The current definition is set only when an equal bean is in the supported list. If
 * the VideoInfo still has no definition after that, an MSD bean with size 0 is used.
 */
package com.tencent.videolite.android.component.player.util;

import com.tencent.qqlive.multimedia.tvkplayer.api.TVKNetVideoInfo;
import com.tencent.videolite.android.component.player.meta.VideoInfo;
import com.tencent.videolite.android.datamodel.model.DefinitionBean;

import java.util.ArrayList;
import java.util.List;

public final class DefinitionListParser {

    public static void fillDefinitions(TVKNetVideoInfo netVideoInfo, VideoInfo videoInfo){
        // 清晰度及格式列表
        List<TVKNetVideoInfo.DefnInfo> definitionList = netVideoInfo.getDefinitionList();
        // 存储所有支持的清晰度(格式)
        List<DefinitionBean> supportDefinitions = new ArrayList<>();
        if (definitionList != null && definitionList.size() > 0) {
            int len = definitionList.size();
            for (int i = 0; i < len; i++) {
                TVKNetVideoInfo.DefnInfo defnInfo = definitionList.get(i);
                // A code that matches names in several beans yields one entry per matching bean.
                for (DefinitionBean def : DefinitionBean.values()) {
                    for (String name : def.getNames()) {
                        if (name.equals(defnInfo.getDefn())) {
                            DefinitionBean item = DefinitionBean.clone(
                                    def, name, defnInfo.getDefnName(), defnInfo.isVip() == 1, defnInfo.getFileSize(), defnInfo.getVideoCodec());
                            // The numeric definition id is stored as a string through
                            // concatenation.
                            item.setStreamId("" + defnInfo.getDefnId());
                            // Deduplication relies on DefinitionBean.equals.
                            if (!supportDefinitions.contains(item) && item != null) {
                                supportDefinitions.add(item);
                            }
                        }
                    }
                }
            }
        }
        // 当前清晰度(格式)
        TVKNetVideoInfo.DefnInfo defnInfo = netVideoInfo.getCurDefinition();
        if (defnInfo != null) {
            for (DefinitionBean def : DefinitionBean.values()) {
                for (String name : def.getNames()) {
                    if (name.equals(defnInfo.getDefn())) {
                        // This bean comes from the three-argument clone and has no stream id. The
                        // object set on videoInfo is this bean, not the matching list entry.
                        DefinitionBean current = DefinitionBean.clone(def, name, defnInfo.getFileSize());
                        if (supportDefinitions.contains(current) && current != null) {
                            videoInfo.setDefinition(current);
                        }
                    }
                }
            }
        }
        // 如果没有具体的清晰度，那么设置模糊版为默认的清晰度。
        if (videoInfo.getDefinition() == null) {
            // A definition already on videoInfo from an earlier call is kept when no current match
            // is found, so this default only fills a null.
            DefinitionBean msd = DefinitionBean.clone(DefinitionBean.MSD, DefinitionBean.MSD.getNames()[0], 0L);
            videoInfo.setDefinition(msd);
        }
        // The list is stored even when it is empty.
        videoInfo.setDefinitionList(supportDefinitions);
    }
}

/*
 * Converts the TVK player's definition list and current definition into DefinitionBean values on a
 * VideoInfo. parseDefinition matches each TVK entry by name against DefinitionBean's constants
 * through createDefinitionBean. It keeps the unique matches in order and sets the current
 * definition, falling back to SD.
 */
package com.tencent.submarine.android.component.player.impl;

import com.tencent.qqlive.tvkplayer.api.vinfo.TVKNetVideoInfo;
import com.tencent.submarine.android.component.player.api.VideoInfo;
import com.tencent.submarine.android.component.player.api.outer.DefinitionBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 清晰度解析
 */
public final class DefinitionParser {

    /**
     * Scans the constants in declaration order and their names in array order, returning a clone
     * for the first name equal to defn's name. An unknown name gives null, and defn must not be
     * null.
     */
    private static DefinitionBean createDefinitionBean(TVKNetVideoInfo.DefnInfo defn) {
        final DefinitionBean[] values = DefinitionBean.values();
        for (DefinitionBean value : values) {
            for (String matchName : value.getNames()) {
                if (matchName.equals(defn.getDefn())) {
                    final DefinitionBean clone = DefinitionBean.clone(value, matchName, defn.getFnName(), defn.isNeedVipCanPlay(), defn.getFileSizeByte(), defn.getVideoCodec());
                    // The numeric definition id becomes the stream id as text, for example 2
                    // becomes "2".
                    clone.setStreamId("" + defn.getDefnId());
                    return clone;
                }
            }
        }
        return null;
    }


    public static void parseDefinition(TVKNetVideoInfo tvkNetVideoInfo, VideoInfo videoInfo) {
        final List<TVKNetVideoInfo.DefnInfo> defnInfoList = tvkNetVideoInfo.getDefinitionList();
        List<DefinitionBean> definitionBeans = new ArrayList<>();
        if (defnInfoList != null && !defnInfoList.isEmpty()) {
            for (TVKNetVideoInfo.DefnInfo defn : defnInfoList) {
                DefinitionBean definitionBean = createDefinitionBean(defn);
                // Unmatched entries are dropped and duplicates under DefinitionBean.equals are
                // skipped, keeping first-seen order.
                if (definitionBean != null && !definitionBeans.contains(definitionBean)) {
                    definitionBeans.add(definitionBean);
                }
            }
        }

        final DefinitionBean definitionBean = createDefinitionBean(tvkNetVideoInfo.getCurDefinition());
        if (definitionBean != null) {
            videoInfo.setCurrentDefinition(definitionBean);
        }
        // An unrecognised current definition leaves any earlier value on videoInfo in place. Only
        // when none exists is SD used, with its first name and size 0.
        if (videoInfo.getCurrentDefinition() == null) {
            DefinitionBean curDefinition = DefinitionBean.SD;
            videoInfo.setCurrentDefinition(DefinitionBean.clone(curDefinition, curDefinition.getNames()[0], 0L));
        }
        videoInfo.setSupportedDefinitions(definitionBeans);
    }
}

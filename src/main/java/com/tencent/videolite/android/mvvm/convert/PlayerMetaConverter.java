/*
 * Reads playback metadata out of an ONABigVideoItem that is set through setData. The getters walk
 * the item's nested info and poster objects with null checks, and return "" or null when a level
 * is missing. buildMeta copies the same fields into a new VideoInfo. setData must be called first,
 * because until then item is null, every getter returns its default and buildMeta returns null.
 */
package com.tencent.videolite.android.mvvm.convert;

import android.text.TextUtils;

import com.tencent.videolite.android.business.framework.ui.mark.MarkData;
import com.tencent.videolite.android.business.framework.utils.TextInfoUtils;
import com.tencent.videolite.android.component.player.meta.VideoInfo;
import com.tencent.videolite.android.datamodel.litejce.Action;
import com.tencent.videolite.android.datamodel.litejce.ONABigVideoItem;
import com.tencent.videolite.android.datamodel.litejce.TextInfo;

import java.util.ArrayList;
import java.util.Map;

public class PlayerMetaConverter {

    private ONABigVideoItem item;
    private Map            extras;

    /**
     * Stores both references as they are; a later call replaces both of them together.
     */
    public void setData(ONABigVideoItem item, Map extras) {
        this.item = item;
        this.extras = extras;
    }

    /**
     * Returns "" only when item or info is missing; a null vid inside info is still returned as
     * null.
     */
    public String getVid() {
        return item != null && item.info != null ? item.info.vid : "";
    }

    /**
     * The "" default covers a missing item, poster or inner poster, but not a null imageUrl
     * itself.
     */
    public String getImageUrl() {
        return item != null && item.poster != null && item.poster.poster != null
                ? item.poster.poster.imageUrl
                : "";
    }


    public TextInfo getFirstLine() {
        return item != null && item.poster != null && item.poster.poster != null
                ? item.poster.poster.firstLine
                : null;

    }

    /**
     * Needs only the outer poster to be present, not the inner one, and passes decorList to
     * TextInfoUtils for conversion.
     */
    public ArrayList<MarkData> getDecorations() {
        return item != null && item.poster != null
                ? TextInfoUtils.toMarkItems(item.poster.decorList)
                : null;
    }

    public Action getAction() {
        return item != null && item.poster != null && item.poster.poster != null
                ? item.poster.poster.action
                : null;
    }

    public TextInfo getPlayCount() {
        return item != null && item.info != null
                ? item.info.playCount
                : null;
    }

    /**
     * Returns null unless isVidValid passes, so item and item.info are non-null from here on. The
     * VideoInfo made above is then dropped. Play strategy is always "NORMAL".
     */
    public VideoInfo buildMeta() {
        VideoInfo meta = new VideoInfo();
        if (!isVidValid(item)) {
            return null;
        }

        // Reaching this line means isVidValid passed, so item and item.info are both non-null
        // here. The buffer time is taken from videoFileSize.
        meta.setVid(item.info.vid);
        meta.setCid(item.info.parentId);
        meta.setBufferTime(item.info.videoFileSize);
        meta.getController().setPlayStrategy("NORMAL");

        // hasImageUrl does not null-check item, so it is safe here only because isVidValid has
        // already returned true.
        if (hasImageUrl(item)) {
            meta.setReportTag(item.poster.poster.imageUrl);
        }

        // The first line's text becomes both the title and the source URL.
        if (hasTitle(item)) {
            meta.setTitle(item.poster.poster.firstLine.text);
            meta.setSourceUrl(item.poster.poster.firstLine.text);
        }

        // Both action and impression must be non-null. For example, a poster with an action but no
        // impression adds no report parameters.
        if (hasAction(item) && item.poster.poster.impression != null) {
            meta.getExtras().putParam("reportKey", item.poster.poster.impression.reportKey);
            meta.getExtras().putParam("reportParams", item.poster.poster.impression.reportParams);
        }

        // complaintAction and shareItem are copied even when they are null.
        meta.setPlayAction(item.info.complaintAction);
        meta.setShareItem(item.info.shareItem);

        return meta;
    }

    /**
     * For example, an item whose info has vid "" returns false, which makes buildMeta return null.
     */
    private boolean isVidValid(ONABigVideoItem item) {
        if (item == null) {
            return false;
        }

        if (item.info == null) {
            return false;
        }

        return !TextUtils.isEmpty(item.info.vid);
    }

    private boolean hasTitle(ONABigVideoItem item) {
        if (item == null) {
            return false;
        }

        if (item.poster == null) {
            return false;
        }

        if (item.poster.poster == null) {
            return false;
        }

        return item.poster.poster.firstLine != null && !TextUtils.isEmpty(item.poster.poster.firstLine.text);
    }

    /**
     * Assumes item is non-null, because item.poster is read without a check.
     */
    private boolean hasAction(ONABigVideoItem item) {
        if (item.poster == null) {
            return false;
        }

        if (item.poster.poster == null) {
            return false;
        }

        return item.poster.poster.action != null;
    }

    /**
     * Assumes item is non-null. Unlike hasTitle, it accepts an empty imageUrl, since only null is
     * rejected.
     */
    private boolean hasImageUrl(ONABigVideoItem item) {

        if (item.poster == null) {
            return false;
        }

        if (item.poster.poster == null) {
            return false;
        }

        return item.poster.poster.imageUrl != null;
    }
}

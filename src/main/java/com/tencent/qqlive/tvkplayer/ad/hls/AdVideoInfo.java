package com.tencent.qqlive.tvkplayer.ad.hls;

import android.text.TextUtils;

import com.tencent.qqlive.playerinterface.QAdVideoItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The ad list that AdMediaPlayer plays as one composition: each ad item with what the download
 * proxy needs to fetch or read it. Items are kept in the order given.
 */
public class AdVideoInfo {
    /** Download scene of an ad video. */
    private static final int SCENE_AD = 0;

    private final List<AdVideoItem> items = new ArrayList<>();

    public AdVideoInfo(List<QAdVideoItem> adVideoItems) {
        if (adVideoItems != null) {
            for (QAdVideoItem item : adVideoItems) {
                if (item != null) {
                    items.add(new AdVideoItem(item));
                }
            }
        }
    }

    /** Valid when it holds at least one item, every one with a vid. */
    public boolean isValid() {
        if (items.isEmpty()) {
            return false;
        }
        for (AdVideoItem item : items) {
            if (TextUtils.isEmpty(item.getVid())) {
                return false;
            }
        }
        return true;
    }

    public List<AdVideoItem> getItems() {
        return Collections.unmodifiableList(items);
    }

    /** The composition's file id: the items' download keys (vid.format) joined with ';'. */
    public String getFileId() {
        StringBuilder sb = new StringBuilder();
        for (AdVideoItem item : items) {
            if (sb.length() > 0) {
                sb.append(';');
            }
            sb.append(item.getVid()).append('.').append(item.getFormat());
        }
        return sb.toString();
    }

    public static class AdVideoItem {
        private final QAdVideoItem item;

        AdVideoItem(QAdVideoItem item) {
            this.item = item;
        }

        public String getVid() {
            return item.getVid();
        }

        public String getFormat() {
            return item.getEncodeFormat();
        }

        public String getPlayUrl() {
            return item.getPlayUrl();
        }

        public String getCachePath() {
            return item.getCachePath();
        }

        public long getDuration() {
            return item.getDuration();
        }

        public long getFileSize() {
            return item.getFileSize();
        }

        public String getMd5() {
            return item.getFileMd5();
        }

        /** Ad videos are fetched without the main video's flow control. */
        public boolean isNeedFlowControl() {
            return false;
        }

        public int getSceneId() {
            return SCENE_AD;
        }

        public String getPcdnChargeId() {
            return "";
        }

        /** A cached ad is read from its cached copy first. */
        public boolean isCacheCopyFirst() {
            return item.isCached();
        }
    }
}

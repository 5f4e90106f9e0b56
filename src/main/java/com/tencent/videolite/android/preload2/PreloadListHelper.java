/*
 * Collects items near a list position for preloading. A positive count walks forward and a
 * negative count walks backward, with the magnitude as the limit. getPlayerDataList returns
 * AttachableConfig objects whose VideoInfo target has a non-empty vid, taking each one from a
 * bound child when the keys match and otherwise from the adapter data. getPreloadDataList instead
 * returns raw adapter items that have a non-empty vid according to PreloadItemUtils.
 */
package com.tencent.videolite.android.preload2;

import android.text.TextUtils;

import com.tencent.qqlive.attachable.adapter.AttachableAdapter;
import com.tencent.qqlive.attachable.component.AttachableConfig;
import com.tencent.qqlive.attachable.component.AttachableItem;
import com.tencent.qqlive.utils.AndroidUtils;
import com.tencent.videolite.android.component.log.LogUtil;
import com.tencent.videolite.android.component.player.meta.VideoInfo;
import com.tencent.videolite.android.player.convert.VideoDataConverter;
import com.tencent.videolite.android.preload.util.PreloadItemUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 预加载列表辅助工具类,用于获取要预加载的数据集合
 */
public class PreloadListHelper {

    private static final String TAG = "AttachablePreloadListUtils";
    // 是否预加载前面的列表数据
    private boolean preloadPrevious;

    public PreloadListHelper() {
        this(false);
    }

    public PreloadListHelper(boolean preloadPrevious) {
        this.preloadPrevious = preloadPrevious;
    }

    /**
     * 从AttachableAdapter中获取index之后（count大于0）或之前（count小于0，需开启preloadPrevious）
     * 最多count个可播放的playerData
     */
    public List<Object> getPlayerDataList(AttachableAdapter attachableAdapter, int index, int count,
                                          Map<String, String> reportData) {
        // Returns null rather than an empty list for a null adapter, a negative index or a zero
        // count; any other case returns a list, which may be empty.
        if (attachableAdapter == null || index < 0 || count == 0) {
            return null;
        }
        List<Object> list = new ArrayList<Object>();
        if (attachableAdapter.getItemCount() > 0) {
            if (count > 0) {
                // Starts after index and stops at count items or at the end; for example, index 3
                // and count 2, with position 4 unplayable and positions 5 and 6 playable, gives
                // the configs of 5 and 6.
                for (int i = index + 1; list.size() < count && i < attachableAdapter.getItemCount(); ++i) {
                    AttachableConfig playerData = getPlayerData(attachableAdapter, i, reportData);
                    if (playerData != null && isPlayable(playerData)) {
                        list.add(playerData);
                    }
                }
            } else if (preloadPrevious) {
                for (int i = index - 1; list.size() < -count && i >= 0; --i) {
                    AttachableConfig playerData = getPlayerData(attachableAdapter, i, reportData);
                    if (playerData != null && isPlayable(playerData)) {
                        list.add(playerData);
                    }
                }
            }

            LogUtil.warn(TAG, "getPlayerDataList size:" + list.size());
        }
        if (list.size() == 0) {
            LogUtil.warn(TAG, "getPlayerDataList,size is empty!");
        }
        return list;
    }

    public AttachableConfig getPlayerData(AttachableAdapter adapter, int index, Map<String, String> reportData) {
        // 优先使用已绑定且key一致的子项配置，否则从数据转换
        int childPosition = index - adapter.getFirstChildPosition();
        if (childPosition >= 0 && childPosition < adapter.getChildCount()) {
            AttachableItem child = adapter.getItemAt(childPosition);
            if (child != null && TextUtils.equals(child.getContainerKey(), adapter.getKeyAt(index))) {
                return child.getConfig();
            }
        }

        Object data = adapter.getItem(index);
        if (data instanceof AttachableItem) {
            return ((AttachableItem) data).getConfig();
        } else {
            // Non-attachable data is converted and cast to AttachableConfig; callers check the
            // result for null.
            return (AttachableConfig) VideoDataConverter.convert(data);
        }
    }

    private boolean isPlayable(AttachableConfig playerData) {
        if (playerData != null) {
            Object target = playerData.getTarget();
            if (target instanceof VideoInfo) {
                return isVidValid((VideoInfo) target);
            }
        }
        return false;
    }

    public static boolean isVidValid(VideoInfo videoInfo) {
        if (videoInfo == null) {
            return false;
        }
        return !AndroidUtils.isEmpty(videoInfo.getVid());
    }

    /**
     * Follows the same null rules as getPlayerDataList, but returns raw items and ignores
     * preloadPrevious.
     */
    public ArrayList<Object> getPreloadDataList(AttachableAdapter attachableAdapter, int index, int count) {
        if (attachableAdapter == null || index < 0 || count == 0) {
            return null;
        }
        // 如果是全屏小视频，不需要预加载自己，需要直接从下一个或前一个开始加载
        Object curCube = attachableAdapter.getItem(index);
        if (curCube != null) {
            if (count > 0) {
                if (PreloadItemUtils.isFullScreenItem(curCube)) {
                    index = index + 1;
                }
            } else {
                index = index - 1;
            }
        }

        ArrayList<Object> list = new ArrayList<Object>();
        if (count > 0) {
            int itemCount = attachableAdapter.getItemCount();
            for (int i = index; i < itemCount && list.size() < count; ++i) {
                Object data = attachableAdapter.getItem(i);
                if (!TextUtils.isEmpty(PreloadItemUtils.getVid(data))) {
                    list.add(data);
                }
            }
        } else {
            // Collects the nearest items first; for example, index 5 with count -2 checks 4, 3 and
            // so on until two items with vids are found or position 0 is passed.
            for (int i = index; i >= 0 && list.size() < -count; --i) {
                Object data = attachableAdapter.getItem(i);
                if (!TextUtils.isEmpty(PreloadItemUtils.getVid(data))) {
                    list.add(data);
                }
            }
        }
        if (list.size() == 0) {
            LogUtil.warn(TAG, "getPreloadDataList,size is empty!");
        }
        return list;
    }
}

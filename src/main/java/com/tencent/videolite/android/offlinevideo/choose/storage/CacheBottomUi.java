/*
 * Defines the bottom storage bar of the episode caching screen: a display of storage usage and
 * cached-episode count, plus a click hook.
 */
package com.tencent.videolite.android.offlinevideo.choose.storage;

import android.view.View;

public interface CacheBottomUi {
    /**
     * 更新离线储存进度
     */
    void updateProgress(long newAddedCache, long usedSize, long totalSize);

    /**
     * 更新离线文件数量
     *
     * @param cacheNum
     */
    void setCachedCount(int cacheNum);

    /**
     * 绑定点击事件
     *
     * @param listener
     */
    void bindClickListener(View.OnClickListener listener);
}

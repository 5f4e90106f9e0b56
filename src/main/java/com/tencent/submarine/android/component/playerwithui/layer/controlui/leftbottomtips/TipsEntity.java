/*
 * Pairs a TipsData with a string id and a weak link to a player, and orders entries by the data's
 * priority. A smaller priority sorts first, and entries without data sort last.
 */
package com.tencent.submarine.android.component.playerwithui.layer.controlui.leftbottomtips;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.submarine.android.component.playerwithui.impl.PlayerWithUi;

import java.lang.ref.WeakReference;

/**
 * 弹窗实体类
 */
class TipsEntity implements Comparable<TipsEntity> {

    public final String mId;

    public final WeakReference<PlayerWithUi> mPlayer;

    public final TipsData mData;

    public TipsEntity(@NonNull String id, @NonNull TipsData data, @Nullable PlayerWithUi player) {
        mId = id;
        mData = data;
        // A weak reference does not keep the player alive, so get() can return null later. It also
        // returns null when a null player was passed in.
        mPlayer = new WeakReference<>(player);
    }

    /**
     * 排序，根据 priority 的大小进行由小到大排序，无数据的排在最后
     */
    @Override
    public int compareTo(TipsEntity o) {
        boolean isNoData = mData == null;
        // A null argument counts the same as missing data, so an entry that has data sorts ahead
        // of it.
        boolean isOtherNoData = o == null || o.mData == null;
        if (isNoData && isOtherNoData) {
            return 0;
        }

        if (isNoData) {
            return 1;
        }

        if (isOtherNoData) {
            return -1;
        }

        // For example, priority 1 against priority 5 gives a negative result, so the entry with
        // priority 1 comes first.
        return Integer.compare(mData.getPriority(), o.mData.getPriority());
    }
}

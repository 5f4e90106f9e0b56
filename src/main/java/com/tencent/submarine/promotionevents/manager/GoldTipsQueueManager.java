/*
 * Wraps one GoldTipsQueue, shared through getInstance, through which gold tips are queued,
 * inspected, cycled and removed. Every insertion, including the one in takeTips, goes through
 * offerTips, so each tip gets a fresh sequence number before it is ordered. takeTips removes the
 * head, demotes it from IMMEDIATELY to DELAY and puts it back, so tips keep circulating.
 */
package com.tencent.submarine.promotionevents.manager;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.submarine.basic.injector.struct.Singleton;
import com.tencent.submarine.promotionevents.manager.entity.ExecuteType;
import com.tencent.submarine.promotionevents.manager.entity.GoldTips;

import java.util.Iterator;

public class GoldTipsQueueManager {
    private static final Singleton<GoldTipsQueueManager> INSTANCE = new Singleton<GoldTipsQueueManager>() {
        @Override
        public GoldTipsQueueManager create(Object... params) {
            return new GoldTipsQueueManager();
        }
    };

    private @NonNull
    final GoldTipsQueue goldTipsQueue = new GoldTipsQueue();

    private GoldTipsQueueManager() {
    }

    public static GoldTipsQueueManager getInstance() {
        return INSTANCE.get();
    }

    public void clearTips() {
        goldTipsQueue.clear();
    }

    /**
     * Lists elements in the queue's internal order, not in poll order.
     */
    public String getAllTips() {
        return goldTipsQueue.toString();
    }

    public int getTipsSize() {
        return goldTipsQueue.size();
    }

    public boolean offerTips(@NonNull GoldTips goldTips) {
        //保证入队列的任务都有顺序
        goldTips.incrementSeqNum();
        // The queue is unbounded, so offer always returns true.
        return goldTipsQueue.offer(goldTips);
    }

    public GoldTips peekTips() {
        return goldTipsQueue.peek();
    }

    @Nullable
    public GoldTips pollTips() {
        return goldTipsQueue.poll();
    }

    /**
     * 按{@link GoldTips#equals(Object)} 去删除匹配的提示内容
     *
     * @param goldTips 要删除的任务对象
     * @return true 删除成功
     */
    public boolean removeTips(@NonNull GoldTips goldTips) {
        // Matches by GoldTips.equals, meaning the same id and amount, so any queued tip with both
        // values equal is removed, not only this instance.
        return goldTipsQueue.remove(goldTips);
    }

    /**
     * 获取元素后执行一次offer
     *
     * @return 取出的提示，队列为空时返回null
     */
    @Nullable
    public GoldTips takeTips() {
        GoldTips goldTips = pollTips();
        if (goldTips == null) {
            return null;
        }
        if (goldTips.getExecuteType() == ExecuteType.IMMEDIATELY) {
            goldTips.setExecuteType(ExecuteType.DELAY);
        }
        // Re-inserting stamps a newer sequence number, so among equally ranked tips this one now
        // sorts last; for example, two DELAY tips with the same priority and amount take turns.
        offerTips(goldTips);
        return goldTips;
    }

    /**
     * 根据特定的"id"删除
     *
     * @param id 任务的唯一id
     * @return true 删除成功
     */
    public boolean removeTips(@NonNull String id) {
        GoldTips diffGoldTips = null;
        // Iteration order is not priority order; with duplicate ids, whichever match is met first
        // is removed.
        for (GoldTips goldTips : goldTipsQueue) {
            if (goldTips == null) {
                continue;
            }
            if (TextUtils.equals(id, goldTips.getId())) {
                diffGoldTips = goldTips;
                break;
            }
        }
        if (diffGoldTips == null) {
            return false;
        }
        return removeTips(diffGoldTips);
    }

}

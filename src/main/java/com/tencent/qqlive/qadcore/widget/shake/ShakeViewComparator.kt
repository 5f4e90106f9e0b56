/*
 * Stateless singleton, so a single instance can order every queue.
 */
package com.tencent.qqlive.qadcore.widget.shake

import com.tencent.qqlive.qadcore.widget.shake.view.IPriorityShakeView

/**
 * 按展示优先级排序，优先级越大越靠前（PriorityQueue 先取出）
 */
object ShakeViewComparator : Comparator<IPriorityShakeView> {
    override fun compare(o1: IPriorityShakeView, o2: IPriorityShakeView): Int {
        // The arguments are swapped to get descending order. For example, priorities 3 and 5 give
        // 5.compareTo(3) > 0, so the 5 comes first.
        return o2.getPriority().compareTo(o1.getPriority())
    }
}

/*
 * A priority blocking queue of GoldTips, ordered by GoldTips.compareTo.
 */
package com.tencent.submarine.promotionevents.manager;

import com.tencent.submarine.promotionevents.manager.entity.GoldTips;

import java.util.concurrent.PriorityBlockingQueue;

public class GoldTipsQueue extends PriorityBlockingQueue<GoldTips> {
}

package com.tencent.submarine.promotionevents.reward;

/**
 * One notice for {@link GoldCoinNoticeView}: its text, how long to wait before it shows, and
 * whether it shows animated. The view keeps one instance and updates it for each notice.
 */
public class RewardInfo {
    public long delay;
    public String text;
    public boolean finished;
    public int amount;
    public boolean animated;

    public void update(long delay, String text, boolean finished, int amount, boolean animated) {
        this.delay = delay;
        this.text = text;
        this.finished = finished;
        this.amount = amount;
        this.animated = animated;
    }
}

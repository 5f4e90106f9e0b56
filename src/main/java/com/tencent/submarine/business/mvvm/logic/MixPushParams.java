/*
 * Mutable holder of a push type, a next-action string and a watch time, read and replaced through
 * plain getters and setters with no validation or defaults, so null strings are kept as given.
 */
package com.tencent.submarine.business.mvvm.logic;

public class MixPushParams {

    private String type;

    private String nextAction;

    private long watchTime;

    public MixPushParams(String type, String nextAction, long watchTime) {
        this.type = type;
        this.nextAction = nextAction;
        this.watchTime = watchTime;
    }

    public String getNextAction() {
        return nextAction;
    }

    public String getType() {
        return type;
    }

    public long getWatchTime() {
        return watchTime;
    }

    public void setNextAction(String nextAction) {
        this.nextAction = nextAction;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setWatchTime(long watchTime) {
        this.watchTime = watchTime;
    }
}

package com.tencent.vigx.dynamicrender.action;

/**
 * One step of an action chain. type 4097 calls a registered function reducer by id; any other
 * type (4098) sets the target element's properties.
 */
public class Action {
    public static final int TYPE_FUNCTION = 4097;
    public static final int TYPE_PROPERTY = 4098;

    private String mId;
    private int mType = TYPE_PROPERTY;
    private String mTrigger;
    private Target mTarget;
    private Action mNextAction;

    public String getId() {
        return mId;
    }

    public void setId(String id) {
        mId = id;
    }

    public int getType() {
        return mType;
    }

    public void setType(int type) {
        mType = type;
    }

    /** The event that starts the chain, e.g. "click" or "attach_window". */
    public String getTrigger() {
        return mTrigger;
    }

    public void setTrigger(String trigger) {
        mTrigger = trigger;
    }

    public Target getTarget() {
        return mTarget;
    }

    public void setTarget(Target target) {
        mTarget = target;
    }

    public Action getNextAction() {
        return mNextAction;
    }

    public void setNextAction(Action nextAction) {
        mNextAction = nextAction;
    }
}

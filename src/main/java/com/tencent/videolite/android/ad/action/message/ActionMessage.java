/*
 * Carries one handler event: an id, an optional payload and the id of the thread that created it,
 * which toString prints for logging.
 */
package com.tencent.videolite.android.ad.action.message;

public class ActionMessage {
    protected int actionId; // 事件id
    private Object message; // 事件中包含的数据
    private long threadId; // 发送事件的线程id

    private ActionMessage() {
    }

    /**
     * Builds a new instance on every call; the thread id is taken from the calling thread at this
     * moment.
     */
    public static ActionMessage obtain(int actionId, Object message) {

        ActionMessage actionMessage = new ActionMessage();
        actionMessage.actionId = actionId;
        actionMessage.message = message;
        actionMessage.threadId = Thread.currentThread().getId();
        return actionMessage;
    }

    public int getActionId() {
        return actionId;
    }

    public Object getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "Id = [" + actionId + "], thread id = [" + threadId + "] , message = [" + message + "]";
    }
}

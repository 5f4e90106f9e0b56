/*
 * Runs after a jf key refresh and answers the pending JS action with whatever jf key UcDaoStore
 * now holds for the key; that value may be null.
 */
package jalmerex.sdk.internal;

class JfKeyReadTask implements Runnable {
    final JsActionTask task;
    final String key;

    JfKeyReadTask(JsActionTask task, String key) {
        this.task = task;
        this.key = key;
    }

    @Override
    public void run() {
        String value = UcDaoStore.getInstance().getJfKey(key);
        JsApiHandler.sendSuccess(task.bridge, task.actionName, task.callbackId, task.seqId, value);
    }
}

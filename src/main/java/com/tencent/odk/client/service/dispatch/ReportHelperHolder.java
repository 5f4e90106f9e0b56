/*
 * Holds one EventBatchManager, built once at class load with a null argument.
 */
package com.tencent.odk.client.service.dispatch;

class ReportHelperHolder {

    private final static EventBatchManager instance = new EventBatchManager(null);

    public static EventBatchManager getInstance() {
        return instance;
    }
}

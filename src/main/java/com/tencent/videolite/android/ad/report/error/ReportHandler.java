/*
 * Base class for handling a report's outcome. onResult uses the error code to decide whether the
 * stored event is removed, stored again for another try, or given up on, and it calls the
 * subclass's handleError only when giving up. The listener is told of every outcome, and it gets
 * desc only on success.
 */
package com.tencent.videolite.android.ad.report.error;

import com.tencent.videolite.android.ad.report.ReportManager;
import com.tencent.videolite.android.ad.report.event.ReportEvent2;

public abstract class ReportHandler implements ReportCallback {

    private final ReportEvent2 event;
    private final boolean retry;
    private final ResultListener listener;
    private final int type;

    ReportHandler(ReportEvent2 event, ResultListener listener, boolean retry, int type) {
        this.type = type;
        this.event = event;
        this.retry = retry;
        this.listener = listener;
    }

    @Override
    public void onResult(int error, String desc) {
        boolean isSuccess = error == 0;
        if (isSuccess) {// 成功就删除上报事件
            ReportManager.INSTANCE.removeEventFromStorage(event);
        } else {
            if (retry) {// 需要重试
                event.incrementRetry();
                // The counter is raised before this check. For example, a count of 3 becomes 4 and
                // the event is stored again, while a count of 4 becomes 5 and ends the retries.
                if (event.getRetryCount() < 5) {// 重试次数未达上限则继续存储, 等待重试机会
                    ReportManager.INSTANCE.addEventToStorage(event);
                } else {// 达到额度, 则认为已失败
                    handleError(error, event);
                    ReportManager.INSTANCE.removeEventFromStorage(event);
                }
            } else {// 不需重试
                handleError(error, event);
                ReportManager.INSTANCE.removeEventFromStorage(event);
            }
        }

        if (listener != null) {
            listener.onComplete(type, isSuccess ? desc : null, error);
        }
    }

    protected abstract void handleError(int error, ReportEvent2 event);
}

/*
 * Runs a task synchronously, but only after checking the service handler from QADUtilsConfig. The
 * task is dropped when the input, the consumer or that handler is null, as well as on the
 * outer-launch detail page.
 */
package com.tencent.qqlive.qadcore.outlaunch.task.loadtype;

import androidx.annotation.NonNull;

import com.tencent.qqlive.qadconfig.util.QADUtilsConfig;
import com.tencent.qqlive.qadcore.outlaunch.task.Consumer;
import com.tencent.qqlive.qadcore.outlaunch.task.Function;
import com.tencent.qqlive.qadcore.service.QADServiceHandler;

/**
 * 此执行任务类判断是外广拉起详情页则不执行
 */
class QAdNoOutLaunchTask implements IQAdTask {

    @Override
    public <T> void execute(T input, @NonNull Consumer<T> consumer) {
        if (input != null && consumer != null) {
            // 非外广页再执行任务
            QADServiceHandler qadServiceHandler = QADUtilsConfig.getServiceHandler();
            if (qadServiceHandler != null && !qadServiceHandler.isOuterLaunchDetailActivity()) {
                consumer.invoke(input);
            }
        }
    }

    /**
     * Returns the function's result when it runs and null otherwise, so a skipped task looks the
     * same to the caller as one that returned null.
     */
    @Override
    public <T, R> R execute(T input, @NonNull Function<T, R> consumer) {
        if (input != null && consumer != null) {
            // 非外广页再执行任务
            QADServiceHandler qadServiceHandler = QADUtilsConfig.getServiceHandler();
            if (qadServiceHandler != null && !qadServiceHandler.isOuterLaunchDetailActivity()) {
                return consumer.invoke(input);
            }
        }
        return null;
    }
}

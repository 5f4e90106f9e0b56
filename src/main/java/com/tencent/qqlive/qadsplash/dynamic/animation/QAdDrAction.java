/*
 * Binds an IQADDrTask to a dynamic-render view as a named reducer. register builds a
 * FunctionReducer that, on each reduce, calls an optional per-run callback with the element and
 * then invokes the task. It also adds a lifecycle hook that runs an optional finish callback when
 * processing ends, and the reducer is stored under the task's id.
 */
package com.tencent.qqlive.qadsplash.dynamic.animation;

import androidx.annotation.NonNull;

import com.tencent.qqlive.qadsplash.dynamic.view.AbsQAdDrView;
import com.tencent.vigx.dynamicrender.action.processor.FunctionReducer;
import com.tencent.vigx.dynamicrender.action.processor.IReducer;
import com.tencent.vigx.dynamicrender.action.processor.ReducerLifeCycle;
import com.tencent.vigx.dynamicrender.element.BaseElement;

import java.util.List;
import java.util.Map;

public class QAdDrAction {
    private static final String TAG = "QAdDrTimerAction";

    public FunctionReducer mReducer;
    public IQADDrTask mTask;
    public Function<BaseElement, Void> mOnRunAction;
    public Runnable mOnFinishAction;

    private QAdDrAction(IQADDrTask task) {
        mTask = task;
    }

    public static QAdDrAction getInstance(IQADDrTask task) {
        return new QAdDrAction(task);
    }

    public void register(@NonNull AbsQAdDrView drView) {
        mReducer = new FunctionReducer() {
            @Override
            public void reduce(BaseElement element, IReducer reducerLifeCycle, String reducerName, Map param, Map reduceData, List<String> reducesList) {
                // Copies the field to a local so a change between the null check and the call
                // cannot cause a NullPointerException.
                Function<BaseElement, Void> onRunAction = mOnRunAction;
                if (onRunAction != null) {
                    onRunAction.apply(element);
                }

                mTask.invokeTask(element, param, reduceData);
            }
        };

        mReducer.setReducerLifeCycle(new ReducerLifeCycle() {
            @Override
            public void onProcessEnd(Map reduceData) {
                Runnable onFinishAction = mOnFinishAction;
                if (onFinishAction != null) {
                    onFinishAction.run();
                }
            }
        });

        drView.registerProcessor(mTask.getId(), mReducer);
    }

    /**
     * The reducer reads both callbacks only when it fires, so these setters work before or after
     * register; they return this for chaining.
     */
    public QAdDrAction setCancelAction(Runnable onFinishAction) {
        mOnFinishAction = onFinishAction;
        return this;
    }

    public QAdDrAction setOnRunAction(Function<BaseElement, Void> onRunAction) {
        this.mOnRunAction = onRunAction;
        return this;
    }

}

package com.tencent.qadsdk;

/**
 * Base of the SDK's managers (QADManagers): keeps the context that init hands in until uninit.
 *
 * @param <L> the kind of listener the manager serves
 */
public abstract class QADManagerBase<L> implements IQADManager {
    private IQADContext mContext;

    @Override
    public boolean init(IQADContext context) {
        mContext = context;
        return true;
    }

    @Override
    public void uninit() {
        mContext = null;
    }

    public IQADContext getContext() {
        return mContext;
    }
}

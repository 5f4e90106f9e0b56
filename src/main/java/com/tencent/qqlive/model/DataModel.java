/*
 * Keeps one data value and at most one pending request handle, both guarded by this object's
 * monitor. loadData reads a cached copy on the IO thread, posts it to the UI, and then sends a
 * request if none is pending. Subclasses report results through updateData, which clears the
 * handle, posts the data and writes it to the cache.
 */
package com.tencent.qqlive.model;

import com.tencent.qqlive.utils.ThreadManager2;

public abstract class DataModel<T> extends AbstractModel<T> {

    protected T mData;

    protected Object mRequest;

    public synchronized void loadData() {
        ThreadManager2.getInstance().executeIO(new Runnable() {
            @Override
            public void run() {
                synchronized (DataModel.this) {
                    if (null != mModelCacheCallback) {
                        mData = mModelCacheCallback.loadDataFromDisk();

                        if (null != mData) {
                            sendMessageToUI(DataModel.this, 0, true, mData);
                        }
                    }

                    // A request already pending from refresh or an earlier load is not sent a
                    // second time.
                    if (null != mRequest) {
                        return;
                    }

                    mRequest = sendRequest();
                }
            }
        });
    }

    public synchronized void refresh() {
        if (null != mRequest) {
            return;
        }

        mRequest = sendRequest();
    }

    public synchronized void cancel() {
        if (null != mRequest) {
            cancelRequest(mRequest);
            mRequest = null;
        }
    }

    protected synchronized void updateData(int type, T data) {
        // Clearing the handle first lets the next refresh or load send again. Data posted from
        // here carries false as the cache flag, while disk data carries true.
        mRequest = null;
        mData = data;

        sendMessageToUI(this, type, false, data);

        if (null != mModelCacheCallback) {
            mModelCacheCallback.writeDataToDisk(mData);
        }
    }

    public synchronized T getData() {
         return mData;
    }

    /**
     * A null return records no request, so the next refresh sends again.
     */
    protected abstract Object sendRequest();

    protected abstract void cancelRequest(Object request);
}

package com.tencent.qqlive.model;

import com.tencent.qqlive.utils.ThreadManager;

/**
 *
 * 功能：Model实现的抽象基类
 *
 * <T> model的数据类型
 */
abstract public class BaseModel<T> extends AbstractModel<T>
{
	public Object mRequest;
	public T mData;
	
	abstract public Object sendRequest();
	abstract public void cancelRequest(Object o);
	
	public synchronized T getData() {
		return mData;
	}

	/**
	 * The disk cache is read on the IO thread and posted as cache data first, then a network
	 * request is sent. The runnable runs outside this lock; only its request check takes it.
	 */
	public synchronized void loadData() {
		ThreadManager.getInstance().execIo(new Runnable() {
			@Override
			public void run() {
				if (mModelCacheCallback != null) {
					mData = mModelCacheCallback.loadDataFromDisk();
					if (mData != null) {
						sendMessageToUI(BaseModel.this, 0, true, mData);
					}
				}

				// A non-null mRequest marks a request in flight. A second one is not sent until
				// updateData or cancel clears it.
				synchronized (BaseModel.this) {
					if (mRequest != null) {
						return;
					}

					mRequest = sendRequest();
				}
			}
		});
	}

	public synchronized void refresh() {
		if (mRequest != null) {
			return;
		}

		mRequest = sendRequest();
	}

	public synchronized void cancel() {
		if(mRequest != null) {
			cancelRequest(mRequest);
			mRequest = null;
		}
	}

	/**
	 * The data is written to disk even when errorCode is non-zero.
	 */
	public synchronized void updateData(int errorCode, T updateData){
		mRequest = null;
		mData = updateData;
		sendMessageToUI(this, errorCode, false, updateData);
		if (mModelCacheCallback != null) {
			mModelCacheCallback.writeDataToDisk(mData);
		}
	}
}

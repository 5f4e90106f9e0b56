/*
 * Base for models that report load results to registered listeners on the main thread. Results are
 * posted through a Handler on the main Looper, with an optional delay. Each registered
 * IModelListener then gets onLoadFinish with the model, the error code, the cache flag and the
 * data. A cache callback can be stored for subclasses.
 */
package com.tencent.qqlive.model;

import android.os.Handler;
import android.os.Looper;

import com.tencent.qqlive.utils.ListenerMgr;

/**
 *
 * 功能：Model实现的抽象基类
 *
 * <T> model的数据类型
 */
abstract public class AbstractModel<T>
{
	public static interface IModelListener<T>{
		public void onLoadFinish(AbstractModel model, int errorCode, boolean isCache, T updateData);
	}

	public IModelCacheCallback<T> mModelCacheCallback;

	private Handler mUiHandler = new Handler(Looper.getMainLooper());
	private ListenerMgr<IModelListener> mListenerMgr = new ListenerMgr<IModelListener>();

	public void register(IModelListener l) {
		mListenerMgr.register(l);
	}

	public void unregister(IModelListener l) {
		mListenerMgr.unregister(l);
	}

	public void sendMessageToUI(final AbstractModel model, final int errorCode, final boolean isCache, final T updateData) {
		sendMessageToUI(model, errorCode, isCache, updateData, 0);
	}

	/**
	 * delay is in milliseconds, as Handler.postDelayed takes it. Even the zero delay from the
	 * shorter overload defers listeners to a later main-looper turn instead of calling them
	 * inline.
	 */
	public void sendMessageToUI(final AbstractModel model, final int errorCode, final boolean isCache,
			final T updateData, int delay)
	{
		synchronized (this)
		{
			final AbstractModel mModel = model;
			mUiHandler.postDelayed(new Runnable()
			{
				@Override
				public void run()
				{
					mListenerMgr.startNotify(new ListenerMgr.INotifyCallback<IModelListener>() {
						@Override
						public void onNotify(IModelListener iModelListener) {
							iModelListener.onLoadFinish(mModel, errorCode, isCache, updateData);
						}
					});
				}
			}, delay);
		}
	}

	public void setCacheCallback(IModelCacheCallback<T> cb) {
		mModelCacheCallback = cb;
	}
}

/*
 * Pages a list with look-ahead: after a page is shown, the next one is fetched in the background
 * and held until getNextPage asks for it. Two inner BaseModels track the requests. FirstPageModel
 * also reads the disk cache and forwards only cache notifications. NextPageModel handles later
 * pages. Subclasses implement sendRequest and sendGetNextPageRequest and deliver each result to
 * updateData, which lets the matching inner model store it, then merges it into mDataList or
 * mNextPageData and notifies listeners.
 */
package com.tencent.qqlive.model;

import java.util.ArrayList;

/**
 *
 * 功能：可预获取下一页的Model抽象基类
 *
 */
abstract public class BasePreGetNextPageModel<DataType>
		extends BaseModel<ResponseInfo<DataType>>
{
	public boolean               mHaveNextPage;
	public ArrayList<DataType> 	mDataList;                              //最新的相关数据列表
	public ArrayList<DataType> 	mNextPageData;                          //获取到的下一页的数据

	/**
	 * Tells whether more pages exist beyond the prefetched one. It becomes mHaveNextPage only when
	 * getNextPage consumes the prefetch.
	 */
	public boolean               mBackgroundHaveNextPage;
	/**
	 * True while the pending NextPageModel request is a silent prefetch, whose result goes to
	 * mNextPageData instead of to listeners.
	 */
	public boolean               mNextPageIsBackgroundRequest;

	private BasePreGetNextPageModel<DataType>.FirstPageModel mFirstPageModel;
	private BasePreGetNextPageModel<DataType>.NextPageModel mNextPageModel;

	public BasePreGetNextPageModel()
	{
		mHaveNextPage = true;
		mBackgroundHaveNextPage = false;

		mNextPageIsBackgroundRequest = false;
		mDataList = new ArrayList<DataType>();
		mNextPageData = new ArrayList<DataType>();

		mFirstPageModel = new FirstPageModel();
		mNextPageModel = new NextPageModel();
	}

	public void updateCustomData(ResponseInfo<DataType> responseInfo) {

	}

	public ResponseInfo<DataType> getResponseInfo(boolean isFirstPage, boolean isHaveNextPage,
													 ArrayList<DataType> dataList,
													 Object data) {
		return new ResponseInfo<DataType>(isFirstPage, isHaveNextPage, dataList);
	}

	public boolean needClearAll() {
		return false;
	}

	public boolean needPreGetNextPage() {
		return true;
	}

	abstract public Object sendGetNextPageRequest();

	/**
	 * There are three cases: a first page replaces the list, a background prefetch is stashed
	 * silently, and a foreground later page is appended and shown.
	 */
	public void onLoadSucceeded(ResponseInfo<DataType> responseInfo){
		ArrayList<DataType> data = (ArrayList<DataType>) responseInfo.getData();
		if (responseInfo.isFirstPage()){
			// An empty first page keeps the current list, such as cache data already shown, unless
			// needClearAll asks for a wipe.
			if (!data.isEmpty() || needClearAll()){
				mDataList.clear();
				mNextPageData.clear();
				mDataList.addAll(data);
				// 更新自定义数据
				updateCustomData(responseInfo);
			}

			mHaveNextPage = responseInfo.isHaveNextPage();

			sendMessageToUI(this, 0, false, responseInfo);
			// For example, with a first page of 20 shown, the next 20 are fetched now into
			// mNextPageData, so getNextPage can show them without waiting.
			if (mHaveNextPage && needPreGetNextPage()){
				mNextPageModel.refresh();
				mNextPageIsBackgroundRequest = true;
			}
		}
		else if (mNextPageIsBackgroundRequest){
			mNextPageData.addAll(data);
			mNextPageIsBackgroundRequest = false;
			mBackgroundHaveNextPage = responseInfo.isHaveNextPage();
		}
		else{
			mDataList.addAll(data);
			// 更新自定义数据
			updateCustomData(responseInfo);
			mHaveNextPage = responseInfo.isHaveNextPage();

			sendMessageToUI(this, 0, false, responseInfo);
			if (mHaveNextPage && needPreGetNextPage()){
				mNextPageModel.refresh();
				mNextPageIsBackgroundRequest = true;
			}
		}
	}

	/**
	 * A failed prefetch is not reported. Clearing the flag leaves mNextPageData empty, so the next
	 * getNextPage sends a visible request instead.
	 */
	private void onLoadFailed(int errorCode, ResponseInfo<DataType> responseInfo) {
		if (responseInfo.isFirstPage() || !mNextPageIsBackgroundRequest) {
			sendMessageToUI(this, errorCode, false, responseInfo);
		} else {
			mNextPageIsBackgroundRequest = false;
		}
	}

	@Override
	public synchronized void loadData() {
		mFirstPageModel.loadData();
	}

	@Override
	public synchronized void refresh() {
		// Drops any prefetch, so a stale later page cannot be stashed alongside the new first
		// page.
		mNextPageModel.cancel();
		mNextPageData.clear();
		mNextPageIsBackgroundRequest = false;
		mFirstPageModel.refresh();
	}

	@Override
	public synchronized void cancel() {
		mFirstPageModel.cancel();
		mNextPageModel.cancel();
	}

	/**
	 * The inner model first clears its pending request and stores the data. FirstPageModel's own
	 * live notification is filtered out, so listeners hear only from onLoadSucceeded or
	 * onLoadFailed.
	 */
	public synchronized void updateData(int errorCode, ResponseInfo<DataType> updateData) {
		if (updateData.isFirstPage()) {
			mFirstPageModel.updateData(errorCode, updateData);
		} else {
			mNextPageModel.updateData(errorCode, updateData);
		}

		if (errorCode == 0) {
			onLoadSucceeded(updateData);
		} else {
			onLoadFailed(errorCode, updateData);
		}
	}

	public synchronized void getNextPage() {
		if (mNextPageData.isEmpty()){
			if (mHaveNextPage) {
				// If a prefetch is still in flight, refresh sends nothing. Clearing the flag makes
				// that response count as a foreground page, so it is appended and shown.
				mNextPageIsBackgroundRequest = false;
				mNextPageModel.refresh();
			} else {
				// With no more pages, listeners get an empty non-first page with no next page,
				// built on the empty mNextPageData list.
				sendMessageToUI(this, 0, false,
						getResponseInfo(false, false, mNextPageData, null));
			}
		}
		else{
			// Consumes the prefetch. With 20 items shown and 20 stashed, the list grows to 40, the
			// stash empties, and the next-page flag comes from that prefetch.
			mDataList.addAll(mNextPageData);
			mNextPageData.clear();

			mHaveNextPage = mBackgroundHaveNextPage;

			// The response NextPageModel stored for the prefetched page is re-sent as the
			// foreground result.
			ResponseInfo<DataType> responseInfo = mNextPageModel.getData();
			updateCustomData(responseInfo);
			sendMessageToUI(this, 0, false,responseInfo);

			if (mHaveNextPage && needPreGetNextPage()){
				mNextPageModel.refresh();
				mNextPageIsBackgroundRequest = true;
			}
		}
	}

	
	public synchronized void clearData(){
		mHaveNextPage = false;
		mBackgroundHaveNextPage = false;

		mNextPageIsBackgroundRequest = false;

		mDataList.clear();
		mNextPageData.clear();
	}
	
	public synchronized ArrayList<DataType> getDataList(){
		return mDataList;
	}

	public synchronized void setCacheCallback(IModelCacheCallback<ResponseInfo<DataType>> cb) {
		super.setCacheCallback(cb);
		// Only FirstPageModel gets the cache callback, so only first pages are read from and
		// written to disk.
		mFirstPageModel.setCacheCallback(cb);
	}

	public class FirstPageModel extends BaseModel<ResponseInfo<DataType>> {

		private FirstPageModel() {}

		@Override
		public Object sendRequest() {
			// Mirrors the request into the outer mRequest, so the outer model also sees a
			// first-page request as pending.
			BasePreGetNextPageModel.this.mRequest = BasePreGetNextPageModel.this.sendRequest();
			return BasePreGetNextPageModel.this.mRequest;
		}

		@Override
		public void cancelRequest(Object o) {
			BasePreGetNextPageModel.this.cancelRequest(o);
		}

		@Override
		public synchronized void updateData(int errorCode, ResponseInfo<DataType> updateData) {
			// Clears the outer mirror before the inner update clears its own request.
			BasePreGetNextPageModel.this.mRequest = null;
			super.updateData(errorCode, updateData);
		}

		// 只转发缓存数据的通知
		@Override
		public void sendMessageToUI(final AbstractModel model, final int errorCode, final boolean isCache,
									   final ResponseInfo<DataType> updateData) {
			// Live notifications from BaseModel.updateData stop here because the outer model
			// reports live results itself.
			if (isCache) {
				BasePreGetNextPageModel.this.sendMessageToUI(model, errorCode, true, updateData);
			}
		}
	}

	public class NextPageModel extends BaseModel<ResponseInfo<DataType>> {

		private NextPageModel() {}

		@Override
		public Object sendRequest() {
			// Later pages use the subclass's next-page request. Notifications from this model go
			// to its own listeners, not the outer model's.
			return BasePreGetNextPageModel.this.sendGetNextPageRequest();
		}

		@Override
		public void cancelRequest(Object o) {
			BasePreGetNextPageModel.this.cancelRequest(o);
		}
	}
}

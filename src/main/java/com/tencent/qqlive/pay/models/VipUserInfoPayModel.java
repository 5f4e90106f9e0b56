/*
 * Keeps the current user's VipUserInfo. It is filled from a per-user cache by a background task
 * and refreshed through the HTTP proxy. The key given to setUserKey names the cache entry, and
 * loads and refreshes do nothing while it is empty. Switching to another key clears the held info
 * and cancels the last request. A successful response replaces the info and is saved through the
 * cache proxy. Every network outcome reaches the main-thread listener, and cache hits are flagged
 * fromCache.
 */
package com.tencent.qqlive.pay.models;

import android.text.TextUtils;

import com.tencent.qqlive.pay.PayConfig;
import com.tencent.qqlive.pay.log.PayLog;
import com.tencent.qqlive.pay.metadata.VipUserInfo;
import com.tencent.qqlive.pay.metadata.VipUserInfoRequest;
import com.tencent.qqlive.pay.metadata.VipUserInfoResponse;

public class VipUserInfoPayModel extends MainThreadCallbackDispatcher {
	public VipUserInfoPayModel() {
		mVipUserInfo = null;
		mRequestId = -1;
		mUserKey = null;
	}
		
	public void setUserKey(String key) {
		//清除旧的用户信息
		if (key != null && !key.equals(mUserKey)) {
			clearVipUserInfo();
		}		
		mUserKey = key;		
	}
	
	private String buildCacheKey(String key) {		
		// Example: key "abc" becomes "abc_userinfo.cache", the same name onProtocolFinish saves
		// under.
		return key+ "_userinfo.cache";
	}
	
	private VipUserInfoResponse loadCachedResponse(String key) {//缓存中读取
		String pathkey = buildCacheKey(key);
		VipUserInfoResponse response = new VipUserInfoResponse();
		
		PayLog.info(TAG, "key:" + pathkey);
		// With no cache proxy, the new, unfilled response is returned, and getVipInfoFromCache
		// then judges it by its errCode.
		if (PayConfig.getCacheProxy() == null) {
			return response;
		}
		Object cached = PayConfig.getCacheProxy().get(response, pathkey);
		// Anything that is not a VipUserInfoResponse, including null, leaves the new, unfilled
		// response as the result.
		if (cached instanceof VipUserInfoResponse) {
			response = (VipUserInfoResponse)cached;		
			PayLog.info(TAG,"got cached VipUserInfo");
		} else {
			PayLog.error(TAG,"fail to get cached VipUserInfo!");
		}
		
		return response;
	}
	
	//读取保存的VipUserInfo
	public void loadCache() {
		PayLog.info(TAG,"loadCache mUserKey:"+mUserKey);
		if (TextUtils.isEmpty(mUserKey)) {
			return;
		}
		
		Runnable getVipInfoTask = new Runnable() {
					
			@Override
			public void run() {
				synchronized(VipUserInfoPayModel.this) {
					// Runs only while nothing is held. Network data that arrived first, set under
					// the same lock, is never overwritten by a late cache read.
					if (mVipUserInfo == null) {
						mVipUserInfo = getVipInfoFromCache();// load cache to     mVipUserInfo
						
						if (mVipUserInfo != null) {
							PayLog.info(TAG,"getVipInfoFromFile uin:"+mVipUserInfo.uin + " mUserKey="+mUserKey);
							// Only a cache hit notifies, with fromCache true and null request and
							// response.
							notifyResult(PayConfig.getAppId(), null, null, true);
						}
					}						
				}					
			}
		};
		
		// With no thread proxy, a new Thread runs the load, so the cache read never runs on the
		// caller's thread.
		if (PayConfig.getThreadProxy() != null) {
			PayConfig.getThreadProxy().execute(getVipInfoTask);
		} else {
			new Thread(getVipInfoTask).start();
		}
	}

	private VipUserInfo getVipInfoFromCache() {
		VipUserInfo vipInfo = null;
		if (TextUtils.isEmpty(mUserKey)) {
			return null;
		}
		
		VipUserInfoResponse response = loadCachedResponse(mUserKey);
		// Cached data counts only if the stored errCode equals PayConfig.getAppId() and it
		// carries vipUserInfo.
		if (response != null && response.errCode == PayConfig.getAppId()) {
			if (response.vipUserInfo != null) {
				vipInfo = response.vipUserInfo;
			}
		}
		
		return vipInfo;
	}
	
	// 刷新值
	public void refreshVipUserInfo() {
		PayLog.info(TAG,"refreshVipUserInfo:"+mUserKey);
		if (TextUtils.isEmpty(mUserKey)) {
			return;
		}		
		VipUserInfoRequest userInfoRequest = new VipUserInfoRequest();
		// There is no pending check, so each call sends a new request and mRequestId holds only
		// the latest id.
		mRequestId = PayConfig.getHttpProxy().sendRequest(userInfoRequest, this);		
	}

	public void clearVipUserInfo() {
		// mRequestId is not reset on completion, so this cancels the latest sent id whenever any
		// request was ever sent.
		if (mRequestId != -1) {
			PayConfig.getHttpProxy().cancelRequest(mRequestId);
		}

		synchronized (this) {
			mVipUserInfo = null;
		}
	}

	public VipUserInfo getVipUserInfo() {
		synchronized (this) {
			return mVipUserInfo;
		}
	}

	@Override
	public void onProtocolFinish(int sessionId, int errorCode, Object request, Object response) {
		PayLog.info(TAG,"onProtocolRequestFinish:" + errorCode);
		synchronized (this) {
			
			if (errorCode != PayConfig.getAppId() || response == null) {
				PayLog.error(TAG,"response error");
				
				// After a transport failure, held info is kept; the listener gets getAppId() if
				// info is held, otherwise the transport code.
				if(mVipUserInfo != null)
					notifyResult(PayConfig.getAppId(), request, response);
				else
				    notifyResult(errorCode, request, response);
								
				return;
			}
			
			VipUserInfoResponse userInfoResponse = (VipUserInfoResponse)response;
			
			PayLog.info(TAG,"onProtocolRequestFinish userInfoResponse code:" + userInfoResponse.errCode);
			if(userInfoResponse.vipUserInfo == null){
				PayLog.error(TAG,"userInfoResponse.vipUserInfo null");
			} else {
				PayLog.info(TAG, "uin=" + userInfoResponse.vipUserInfo.uin
								+ " isVip=" + userInfoResponse.vipUserInfo.isVip
								+ " beginTime=" + userInfoResponse.vipUserInfo.beginTime // 成为VIP用户的时间
								+ " endTime=" + userInfoResponse.vipUserInfo.endTime // VIP用户过期时间
								+ " isLoginCheckFail=" + userInfoResponse.vipUserInfo.isLoginCheckFail);
			}
			
			
			if (userInfoResponse.errCode != PayConfig.getAppId()) {
				// An errCode equal to the const proxy's cancel code is reported as its login error
				// code. Other server errors report getAppId() if info is held, otherwise the
				// server's errCode. The held info is never changed in this branch.
				if(userInfoResponse.errCode == PayConfig.getConstProxy().getCancelCode()){
					notifyResult(PayConfig.getConstProxy().getLoginErrorCode(), request, response);
				}else if (mVipUserInfo != null) {
					notifyResult(PayConfig.getAppId(), request, response);	
				} else {
					notifyResult(userInfoResponse.errCode, request, response);
				}				
			} else {
				// A success whose vipUserInfo is null clears the held info and still notifies
				// getAppId(), but nothing is saved to the cache.
				mVipUserInfo = userInfoResponse.vipUserInfo; // 返回vip用户
				notifyResult(PayConfig.getAppId(), request, response);	
				
				if (mVipUserInfo != null) {
					String key = buildCacheKey(mUserKey);//save to cache
					// The save runs after notifyResult has only queued the listener call. With no
					// cache proxy, ret is logged as false.
					boolean ret = PayConfig.getCacheProxy() == null ? false : PayConfig.getCacheProxy().save(response, key);
					PayLog.info(TAG,"save ret:"+ret + " path:" + key);
				}
			}		
		}
	}

	private final static String TAG = "VIPUserInfoPayModel";

	private VipUserInfo mVipUserInfo = null;
	private int mRequestId = -1;
	private String mUserKey = null;
}

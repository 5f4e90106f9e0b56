/*
 * Singleton facade over the IVBWrapperLoginService fetched from RAFT, giving the app login,
 * logout, refresh, account queries and listener registration. Each caller listener is wrapped in
 * an adapter kept in one of two maps, each guarded by its own lock, so a listener already in its
 * map gets back the same adapter. Login adapters are built with this object as their
 * IAdapterListener, and onUnbind drops their map entries. Every public method checks the service
 * for null first and falls back to a no-op or a default value. Login-type checks compare the raw
 * getLoginType() value: 0 in the QQ account getter, 1 in the WX methods.
 */
package com.tencent.submarine.business.loginimpl.adapter;

import android.app.Activity;
import android.content.Intent;

import com.tencent.qqlive.modules.vb.loginservice.IVBLoginBaseAccountInfo;
import com.tencent.qqlive.modules.vb.wrapperloginservice.IVBWrapperLoginService;
import com.tencent.qqlive.modules.vb.wrapperloginservice.IVBWrapperLogoutEventListener;
import com.tencent.qqlive.modules.vb.wrapperloginservice.IVBWrapperRefreshEventListener;
import com.tencent.raft.raftframework.RAFT;
import com.tencent.submarine.basic.injector.tracer.SimpleTracer;
import com.tencent.submarine.business.loginimpl.adapter.userinfo.InnerUserAccount;
import com.tencent.submarine.business.loginimpl.adapter.userinfo.QQUserAccount;
import com.tencent.submarine.business.loginimpl.adapter.userinfo.WXUserAccount;

import java.util.HashMap;
import java.util.WeakHashMap;

public class LoginAdapter implements BaseListenerAdapter.IAdapterListener {

    private static final String TAG = "LoginAdapter";

    /**
     * volatile makes the double-checked locking in getInstance publish a fully constructed
     * instance to other threads.
     */
    private static volatile LoginAdapter sInstance;
    /**
     * Keys are held strongly, so an entry stays until onUnbind removes that listener.
     */
    private final HashMap<OnLoginListener, NXLoginListenerAdapter> mNXListener2AdapterMap = new HashMap<>();
    /**
     * WeakHashMap is not thread-safe, so every access synchronizes on the map itself.
     */
    private final WeakHashMap<ILoginListener, NXAccountListenerAdapter> mNXAccountListener2AdapterMap = new WeakHashMap<>();
    /**
     * Every public method checks this for null before using it.
     */
    private final IVBWrapperLoginService mLoginService;

    private LoginAdapter() {
        mLoginService = RAFT.get(IVBWrapperLoginService.class);
        SimpleTracer.trace("LoginThirdParty_LoginAdapter", "", "LoginAdapter : service:" + mLoginService);
    }

    /**
     * The unsynchronized first check skips the lock once the instance exists. The second check
     * stops two threads that both saw null from each building an instance.
     */
    public static LoginAdapter getInstance() {
        if (sInstance == null) {
            synchronized (LoginAdapter.class) {
                if (sInstance == null) {
                    sInstance = new LoginAdapter();
                }
            }
        }
        return sInstance;
    }

    /**
     * Returns the adapter already mapped to this listener, or creates, stores and returns a new
     * one, all under the map's lock so two threads cannot create two adapters for one listener.
     * Example: registering the same listener twice hands the service the same adapter both times.
     */
    private NXAccountListenerAdapter getNXAccountListenerAdapter(ILoginListener listener) {
        synchronized (mNXAccountListener2AdapterMap) {
            NXAccountListenerAdapter adapter = mNXAccountListener2AdapterMap.get(listener);
            if (adapter != null) {
                SimpleTracer.trace("LoginThirdParty_LoginAdapter", "", "getNXAccountListenerAdapter, adapter exist.");
                return adapter;
            }
            adapter = new NXAccountListenerAdapter(listener);
            mNXAccountListener2AdapterMap.put(listener, adapter);
            SimpleTracer.trace("LoginThirdParty_LoginAdapter", "",
                    "getNXAccountListenerAdapter, create new adapter." + adapter);
            return adapter;
        }
    }

    /**
     * Same lookup-or-create as above, but for login listeners; a new adapter receives this
     * instance as its IAdapterListener.
     */
    private NXLoginListenerAdapter getNXLoginListenerAdapter(OnLoginListener listener) {
        synchronized (mNXListener2AdapterMap) {
            NXLoginListenerAdapter adapter = mNXListener2AdapterMap.get(listener);
            if (adapter != null) {
                SimpleTracer.trace("LoginThirdParty_LoginAdapter", "", "getNXLoginListenerAdapter, adapter exist.");
                return adapter;
            }
            adapter = new NXLoginListenerAdapter(this, listener);
            mNXListener2AdapterMap.put(listener, adapter);
            SimpleTracer.trace("LoginThirdParty_LoginAdapter", "",
                    "getNXLoginListenerAdapter, create new adapter." + adapter);
            return adapter;
        }
    }

    public void doGetQrScanCode(OnLoginListener listener) {
        if (mLoginService != null) {
            NXLoginListenerAdapter nxLoginListenerAdapter = getNXLoginListenerAdapter(listener);
            mLoginService.login(1, 1, true, nxLoginListenerAdapter);
        }
    }

    /**
     * Logs out whatever account is active, without the type check that doWXLogout makes.
     */
    public void doLogout(IVBWrapperLogoutEventListener listener) {
        if (mLoginService != null) {
            mLoginService.logout(listener);
        }
    }

    /**
     * Same as doGetQrScanCode except the second login argument is 0 instead of 1; a repeat call
     * with the same listener reuses its mapped adapter.
     */
    public void doWXLogin(OnLoginListener listener) {
        if (mLoginService != null) {
            NXLoginListenerAdapter nxLoginListenerAdapter = getNXLoginListenerAdapter(listener);
            mLoginService.login(1, 0, true, nxLoginListenerAdapter);
        }
    }

    /**
     * Returns without calling logout when getLoginType() is not 1, so the listener gets no
     * callback in that case.
     */
    public void doWXLogout(IVBWrapperLogoutEventListener listener) {
        if (mLoginService != null) {
            if (mLoginService.getLoginType() != 1) {
                return;
            }
            mLoginService.logout(listener);
        }
    }

    /**
     * Without a service this reports ACCOUNT_TYPE_NONE.
     */
    public int getMajorLoginType() {
        if (mLoginService != null) {
            return ConvertUtils.convertNXAccountType(mLoginService.getLoginType());
        }
        return LoginConstants.ACCOUNT_TYPE_NONE;
    }

    /**
     * Never returns null: an empty QQUserAccount comes back when the service is absent, when
     * getLoginType() is not 0, or when the conversion yields null.
     */
    public QQUserAccount getQQAccount() {
        QQUserAccount account = null;
        if (mLoginService != null) {
            if (mLoginService.getLoginType() != 0) {
                return new QQUserAccount();
            }
            account = ConvertUtils.convertNXQQUserAccount(mLoginService.getLoginAccountInfo());
        }
        if (account == null) {
            account = new QQUserAccount();
        }
        return account;
    }

    /**
     * Unlike the QQ and WX getters, this has no type check and returns null when there is no
     * service.
     */
    public InnerUserAccount getUserAccount() {
        if (mLoginService != null) {
            return ConvertUtils.convertNXInnerUserAccount(mLoginService.getLoginAccountInfo());
        }
        return null;
    }

    /**
     * Mirrors getQQAccount but checks for login type 1; the result is never null.
     */
    public WXUserAccount getWXUserAccount() {
        WXUserAccount account = null;
        if (mLoginService != null) {
            if (mLoginService.getLoginType() != 1) {
                return new WXUserAccount();
            }
            account = ConvertUtils.convertNXWXUserAccount(mLoginService.getLoginAccountInfo());
        }
        if (account == null) {
            account = new WXUserAccount();
        }
        return account;
    }

    public void handleWXIntent(Activity activity, Intent intent) {
        if (mLoginService != null) {
            mLoginService.handleWXIntent(activity, intent);
        }
    }

    public boolean isLogined() {
        if (mLoginService != null) {
            return mLoginService.isLogin();
        }
        return false;
    }

    /**
     * Without a service this reports true, as if the token were overdue; otherwise the current
     * account info decides.
     */
    public boolean isPlatformTokenOverdue() {
        if (mLoginService != null) {
            final IVBLoginBaseAccountInfo loginAccountInfo = mLoginService.getLoginAccountInfo();
            return loginAccountInfo.isPlatformOverdue();
        }
        return true;
    }

    /**
     * True only when the service reports login type 1 and a logged-in state.
     */
    public boolean isWXLogined() {
        if (mLoginService != null) {
            if (mLoginService.getLoginType() != 1) {
                return false;
            }
            return mLoginService.isLogin();
        }
        return false;
    }

    /**
     * The listener is the map key. Only the map matching the adapter's runtime type is touched,
     * and any other adapter type leaves both traced sizes at 0. Equal before and after sizes mean
     * the listener had no entry.
     */
    @Override
    public void onUnbind(Object listener, BaseListenerAdapter adapter) {
        SimpleTracer.trace("LoginThirdParty_LoginAdapter", "", "onUnbind, listener:" + listener + " adapter:" + adapter);
        int sizeBefore = 0;
        int sizeAfter = 0;
        if (adapter instanceof NXLoginListenerAdapter) {
            synchronized (mNXListener2AdapterMap) {
                sizeBefore = mNXListener2AdapterMap.size();
                mNXListener2AdapterMap.remove(listener);
                sizeAfter = mNXListener2AdapterMap.size();
            }
        } else if (adapter instanceof NXAccountListenerAdapter) {
            synchronized (mNXAccountListener2AdapterMap) {
                sizeBefore = mNXAccountListener2AdapterMap.size();
                mNXAccountListener2AdapterMap.remove(listener);
                sizeAfter = mNXAccountListener2AdapterMap.size();
            }
        }
        SimpleTracer.trace("LoginThirdParty_LoginAdapter", "", "onUnbind end, size before:" + sizeBefore + " size after:" + sizeAfter);
    }

    public void refreshLogin(IVBWrapperRefreshEventListener listener) {
        if (mLoginService != null) {
            mLoginService.refresh(1, listener);
        }
    }

    /**
     * Each call passes the adapter mapped to this listener to registerListener.
     */
    public void registerLoginListener(ILoginListener listener) {
        if (mLoginService != null) {
            final NXAccountListenerAdapter nxAccountListenerAdapter = getNXAccountListenerAdapter(listener);
            mLoginService.registerListener(nxAccountListenerAdapter);
        }
    }
}

/*
 * Base ad node that keeps the data, context, container and linkage view taken from a request,
 * builds its view through overridable on* hooks and forwards playback controls to an attached
 * player. Construction reads the request once. prepare runs onPrepareData and records validity.
 * create calls onCreate, notifies listeners and adds the view to the container. destroy notifies
 * listeners, releases state in onDestroy and removes the view. The final methods fix the order
 * around the hooks, and listeners registered through the ListenerMgr receive lifecycle callbacks
 * and node events.
 */
package com.tencent.qadsdk;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.aop.crashfix.ViewHooker;
import com.tencent.qqlive.qadcore.data.AdPlayerData;
import com.tencent.qqlive.utils.ListenerMgr;
import com.tencent.roc.weaver.base.Scope;
import com.tencent.roc.weaver.base.annotations.HookCaller;
import com.tencent.roc.weaver.base.annotations.HookClass;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * The node is also its own player listener: attachPlayer registers it, and the player callbacks
 * below are empty so that subclasses can override the ones they need.
 */
public class QADNodeBase implements IQADNode, IQADPlayerListener, IQADDebugger, IQADReport, IQADNodeLifeCycle {
    public static final String TAG = "QADNodeBase";

    private IQADNodeData mNodeData;
    private int mNodeType;
    /**
     * Stays -1 only when the request is null; otherwise the constructor takes the request's
     * template.
     */
    private int mTemplateID = -1;
    /**
     * Held weakly, like the container and linkage view, so the node does not keep the Activity or
     * views alive.
     */
    private WeakReference<Context> mContextRef;
    /**
     * Seeded from the request's properties, changed through setProperty and cleared in onDestroy;
     * every access holds the map's lock.
     */
    private Map<String, Object> mID2PropertyMap = new HashMap<>();
    private long mID;

    private IQADPlayer mPlayer;
    private boolean mPlayerInit = false;
    private HashMap<String, Object> mID2ExtraMap = new HashMap<>(); //其它辅助信息，方便扩展，键可按模块自定义
    private int mState = 0;
    /**
     * Set only by prepare from onPrepareData's result; it stays false until prepare succeeds.
     */
    private boolean mIsValid;

    private ListenerMgr<IQADNodeListener> mListenerMgr = new ListenerMgr<>();

    //可持有WeakReference<... > 对象
    private WeakReference<ViewGroup> mContainerRef;
    private WeakReference<View> mLinkageViewRef;
    /**
     * Set by create from onCreate's result and cleared in onDestroy; checkInitPlayer uses it to
     * decide whether the player can be initialized.
     */
    public View mRootView;

    /**
     * A null request leaves data, references and properties unset, and the template stays -1.
     */
    public QADNodeBase(long id, IQADNodeRequest request) {
        mID = id;
        if (request != null) {
            if (request.getNodeContainer() != null) {
                mContainerRef = new WeakReference<>(request.getNodeContainer());
            }
            if (request.getContext() != null) {
                mContextRef = new WeakReference<>(request.getContext());
            }
            if (request.getLinkageView() != null) {
                mLinkageViewRef = new WeakReference<>(request.getLinkageView());
            }
            mNodeData = request.getNodeData();
            if (mNodeData != null) {
                // The same properties also become extras on the node data, so they can be read
                // from either the node or its data.
                mNodeData.setExtra(request.getNodeProperties());
            }

            mNodeType = request.getNodeType();
            mTemplateID = request.getTemplate();
            if (request.getNodeProperties() != null) {
                synchronized (mID2PropertyMap) {
                    mID2PropertyMap.putAll(request.getNodeProperties());
                }
            }
        }
        // Falls back to the container's context when the request gave none, so create can still
        // succeed with only a container.
        if (mContextRef == null && mContainerRef != null) {
            ViewGroup viewGroup = mContainerRef.get();
            if (viewGroup != null) {
                mContextRef = new WeakReference<>(viewGroup.getContext());
            }
        }
    }

    @Override
    public void attachPlayer(IQADPlayer player) {
        // Unregister from the previous player first so that it stops calling back into this node
        // after being replaced.
        if (mPlayer != null) {
            mPlayer.unregisterListener(this);
        }
        mPlayer = player;
        if (mPlayer != null) {
            mPlayer.registerListener(this);
            checkInitPlayer();

        }
    }

    /**
     * onInitPlayer runs only if the root view already exists. Because create never calls this
     * method, a player attached before create is not initialized.
     */
    private void checkInitPlayer() {
        if (mPlayer == null) {
            return;
        }
        View rootView = getRootView();
        if (rootView != null) {
            onInitPlayer(mPlayer);
        }
    }


    @Override
    public final boolean create() {
        // Returns false without data or a live context, and in that case no listener is notified
        // and no view is built.
        if (mNodeData == null) {
            return false;
        }
        Context context = getContext();
        if (context == null) {
            return false;
        }


        final View createView = onCreate(context, mTemplateID, mNodeData);
        // A null view from onCreate still counts as success: listeners are notified and true is
        // returned, but nothing is added to the container.
        if (createView != null) {
            setRootView(createView);
        }
        // Listeners hear onCreate before the view is added to the container.
        startNotify(new ListenerMgr.INotifyCallback<IQADNodeListener>() {
            @Override
            public void onNotify(IQADNodeListener listener) {
                listener.onCreate(QADNodeBase.this);
            }
        });

        ViewGroup container = getContainer();
        if (container != null && createView != null) {
            container.addView(createView);

        }
        return true;
    }

    @Override
    public final void destroy() {
        // Listeners are notified first, while data, player and views are still in place.
        startNotify(new ListenerMgr.INotifyCallback<IQADNodeListener>() {
            @Override
            public void onNotify(IQADNodeListener listener) {
                listener.onDestroy(QADNodeBase.this);
            }
        });
        // Container and root view are captured before onDestroy, because onDestroy nulls both
        // references.
        ViewGroup oldContainer = getContainer();
        View oldRootView = getRootView();
        onDestroy();
        if (oldContainer != null) {
            // Removal goes through the static wrapper below rather than calling removeView
            // directly.
            INVOKEVIRTUAL_com_tencent_qadsdk_QADNodeBase_com_tencent_qqlive_modules_vb_stabilityguard_impl_whitecrash_aop_crashfix_weaver_ViewWeaver_removeView(oldContainer, oldRootView);
        }
    }

    @Override
    public void play() {
        if (mPlayer != null) {
            mPlayer.start();
        }
    }

    @Override
    public void stop() {
        if (mPlayer != null) {
            mPlayer.stop();
        }
    }

    @Override
    public boolean prepare() {
        if (mNodeData == null) {
            return false;
        }
        // Stores the result so that isValid reports it later; a null data object returns false and
        // leaves the flag unchanged.
        mIsValid = onPrepareData(mNodeData);
        return mIsValid;
    }

    @Override
    public void pause() {
        if (mPlayer != null) {
            mPlayer.pause();
        }
    }


    public Context getContext() {
        if (mContextRef != null) {
            return mContextRef.get();
        }
        return null;
    }

    @Override
    public final void notifyEvent(int nEventID, Object... params) {

        onNotifyEvent(nEventID, params);
    }

    /**
     * Returns true if at least one listener handled the event, and every listener is still called.
     * The Bundle is a mutable flag the anonymous callback can write; with no listeners, getBoolean
     * yields the default false.
     */
    public boolean fireEvent(final int nEventID, final Object... params) {
        final Bundle bundle = new Bundle();
        startNotify(new ListenerMgr.INotifyCallback<IQADNodeListener>() {
            @Override
            public void onNotify(IQADNodeListener listener) {
                if (listener.onNodeEvent(QADNodeBase.this, nEventID, params)) {
                    bundle.putBoolean("Ret", true);
                }
            }
        });

        return bundle.getBoolean("Ret");
    }

    @Override
    public final Object getExtra(String key) {
        synchronized (mID2ExtraMap) {
            return mID2ExtraMap.get(key);
        }
    }

    @Override
    public IQADNodeData getNodeData() {
        return mNodeData;
    }

    @Override
    public long getNodeID() {
        return mID;
    }

    @Override
    public IQADPlayer getPlayer() {
        return mPlayer;
    }

    public QADPlayerData getPlayerData() {
        if (mPlayer != null) {
            return mPlayer.getPlayerData();
        }
        return null;
    }

    @Override
    public Object getProperty(String key, Object defVlue) {
        // containsKey separates a key stored with null, which returns null, from an absent key,
        // which returns defVlue.
        synchronized (mID2PropertyMap) {
            if (mID2PropertyMap.containsKey(key)) {
                return mID2PropertyMap.get(key);
            }
            return defVlue;
        }
    }

    @Override
    public View getRootView() {
        return mRootView;
    }

    @Override
    public int getState() {
        return mState;
    }

    @Override
    public float getVolume() {
        if (mPlayer != null) {
            return mPlayer.getVolume();
        }
        // -1 means no player is attached.
        return -1.0f;
    }

    @Override
    public boolean isMute() {
        if (mPlayer != null) {
            return mPlayer.isMute();
        }
        return false;
    }

    @Override
    public boolean isPlayEnable() {
        // Always false here; subclasses that can play override it.
        return false;
    }

    @Override
    public boolean isValid() {
        return mIsValid;
    }

    @Override
    public void mute(boolean mute) {
        if (mPlayer != null) {
            mPlayer.mute(mute);
        }
    }

    public int getAutoLoopPlaybackDelayTime() {
        return -1;
    }

    @Override
    public void onPlayerResume() {
    }

    @Override
    public void onVideoPrepared(QADVideoData videoData) {
    }

    @Override
    public void onPlayerPause(QADVideoData videoData) {
    }

    @Override
    public void onPlayerProgress(QADVideoData videoData, AdPlayerData adPlayerData) {
    }

    @Override
    public void onPlayerError(int errorCode, String msg) {
    }

    @Override
    public void onPlayerCompletion(QADVideoData videoData) {
    }

    @Override
    public void onPlayerReset() {
    }

    @Override
    public void onPlayerStart(QADVideoData videoData, boolean b, AdPlayerData bundle) {
    }

    @Override
    public void onPlayerClick() {
    }

    @Override
    public void onMuteStateChange(boolean mute) {
    }

    @Override
    public final void report(String s, Object... objects) {
        onReport(s, objects);
    }

    @Override
    public void changeSize(boolean isFullSize) {
    }

    @Override
    public void onPlayerCreated(QADPlayerData adPlayerData) {
    }

    @Override
    public void onPlayerInterrupt() {
    }

    /**
     * onInitPlayer会在绑定播放器且根View已存在时被调用
     *
     * @param player 播放器实例
     */
    public void onInitPlayer(IQADPlayer player) {
        mPlayer.setDisplay(getRootView());
        mPlayer.setDataSource(null);
    }

    @Override
    public void onUiSizeChange(Object data, int templateId) {
        // Unlike setNodeData, this does not call onUpdateNodeData.
        if (mNodeData != null) {
            mNodeData.setData(data);
        }
    }

    @Override
    public final void setExtra(String key, Object obj) {
        synchronized (mID2ExtraMap) {
            mID2ExtraMap.put(key, obj);
        }
        onSetExtra(key, obj);
    }

    @Override
    public void setNodeData(Object object) {
        if (mNodeData != null) {
            mNodeData.setData(object);
        }
        // Called even when the node data is null, in which case the hook receives null.
        onUpdateNodeData(mNodeData);
    }

    @Override
    public void setProperty(String key, Object value) {
        synchronized (mID2PropertyMap) {
            mID2PropertyMap.put(key, value);
        }
        onSetProperty(key, value);
    }

    @Override
    public void setRootView(View view) {
        mRootView = view;
    }

    @Override
    public void setVolume(float volume) {
        if (mPlayer != null) {
            mPlayer.setVolume(volume);
        }
    }

    @Override
    public void updatePlayerStatus(int nStatus) {
    }

    @Override
    public boolean registerListener(IQADNodeListener listener) {
        mListenerMgr.register(listener);
        // Always reports success; the ListenerMgr handles duplicates.
        return true;
    }

    @Override
    public void unregisterListener(IQADNodeListener listener) {
        mListenerMgr.unregister(listener);
    }

    /**
     * 获取IQADExtension
     *
     * @param key 扩展的关键字
     * @return 对应的IQADExtension
     */
    public IQADExtension getExtension(int key) {
        // If QADManagers has not been initialized, or has been uninitialized, getManager returns
        // null and this line throws a NullPointerException.
        QADExtensionManager extensionManager = (QADExtensionManager) QADManagers.instance().getManager(QADManagers.EXTENTION_MANAGER);
        return extensionManager.getExtension(key);
    }

    /**
     * Releases every reference, unregisters from the player and empties both maps. An override
     * that skips super keeps these references and the player registration.
     */
    public void onDestroy() {
        mContainerRef = null;
        mContextRef = null;
        mLinkageViewRef = null;
        mNodeData = null;
        synchronized (mID2PropertyMap) {
            mID2PropertyMap.clear();
        }

        if (mPlayer != null) {
            mPlayer.unregisterListener(this);
            mPlayer = null;
        }
        synchronized (mID2ExtraMap) {
            mID2ExtraMap.clear();
        }
        mRootView = null;
    }

    /**
     * onCreate由create()调用
     *
     * @param context  广告播放页面的Context，可能是对应的Activity
     * @param template 模板id。比如可根据模板id加载不同的layout
     * @param data     Node对应的数据
     * @return 本Node对应的子view，可以为空
     */
    public View onCreate(Context context, int template, IQADNodeData data) {
        return null;
    }

    /**
     * 对数据进行预处理，由prepare()调用。
     * 返回值决定NodeBase是否可用。
     *
     * @param nodeData 与这个Node相关的数据
     * @return true表示数据正确，反之表示不正确
     */
    public boolean onPrepareData(IQADNodeData nodeData) {
        return false;
    }

    /**
     * Receives every event passed to notifyEvent, unchanged.
     */
    public void onNotifyEvent(int nEventID, Object... params) {
    }

    public void onReport(String tag, Object... objects) {

    }

    public void onSetExtra(String key, Object obj) {

    }

    public void onSetProperty(String key, Object value) {
    }

    public void onUpdateNodeData(IQADNodeData nodeData) { //由于setNodeData而被调用。可以做一些该Node需要在数据变化后相关的处理
    }

    public void startNotify(ListenerMgr.INotifyCallback<IQADNodeListener> callback) {

        // All listener callbacks in this class go through here, so an override can filter or
        // redirect them.
        mListenerMgr.startNotify(callback);
    }


    @Override
    public String printObject() {

        StringBuilder sb = new StringBuilder();
        sb.append("[");
        sb.append("ID=").append(mID).append(";");
        sb.append("State=").append(mState).append(";");
        sb.append("Player=").append(mPlayer).append(";");

        return sb.toString();
    }

    @Override
    public ViewGroup getContainer() {
        // Null both when no container was given and when the container has been garbage-collected.
        return mContainerRef != null ? mContainerRef.get() : null;
    }

    /**
     * Static wrapper used by destroy: it passes the same container and view to
     * ViewHooker.onRemoveView before the real ViewGroup.removeView.
     */
    @HookCaller("removeView")
    @HookClass(scope = Scope.ALL_SELF, value = "android.view.ViewGroup")
    public static void INVOKEVIRTUAL_com_tencent_qadsdk_QADNodeBase_com_tencent_qqlive_modules_vb_stabilityguard_impl_whitecrash_aop_crashfix_weaver_ViewWeaver_removeView(ViewGroup viewGroup, View view) {
        ViewHooker.onRemoveView(viewGroup, view);
        viewGroup.removeView(view);
    }
}

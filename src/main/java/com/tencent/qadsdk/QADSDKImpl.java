/*
 * Singleton entry point that turns a node request into an ad node and tracks it. createNode checks
 * the request and its data and builds the node class chosen by the request's node type, using an
 * id from a shared atomic counter. It then records a holder with the caller's listener in a
 * weak-keyed map and runs prepare and create, firing the listener's callbacks around them.
 * destroyNode removes the holder, sends the destroy callback once and calls the node's destroy.
 * Config and extension calls go to managers fetched by index from QADManagers, and broadcasts go
 * through one event center.
 */
package com.tencent.qadsdk;

import android.view.ViewGroup;

import com.tencent.qqlive.mediaad.view.widget.QAdWidgetAdControllerWrapper;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.util.AppInfoProvider;
import com.tencent.qqlive.utils.ListenerMgr;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.WeakHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * 广告系统(SDK)对外接口
 */

public class QADSDKImpl {
    private final static String TAG = "QAdSdkImpl";
    public static boolean needReportLoss = false;
    private static final int LOSS_CODE_WELCOME_ACTIVITY_NOT_SHOW = 1;
    private static boolean isReportLossDone = false;
    private IQADContext mAdContext;
    private boolean mInited = false;
    /**
     * Weak keys let a node the caller drops vanish from the map without destroyNode; the holder
     * value keeps only a weak reference, so it does not pin its own key.
     */
    private WeakHashMap<IQADNode, QADNodeHolder> mMapID2NodeHolder;
    private QADEventCenter mEventCenter;
    /**
     * volatile makes the double-checked lock in instance() publish a fully built object.
     */
    private static volatile QADSDKImpl sInstance = null;

    private static final int SPLASH_AD_CALL_BY_PUSH = 1;
    private static final int SPLASH_AD_CALL_BY_SELF = 2;
    private static final int SPLASH_AD_CALL_BY_OUT = 3;

    /**
     * Matches calltype case-insensitively: "self" gives 2, "push" gives 1 and CALL_TYPE_OUT gives
     * 3, while null or any other string leaves 0. For example "PUSH" yields {"launchType":"1"}.
     * Each call returns a new one-entry map.
     */
    public static synchronized HashMap<String, String> getPublicParams(String calltype) {
        int launchType = 0;
        HashMap<String, String> params;
        if (calltype != null) {
            if (calltype.equalsIgnoreCase(QADSDKConstant.CallType.CALL_TYPE_SELF)) {
                launchType = SPLASH_AD_CALL_BY_SELF;
            } else if (calltype.equalsIgnoreCase(QADSDKConstant.CallType.CALL_TYPE_OUT)) {
                launchType = SPLASH_AD_CALL_BY_OUT;
            } else if (calltype.equalsIgnoreCase(QADSDKConstant.CallType.CALL_TYPE_PUSH)) {
                launchType = SPLASH_AD_CALL_BY_PUSH;
            }
        }

        params = new HashMap<String, String>();
        params.put("launchType", "" + launchType);
        return params;
    }

    private QADSDKImpl() {
        mMapID2NodeHolder = new WeakHashMap<IQADNode, QADNodeHolder>();
        mEventCenter = new QADEventCenter();
    }

    public static QADSDKImpl instance() {
        if (sInstance == null) {
            synchronized (QADSDKImpl.class) {
                if (sInstance == null) {
                    sInstance = new QADSDKImpl();
                }
            }
        }
        return sInstance;
    }

    /**
     * Only the first call since construction or uninit gets through, and later ones return false.
     * The flag is set before QADManagers.init runs, so it stays set even when that init reports
     * false.
     */
    public boolean init(IQADContext c) {
        if (mInited) {
            return false;
        }

        mInited = true;
        mAdContext = c;
        return QADManagers.instance().init(c);
    }

    /**
     * Clears the flag so init can run again; QADManagers.uninit is called even if init never ran.
     */
    public void uninit() {
        QADManagers.instance().uninit();
        mAdContext = null;
        mInited = false;
    }

    /**
     * Static and atomic so ids stay unique across threads; incrementAndGet makes the first id 1.
     */
    private static AtomicLong mNextID = new AtomicLong(0);

    /**
     * A null node, which is what an unknown node type produces, gives a null holder that
     * createNode reports as ERROR. The map is locked because WeakHashMap is not thread-safe.
     */
    private QADNodeHolder createQADHolder(IQADNode node, IQADCreateNodeListener l) {

        if (node == null) {

            return null;
        }

        QADNodeHolder holder = new QADNodeHolder(node.getNodeID(), node, l);
        synchronized (mMapID2NodeHolder) {
            mMapID2NodeHolder.put(node, holder);
        }

        return holder;
    }

    private List<IQADNode> getNodesByParent(ViewGroup c) {
        ArrayList<IQADNode> result = new ArrayList<IQADNode>();
        return result;
    }

    /**
     * The data only has to be non-null here; the node can still be null if its weak reference was
     * cleared, which initQADNode reports as INVALID_PARAMETER.
     */
    private IQADNode getQADNode(QADNodeHolder h, IQADNodeData d) {
        if (h == null || d == null) {

            return null;
        }

        return h.getNode();
    }

    /**
     * Returns INVALID_PARAMETER without a node, and ERROR if the node lacks IQADNodeLifeCycle. It
     * returns INVALID_DATA when onlyBuyer is set and prepare fails. Otherwise it runs the prepare
     * callback, create and the create callback, and returns SUCC only if create succeeds, else
     * ERROR.
     */
    private int initQADNode(QADNodeHolder h, IQADNodeData d, boolean onlyBuyer) {
        IQADNode node = getQADNode(h, d);
        if (node == null) {
            return QADSDKConstant.ErrorCode.INVALID_PARAMETER;
        }

        int result = QADSDKConstant.ErrorCode.ERROR;

        IQADNodeLifeCycle nodeCreator = null;

        if (node instanceof IQADNodeLifeCycle) {
            nodeCreator = (IQADNodeLifeCycle) node;
        }

        if (nodeCreator == null) {
            QAdLog.d(TAG, "initQADNode, no creator.");

            return result;
        }

        boolean isSuccess = nodeCreator.prepare();

        // When onlyBuyer is false, a failed prepare is ignored and creation still goes ahead.
        if (onlyBuyer && !isSuccess) {
            QAdLog.d(TAG, "initQADNode, ");

            return QADSDKConstant.ErrorCode.INVALID_DATA;
        }

        if (h.mListener != null) {
            h.mListener.onPrepareNode(node);
        }

        isSuccess = nodeCreator.create();

        // The create callback fires whether or not create succeeded; only the returned code tells
        // the two apart.
        if (h.mListener != null) {
            h.mListener.onCreateNode(node);
        }

        if (isSuccess) {
            result = QADSDKConstant.ErrorCode.SUCC;
        }

        return result;
    }

    private void fireErrorEvent(IQADCreateNodeListener l, int errorCode, String errorMsg) {

        if (l != null) {

            l.onError(errorCode, errorMsg);
        }
    }

    /**
     * The request's node type picks the class; any unlisted type leaves result null.
     */
    private QADNodeBase createQADNode(long nodeID, IQADNodeRequest r) {

        IQADNode result = null;

        int nodeType = r.getNodeType();

        switch (nodeType) {

            case QADSDKConstant.NodeType.TYPE_SPLASH:

                result = new QADSplashNode(nodeID, r);

                break;

            case QADSDKConstant.NodeType.TYPE_FEED:

                result = new QADFeedNode(nodeID, r);

                break;
            case QADSDKConstant.NodeType.TYPE_FOUCS:
                result = new QADFocusNode(nodeID, r);
                break;

            case QADSDKConstant.NodeType.TYPE_IMMERSIVE:
                result = new QADImmersiveNode(nodeID, r);
                break;

            default:
                break;
        }

        return (QADNodeBase) result;
    }

    public void checkNodeExposure(ViewGroup c) {
    }


    /**
     * Builds the widget wrapper with an app-info provider that returns empty platform and sdtfrom
     * and vip state 0, then preloads. Any Throwable is caught and printed so it never leaves
     * run().
     */
    private static Runnable preloadWidgetAdCommand(boolean force) {
        // The copy is needed because an anonymous class can only capture a final local.
        final boolean finalForce = force;
        return new Runnable() {
            @Override
            public void run() {
                try {
                    //appinfo设置未知
                    new QAdWidgetAdControllerWrapper(new AppInfoProvider() {
                        @Override
                        public String platform() {
                            return "";
                        }

                        @Override
                        public String sdtfrom() {
                            return "";
                        }

                        @Override
                        public int vipState() {
                            return 0;
                        }
                    }).preload(finalForce);
                } catch (Throwable ex) {
                    ex.printStackTrace();
                }
            }
        };
    }


    /**
     * A null request or null data sends INVALID_PARAMETER to the listener and returns null.
     * Otherwise the init code decides the outcome: SUCC returns the node, NONE destroys it
     * silently, and INVALID_PARAMETER or ERROR reports and then destroys it. Any other code, such
     * as INVALID_DATA (-3) from a failed prepare, still returns the node.
     */
    public IQADNode createNode(IQADNodeRequest r, IQADCreateNodeListener l) {
        IQADNode result = null;
        if (r == null) {
            QAdLog.d(TAG, "createNode, request is null");
            fireErrorEvent(l, QADSDKConstant.ErrorCode.INVALID_PARAMETER, null);
            return result;
        }

        //check data

        IQADNodeData myData = r.getNodeData();
        if (myData == null) {
            QAdLog.d(TAG, "createNode, data is null， error");
            fireErrorEvent(l, QADSDKConstant.ErrorCode.INVALID_PARAMETER, null);
            return result;
        }

        QADNodeBase node = createQADNode(mNextID.incrementAndGet(), r);
        QADNodeHolder h = createQADHolder(node, l);
        if (h == null) {
            QAdLog.d(TAG, "createNode, create error");

            fireErrorEvent(l, QADSDKConstant.ErrorCode.ERROR, null);

            return result;
        }

        int r1 = initQADNode(h, myData, true);
        if (r1 == QADSDKConstant.ErrorCode.SUCC) {
            result = h.getNode();
        } else if (r1 == QADSDKConstant.ErrorCode.NONE) {
            QAdLog.d(TAG, "initqadnode, no ad ?");
            destroyNode(h.getNode());
        } else if (r1 == QADSDKConstant.ErrorCode.INVALID_PARAMETER || r1 == QADSDKConstant.ErrorCode.ERROR) {
            QAdLog.d(TAG, "initqadnode, error : " + r1);
            // The error must go out before destroyNode, which removes the holder and clears its
            // listener, after which this event would be dropped.
            h.fireErrorEvent(r1, null);
            destroyNode(h.getNode());
        } else {
            result = h.getNode();
        }

        return result;
    }


    /**
     * The destroy callback fires only when a holder is found and has a listener. The listener is
     * then cleared, so a second call skips the callback but still reaches the node's destroy.
     * Lifecycle nodes are destroyed even if they were never registered here.
     */
    public void destroyNode(IQADNode node) {
        if (node == null) {
            return;
        }

        QADNodeHolder h = null;

        synchronized (mMapID2NodeHolder) {
            h = mMapID2NodeHolder.remove(node);
        }

        if (h != null) {
            if (h.mListener != null) {
                h.mListener.onDestroyNode(h.getNode());
                h.mListener = null;
            }
        }

        if (node instanceof IQADNodeLifeCycle) {
            IQADNodeLifeCycle c = (IQADNodeLifeCycle) node;
            c.destroy();
        }

    }


    /**
     * Delegates to the manager at index 0 of QADManagers, which is cast to the config manager.
     */
    public Object queryConfig(int type) {
        return ((QADConfigManager) QADManagers.instance().getManager(0)).queryConfig(type);
    }

    public void updateConfig(int type, Object d) {
        ((QADConfigManager) QADManagers.instance().getManager(0)).updateConfig(type, d);
    }

    /**
     * Delegates to the manager at index 1, which is cast to the extension manager.
     */
    public final boolean registerExtension(int id, IQADExtension extension) {
        return ((QADExtensionManager) QADManagers.instance().getManager(1)).registerExtension(id, extension);
    }

    public final void unregisterExtension(int id) {
        ((QADExtensionManager) QADManagers.instance().getManager(1)).unregisterExtension(id);
    }

    public void registerBroadcastListener(IQADBroadcastListener l) {
        mEventCenter.registerListener(l);
    }

    public void unregisterBroadcastListener(IQADBroadcastListener l) {
        mEventCenter.unregisterListener(l);
    }

    /**
     * Every registered listener receives the same eventID and the same extras array.
     */
    public void broadcastEvent(final int eventID, final Object... extras) {
        mEventCenter.startNotify(new ListenerMgr.INotifyCallback<IQADBroadcastListener>() {

            @Override
            public void onNotify(IQADBroadcastListener l) {
                l.onEvent(eventID, extras);
            }
        });
    }

    /**
     * Links a node id, a weak reference to the node and the creation listener. Each fire method
     * does nothing once the listener is cleared or the node has been collected.
     */
    public static class QADNodeHolder {

        private long mNodeID;
        private WeakReference<IQADNode> mNodeRef;
        private IQADCreateNodeListener mListener;

        /**
         * A null node leaves mNodeRef null, so getNode then always returns null.
         */
        public QADNodeHolder(long nodeID, IQADNode node, IQADCreateNodeListener l) {
            mListener = l;
            mNodeID = nodeID;
            if (node != null) {
                mNodeRef = new WeakReference<IQADNode>(node);
            }
        }

        public void firePrepareNodeEvent() {
            if (mListener != null && getNode() != null) {
                mListener.onPrepareNode(getNode());
            }
        }

        public void fireCreateNodeEvent() {
            if (mListener != null && getNode() != null) {
                mListener.onCreateNode(getNode());
            }
        }

        public void fireDestroyNodeEvent() {
            if (mListener != null && getNode() != null) {
                mListener.onDestroyNode(getNode());
            }
        }

        public void fireErrorEvent(int errCode, String errMsg) {
            if (mListener != null && getNode() != null) {
                mListener.onError(errCode, errMsg);
            }
        }

        public long getNodeID() {
            return mNodeID;
        }

        public IQADNode getNode() {
            if (mNodeRef != null) {
                return mNodeRef.get();
            }

            return null;
        }
    }

    /**
     * Only sets a flag, so repeated calls have no further effect; it shares the class lock with
     * the other static synchronized methods.
     */
    public synchronized static void initAdCommon() {
        if (!sCommonAdInitDone) {
            sCommonAdInitDone = true;
        }
    }

    private static boolean sCommonAdInitDone = false;

    public static synchronized void setNeedReportLoss(boolean needReportLoss) {
        QADSDKImpl.needReportLoss = needReportLoss;
    }

}

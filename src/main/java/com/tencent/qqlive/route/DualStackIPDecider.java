/*
 * Decides, per network, whether requests should use IPv4 or IPv6 by racing one request on each
 * path and recording which address to use. A caller checks needCheck, calls startCheck, then
 * reports each path's outcome through onIPConnectFinish. The per-path handlers update the two
 * connect states and either fix a decided IP or count a failed round. All state lives in one
 * process-wide instance guarded by its own monitor, which the IPv4 handler also waits on for up to
 * 500 ms to give IPv6 a chance. Connectivity changes reset the state, and a 20 s timer fails a
 * round that does not finish.
 */
package com.tencent.qqlive.route;

import com.tencent.qqlive.utils.APN;
import com.tencent.qqlive.utils.HandlerUtils;
import com.tencent.qqlive.utils.NetworkMonitor;
import com.tencent.qqlive.utils.Utils;

public class DualStackIPDecider {
    private static final String TAG = "DualStackIPDecider";

    public static final int IP_TYPE_V4 = 0;
    public static final int IP_TYPE_V6 = 1;

    private static final int CHECK_RETRY_LIMIT = 5;//重试次数超过该次数后，不再进入判决逻辑
    private static final int DECIDED_IP_FAIL_LIMIT = 10;//判定出的IP连续失败次数超过该次数，清除判定出的IP，使请求重新进入判决逻辑
    /**
     * Milliseconds an IPv4 success waits for the IPv6 outcome before IPv4 is taken as the
     * provisional choice.
     */
    private static final int V4_WAIT_V6_TIME = 500;
    private static final int FORCE_FAIL_DELAY_MILLIS = 20 * 1000;//强制失败的超时间
    private static final int CONNECT_STATE_NONE = 0;
    private static final int CONNECT_STATE_SUCC = 1;
    private static final int CONNECT_STATE_FAIL = 2;
    /**
     * Per-round outcome of each path; startCheck and reset both put these back to none.
     */
    private int mIPV4ConnectState = CONNECT_STATE_NONE;
    private int mIPV6ConnectState = CONNECT_STATE_NONE;

    /* 判决失败的次数，如果超过一定次数，则放弃判决逻辑 */
    private int mRetryCount = 0;
    /**
     * Consecutive failures on the decided IP, compared against DECIDED_IP_FAIL_LIMIT.
     */
    private int mDecidedIPFailCount = 0;

    /* 目前正在IP探测 */
    private boolean mIsChecking = false;

    /**
     * The chosen address, where null means undecided. It is set only through onCheckSucc and
     * cleared by onCheckFail, reset or the decided-IP failure limit.
     */
    private String mDecidedIp;

    /**
     * Posted by startCheck. If neither onCheckSucc nor onCheckFail removes it within 20 s, the
     * round is counted as failed.
     */
    private Runnable mFailRunnable = new Runnable() {
        @Override
        public void run() {
            onCheckFail();
        }
    };

    /**
     * Field initializers, including connectivityChangeListener declared below, run before this
     * constructor body, so the listener registered here is non-null.
     */
    private DualStackIPDecider() {
        NetworkMonitor.getInstance().register(connectivityChangeListener);
    }

    /**
     * The instance is created when getInstance first touches this holder, under the JVM's
     * thread-safe class initialization.
     */
    public static class InstanceHolder {
        private static DualStackIPDecider sInstance = new DualStackIPDecider();

        private InstanceHolder() {
        }
    }

    public static DualStackIPDecider getInstance() {
        return InstanceHolder.sInstance;
    }

    /**
     * Any new connection or network switch clears the decision, counters and round state via
     * reset; a disconnect changes nothing.
     */
    private NetworkMonitor.ConnectivityChangeListener connectivityChangeListener = new NetworkMonitor.ConnectivityChangeListener() {

        @Override
        public void onConnected(APN apn) {
            reset();
        }

        @Override
        public void onDisconnected(APN apn) {
        }

        @Override
        public void onConnectivityChanged(APN oldApn, APN newApn) {
            reset();
        }
    };

    /**
     * 是否在双栈IP探测中
     */
    private boolean isChecking() {
        synchronized (this) {
            return mIsChecking;
        }
    }

    /**
     * 判决失败次数是否超过一定次数
     */
    private boolean needNac() {
        synchronized (this) {
            return (mRetryCount >= CHECK_RETRY_LIMIT || mDecidedIPFailCount >= DECIDED_IP_FAIL_LIMIT);
        }
    }

    private void onCheckSucc(String decidedIp, boolean finish) {
        synchronized (this) {
            Log.i(TAG, "onCheckSucc: ip = " + decidedIp);
            this.mDecidedIp = decidedIp;
            // Passing finish as false keeps the round open, so the address is taken provisionally
            // while the other path may still report.
            mIsChecking = !finish;
        }
        // Runs outside the lock and cancels the pending 20 s fail timer.
        HandlerUtils.removeCallbacks(mFailRunnable);
    }

    public String getDecidedIp() {
        synchronized (this) {
            // Never returns null; an undecided state yields an empty string.
            return Utils.emptyAs(mDecidedIp, "");
        }
    }

    public boolean isDecided() {
        synchronized (this) {
            return !Utils.isEmpty(mDecidedIp);
        }
    }

    /**
     * 是否需要进行双栈判决IP
     */
    public boolean needCheck() {
        boolean needNac = needNac();
        boolean isChecking = isChecking();
        boolean isDecided = isDecided();
        Log.i(TAG, "needCheck: needNac = " + needNac + ", checking = " + isChecking + ", decided = " + isDecided);
        // True only when no limit was hit, no round is running and nothing is decided.
        return !needNac && !isChecking && !isDecided;
    }

    /**
     * Also run by the fail timer. It clears any provisional choice and counts one failed round
     * toward CHECK_RETRY_LIMIT.
     */
    public void onCheckFail() {
        synchronized (this) {
            Log.i(TAG, "onCheckFail: ");
            mDecidedIp = null;
            mRetryCount++;
            mIsChecking = false;
            HandlerUtils.removeCallbacks(mFailRunnable);
        }
    }


    /**
     * Ipv4连接失败
     *
     * @return true: 判决成功
     */
    private boolean onIPV4ConnectFail() {
        // The return value tells the caller whether to deliver this response. A failure is
        // delivered only when it is the second one and ends the round. An IPv4 failure while IPv6
        // is pending or has succeeded returns false.
        mIPV4ConnectState = CONNECT_STATE_FAIL;
        if (mIPV6ConnectState == CONNECT_STATE_FAIL) {
            onCheckFail();
            return true;
        }
        return false;
    }

    /**
     * Ipv4请求完成（成功或者失败）
     *
     * @return true: 判决成功，若以前已经判决出方案，则获取最新的方案
     */
    private boolean onIPV4ConnectFinish(String ip, boolean succ) {
        if (succ) {
            return onIPV4ConnectSucc(ip);
        }
        return onIPV4ConnectFail();
    }

    /**
     * Ipv4连接成功
     *
     * @return true: 判决成功
     */
    private boolean onIPV4ConnectSucc(String ip) {
        // If IPv6 already failed, IPv4 wins outright. If IPv6 already succeeded, IPv6 was chosen,
        // so this response is dropped and the round closes.
        mIPV4ConnectState = CONNECT_STATE_SUCC;
        switch (mIPV6ConnectState) {
            case CONNECT_STATE_FAIL:
                onCheckSucc(ip, true);
                return true;
            case CONNECT_STATE_SUCC:
                mIsChecking = false;
                return false;
            default:
                break;
        }

        //Ipv6为STATE_NONE时
        synchronized (this) {
            //尝试等待Ipv6的结果。判决流程会进入这里，无需再次判决
            try {
                // Called with the monitor held from onIPConnectFinish; wait releases it so the
                // IPv6 report can enter and notify. Example: IPv6 succeeds 300 ms after IPv4,
                // decides IPv6 and wakes this thread, which then finds a decision and returns
                // false.
                wait(V4_WAIT_V6_TIME);
            } catch (InterruptedException e) {
            }

            if (!isDecided()) {
                // If no IPv6 decision arrives within the window, IPv4 is chosen provisionally and
                // the round stays open.
                onCheckSucc(ip, false);
                return true;
            }
            return false;
        }

    }

    /**
     * Ipv6连接失败
     *
     * @return true: 判决成功
     */
    private boolean onIPV6ConnectFail() {
        // An IPv6 failure is delivered only when IPv4 has also failed.
        mIPV6ConnectState = CONNECT_STATE_FAIL;
        switch (mIPV4ConnectState) {
            case CONNECT_STATE_FAIL:
                onCheckFail();
                return true;
            case CONNECT_STATE_SUCC:
                //Ipv4已建连，唤醒Ipv4线程立刻结束。
                synchronized (this) {
                    // Cuts short the IPv4 thread's 500 ms wait so it can take IPv4 at once.
                    notifyAll();
                }
                return false;
            default:
                break;
        }

        //Ipv4为STATE_NONE时
        return false;
    }

    /**
     * Ipv6请求完成（成功或者失败）
     *
     * @return true: 判决成功，若以前已经判决出方案，则获取最新的方案
     */
    private boolean onIPV6ConnectFinish(String ip, boolean succ) {
        if (succ) {
            return onIPV6ConnectSucc(ip);
        }
        return onIPV6ConnectFail();
    }

    /**
     * Ipv6连接成功
     *
     * @return true: 判决成功
     */
    private boolean onIPV6ConnectSucc(String ip) {
        mIPV6ConnectState = CONNECT_STATE_SUCC;
        switch (mIPV4ConnectState) {
            case CONNECT_STATE_FAIL:
                onCheckSucc(ip, true);
                return true;
            case CONNECT_STATE_SUCC:
                // IPv4 already took the choice after its wait expired, so this late IPv6 response
                // is dropped.
                if (isDecided()) {
                    //Ipv4判决方案已提前产生，无需再次判决。
                    return false;
                }
                // IPv6 reported during the IPv4 wait, so IPv6 is preferred and the round closes.
                onCheckSucc(ip, true);
                //唤醒Ipv4线程，立刻结束
                synchronized (this) {
                    notifyAll();
                }

                return true;
            default:
                // IPv6 answered first and is taken provisionally; a later IPv4 success only closes
                // the round.
                onCheckSucc(ip, false);
                return true;
        }
    }

    /**
     * Returns whether the finished response should be delivered. The reentrant monitor is held
     * throughout, so a handler and its nested synchronized calls run as one step, apart from the
     * IPv4 wait.
     */
    public boolean onIPConnectFinish(int type, String ip, boolean succ) {
        Log.i(TAG, "onIPConnectFinish: ipType = " + type + ", ip = " + ip + ", succ = " + succ);
        synchronized (this) {
            // While the round is open or nothing is decided, the report feeds the race. Otherwise
            // it is traffic on the decided IP.
            if (isChecking() || !isDecided()) {
                if (type == IP_TYPE_V4) {
                    return onIPV4ConnectFinish(ip, succ);
                } else if (type == IP_TYPE_V6) {
                    return onIPV6ConnectFinish(ip, succ);
                }
                return false;
            }

            //双栈判决IP完成，若判定IP连续失败次数超过一定次数，判决结果为空
            if (succ) {
                mDecidedIPFailCount = 0;
            } else {
                // Counts consecutive failures, and any success zeroes the count. On the tenth
                // failure the decision is dropped; because the count stays at the limit, needNac
                // keeps needCheck false until the count is zeroed.
                mDecidedIPFailCount++;
                if (mDecidedIPFailCount >= DECIDED_IP_FAIL_LIMIT) {
                    mDecidedIp = null;
                }
            }
            // Responses on a decided IP are always delivered.
            return true;
        }
    }

    /**
     * 重置状态
     */
    public void reset() {
        synchronized (this) {
            mIPV4ConnectState = CONNECT_STATE_NONE;
            mIPV6ConnectState = CONNECT_STATE_NONE;
            mRetryCount = 0;
            mDecidedIPFailCount = 0;
            mDecidedIp = null;
            mIsChecking = false;
            HandlerUtils.removeCallbacks(mFailRunnable);
        }
    }

    /**
     * 开始IP探测
     */
    public void startCheck() {
        // Only the per-round states are cleared; the retry and decided-IP failure counters carry
        // over between rounds.
        synchronized (this) {
            mIPV4ConnectState = CONNECT_STATE_NONE;
            mIPV6ConnectState = CONNECT_STATE_NONE;
            mIsChecking = true;
        }
        // Starts the 20 s deadline after which the round counts as failed.
        HandlerUtils.postDelayed(mFailRunnable, FORCE_FAIL_DELAY_MILLIS);
    }


}

/*
 * Resolves one host name to its list of IP strings so that concurrent callers share a single
 * network lookup. getAllIP drives a four-value state held in a volatile field under the instance
 * lock. The first caller marks it parsing, starts a DNSLookupThread and joins it for up to 3
 * seconds. Other callers wait on the same monitor until they are notified or time out. Once a
 * lookup has succeeded, each later call resolves again synchronously on the calling thread, and
 * getIpArray orders the results with IPv4 entries ahead of IPv6 ones.
 */
package com.tencent.qqlive.route;

import com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.aop.crashfix.ThreadHooker;
import com.tencent.qqlive.utils.IPAddressUtil;
import com.tencent.roc.weaver.base.Scope;
import com.tencent.roc.weaver.base.annotations.HookCaller;
import com.tencent.roc.weaver.base.annotations.HookClass;
import com.tencent.roc.weaver.base.annotations.Skip;

import java.net.InetAddress;
import java.util.ArrayList;

class DNSLookupHandler {
    /**
     * Bound in milliseconds, both for the caller that joins the lookup thread and for callers
     * waiting on the monitor.
     */
    private static final long DEFAULT_TIME_OUT = 3000;
    private static final int STATE_UN_KNOW = 0;
    private static final int STATE_PARSING = 1;
    private static final int STATE_PARSE_SUC = 2;
    private static final int STATE_PARSE_FAIL = 3;
    private static final String TAG = "DNSLookupHandler";
    /**
     * Volatile so the unsynchronized fast-path check in getAllIP sees the latest state; every
     * write to it happens under the instance lock.
     */
    private volatile int curParseState = STATE_UN_KNOW;
    private String hostName;

    public DNSLookupHandler(String hostName) {
        this.hostName = hostName;
    }

    /**
     * Returns null for a null or empty array, and otherwise a list that may be empty. Each IPv4
     * literal is inserted at index 0 and each IPv6 literal is appended, so input [v4a, v6a, v4b]
     * gives [v4b, v4a, v6a]. Addresses that are neither kind are dropped.
     */
    private synchronized static ArrayList<String> getIpArray(InetAddress[] ips) {
        if (ips != null && ips.length > 0) {
            ArrayList<String> addresses = new ArrayList<String>(ips.length);
            for (InetAddress ip : ips) {
                if (ip != null) {
                    String ipString = ip.getHostAddress();
                    if (IPAddressUtil.isIPv4LiteralAddress(ipString)) {
                        addresses.add(0, ipString);
                    } else if (IPAddressUtil.isIPv6LiteralAddress(ipString)) {
                        addresses.add(ipString);
                    }
                }
            }
            return addresses;
        }
        return null;
    }

    /**
     * 解析域名获得所有IP. 多个线程并发解析时，只会阻止一个在网络上解析，其余的会使用第一次解析的结果。
     * 解析失败时也会阻塞其他线程，但阻塞时间会进行限制，不会无穷等待
     */
    public ArrayList<String> getAllIP() {
        boolean needParsing = false;
        ArrayList<String> allIP = null;
        // Fast path: after a success no locking is needed, and control falls through to the direct
        // lookup below.
        if (curParseState != STATE_PARSE_SUC) {
            DNSLookupThread thread = null;
            synchronized (this) {
                // Re-checked under the lock because another thread may have finished the lookup
                // between the two checks.
                if (curParseState != STATE_PARSE_SUC) {
                    if (curParseState == STATE_UN_KNOW || curParseState == STATE_PARSE_FAIL) {
                        curParseState = STATE_PARSING;
                        needParsing = true;
                    } else if (curParseState == STATE_PARSING) {
                        try {
                            // wait releases the lock, so the lookup owner can take it later to
                            // publish the state. The waiter returns on notifyAll, reset, timeout,
                            // interrupt or a spurious wakeup, and then relies on the state check
                            // after this block.
                            this.wait(DEFAULT_TIME_OUT);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }

                    if (needParsing) {
                        thread = new DNSLookupThread(hostName);
                        // The thread is started while the lock is held but joined outside it, so
                        // other callers can enter and park in wait meanwhile.
                        startDnsLookupThread(thread);
                    }
                }
            }
            if (thread != null) {
                try {
                    // If the lookup takes longer than 3 seconds, the join returns early and
                    // getAllIP reads null. The state then becomes failed, so the next caller
                    // starts a fresh lookup.
                    thread.join(DEFAULT_TIME_OUT);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                allIP = thread.getAllIP();
                synchronized (this) {
                    // An empty but non-null list still counts as success.
                    if (allIP != null) {
                        curParseState = STATE_PARSE_SUC;
                    } else {
                        curParseState = STATE_PARSE_FAIL;
                    }
                    // Wakes callers parked in wait so they can see the new state.
                    this.notifyAll();
                }
            }
        }
        // Waiters and fast-path callers reach here with allIP null. They resolve directly only
        // when the shared state is success, and otherwise return null; an exception is printed and
        // also yields null.
        if (allIP == null && curParseState == STATE_PARSE_SUC) {
            try {
                allIP = getIpArray(InetAddress.getAllByName(this.hostName));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return allIP;
    }

    @HookClass(scope = Scope.ALL_SELF, value = "java.lang.Thread")
    @HookCaller("start")
    @Skip(value = { "com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.aop.crashfix.ThreadHooker",
            "com.tencent.rfix+",
            "com.tencent.tinker+",
            "com.tencent.mobileqq.qfix+",
            "com.tencent.mobileqq.commonutils+", })
    public static void startDnsLookupThread(DNSLookupThread thread) {
        // Hands the start to ThreadHooker and calls Thread.start only when that call returns
        // false.
        if (!ThreadHooker.startThread(thread)) {
            thread.start();
        }
    }

    /**
     * 唤醒正在等待解析结果的线程，请慎用！
     */
    public void reset() {
        // Wakes callers blocked in getAllIP without changing the state; they then return null
        // unless a lookup has already succeeded.
        synchronized (this) {
            this.notifyAll();
        }
    }

    public static class DNSLookupThread extends Thread {
        private String hostname;
        private ArrayList<String> mIpArray;

        public DNSLookupThread(String hostname) {
            // There is no thread group and no Runnable, so the run method below is executed. 8192
            // is the requested stack size in bytes, which the platform may ignore.
            super(null, null, "dns-look-up-thread", 8192);
            this.hostname = hostname;
        }

        public synchronized ArrayList<String> getAllIP() {
            return mIpArray;
        }

        @Override
        public void run() {
            try {
                InetAddress[] ips = InetAddress.getAllByName(this.hostname);
                // On any throwable mIpArray stays null, which getAllIP treats as a failed lookup.
                mIpArray = getIpArray(ips);
            } catch (Throwable e) {
                // 捕获全部异常,避免异常被吞掉
                Log.e(TAG, e);
            }
        }
    }
}

/*
 * Keeps one long-lived, non-blocking TCP connection to the push server on a dedicated thread. On
 * connect it sends a register message, and whenever a select times out it sends a heartbeat;
 * server messages become listener callbacks and acknowledgements. The singleton manager owns the
 * thread: restart and registerAgain create a new thread or nudge the live one, and a main-looper
 * handler runs the same liveness check once, one poll interval after each restart. Inside the
 * thread, each pass opens the socket if needed, selects for up to the poll interval, then
 * re-registers, sends a heartbeat or drains ready keys. Any exception closes the socket so the
 * next pass reconnects, within a retry limit, and incomplete frames stay in the read buffer
 * between reads.
 */
package com.tencent.qqlive.module.push;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.qqlive.module.push.bean.HeartBeatRequest;
import com.tencent.qqlive.module.push.bean.HeartBeatResponse;
import com.tencent.qqlive.module.push.bean.OtherAppPushRequest;
import com.tencent.qqlive.module.push.bean.OtherAppPushResponse;
import com.tencent.qqlive.module.push.bean.PushAckRequest;
import com.tencent.qqlive.module.push.bean.PushContentMessage;
import com.tencent.qqlive.module.push.bean.PushRequest;
import com.tencent.qqlive.module.push.bean.PushResponse;
import com.tencent.qqlive.module.push.bean.RegisterRequest;
import com.tencent.qqlive.module.push.bean.RegisterResponse;
import com.tencent.qqlive.module.push.bean.jce.ThirdPushRequest;
import com.tencent.qqlive.module.push.bean.jce.ThirdPushResponse;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.InetSocketAddress;
import java.net.SocketException;
import java.nio.ByteBuffer;
import java.nio.channels.SelectableChannel;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.nio.channels.SocketChannel;
import java.nio.channels.UnresolvedAddressException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 *
 * 心跳连接类
 *
 */
class HeartPushManager {

    /**
     * Created lazily by getInstance under a class-level lock; every caller shares this manager and
     * therefore its single worker thread.
     */
    private static HeartPushManager instance;
    /**
     * The current worker. checkStartThread stops the old one before assigning a replacement, so at
     * most one thread is meant to own a socket at a time.
     */
    private HeartThread heartThread;
    private Context context;
    private Handler handler;
    private HeartPushListener listener = null;

    /**
     * Posted by scheduleHeartbeat and not reposted by itself, so it runs once per restart: it
     * revives a dead thread or wakes a live one.
     */
    private Runnable heartbeatRunnable = new Runnable() {
        @Override
        public void run() {
            checkStartThread(false);
        }
    };

    private HeartPushManager() {
    }

    static HeartPushManager getInstance() {
        if (instance == null) {
            synchronized (HeartPushManager.class) {
                if (instance == null) {
                    instance = new HeartPushManager();
                }
            }
        }
        return instance;
    }

    /**
     * removeCallbacksAndMessages(null) drops every pending post on this handler, so repeated
     * restarts leave at most one delayed check queued.
     */
    private void scheduleHeartbeat() {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(heartbeatRunnable, PushConfig.getPollInterval());
    }

    private void cancelPendingHeartbeat() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    void restart(Context context, boolean forceRestart) {
        PushLog.info("HeartPushMgr", "start forceRestart:" + forceRestart);
        // The application context is kept instead of the caller's, since this singleton and its
        // thread outlive any single component.
        this.context = context.getApplicationContext();
        checkStartThread(forceRestart);
        scheduleHeartbeat();
    }

    void registerAgain(Context context) {
        if (this.context == null) {
            this.context = context.getApplicationContext();
        }

        PushLog.info("HeartPushMgr", "registerAgain");

        // A live, running thread is asked to send the register message itself, so socket writes
        // stay on that thread. Otherwise a new thread is started, and it registers as soon as it
        // connects.
        if(heartThread != null && heartThread.isAlive() && heartThread.running()){
            heartThread.requestReregister();
        } else {
            checkStartThread(false);
        }
    }

    private void checkStartThread(boolean forceRestart) {
        PushLog.debug("HeartPushMgr", "checkStartThread");
        // The thread is replaced when forced, when there is none, or when it has died or been
        // stopped. The old one is stopped first so its socket is closed before a new one opens.
        if (forceRestart || heartThread == null || !heartThread.isAlive() || !heartThread.running()) {
            if (heartThread != null) {
                heartThread.stopThread();
            }
            try {
                heartThread = new HeartThread(context);
                heartThread.start();
                PushLog.info("HeartPushMgr", "mHeartThread start");
            } catch (Throwable e) {
                PushLog.logException("HeartPushMgr", e);
            }
        } else if (!forceRestart) {
            heartThread.wakeUp();
        }
    }

    /**
     * Stops the worker and also drops the pending delayed check, so that check cannot start a new
     * thread after the stop.
     */
    void stop() {
        PushLog.debug("HeartPushMgr", "stop");

        if (heartThread != null) {
            heartThread.stopThread();
        }

        cancelPendingHeartbeat();
    }

    void setListener(HeartPushListener listener) {
        this.listener = listener;
    }

    /**
     * 心跳线程
     */
    private class HeartThread extends Thread {
        private Context context;
        /**
         * Counts openSocket attempts since the last successful read. It drives the back-off and
         * the give-up limit there.
         */
        public int retryCount;
        /**
         * Holds received bytes across reads until whole frames can be parsed; a trailing partial
         * frame stays at its start.
         */
        private ByteBuffer readBuffer;
        private SocketChannel channel;
        private Selector selector;
        /**
         * Written from other threads by stopThread and read by the loop, hence volatile.
         */
        private volatile boolean running;
        /**
         * Heartbeats sent since data was last read; run resets it on every successful read.
         */
        private int heartbeatCount;
        /**
         * Tracks reads that ended with unparsed leftover bytes; set in parseResponses and checked
         * in run.
         */
        private int partialPackageCount;
        private InetSocketAddress serverAddress;
        /**
         * Start time of the current select, which wakeUp uses to decide whether the loop looks
         * overdue.
         */
        private long lastSelectTime;
        /**
         * Set by requestReregister from another thread and cleared by the loop after it sends the
         * register message.
         */
        private volatile boolean needReregister;

        public HeartThread(Context context) {
            super("PushHeartThread");
            this.readBuffer = ByteBuffer.allocate(10 * 1024);
            this.running = true;
            this.retryCount = 0;
            this.heartbeatCount = 0;
            this.partialPackageCount = 0;
            this.serverAddress = null;
            this.lastSelectTime = 0;
            this.needReregister = false;
            this.context = context;
        }

        public boolean running() {
            return this.running;
        }

        /**
         * Returns at once if already stopped, so calls from both the loop and the manager are
         * harmless. Clearing running before closing and interrupting means the loop sees the flag
         * as soon as its sleep or select ends.
         */
        public void stopThread() {
            if (!this.running) {
                return;
            }
            PushLog.info("HeartPushMgr", "stopThread()");
            this.running = false;
            try {
                this.closeSocket();
            } catch (Throwable e) {
                PushLog.logException("HeartPushMgr", e);
            }
            this.interrupt();
        }

        /**
         * Returns "Unknown" when no address was set; an exception while reading the address, such
         * as for an unresolved host, is swallowed with the same result.
         */
        private String getServerIp() {
            String ip = "Unknown";
            if (serverAddress != null) {
                try {
                    ip = serverAddress.getAddress().getHostAddress();
                } catch (Exception ignored) {

                }
            }
            return ip;
        }

        /**
         * Does nothing while a channel exists. Each real attempt raises retryCount: attempt 1
         * connects at once, attempt 2 sleeps 2 s, attempt 3 sleeps 3 s, and attempt 4 stops the
         * thread, notifies the listener and throws. That allows three connects between successful
         * reads.
         */
        private void openSocket() throws IOException {
            if (this.channel != null) {
                return;
            }
            PushLog.info("HeartPushMgr", "init socket start");

            this.retryCount++;
            // With no network the thread stops instead of looping; a later restart or
            // registerAgain starts a fresh one.
            if (!NetworkUtil.hasNetwork(context)) {
                PushLog.info("HeartPushMgr", "no network is available!");
                stopThread();
                throw new SocketException("no network is available!");
            } else if (this.retryCount >= 4) {
                PushLog.error("HeartPushMgr", "will exit, mRetryCount=" + this.retryCount);
                stopThread();
                listener.onRetryExhausted();
                throw new SocketException("reach retry max limitation");
            } else {
                if (this.retryCount >= 2) {
                    try {
                        Thread.sleep(this.retryCount * 1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }

                PushLog.info("HeartPushMgr", "create a new socket, mRetryCount=" + this.retryCount);
                System.setProperty("java.net.preferIPv4Stack", "true");
                System.setProperty("java.net.preferIPv6Addresses", "false");

                // A new connection starts a new byte stream, so leftover bytes and the partial
                // counter from the old one are discarded.
                this.readBuffer.clear();
                this.partialPackageCount = 0;
                this.serverAddress = null;
                String realHost = PushConfig.getPushHost();
                PushUtils.checkNotEmpty(realHost, "push host is Null");
                int realPort = PushConfig.getPushPort();
                PushLog.info("HeartPushMgr", "conn realHost : " + realHost + ", realPort : "
                        + realPort + ")");
                this.serverAddress = new InetSocketAddress(realHost, realPort);
                this.selector = Selector.open();
                this.channel = SocketChannel.open();
                this.channel.configureBlocking(false);
                this.channel.socket().setTcpNoDelay(true);
                // A non-blocking connect usually returns before completing. Completion is handled
                // in run when the OP_CONNECT key becomes ready and finishConnect is called.
                this.channel.connect(this.serverAddress);
                this.channel.register(this.selector, SelectionKey.OP_CONNECT);
                PushLog.info("HeartPushMgr", "init_socket_end");
            }
        }

        /**
         * Closing the selector cancels its keys. Both fields are nulled so openSocket builds a
         * fresh pair on the next pass.
         */
        private void closeSocket() {
            if (this.selector != null) {
                try {
                    this.selector.close();
                } catch (Exception e) {
                    PushLog.error("HeartPushMgr", "close mSelector error : " + e);
                }
                this.selector = null;
            }

            if (this.channel != null) {
                try {
                    this.channel.close();
                } catch (IOException e) {
                    PushLog.error("HeartPushMgr", "close mSocketChannel error : " + e);
                }
                this.channel = null;

            }

            if (this.readBuffer != null) {
                this.readBuffer.clear();
            }
            PushLog.debug("HeartPushMgr", "close socket");
        }

        /**
         * Wakes the selector only when the current select began more than poll interval plus one
         * second ago. For example, with a 60000 ms interval it acts only after 61000 ms. A select
         * returned this way reports 0 keys, so the loop sends a heartbeat.
         */
        public void wakeUp() {
            PushLog.debug("HeartPushMgr", "wakeup :mSelector:" + this.selector);
            if (this.selector != null) {
                long timeFromLastSelect = System.currentTimeMillis() - lastSelectTime;
                if (timeFromLastSelect > (PushConfig.getPollInterval() + 1000L)) {
                    try {
                        //唤醒，重新设置心跳包倒计时，执行操作
                        PushLog.debug("HeartPushMgr", "wakeup do");
                        this.selector.wakeup();
                    } catch (Throwable throwable) {
                        PushLog.error("HeartPushMgr", "wakeup error : " + throwable);
                        checkStartThread(true);
                    }
                }
            }
        }

        /**
         * The flag is set before the wakeup so the loop sees it as soon as select returns. With no
         * selector yet, nothing is set, and the connect path will register anyway.
         */
        public void requestReregister() {
            PushLog.debug("HeartPushMgr", "registerAgain :mSelector:" + this.selector);
            if (this.selector != null) {
                try {
                    this.needReregister = true;
                    //唤醒，要求重新注册
                    this.selector.wakeup();
                } catch (Throwable throwable) {
                    PushLog.error("HeartPushMgr", "wakeup error : " + throwable);
                    checkStartThread(true);
                }
            }
        }

        /**
         * Throws a SocketException unless the channel exists and has finished connecting; run's
         * catch then closes the socket and reconnects.
         */
        private void checkConnected() throws SocketException {
            if ((this.channel == null) || (!(this.channel.isConnected()))) {
                PushLog.error("HeartPushMgr", "server is not connectable, reconnect :"
                        + this.channel);
                PushUtils.throwSocketError(910002, "server is not connectable, reconnect");
            }
        }

        @Override
        public void run() {
            // Each pass runs in order: arm the alarm, ensure a socket, select, then handle exactly
            // one of re-register, timeout or ready keys. A thrown exception ends the pass, not the
            // loop, unless running is already false.
            while (running) {
                try {
                    PushLog.debug("HeartPushMgr", "进入while循环");

                    //启动定时器
                    AlarmScheduler.startAlarm(context);

                    // 1. check socket
                    openSocket();
                    // check again after open socket
                    if (!running) {
                        PushLog.info("HeartPushMgr", "mRunning 1 == false, break while loop");
                        stopThread();
                        continue;
                    }

                    //2.轮询任务列表
                    PushLog.debug("HeartPushMgr", "即将select");
                    lastSelectTime = System.currentTimeMillis();
                    // Blocks for at most the poll interval. A result of 0 means a timeout or a
                    // wakeup, and both lead to a heartbeat below.
                    int nNum = selector.select(PushConfig.getPollInterval());

                    // 3. check again after select
                    if (!running) {
                        PushLog.info("HeartPushMgr", "mRunning 2 == false, break while loop");
                        stopThread();
                        continue;
                    }
                    PushLog.debug("HeartPushMgr", "select通过 nNum:" + nNum);

                    // Re-registration takes priority over timeouts and ready keys. The continue
                    // then skips the rest of this pass.
                    if (needReregister) {
                        checkConnected();
                        PushLog.info("HeartPushMgr", "again 注册");
                        RegisterRequest registerRequest = BeanUtils.createRequestBean(RegisterRequest.class, context);
                        listener.onRegistering();
                        byte[] bytes = registerRequest.toBytes();
                        if (bytes != null) {
                            this.channel.write(ByteBuffer.wrap(bytes));
                            this.channel.register(this.selector, SelectionKey.OP_READ);
                        } else {
                            PushLog.info("HeartPushMgr", "again 注册失败");
                            listener.onError(-1001);
                        }

                        needReregister = false;
                        continue;
                    }

                    // Two heartbeats may go unanswered. With no data read in between, the first
                    // timeout sends one (count 1), the second sends another (count 2), and the
                    // third throws, forcing a reconnect.
                    if (nNum == 0) {    // 超时了
                        PushLog.debug("HeartPushMgr", "select in");
                        // test heartbeat count
                        if (heartbeatCount >= 2) {
                            PushLog.info("HeartPushMgr", "发心跳后接收超时,lost too many heartbeat package");
                            PushUtils.throwSocketError(910001, "lost too many heartbeat package!");
                        }

                        // 发送心跳
                        checkConnected();
                        PushLog.debug("HeartPushMgr", "开始发送心跳 mHeartBeatCount：" + heartbeatCount);
                        HeartBeatRequest heartbeatMsg = BeanUtils.createRequestBean(HeartBeatRequest.class, context);
                        this.channel.write(ByteBuffer.wrap(heartbeatMsg.toBytes()));
                        // Registering an already-registered channel replaces its interest set,
                        // here switching it to reads so the reply is picked up.
                        this.channel.register(this.selector, SelectionKey.OP_READ);
                        heartbeatCount++;

                        PushLog.debug("HeartPushMgr", "sent a heartbeat " + heartbeatMsg.toString());
                    } else {
                        PushLog.debug("HeartPushMgr", "任务响应成功");
                        // 任务响应成功
                        Iterator<SelectionKey> iter = selector.selectedKeys().iterator();
                        while (iter.hasNext()) {
                            PushLog.debug("HeartPushMgr", "循环处理任务");
                            SelectionKey key = iter.next();
                            // The key must be removed from the selected set, or the next select
                            // would report it again even when nothing new happened.
                            iter.remove();

                            // connect - 成功
                            if (key.isConnectable()) {
                                PushLog.info("HeartPushMgr", "连接成功的任务");
                                SocketChannel sc = (SocketChannel) key.channel();
                                boolean finishConnect = false;
                                if (sc.isConnectionPending()) {
                                    finishConnect = sc.finishConnect();
                                }

                                // A connect that has not completed counts as failure. The
                                // exception closes the socket, and the next pass retries through
                                // openSocket's limit.
                                if (finishConnect == false) {
                                    PushLog.error("HeartPushMgr", "连接失败 retryCount：" + retryCount);
                                    PushUtils.throwSocketError(910003,
                                            "need to create a new socket! " + sc);
                                }
                                listener.onConnected();
                                PushLog.info("HeartPushMgr", "确认连接成功,即将发注册消息,finishConnect, will send a regist package");

                                RegisterRequest registerRequest = BeanUtils.createRequestBean(RegisterRequest.class, context);
                                PushLog.info("HeartPushMgr", "使用注册协议:" + registerRequest.getAppVer());

                                listener.onRegistering();
                                byte[] bytes = registerRequest.toBytes();
                                if (bytes != null) {
                                    sc.write(ByteBuffer.wrap(bytes));
                                    sc.register(selector, SelectionKey.OP_READ);
                                } else {
                                    PushLog.info("HeartPushMgr", "注册失败");
                                    listener.onError(-1001);
                                }

                            } else if (key.isReadable()) {   // read - 成功
                                PushLog.debug("HeartPushMgr", "读取成功的任务 isReadable");
                                SelectableChannel socketChannel = key.channel();
                                if (socketChannel != channel) {
                                    PushLog.error("HeartPushMgr", "channel不对unknown package type： "
                                            + socketChannel.getClass().getName() + "," + socketChannel.toString());
                                    PushUtils.throwSocketError(910006, "unknown package type： "
                                            + socketChannel.getClass().getName());
                                }
                                PushLog.debug("HeartPushMgr", "确认读取成功 mSocketChannel：" + channel);

                                // The read appends after any leftover partial frame. flip then
                                // sets the limit to all buffered bytes, old and new, with the
                                // position at zero. A result of -1 means the server closed the
                                // stream.
                                int dataLength = channel.read(readBuffer);
                                readBuffer.flip();

                                if (dataLength <= 0) {
                                    PushLog.error("HeartPushMgr", "读取长度小于0");
                                    PushUtils.throwSocketError(910004, "closed by server!"
                                            + dataLength);
                                }

                                PushLog.debug("HeartPushMgr", "读取长度正常 mByteBuffer.size = " + readBuffer.limit());
                                // Any successful read proves the link is alive, so the reconnect
                                // and heartbeat counters restart from zero.
                                retryCount = 0;
                                heartbeatCount = 0;

                                // On return, readBuffer holds only unparsed leftover bytes, and
                                // its position equals their count.
                                List<PushRequest> requests = parseResponses(readBuffer.array(), readBuffer.limit());

                                // Resets the connection when more than 5 KiB stays unparsed or
                                // partial reads keep piling up, so a bad frame cannot block the
                                // stream forever.
                                if (partialPackageCount > 5 || readBuffer.position() > (5 * 1024)) {
                                    PushLog.error("HeartPushMgr", "取数据异常");
                                    PushUtils.throwSocketError(910005, "unknown package, too long, reset connection");
                                }

                                // Acknowledgements are written only after the whole buffer has
                                // been parsed and checked, in the order the messages arrived.
                                for (PushRequest request : requests) {
                                    byte[] bytes = request.toBytes();
                                    if (bytes != null) {
                                        channel.write(ByteBuffer.wrap(bytes));
                                    }
                                }
                            }
                        }
                    }
                } catch (Throwable e) {

                    // Ordinary network failures get only the short log line below; every other
                    // throwable is also logged in full.
                    if (!(e instanceof IOException) && !(e instanceof UnresolvedAddressException)) {
                        PushLog.logException("HeartPushMgr", e);
                    }

                    PushLog.error("HeartPushMgr", "run catch exception : " + e);

                    // While still running, the socket is closed so the next pass reopens it;
                    // openSocket's retry count bounds how often this can repeat. Once stopped, the
                    // loop exits.
                    if (running) {
                        String message = "HeartThread while loop() catch a exception, server ip(" + getServerIp()
                                + "), " + e.toString();

                        StringWriter writer = new StringWriter();
                        PrintWriter printWriter = new PrintWriter(writer);
                        e.printStackTrace(printWriter);

                        PushLog.error("HeartPushMgr", message + "\n====Stack:=====\n" + writer.toString());

                        try {
                            closeSocket();
                        } catch (Exception ee) {
                            PushLog.error("HeartPushMgr", "while  close socket" + ee);
                        }
                    } else {
                        PushLog.error("HeartPushMgr", "mRunning == false, quit thread");
                        break;
                    }
                }
            }

            // Runs however the loop ends, releasing the socket and cancelling the alarm armed at
            // the top of each pass.
            try {
                closeSocket();
                AlarmScheduler.cancelAlarm();
            } catch (Exception e) {
                PushLog.error("HeartPushMgr", "close socket Exception : " + e);
            }
            PushLog.debug("HeartPushMgr", "Thread end!");
        }

        /**
         * Turns every complete frame in bytes into a listener callback and collects the replies to
         * send. Unconsumed trailing bytes are moved to the buffer's start. For example, 100
         * buffered bytes holding frames of 40 and 30 bytes give consumedLength 70; the last 30
         * bytes are copied to the front, position becomes 30, and partialPackageCount becomes 1.
         */
        private List<PushRequest> parseResponses(byte[] bytes, int dataLength) throws SocketException {
            List<PushRequest> requests = new ArrayList<>();
            List<PushResponse> responses = BeanUtils.parsePushMessages(bytes, dataLength);
            PushLog.debug("HeartPushMgr", "handlePushResponse(解出的响应消息数量 : " + responses.size() + ")");
            int consumedLength = 0;
            for (int i = 0; i < responses.size(); i++) {
                PushResponse response = responses.get(i);
                consumedLength += response.getLength();
                if (response instanceof RegisterResponse) {

                    PushLog.debug("HeartPushMgr", "handle RegisterJceMsg");
                    //如果注册失败，退出函数
                    int regResultCode = ((RegisterResponse) response).getStatus();
                    // A non-zero status aborts parsing with an exception, so run closes the socket
                    // and the next pass reconnects and registers again.
                    if (regResultCode != 0) {
                        PushLog.error("HeartPushMgr", "注册失败 regResultCode:" + regResultCode);
                        listener.onError(regResultCode);
                        throw new SocketException("Register failed!");
                    }

                    PushLog.info("HeartPushMgr", "注册成功");
                    listener.onRegistered();

                } else if (response instanceof PushContentMessage) {
                    PushLog.debug("HeartPushMgr", "handle PushContentMsg :" + response.toString());
                    listener.onPushContent((PushContentMessage) response);
                    PushLog.debug("HeartPushMgr", "准备一个PushContentMsg回包，消息号 : "
                            + ((PushContentMessage) response).getSeq2());

                    PushAckRequest contentAck = BeanUtils.createRequestBean(PushAckRequest.class, context);
                    contentAck.setAckSeq(((PushContentMessage) response).getSeq2());
                    requests.add(contentAck);

                } else if (response instanceof HeartBeatResponse) {
                    PushLog.info("HeartPushMgr", "handle 心跳响应,HeartbeatMsg: msg= " + response.toString());

                } else if (response instanceof OtherAppPushResponse) {
                    PushLog.debug("HeartPushMgr", "handle OtherAppPushMsg");
                    OtherAppPushResponse otherAppPushResponse = (OtherAppPushResponse) response;
                    ThirdPushResponse thirdPushResponse = otherAppPushResponse.getResponse();

                    int code = listener.onOtherAppPush(thirdPushResponse);
                    PushLog.info("HeartPushMgr", "准备一个OtherAppPushMsg回包，消息号:" + otherAppPushResponse.getSeq() + " code:" + code);

                    OtherAppPushRequest appAck = BeanUtils.createRequestBean(OtherAppPushRequest.class, context);
                    appAck.setSeq(otherAppPushResponse.getSeq());

                    appAck.setRequest(new ThirdPushRequest(code, otherAppPushResponse.getSeq(), thirdPushResponse.msgid));
                    requests.add(appAck);
                } else {
                    PushLog.error("HeartPushMgr", "handle 未知消息类型");
                    throw new SocketException("unknown package!");
                }

                // Each handled message refreshes the alarm, so timing follows the last server
                // traffic.
                AlarmScheduler.refreshAlarm(context);
            }

            if (consumedLength < dataLength) {
                int tempSize = dataLength - consumedLength;
                byte[] temp = new byte[tempSize];
                // The leftover is copied out before clear and put because bytes is the read
                // buffer's own backing array.
                System.arraycopy(bytes, consumedLength, temp, 0, tempSize);
                this.readBuffer.clear();
                this.readBuffer.put(temp);
            } else {
                this.readBuffer.clear();
            }

            // If frames were parsed, the counter is 0 with nothing left over and 1 with a
            // remainder. If nothing was parsed but bytes remain, it grows by one. An empty read
            // buffer with no frames leaves it unchanged.
            if (responses.size() > 0) {
                if (this.readBuffer.position() == 0) {
                    this.partialPackageCount = 0;
                } else {
                    this.partialPackageCount = 1;
                }
            } else if (this.readBuffer.position() != 0) {
                ++this.partialPackageCount;
            }

            if (this.partialPackageCount != 0) {
                PushLog.error("HeartPushMgr", "recvPartialPackageCount = " + this.partialPackageCount);
            }
            return requests;
        }
    }

    /**
     * Called on the heart thread, from inside the loop and parsing code, so a callback that throws
     * ends the current pass like any other failure.
     */
    interface HeartPushListener {
        /**
         * 注册成功
         */
        void onRegistered();

        /**
         * 正在注册
         */
        void onRegistering();

        /**
         * 错误
         */
        void onError(int code);

        /**
         * TCP连接成功
         */
        void onConnected();

        /**
         * Push通知
         */
        void onPushContent(PushContentMessage pushMessage);

        /**
         * 三方推送通知
         */
        int onOtherAppPush(ThirdPushResponse response);

        /**
         * 重连超过最大次数
         */
        void onRetryExhausted();

    }
}

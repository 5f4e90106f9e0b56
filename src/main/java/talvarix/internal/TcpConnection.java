/*
 * Manages one TCP connection that carries length-prefixed frames. connect takes the socket and
 * streams from TcpParallelConnector and starts a receive thread. That thread reads a 4-byte length
 * and that many bytes, then posts each frame to the manager's callback queue, which delivers it to
 * ConnectionListener.onData. send writes frames in the same layout. closing stops the receive
 * loop, and closedLocally decides whether read failures are reported to the listener.
 */
package talvarix.internal;

import com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.aop.crashfix.ThreadHooker;
import com.tencent.roc.weaver.base.Scope;
import com.tencent.roc.weaver.base.annotations.HookCaller;
import com.tencent.roc.weaver.base.annotations.HookClass;
import com.tencent.roc.weaver.base.annotations.Skip;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.net.Socket;
import java.net.SocketException;
import java.util.ArrayList;

public final class TcpConnection {
    public DataInputStream inputStream;
    public DataOutputStream outputStream;
    public NetworkContext session;
    public Socket socket;
    public ConnectionListener listener;
    /**
     * Starts true and is cleared only after connect succeeds. It is volatile because close sets it
     * from another thread while ReceiveThread polls it.
     */
    public volatile boolean closing = true;
    /**
     * True when this side requested the close; read failures are then treated as the expected
     * shutdown and are not reported.
     */
    public boolean closedLocally = false;
    public Thread receiveThread;

    public final Object lock = new Object();
    public PermissionGroup addressSource;

    public static interface ConnectionListener {
        void onData(byte[] frame);

        /**
         * 接收线程收到错误
         * @param code 错误码
         */
        void onError(int code);

        /**
         * 接收线程退出
         * @param code 收到错误码后退出
         */
        void onClosed(int code);
    }

    public TcpConnection(ConnectionListener connectionListener, PermissionGroup addressSource, NetworkContext networkContext) {
        this.listener = connectionListener;
        this.addressSource = addressSource;
        this.session = networkContext;
    }

    /**
     * 发送数据
     * @return 成功返回0，否则返回错误码
     */
    public final int send(NetworkContext.RequestTag tag, byte[] data) {
        // The return codes are -10 for a null tag or data, -17 for a cancelled tag, -330000 for a
        // socket error, and -320000 for anything else, including a null outputStream before
        // connect.
        if (tag == null || data == null) {

            return -10;
        }
        if (tag.isCancelled()) {
            return -17;
        }
        try {
            ByteArrayOutputStream bas = new ByteArrayOutputStream();
            DataOutputStream das = new DataOutputStream(bas);

            // The frame is a 4-byte big-endian length followed by the payload. For example, 5
            // bytes of data go out as 9 bytes, and 9 is the size reported.
            das.writeInt(data.length);
            das.write(data);
            byte[] sendData = bas.toByteArray();
            outputStream.write(sendData);
            session.manager.syncDispatcher.reportNodes(40, tag, 0, sendData.length);
            return 0;
        } catch (SocketException e) {
            return -330000;
        } catch (Throwable e) {
            return -320000;
        }
    }

    /**
     * 建立连接并启动接收线程
     * @param isk 是否先关闭已有连接
     * @return 失败返回错误码
     */
    public final int connect(boolean isk) {
        // When isk is true, any current socket is closed first as a local close, so its receive
        // thread exits without reporting an error.
        if (isk) {
            close(false);
        }
        // Returns -220000 when NetworkConfig reports no network; any nonzero code from the
        // parallel connector is passed through unchanged.
        if (!NetworkConfig.isNetworkConnected()) {
            return -220000;
        }

        ArrayList<String> v4List = new ArrayList();
        ArrayList<String> v6List = new ArrayList();
        addressSource.fillHostLists(v4List, v6List);

        TcpParallelConnector tcpParallelConnector = new TcpParallelConnector(session, addressSource);
        int c = tcpParallelConnector.connect(v4List, v6List);
        if (c != 0) {
            return c;
        } else {
            Socket connected;
            synchronized (lock) {
                // The new socket and streams are published together under lock, so isConnected and
                // close see a consistent socket.
                connected = socket = tcpParallelConnector.socket;
                inputStream = tcpParallelConnector.input;
                outputStream = tcpParallelConnector.output;
            }
            SocketRegistry.addSocket(connected);
            // The flags are reset only after the streams are set. The receive thread is started
            // after that, so its first readInt uses the new input stream.
            closedLocally = false;
            closing = false;
            receiveThread = new ReceiveThread(this, "RcvThread");
            receiveThread.setPriority(10);
            startThread(receiveThread);
        }
        return 0;
    }

    public final boolean isConnected() {
        synchronized (lock) {
            return socket != null && !socket.isClosed() && socket.isConnected();
        }
    }

    /**
     * 关闭连接
     *
     * @param  remote true按远端错误关闭
     */
    public final int close(boolean remote) {
        // Setting closing ends the receive loop at its next check. When remote is false,
        // closedLocally is also set, so the read failure caused by closing the socket is ignored.
        closing = true;
        int code = 0;
        if (!remote) {
            closedLocally = true;
        }
        try {
            synchronized (lock) {
                // A null or already closed socket is skipped, so a repeated close returns 0;
                // -900000 means close itself threw.
                if (socket != null && !socket.isClosed()) {
                    socket.close();
                    SocketRegistry.removeSocket(socket);
                    socket = null;
                }
            }
        } catch (Throwable e) {
            code = -900000;
        }
        return code;
    }

    public static final class PacketDispatchTask extends CountedTask {
        public final TcpConnection connection;
        public final byte[] data;

        public PacketDispatchTask(TcpConnection conn, byte[] data) {
            this.connection = conn;
            this.data = data;
        }

        @Override
        public final void execute() {
            try {
                connection.listener.onData(data);
            } catch (Throwable e) {
            }
        }
    }

    public static final class ReceiveThread extends Thread {

        public final TcpConnection connection;

        public ReceiveThread(TcpConnection transportConnection, String threadName) {
            super(threadName);
            this.connection = transportConnection;
        }

        @Override
        public final void run() {
            TcpConnection conn = connection;
            int errnum = 0;
            while (!conn.closing) {
                try {
                    // A negative length makes the allocation in readBytes throw, and that is
                    // handled as error 12, the same as an oversized length.
                    int len = conn.inputStream.readInt();
                    // An oversized length is reported as error 12 and closes the connection, like
                    // any other read failure.
                    if (len >= conn.session.manager.config.maxPacketSize) {
                        throw new IOException("packet length " + len);
                    }
                    // A null result, which happens when the stream ends before len bytes arrive,
                    // drops the frame without notifying the listener.
                    byte[] os = readBytes(conn.inputStream, len);
                    if (os != null) {
                            PacketDispatchTask pt = new PacketDispatchTask(conn, os);
                                conn.session.manager.postToCallbackQueue(pt);
                    }
                    } catch (SocketException e) {
                        // Each catch follows the same order. A locally requested close just ends
                        // the loop. Otherwise onError, close(true) and onClosed are called with
                        // code 10 for socket errors, 11 for end of stream, and 12 for anything
                        // else.
                        if (conn.closedLocally) {
                            conn.closing = true;
                            break;
                        }
                        errnum = 10;
                        conn.listener.onError(errnum);
                        conn.close(true);
                        conn.listener.onClosed(errnum);
                        break;
                    } catch (EOFException e) {
                        if (conn.closedLocally) {
                            conn.closing = true;
                            break;
                        }
                        errnum = 11;
                        conn.listener.onError(errnum);
                        conn.close(true);
                        conn.listener.onClosed(errnum);
                        break;
                    } catch (Throwable e) {
                        // other exception
                        if (conn.closedLocally) {
                            conn.closing = true;
                            break;
                        }
                        errnum = 12;
                        conn.listener.onError(errnum);
                        conn.close(true);
                        conn.listener.onClosed(errnum);
                        break;
                    }
            }
            // After a remote error, closedLocally is still false, so close(false) runs again; it
            // finds the socket already null and only sets the flags.
            if (!conn.closedLocally) {
                conn.close(false);
            }
        }


        private byte[] readBytes(final DataInputStream dataInputStream, final int length) throws IOException {
            byte[] array = new byte[length];
            int size = 0;
            int len = length;
            // read may return fewer bytes than requested, so the loop repeats. For length 10 with
            // reads of 6 and then 4, the offset goes 0 then 6 and len goes 10 then 4.
            while (size < length && len > 0) {
                int count = dataInputStream.read(array, size, len);
                if (count <= 0) {
                    break;
                }
                size += count;
                len -= count;
            }
            if (size == length) {
                return array;
            }
            return null;
        }

    }
    @HookCaller("start")
    @HookClass(scope = Scope.ALL_SELF, value = "java.lang.Thread")
    @Skip({"com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.aop.crashfix.ThreadHooker", "com.tencent.rfix+", "com.tencent.tinker+", "com.tencent.mobileqq.qfix+","com.tencent.mobileqq.commonutils+"})
    public static void startThread(Thread thread) {
        // Falls back to Thread.start only when ThreadHooker.startThread returns false.
        if(!ThreadHooker.startThread(thread)) {
            thread.start();
        }
    }
}

/*
 * Opens one TCP connection by racing up to two background tasks over lists of "host:port" strings,
 * and hands the winning socket and its streams to the caller through public fields. connect starts
 * the tasks and blocks on lock until finished is set. Each task runs connectTask over its list;
 * the first task to connect claims connectedTask, and any task that connects later closes its own
 * socket. pendingTasks counts the tasks still running. Only the winner, or the last task to finish
 * when none connected, sets resultCode, wakes connect and may queue a ReportRequest.
 */
package talvarix.internal;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.net.ConnectException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

public final class TcpParallelConnector
{
  public static String tag = "TcpParallelConnector";
  /**
   * Connect timeouts in milliseconds, chosen by an entry's position in its list; the lookup is in
   * connectTask.
   */
  public static final int[] retryTimeouts = { 4000, 8000, 16000, 32000 };
  /**
   * Set only by the winning task while holding lock, and null until a task connects; output and
   * input wrap this socket's streams.
   */
  public Socket socket;
  public DataOutputStream output;
  public DataInputStream input;
  /**
   * Set when connect starts, so the reported total time spans every attempt, including the delay
   * before the second list.
   */
  public long startTime;
  /**
   * Stays -1 until a task reports, and connect returns it even after an interrupted wait.
   */
  public int resultCode = -1;
  public final Object lock = new Object();
  /**
   * Id of the task that connected, or -1 while none has; tasks read it before each attempt and
   * again after connecting to decide who keeps the socket.
   */
  public int connectedTask = -1;
  /**
   * connect sets this to 1 or 2 before starting any task. The task whose decrement brings it to 0
   * reports the failure when no task connected.
   */
  public int pendingTasks = 2;
  public NetworkContext config;
  public PermissionGroup strategy;
  public Handler mainHandler;
  // set under lock together with resultCode, so a result reported before connect() waits is not lost
  private boolean finished;
  
  public TcpParallelConnector(NetworkContext config, PermissionGroup strategy)
  {
    this.config = config;
    this.strategy = strategy;
    // Uses the main looper so the second list can start after a delay and can be cancelled with
    // removeMessages(1) if the first task wins before then.
    this.mainHandler = new Handler(Looper.getMainLooper())
    {
      @Override
      public final void handleMessage(Message msg)
      {
        if (msg.what == 1)
        {
          final List hostPorts = (ArrayList)msg.obj;
          if (hostPorts == null) {
            return;
          }
          // The handler only schedules the attempts; they run off the main thread as task 2 on the
          // list connect passed in.
          ThreadUtil.executeAsync(new CountedTask("r_tcp_connector_second")
          {
            @Override
            public final void execute()
            {
              TcpParallelConnector.connectTask(TcpParallelConnector.this, hostPorts, 2);
            }
          });
        }
      }
    };
  }
  
  /**
   * Tries entries in list order, one at a time. Stops when one connects, when an error is not
   * retryable, or when another task has already won. taskId is this task's id: 0, 1, 2 or 10.
   */
  public static void connectTask(TcpParallelConnector connector, List hostPorts, int taskId)
  {
    int size = hostPorts.size();
    long elapsed = 0L;
    int attempts = 0;
    int errorCode = -1;
    String errorMessage = null;
    HostPort hostPort = null;
    for (int index = 0; index < size; index++)
    {
      // Checked before every entry so a task stops once the other task has claimed the connection.
      synchronized (connector.lock)
      {
        if (connector.connectedTask != -1) {
          break;
        }
      }
      // Counts every entry tried, malformed ones included; the report compares it with the list
      // size.
      attempts++;
      String entry = (String)hostPorts.get(index);
      if (!TextUtils.isEmpty(entry))
      {
        // lastIndexOf keeps any earlier colons in the host, so "a:b:443" gives host "a:b" and port
        // 443. separator > 0 rejects an empty host, and the second test rejects an empty port.
        int separator = entry.lastIndexOf(":");
        if ((separator > 0) && (separator != entry.length() - 1))
        {
          String host = entry.substring(0, separator);
          separator++;
          String port = entry.substring(separator);
          // Every malformed case leaves hostPort null, so reading hostPort.host below throws and
          // the final catch records -900000.
          if (TextUtils.isDigitsOnly(port)) {
            hostPort = new HostPort(host, Integer.parseInt(port));
          } else {
            hostPort = null;
          }
        }
        else
        {
          hostPort = null;
        }
      }
      else
      {
        hostPort = null;
      }
      int[] timeouts = retryTimeouts;
      // Index 0 waits 4000 ms, index 1 8000 ms, index 2 16000 ms, and index 3 or later 32000 ms.
      int timeout = index < timeouts.length ? timeouts[index] : timeouts[timeouts.length - 1];
      long attemptStart = System.currentTimeMillis();
      try
      {
        InetAddress address = InetAddress.getByName(hostPort.host);
        System.currentTimeMillis();
        System.currentTimeMillis();
        Socket localSocket = new Socket();
        DataOutputStream localOutput;
        DataInputStream localInput;
        try
        {
          // With SO_LINGER off, close() returns without blocking on unsent data.
          localSocket.setSoLinger(false, 0);
          localSocket.connect(new InetSocketAddress(address, hostPort.port), timeout);
          localOutput = new DataOutputStream(localSocket.getOutputStream());
          localInput = new DataInputStream(localSocket.getInputStream());
        }
        catch (Throwable openError)
        {
          // Closes the half-opened socket before rethrowing so a failed attempt leaves nothing
          // open; the rethrow lands in the typed catches below.
          try
          {
            localSocket.close();
          }
          catch (Throwable closeError) {}
          throw openError;
        }
        System.currentTimeMillis();
        synchronized (connector.lock)
        {
          // Another task won while this one was connecting, so this socket is dropped. errorCode
          // is still set to 0, which ends the loop, and this task makes no report because
          // connectedTask is not its id.
          if (connector.connectedTask != -1)
          {
            try
            {
              localSocket.close();
            }
            catch (Throwable localThrowable) {}
          }
          else
          {
            connector.connectedTask = taskId;
            connector.socket = localSocket;
            connector.output = localOutput;
            connector.input = localInput;
          }
          errorMessage = "";
          errorCode = 0;
        }
      }
      catch (UnknownHostException localUnknownHostException)
      {
        Logger3.error(tag, "[shark_w] doConnect(), UnknownHostException on task: " + taskId + " " + localUnknownHostException, localUnknownHostException);
        errorCode = -70000;
        errorMessage = localUnknownHostException.toString();
      }
      catch (SocketTimeoutException localSocketTimeoutException)
      {
        Logger3.error(tag, "[shark_w] doConnect(), SocketTimeoutException on task: " + taskId + " " + localSocketTimeoutException, localSocketTimeoutException);
        errorCode = -130000;
        errorMessage = localSocketTimeoutException.toString();
      }
      catch (ConnectException localConnectException)
      {
        // ConnectException extends SocketException and must stay caught above it; ErrorMapper gets
        // the message text with -500000 as the second argument.
        Logger3.error(tag, "[shark_w] doConnect(), ConnectException on task: " + taskId + " " + localConnectException, localConnectException);
        errorCode = ErrorMapper.getErrorCode(localConnectException.toString(), -500000);
        errorMessage = localConnectException.toString();
      }
      catch (SocketException localSocketException)
      {
        Logger3.error(tag, "[shark_w] doConnect(), SocketException on task: " + taskId + " " + localSocketException, localSocketException);
        errorCode = ErrorMapper.getErrorCode(localSocketException.toString(), -420000);
        errorMessage = localSocketException.toString();
      }
      catch (SecurityException localSecurityException)
      {
        Logger3.error(tag, "[shark_w] doConnect(), SecurityException on task: " + taskId + " " + localSecurityException, localSecurityException);
        errorCode = ErrorMapper.getErrorCode(localSecurityException.toString(), -440000);
        errorMessage = localSecurityException.toString();
      }
      catch (Throwable localThrowable)
      {
        Logger3.error(tag, "[shark_w] doConnect(), Throwable on task: " + taskId + " " + localThrowable, localThrowable);
        errorCode = -900000;
        errorMessage = localThrowable.toString();
      }
      // elapsed covers only the last attempt, while the total time in the report runs from
      // startTime.
      elapsed = System.currentTimeMillis() - attemptStart;
      // Stops on success, on a lost race (also recorded as 0), or on an error that ErrorMapper
      // does not treat as retryable.
      if ((errorCode == 0) || (!ErrorMapper.isRetryable(errorCode))) {
        break;
      }
      // After the first entry fails, with stopRetryOnProxy set and a proxy present, the remaining
      // entries are skipped with -160000.
      if ((index == 0) && (connector.config.manager.config.stopRetryOnProxy) && (NetworkConfig.hasProxy()))
      {
        errorCode = -160000;
        break;
      }
    }
    int reportedTask;
    boolean shouldReport;
    synchronized (connector.lock)
    {
      // The decrement and the read of connectedTask happen together under lock, so only the
      // winner, or the last task when none won, reports.
      int remaining = --connector.pendingTasks;
      int connected = connector.connectedTask;
      if (connected == taskId)
      {
        connector.resultCode = 0;
        connector.finished = true;
        // Wakes the waiting connect, and removeMessages(1) keeps the second list from starting if
        // its delay has not yet passed.
        connector.lock.notify();
        reportedTask = connector.connectedTask;
        connector.mainHandler.removeMessages(1);
        shouldReport = true;
      }
      else
      {
        // the last task to finish reports the failure when nobody connected
        if ((remaining == 0) && (connected == -1))
        {
          connector.resultCode = errorCode;
          connector.finished = true;
          connector.lock.notify();
          shouldReport = true;
        }
        else
        {
          shouldReport = false;
        }
        reportedTask = -1;
      }
    }
    if (shouldReport)
    {
      Context localContext = AppHolder.appContext;
      long totalTime = System.currentTimeMillis() - connector.startTime;
      // True when this task attempted every entry in its list, whether or not the last attempt
      // succeeded.
      boolean triedAll = attempts == size;
      IpCacheStore cacheStore = connector.config.cacheStore;
      int strategyType = connector.strategy.getIpStack();
      boolean abortOnProxy = connector.config.manager.config.stopRetryOnProxy;
      // hostPort is the parse of the last entry tried, so a malformed last entry, a missing
      // context or a missing cache store means no report is queued.
      if ((localContext != null) && (hostPort != null) && (cacheStore != null)) {
        ThreadUtil.executeBackground(new ReportRequest(attempts, totalTime, hostPort, elapsed, errorCode, errorMessage, localContext, strategyType, reportedTask, triedAll, abortOnProxy, cacheStore));
      }
    }
  }
  
  /**
   * Blocks until a task sets finished. Must not be called on the main thread: the second list is
   * started by a main-looper message, which cannot run while this waits. firstHostPorts must be
   * non-empty, and neither list may be null.
   */
  public final int connect(final List<String> firstHostPorts, List<String> secondHostPorts)
  {
    this.startTime = System.currentTimeMillis();
    if (firstHostPorts.size() == 0) {
      throw new IllegalArgumentException("firstHostPortList must not be null or empty!");
    }
    // No second list: a single task with id 0 works through the first list alone.
    if (secondHostPorts.size() == 0)
    {
      this.pendingTasks = 1;
      ThreadUtil.executeAsync(new CountedTask("r_tcp_connector_first")
      {
        @Override
        public final void execute()
        {
          TcpParallelConnector.connectTask(TcpParallelConnector.this, firstHostPorts, 0);
        }
      });
    }
    else if (this.config.manager.config.parallelEnabled)
    {
      this.pendingTasks = 2;
      ThreadUtil.executeAsync(new CountedTask("r_tcp_connector_first")
      {
        @Override
        public final void execute()
        {
          TcpParallelConnector.connectTask(TcpParallelConnector.this, firstHostPorts, 1);
        }
      });
      Message message = this.mainHandler.obtainMessage(1, secondHostPorts);
      this.mainHandler.sendMessageDelayed(message, this.config.manager.config.parallelDelay);
    }
    else
    {
      // Task 10 walks the first list and then the second in one pass, so timeouts follow the
      // combined index: after two first-list entries, the first entry of the second list waits
      // 16000 ms.
      this.pendingTasks = 1;
      final List allHostPorts = new ArrayList<>();
      allHostPorts.addAll(firstHostPorts);
      allHostPorts.addAll(secondHostPorts);
      ThreadUtil.executeAsync(new CountedTask("r_tcp_connector_first")
      {
        @Override
        public final void execute()
        {
          TcpParallelConnector.connectTask(TcpParallelConnector.this, allHostPorts, 10);
        }
      });
    }
    int result;
    synchronized (this.lock)
    {
      try
      {
        // Looping on finished handles both a result set before this wait began and a spurious
        // wakeup.
        while (!this.finished) {
          this.lock.wait();
        }
      }
      catch (InterruptedException localInterruptedException) {}
      result = this.resultCode;
    }
    return result;
  }
}

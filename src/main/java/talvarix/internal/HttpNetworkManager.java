/*
 * Queues outgoing requests and runs at most four at a time. sendData adds a request under lock and
 * posts message 1 to a Handler on the network manager's looper; the handler starts one SendTask
 * per message while fewer than four are active. Each task sends over the default network or,
 * through requestNetworkAndSend, over a requested cellular network, and reports through
 * notifyResult. notifyResult runs the callback on a worker executor and posts message 1 again
 * while requests wait, which keeps the queue draining. The static accessors give SendTask and
 * NetworkRequestCallback access to these fields.
 */
package talvarix.internal;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkRequest;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;

import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/**
 * HTTP network manager that queues send requests and dispatches them to worker tasks.
 */
public final class HttpNetworkManager {
   public static String TAG = "HttpNetworkManager";
   public Context context;
   public IpCacheStore config;
   public DnsResolver dataSource;
   public NetworkContext environment;
   public boolean initialized = false;
   public Handler handler;
   /**
    * Guards queue and activeCount; hold it while reading or changing either.
    */
   public final Object lock = new Object();
   /**
    * Send tasks started and not yet finished: the handler increments it and SendTask decrements it
    * before the result is reported.
    */
   public int activeCount = 0;
   public LinkedList<HttpNetworkManager.QueuedRequest> queue = new LinkedList<>();

   public HttpNetworkManager(Context ctx, IpCacheStore cfg, DnsResolver ds, NetworkContext env) {
      this.context = ctx;
      this.config = cfg;
      this.dataSource = ds;
      this.environment = env;
      this.handler = new Handler(env.manager.getLooper()) {
         @Override
         public final void handleMessage(Message msg) {
            // Only message 1 is handled, and each one takes at most a single request, so each
            // enqueue and each finished request must post one message.
            switch (msg.what) {
               case 1:
                  synchronized (HttpNetworkManager.this.lock) {
                     // With four tasks active the message is dropped and the request stays queued
                     // until a later notifyResult sees a non-empty queue and posts another 1.
                     if (HttpNetworkManager.this.activeCount < 4) {
                        HttpNetworkManager.QueuedRequest req =
                           HttpNetworkManager.this.queue.poll();
                        if (req != null) {
                           // At most four send attempts run at once; the rest wait in the queue.
                           HttpNetworkManager.this.activeCount++;
                           HttpNetworkManager.dispatchTask(HttpNetworkManager.this, req.request, req.data, req.callback);
                        }
                     }

                     return;
                  }
               default:
            }
         }
      };
   }

   /**
    * Adjusts the code before calling back: a negative code has 42000000 subtracted, so -1200
    * becomes -42001200. The first zero code marks the manager initialized and asks the DnsResolver
    * to schedule a DNS refresh, which happens once per manager. Positive codes pass through
    * unchanged.
    */
   public final void notifyResult(int code, AtomicReference<byte[]> responseRef, HttpRequestSender.ResponseCallback callback) {
      int finalCode = code;
      CountedTask task = new CountedTask() {
         @Override
         public final void execute() {
            if (callback != null) {
               // A null reference gives the callback null data.
               byte[] data = responseRef != null ? responseRef.get() : null;
               int resultCode = finalCode;
               if (resultCode <= 0) {
                  if (resultCode < 0) {
                     resultCode -= 42000000;
                  } else if (!HttpNetworkManager.isInitialized(HttpNetworkManager.this)) {
                     HttpNetworkManager.markInitialized(HttpNetworkManager.this);
                     HttpNetworkManager.getDataSource(HttpNetworkManager.this).scheduleDnsRefresh();
                  }
               }

               callback.onResult(resultCode, data);
            }
         }
      };
      // The non-short-circuit | always calls both checks; if either is true the callback goes to
      // executeBackground, otherwise to executeAsync. dispatchTask makes the same choice.
      boolean usePrimary = this.environment.manager.requestDispatcher.getKeysOrFallback() | this.environment.manager.syncDispatcher.hasPending();
      if (usePrimary) {
         ThreadUtil.executeBackground(task);
      } else {
         ThreadUtil.executeAsync(task);
      }

      // The running task has already released its slot, so this message lets the handler start the
      // next waiting request.
      synchronized (this.lock) {
         if (this.queue.size() > 0) {
            this.handler.sendEmptyMessage(1);
         }
      }
   }

   /**
    * Never sends directly: the request is appended and started later on the handler thread, so
    * requests start in the order they were added.
    */
   public final void sendData(NetworkContext.RequestTag requestTag, byte[] payload, HttpRequestSender.ResponseCallback callback) {
      synchronized (this.lock) {
         this.queue.add(new HttpNetworkManager.QueuedRequest(payload, requestTag, callback));
         Logger3.verbose(TAG, "[" + "shark_http" + "]sendDataAsyn(), waiting tasks: " + this.queue.size());
      }

      this.handler.sendEmptyMessage(1);
   }

   public static void deliverResult(
      HttpNetworkManager requestManager, int statusCode, AtomicReference dataRef, HttpRequestSender.ResponseCallback requestCallback
   ) {
      requestManager.notifyResult(statusCode, dataRef, requestCallback);
   }

   public static String getTag() {
      return TAG;
   }

   public static void requestNetworkAndSend(
      HttpNetworkManager requestManager,
      NetworkContext.RequestTag requestTag,
      byte[] payload,
      AtomicReference dataRef,
      HttpRequestSender.ResponseCallback requestCallback,
      List list
   ) {
      try {
         // Capability 12 and transport 0 are the Android constants NET_CAPABILITY_INTERNET and
         // TRANSPORT_CELLULAR. Sending continues in NetworkRequestCallback.onAvailable once such a
         // network is granted.
         ConnectivityManager cm = (ConnectivityManager)requestManager.context.getSystemService("connectivity");
         NetworkRequest.Builder builder = new NetworkRequest.Builder();
         builder.addCapability(12);
         builder.addTransportType(0);
         NetworkRequest request = builder.build();
         cm.requestNetwork(
            request, new NetworkRequestCallback(requestManager, requestTag, payload, dataRef, list, cm, requestCallback)
         );
      } catch (Throwable e) {
         // A throw while building or registering the request reports -1200, which notifyResult
         // turns into -42001200.
         requestManager.notifyResult(-1200, dataRef, requestCallback);
      }
   }

   public static void dispatchTask(
      HttpNetworkManager requestManager, NetworkContext.RequestTag requestTag, byte[] payload, HttpRequestSender.ResponseCallback requestCallback
   ) {
      SendTask task = new SendTask(requestManager, requestTag, payload, requestCallback);
      boolean usePrimary = requestManager.environment.manager.requestDispatcher.getKeysOrFallback()
         | requestManager.environment.manager.syncDispatcher.hasPending();
      if (usePrimary) {
         ThreadUtil.executeBackground(task);
      } else {
         ThreadUtil.executeAsync(task);
      }
   }

   public static int getActiveCount(HttpNetworkManager requestManager) {
      return requestManager.activeCount;
   }

   /**
    * Both counter helpers return the value from before the change, and callers must hold lock.
    */
   public static int getAndIncrementCount(HttpNetworkManager requestManager) {
      return requestManager.activeCount++;
   }

   public static int getAndDecrementCount(HttpNetworkManager requestManager) {
      return requestManager.activeCount--;
   }

   public static Context getContext(HttpNetworkManager requestManager) {
      return requestManager.context;
   }

   public static IpCacheStore getConfig(HttpNetworkManager requestManager) {
      return requestManager.config;
   }

   public static NetworkContext getEnvironment(HttpNetworkManager requestManager) {
      return requestManager.environment;
   }

   public static DnsResolver getDataSource(HttpNetworkManager requestManager) {
      return requestManager.dataSource;
   }

   public static boolean isInitialized(HttpNetworkManager requestManager) {
      return requestManager.initialized;
   }

   /**
    * Always returns true; the flag it sets limits the DNS refresh in notifyResult to the first
    * zero result.
    */
   public static boolean markInitialized(HttpNetworkManager requestManager) {
      requestManager.initialized = true;
      return true;
   }

   public static Object getLock(HttpNetworkManager requestManager) {
      return requestManager.lock;
   }

   /**
    * True only from API 21, where NetworkRequest and requestNetwork exist, when NetworkConfig
    * reports connection type 2 and the SIM state is not 1, TelephonyManager.SIM_STATE_ABSENT.
    */
   public static boolean isSimAvailable(HttpNetworkManager requestManager) {
      if (Build.VERSION.SDK_INT < 21) {
         return false;
      } else {
         int connectionType = NetworkConfig.getConnectionType();
         if (2 != connectionType) {
            return false;
         } else {
            TelephonyManager telephonyManager = (TelephonyManager)requestManager.context.getSystemService("phone");
            int simState = telephonyManager.getSimState();
            return 1 != simState;
         }
      }
   }

   public static LinkedList getQueue(HttpNetworkManager requestManager) {
      return requestManager.queue;
   }

   /**
    * One waiting request, holding its payload, tag and callback until the handler passes them to
    * dispatchTask.
    */
   public final class QueuedRequest {
      public byte[] data = null;
      public NetworkContext.RequestTag request = null;
      public HttpRequestSender.ResponseCallback callback = null;

      public QueuedRequest(byte[] payload, NetworkContext.RequestTag requestTag, HttpRequestSender.ResponseCallback requestCallback) {
         this.data = payload;
         this.request = requestTag;
         this.callback = requestCallback;
      }
   }
}

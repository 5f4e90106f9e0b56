/*
 * Registered through ConnectivityManager.requestNetwork for one queued request. When the requested
 * network becomes available, the callback sends the payload bound to that Network, unregisters
 * itself, reports the result through HttpNetworkManager, and records status 51 with the raw result
 * code for each node of the request tag in the sync dispatcher. It ignores the other network
 * events.
 */
package talvarix.internal;

import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;

import com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.aop.crashfix.ConnectivityManagerHooker;
import com.tencent.roc.weaver.base.annotations.HookCaller;
import com.tencent.roc.weaver.base.annotations.HookClass;
import com.tencent.roc.weaver.base.annotations.Skip;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public final class NetworkRequestCallback extends ConnectivityManager.NetworkCallback {
   public final HttpNetworkManager manager;
   public final NetworkContext.RequestTag requestTag;
   public final byte[] payload;
   public final AtomicReference responseRef;
   public final List hosts;
   public final ConnectivityManager connectivityManager;
   public final HttpRequestSender.ResponseCallback callback;
   /**
    * Makes onAvailable act once, even if it is called again for the same or another network.
    */
   public boolean handled = false;

   public NetworkRequestCallback(
      HttpNetworkManager manager,
      NetworkContext.RequestTag requestTag,
      byte[] payload,
      AtomicReference responseRef,
      List hosts,
      ConnectivityManager connectivityManager,
      HttpRequestSender.ResponseCallback callback
   ) {
      this.manager = manager;
      this.requestTag = requestTag;
      this.payload = payload;
      this.responseRef = responseRef;
      this.hosts = hosts;
      this.connectivityManager = connectivityManager;
      this.callback = callback;
   }

   @Override
   public final void onAvailable(Network network) {
      super.onAvailable(network);
      if (!this.handled) {
         this.handled = true;
         // Stays -1200 if sendWithRetry throws, so a send failure is reported like a failed
         // network request.
         int resultCode = -1200;

         try {
            HttpNetworkManager.getContext(this.manager);
            // Passing the granted Network binds the send to it; SendTask passes null to use the
            // default network.
            resultCode = new HttpRequestSender(
                  HttpNetworkManager.getConfig(this.manager), HttpNetworkManager.getEnvironment(this.manager).manager
               )
               .sendWithRetry(this.requestTag, this.payload, this.responseRef, network, this.hosts);
         } catch (Throwable e) {
         }

         boolean delivered = false;
         try {
            // Unregistering releases the network request once the send has finished.
            onSaveInstanceState(this.connectivityManager, this);
            HttpNetworkManager.deliverResult(this.manager, resultCode, this.responseRef, this.callback);
            // Marks delivery so that, if the node loop throws later, the catch does not report a
            // second time.
            delivered = true;
            // A tag with two non-null nodes calls updateTask twice, each with its node's code and
            // taskId, status 51 and the same unadjusted resultCode. Null entries are skipped.
            for (RequestNode entry : this.requestTag.nodes) {
               if (entry != null) {
                  HttpNetworkManager.getTag();
                  HttpNetworkManager.getEnvironment(this.manager)
                     .manager
                     .syncDispatcher
                     .updateTask(entry.code, entry.taskId, 51, resultCode, null);
               }
            }
         } catch (Throwable e) {
            if (!delivered) {
               // If unregistering or delivery throws first, the callback still receives -1200,
               // adjusted by notifyResult.
               HttpNetworkManager.deliverResult(this.manager, -1200, this.responseRef, this.callback);
            }
         }
      }
   }

   @Override
   public final void onCapabilitiesChanged(Network network, NetworkCapabilities capabilities) {
   }

   @Override
   public final void onLinkPropertiesChanged(Network network, LinkProperties properties) {
   }

   @Override
   public final void onLosing(Network network, int maxMsToLive) {
   }

   @Override
   public final void onLost(Network network) {
   }

   @Override
   public final void onUnavailable() {
   }

   @HookCaller("unregisterNetworkCallback")
   @HookClass("android.net.ConnectivityManager")
   @Skip({
      "com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.aop.crashfix.ConnectivityManagerHooker",
      "com.tencent.rfix+",
      "com.tencent.tinker+",
      "com.tencent.mobileqq.qfix+",
      "com.tencent.mobileqq.commonutils+"
   })
   public static void onSaveInstanceState(ConnectivityManager cm, ConnectivityManager.NetworkCallback callback) {
      // Unregisters through ConnectivityManagerHooker first, and falls back to
      // ConnectivityManager.unregisterNetworkCallback only when that call returns false.
      if (!ConnectivityManagerHooker.unregisterNetworkCallback(callback)) {
         cm.unregisterNetworkCallback(callback);
      }
   }
}

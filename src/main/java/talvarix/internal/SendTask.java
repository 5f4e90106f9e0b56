/*
 * Runs one queued request on a worker thread. It picks one or two server hosts from the
 * DnsResolver's manager according to the command and the IP stack, then sends either over a
 * requested cellular network through HttpNetworkManager.requestNetworkAndSend or directly with
 * HttpRequestSender.sendWithRetry. In both paths it decrements the manager's activeCount under its
 * lock before the result is reported, so the slot is free when notifyResult checks the queue.
 */
package talvarix.internal;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public final class SendTask extends CountedTask {
   public final HttpNetworkManager manager;
   public final NetworkContext.RequestTag requestTag;
   public final byte[] payload;
   public final HttpRequestSender.ResponseCallback callback;

   public SendTask(
      HttpNetworkManager manager, NetworkContext.RequestTag requestTag, byte[] payload, HttpRequestSender.ResponseCallback callback
   ) {
      this.manager = manager;
      this.requestTag = requestTag;
      this.payload = payload;
      this.callback = callback;
   }

   @Override
   public final void execute() {
      AtomicReference response = new AtomicReference<>();
      DnsResolver resolver = HttpNetworkManager.getDataSource(this.manager);
      // requestTag is dereferenced here, so it must be non-null even though a later check tests
      // it.
      int requestType = this.requestTag.command;
      List<String> hosts = new ArrayList<>();
      // Command 2560 uses getBackupKeys() as the host list. Other commands pick hosts by IP stack,
      // and 2048 switches to the alternate lists. Legacy hosts are the IPv4 ones, weighted the IPv6 ones.
      if (requestType == 2560) {
         hosts.addAll(resolver.client.manager.getBackupKeys());
      } else {
         int ipStack = resolver.computeIpStack();
         // Command 2048 reads getSecondaryKeys and getOrderedKeys instead of the versions with
         // fallback.
         boolean alternate = requestType == 2048;
         switch (ipStack) {
            // Stack 1 tries the weighted host first and then the legacy host; stack 2 uses the
            // reverse order.
            case 1: {
               // Only the first entry of each list is used, so each list must have at least one
               // entry or get(0) throws out of execute.
               String legacyHost = (alternate
                  ? resolver.client.manager.getSecondaryKeys()
                  : resolver.client.manager.getKeysWithSecondaryFallback()).get(0);
               hosts.add((alternate
                  ? resolver.client.manager.getOrderedKeys()
                  : resolver.client.manager.getKeysWithOrderedFallback()).get(0));
               hosts.add(legacyHost);
               break;
            }
            case 2: {
               String legacyHost = (alternate
                  ? resolver.client.manager.getSecondaryKeys()
                  : resolver.client.manager.getKeysWithSecondaryFallback()).get(0);
               String weightedHost = (alternate
                  ? resolver.client.manager.getOrderedKeys()
                  : resolver.client.manager.getKeysWithOrderedFallback()).get(0);
               hosts.add(legacyHost);
               hosts.add(weightedHost);
               break;
            }
            // Stack 3 uses only the weighted host; any value other than 1, 2 or 3 uses only the
            // legacy host.
            case 3:
               hosts.add((alternate
                  ? resolver.client.manager.getOrderedKeys()
                  : resolver.client.manager.getKeysWithOrderedFallback()).get(0));
               break;
            default:
               hosts.add((alternate
                  ? resolver.client.manager.getSecondaryKeys()
                  : resolver.client.manager.getKeysWithSecondaryFallback()).get(0));
         }
      }

      // The network-request path needs the tag flag and isSimAvailable. The slot is released first
      // because the send continues later in NetworkRequestCallback, outside this task.
      if (this.requestTag != null && this.requestTag.useNetworkRequest && HttpNetworkManager.isSimAvailable(this.manager)) {
         synchronized (HttpNetworkManager.getLock(this.manager)) {
            HttpNetworkManager.getAndDecrementCount(this.manager);
         }

         HttpNetworkManager.requestNetworkAndSend(this.manager, this.requestTag, this.payload, response, this.callback, hosts);
      } else {
         // Stays -1200 if sendWithRetry throws.
         int resultCode = -1200;

         try {
            HttpNetworkManager.getContext(this.manager);
            resultCode = new HttpRequestSender(
                  HttpNetworkManager.getConfig(this.manager), HttpNetworkManager.getEnvironment(this.manager).manager
               )
               .sendWithRetry(this.requestTag, this.payload, response, null, hosts);
         } catch (Throwable e) {
         }

         // The decrement comes before deliverResult so that notifyResult's queue check can start
         // the next request in the freed slot.
         synchronized (HttpNetworkManager.getLock(this.manager)) {
            HttpNetworkManager.getAndDecrementCount(this.manager);
         }

         HttpNetworkManager.deliverResult(this.manager, resultCode, response, this.callback);
      }
   }
}

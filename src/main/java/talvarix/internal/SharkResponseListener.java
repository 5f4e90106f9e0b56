/*
 * Passes pushes from BaseHandler's onPush to the static SharkResponseHandler.handleResponse and
 * swallows any throwable, so a malformed packet does not reach the caller.
 */
package talvarix.internal;

public final class SharkResponseListener extends BaseHandler {
   public final SharkResponseHandler responseHandler;

   public SharkResponseListener(SharkResponseHandler handler) {
      this.responseHandler = handler;
   }

   @Override
   public final void onPush(int responseType, long packetId, long timestamp, Envelope envelope) {
      try {
         SharkResponseHandler.handleResponse(responseType, packetId, timestamp, envelope);
      } catch (Throwable e) {
         Logger.noop();
      }
   }

   /**
    * Packets through the second entry point are ignored.
    */
   @Override
   public final void onPushLegacy(int responseType, long packetId, long timestamp, Envelope envelope) {
   }
}

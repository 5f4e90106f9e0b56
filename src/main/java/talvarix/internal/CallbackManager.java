/*
 * Keeps a swappable source of a string pair and a list of Runnable callbacks without duplicates,
 * both reached through the OpenIdService methods. The source starts as DefaultProvider, whose
 * first value is always null and whose second is the device OAID. runCallbacks runs the registered
 * callbacks one after another on the calling thread while it holds the list lock, so a callback
 * must not wait on another thread that calls addCallback.
 */
package talvarix.internal;

import java.util.ArrayList;
import java.util.List;

public final class CallbackManager implements OpenIdService {
   /**
    * Volatile, so a provider set on one thread is seen by getProvider on other threads without
    * locking.
    */
   public volatile StringPairSource provider = new CallbackManager.DefaultProvider((byte) 0);
   public List<Runnable> callbacks;

   public CallbackManager() {
      this.callbacks = new ArrayList<>();
   }

   @Override
   public final StringPairSource getProvider() {
      return this.provider;
   }

   @Override
   public final void addCallback(Runnable runnable) {
      synchronized (this.callbacks) {
         // contains uses equals, so adding the same Runnable twice leaves a single entry.
         if (!this.callbacks.contains(runnable)) {
            this.callbacks.add(runnable);
         }
      }
   }

   @Override
   public final void setProvider(StringPairSource source) {
      this.provider = source;
   }

   @Override
   public final void runCallbacks() {
      synchronized (this.callbacks) {
         if (this.callbacks != null && this.callbacks.size() != 0) {
            // A throw from one callback ends the loop, so the callbacks after it are skipped on
            // this run and the error is swallowed.
            try {
               for (Runnable runnable : this.callbacks) {
                  runnable.run();
               }
            } catch (Throwable e) {
               Logger.noop();
            }
         }
      }
   }

   public final class DefaultProvider implements StringPairSource {
      public DefaultProvider() {
      }

      /**
       * The byte argument is ignored and only forwards to the no-argument constructor.
       */
      public DefaultProvider(byte unused) {
         this();
      }

      /**
       * OAID of the app context, or null if the lookup fails. first() always returns null.
       */
      @Override
      public final String second() {
         String deviceId = null;

         try {
            deviceId = OaidHelper.queryOaid(SdkEnv.getAppContext());
         } catch (Throwable e) {
            deviceId = null;
         }

         return deviceId;
      }

      @Override
      public final String first() {
         return null;
      }
   }
}

/*
 * Single no-argument completion hook, onComplete.
 */
package talvarix.internal;

public interface Callback2 {
   void onComplete();
}

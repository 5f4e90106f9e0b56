/*
 * Callback that receives an int code and a string value in one onResult call.
 */
package talvarix.internal;

public interface ResultCallback3 {
   void onResult(int code, String value);
}

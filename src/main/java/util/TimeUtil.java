/*
 * Converts milliseconds to whole seconds by truncation, so 1999 gives 1; -1 is passed through
 * because integer division would turn it into 0.
 */
package util;

public final class TimeUtil {
  public static int toSeconds(int milliseconds) {
    return milliseconds == -1 ? -1 : milliseconds / 1000;
  }
}

/*
 * Static front that forwards log calls to a replaceable Logger.
 */
package com.tencent.qqlive.paylogic.support;

public class PayLog {

  private static boolean enabled = true;
  private static Logger logger = new Logger();

  public static void info(String tag, String message) {
    logger.info(tag, message);
  }

  public static void error(String tag, String message) {
    logger.error(tag, message);
  }

  public static void debug(String tag, String message) {
    // Only debug output honours the enabled flag; info and error always log.
    if (enabled) {
      logger.debug(tag, message);
    }
  }

  public static void setLogger(Logger value) {
    // A null value is ignored, keeping the current logger.
    if (value != null) {
      logger = value;
    }
  }

}

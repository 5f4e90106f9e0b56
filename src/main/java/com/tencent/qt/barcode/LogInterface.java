/*
 * Logging callbacks that LogHelper forwards to, with one method per level plus printStackTrace for
 * throwables.
 */
package com.tencent.qt.barcode;

/**
 * 日志接口，由外部通过 BarcodeGen.Factory.setLogInterface 设置实现
 */
public interface LogInterface {

  void v(String tag, String message);

  void d(String tag, String message);

  void w(String tag, String message);

  void e(String tag, String message);

  void i(String tag, String message);

  void printStackTrace(Throwable throwable);

}

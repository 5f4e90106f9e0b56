package com.tencent.videolite.android.offlinevideo;

/**
 * Single-method callback that delivers the result of an asynchronous data request.
 */
public interface ResultCallback<T> {

  /**
   * Called when data request data has returned.
   *
   * @param ts Data expected
   */
  void onResult(T ts);
}

/*
 * Storage contract for saving responses and reading them back by string key.
 */
package com.tencent.qqlive.pay.log;

public interface PayCache {
  public boolean save(Object response, String key);
  
  public Object get(Object response, String key);
}

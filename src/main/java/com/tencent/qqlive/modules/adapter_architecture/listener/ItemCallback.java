/*
 * Empty marker type; AdapterListenerHub implements it and ItemEventListener stores one.
 */
package com.tencent.qqlive.modules.adapter_architecture.listener;

public interface ItemCallback {
}

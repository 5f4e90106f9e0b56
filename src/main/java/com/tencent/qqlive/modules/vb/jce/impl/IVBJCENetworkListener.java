/*
 * Callback for one sent request that receives the error object and the network response together.
 */
package com.tencent.qqlive.modules.vb.jce.impl;

public interface IVBJCENetworkListener {
   void onRequestFinish(VBJCENetworkError error, VBJCENetworkResponse response);
}

/*
 * Adds a WX code getter to the IVBAccountInfo account data.
 */
package com.tencent.qqlive.modules.vb.loginservice;

public interface IVBWXAccountInfo extends IVBAccountInfo {
    String getWXCode();
}

/*
 * Integer codes distinguishing domain, default-IP and NAC-IP host types.
 */
package com.tencent.qqlive.modules.vb.networkservice.impl;

class VBNetworkConstant {

    public static final int HOST_TYPE_DOMAIN = 1;
    public static final int HOST_TYPE_DEFAULT_IP = 2;
    public static final int HOST_TYPE_NAC_IP = 3;

}

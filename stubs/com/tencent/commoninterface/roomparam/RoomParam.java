package com.tencent.commoninterface.roomparam;

/**
 * Plain stand-in for the outside live-room plug-in SDK's room parameters: the client type of a
 * host app id, which here is the app id itself.
 */
public class RoomParam {
    public static int getClientType(int appId) {
        return appId;
    }
}

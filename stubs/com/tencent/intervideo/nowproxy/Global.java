package com.tencent.intervideo.nowproxy;

import com.tencent.commoninterface.login.LoginData;
import com.tencent.commoninterface.login.NowLoginInfo;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Plain stand-in for the outside live-room plug-in SDK: its global state (the host's login, app id and start data,
 * none until the plug-in is started) and its list of plug-in observers.
 */
public class Global {
    public static NowLoginInfo sNowLoginInfo;
    public static LoginData sLoginData;
    public static String sAppid;
    public static InitData sInitData;

    private static final CopyOnWriteArrayList<NowPluginObserver> OBSERVERS = new CopyOnWriteArrayList<>();

    public static void addNowPluginObserver(NowPluginObserver observer) {
        OBSERVERS.addIfAbsent(observer);
    }

    public static void removeNowPluginObserver(NowPluginObserver observer) {
        OBSERVERS.remove(observer);
    }
}

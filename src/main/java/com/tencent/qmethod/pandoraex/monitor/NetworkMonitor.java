/*
 * Forwards network, Wi-Fi and interface reads unchanged and returns the platform's values and
 * exceptions as they are. Each call reads the state at that moment, so two calls can disagree if
 * the connection changes in between.
 */
package com.tencent.qmethod.pandoraex.monitor;

import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.telephony.TelephonyManager;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

/**
 * Privacy-monitored network reads: each call makes the Android call it names.
 */
public class NetworkMonitor {

    /**
     * The value is one of the ConnectivityManager TYPE_ constants.
     */
    public static int getType(NetworkInfo info) {
        return info.getType();
    }

    public static int getSubtype(NetworkInfo info) {
        return info.getSubtype();
    }

    public static String getTypeName(NetworkInfo info) {
        return info.getTypeName();
    }

    public static boolean hasTransport(NetworkCapabilities capabilities, int transportType) {
        return capabilities.hasTransport(transportType);
    }

    @SuppressWarnings("MissingPermission")
    public static int getNetworkType(TelephonyManager manager) {
        return manager.getNetworkType();
    }

    /**
     * When the name decodes as UTF-8 it comes back in double quotes, so a network named home is
     * returned as "home" with the quotes included.
     */
    public static String getSSID(WifiInfo info) {
        return info.getSSID();
    }

    public static String getBSSID(WifiInfo info) {
        return info.getBSSID();
    }

    public static String getMacAddress(WifiInfo info) {
        return info.getMacAddress();
    }

    public static int getIpAddress(WifiInfo info) {
        return info.getIpAddress();
    }

    public static Enumeration<NetworkInterface> getNetworkInterfaces() throws SocketException {
        return NetworkInterface.getNetworkInterfaces();
    }

    /**
     * The enumeration can hold both IPv4 and IPv6 addresses of the interface.
     */
    public static Enumeration<InetAddress> getInetAddresses(NetworkInterface networkInterface) {
        return networkInterface.getInetAddresses();
    }
}

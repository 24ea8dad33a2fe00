/*
 * Reads device facts. These are a local IPv4 address from the network interfaces, the Build fields
 * for maker, model and Android release, and the screen size from the system display metrics.
 * Nothing is cached, so each call reads the current value.
 */
package com.lorvira.yun.utils;

import android.content.res.Resources;
import android.os.Build;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

public class DeviceUtils {

    /** The device's first non-loopback IPv4 address, else the loopback address. */
    public static InetAddress getInetAddress() {
        try {
            Enumeration<NetworkInterface> nis = NetworkInterface.getNetworkInterfaces();
            while (nis != null && nis.hasMoreElements()) {
                Enumeration<InetAddress> addrs = nis.nextElement().getInetAddresses();
                while (addrs.hasMoreElements()) {
                    InetAddress a = addrs.nextElement();
                    // A 4-byte address is IPv4, so IPv6 addresses are skipped. The first match in
                    // the interface order wins.
                    if (!a.isLoopbackAddress() && a.getAddress().length == 4) return a;
                }
            }
        } catch (SocketException ignored) {
        }
        // The loopback address is the fallback when no interfaces exist, when none has an IPv4
        // address, or when listing them throws SocketException.
        return InetAddress.getLoopbackAddress();
    }

    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getSDKVersionName() {
        return Build.VERSION.RELEASE;
    }

    public static int getScreenWidth() {
        // System resources report the whole display's metrics, regardless of any app-level
        // configuration.
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }
}

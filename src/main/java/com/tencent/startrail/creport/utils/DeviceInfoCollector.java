/*
 * Collects app and device facts for a report. The constructor stores the caller's app id, key,
 * token, region and Context, then calls each getter in turn and passes its result to the matching
 * setter: version, channel, OAID, architecture, package name and signature digest. The Context
 * must be stored first, because the version, package and signature getters return null when it is
 * null. The whole sequence sits in one try block that swallows any Throwable, so if a step throws,
 * the fields it had not yet reached stay null. The fields are public and the setters can overwrite
 * them after construction.
 */
package com.tencent.startrail.creport.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.text.TextUtils;

import com.tencent.qmethod.pandoraex.monitor.InstalledAppListMonitor;
import com.tencent.startrail.ReportConfig;
import com.tencent.startrail.report.util.OaidHelper;

import java.lang.reflect.Field;
import java.security.MessageDigest;

/**
 * 设备信息收集器。
 * 负责采集 App 版本、OAID、渠道、包名等信息，供上报使用。
 */
public class DeviceInfoCollector {
    /**
     * 16 进制字符表，用于签名摘要转字符串。
     */
    public static final char[] hexDigits = {
            '0', '1', '2', '3', '4', '5', '6', '7',
            '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'
    };
    public String token;
    public String region;
    public String appKey;
    public String appId;
    public String version;
    public String oaid;
    public String channel;
    /**
     * "1" when os.arch contains 64, otherwise "0"; see getArch.
     */
    public String arch;
    public String packageName;
    /**
     * Uppercase hex of the digest of the first signing certificate, two characters per digest
     * byte; null or empty when getSignatureDigest could not compute it.
     */
    public String signatureDigest;
    public Context context;

    /**
     * 设置版本信息。
     */
    public void setVersion(String version) {
        this.version = version;
    }

    /**
     * 设置 OAID。
     */
    public void setOaid(String oaid) {
        this.oaid = oaid;
    }

    /**
     * 设置渠道信息。
     */
    public void setChannel(String channel) {
        this.channel = channel;
    }

    /**
     * 设置架构信息。
     */
    public void setArch(String arch) {
        this.arch = arch;
    }

    /**
     * 设置包名信息。
     */
    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    /**
     * 设置签名摘要信息。
     */
    public void setSignatureDigest(String signatureDigest) {
        this.signatureDigest = signatureDigest;
    }


    /**
     * 构造设备信息收集器。
     */
    public DeviceInfoCollector(Context context, String appId, String appKey, String token, String region) {
        try {
            this.context = context;
            this.appId = appId;
            this.appKey = appKey;
            this.token = token;
            this.region = region;
            // These getters run after context is assigned because getVersionName, getPackageName
            // and getSignatureDigest read it, and getOaid passes it on.
            setVersion(getVersionName());
            setChannel(getChannel());
            setOaid(getOaid());
            setArch(getArch());
            setPackageName(getPackageName());
            setSignatureDigest(getSignatureDigest());
        } catch (Throwable ignored) {
        }
    }

    /**
     * Starts from "default" and replaces it with a static ReportConfig field read through
     * reflection. Any failure, such as a missing field or a value that is not a String, leaves
     * "default". A field that exists but holds null returns null rather than "default".
     */
    public final String getChannel() {
        String channel = "default";
        try {
            String ver = ReportConfig.ver;
            // 通过反射读取渠道字段
            Field channelNameField = ReportConfig.class.getDeclaredField("");
            channelNameField.setAccessible(true);
            // For a static field, Field.get ignores its instance argument, so passing the Class
            // object only satisfies the signature.
            channel = (String) channelNameField.get(ReportConfig.class);
        } catch (Throwable ignored) {
        }
        return channel;
    }

    public final String getPackageName() {
        String packageName = null;
        try {
            if (isContextNull()) {
                return null;
            }
            packageName = context.getPackageName();

        } catch (Throwable ignored) {
        }
        return packageName;
    }

    /**
     * Derives a flag from the JVM os.arch property. For example, aarch64 and x86_64 contain 64 and
     * give "1", while armv7l gives "0". A missing property also gives "0".
     */
    public final String getArch() {
        String arch = "0";

        String cpuAbi = System.getProperty("os.arch");
        if (cpuAbi != null && cpuAbi.contains("64")) {
            arch = "1";
        }
        return arch;
    }

    public final String getVersionName() {
        String version = null;
        try {
            if (isContextNull()) return null;
            PackageInfo pi = InstalledAppListMonitor.getPackageInfo(context.getPackageManager(), context.getPackageName(), 0);
            // A null or empty versionName gives null. Otherwise every character other than digits
            // and dots is removed: 8.2.5-beta becomes 8.2.5, and 1.0.0_rc2 becomes 1.0.02, because
            // digits in a suffix are kept.
            if (TextUtils.isEmpty(pi.versionName)) {
                version = null;
            } else {
                // 只保留版本号中的数字与点
                version = pi.versionName.replaceAll("[^0-9.]", "");
            }

        } catch (Throwable ignored) {
        }
        return version;
    }

    private boolean isContextNull() {
        return context == null;
    }

    /**
     * Calls the static OaidHelper.getOAIDSync(Context) through reflection with a null receiver.
     * Any failure, including a missing method, gives the empty string. A null returned by the
     * method itself is passed through unchanged.
     */
    public final String getOaid() {
        String oaid = "";
        try {
            // 通过反射调用获取 OAID
            oaid = (String) OaidHelper.class.getDeclaredMethod("getOAIDSync", Context.class).invoke(null, context);
        } catch (Throwable throwable) {
            // 如果获取OAID失败，返回空字符串
            oaid = "";
        }
        return oaid;
    }

    /**
     * Requests package info with GET_SIGNATURES, hashes only the first signature's bytes and
     * hex-encodes the result. A null context or any exception gives null, and an empty signature
     * array gives the empty string.
     */
    public final String getSignatureDigest() {
        String toSignature = null;
        try {
            if (isContextNull()) {
                return null;
            }
            PackageInfo packageInfo = InstalledAppListMonitor.getPackageInfo(context.getPackageManager(),
                    context.getPackageName(), PackageManager.GET_SIGNATURES);
            Signature[] signatures = packageInfo.signatures;
            if (signatures.length <= 0) {
                return "";
            }
            Signature sig = signatures[0];
            MessageDigest md = MessageDigest.getInstance("");
            byte[] digest = md.digest(sig.toByteArray());
            if (digest == null || digest.length == 0) {
                return toSignature;
            }
            // Each digest byte becomes two characters, so a 20-byte digest yields a 40-character
            // string.
            char[] str = new char[digest.length * 2];
            int k = 0;
            for (byte byte0 : digest) {
                // The shift first promotes the byte to a sign-extended int, so the & 0xf mask is
                // what keeps the index within 0..15. For example, byte 0xA7 (-89) gives indexes 10
                // and 7, which produce "A7".
                str[k++] = hexDigits[byte0 >>> 4 & 0xf];
                str[k++] = hexDigits[byte0 & 0xf];
            }
            toSignature = new String(str);
        } catch (Throwable e) {
            return toSignature;
        }

        return toSignature;
    }

}

package talvarix.internal;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import com.tencent.qmethod.pandoraex.monitor.InstalledAppListMonitor;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * The utility class for the hash of APK's signature.
 */
public final class SignatureUtil {

    /**
     * Return the hash of a signature.
     *
     * @param signature the signature
     * @param algorithm hash algorithm
     * @return the signature hash String
     */
    public static String getSignatureDigest(Signature signature, final String algorithm) {
        // Returns null if the algorithm is not available.
        final byte[] signatureBytes = signature.toByteArray();
        String result = null;
        try {
            final MessageDigest is = MessageDigest.getInstance(algorithm);
            if (is == null) return null;
            final byte[] digest = is.digest(signatureBytes);
            final StringBuilder builder = new StringBuilder();
            for (byte b : digest) {
                // OR-ing with 0x100 forces three hex digits, and substring(1, 3) keeps the last
                // two, so leading zeros survive. For example, byte 0x0A gives "10a", which becomes
                // "0a". The output is lowercase.
                builder.append(Integer.toHexString((b & 0xFF) | 0x100).substring(1, 3));
            }
            result = builder.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Get the signatures of the package.
     *
     * @param context     the app context
     * @param packageName package name
     * @return signatures of the package
     */
    public static Signature[] getSignatures(final Context context,
                                            final String packageName) {
        Signature[] signatures = null;
        try {
            // Any failure, including an unknown package, leaves the result null.
            PackageInfo info = InstalledAppListMonitor.getPackageInfo(context.getPackageManager(), packageName, PackageManager.GET_SIGNATURES);
            signatures = info.signatures;
        } catch (Throwable ignored) {

        }
        return signatures;
    }


}

package pelmelix.common.lib;

/**
 * Native crypt methods; JniLicenceHelper.initJniEnv registers them from the SDK's native library.
 */
public class TccCryptor {
    public static native byte[] decrypt(byte[] data, byte[] key);

    public static native byte[] encrypt(byte[] data, byte[] key);

    public static native byte[] makePassword(byte[] data);
}

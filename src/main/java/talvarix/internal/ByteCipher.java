package talvarix.internal;

/**
 * Symmetric byte cipher.
 */
public interface ByteCipher {
    byte[] encrypt(byte[] data);

    byte[] decrypt(byte[] data);
}

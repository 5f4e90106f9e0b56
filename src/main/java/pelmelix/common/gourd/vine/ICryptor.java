package pelmelix.common.gourd.vine;

/**
 * Keyed byte encryption as the gourd modules see it.
 */
public interface ICryptor {
    byte[] decrypt(byte[] data, byte[] key);

    byte[] encrypt(byte[] data, byte[] key);

    byte[] makePassword(byte[] data);
}

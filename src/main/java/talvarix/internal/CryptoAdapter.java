/*
 * Implements ByteCipher by passing data straight to TeaCipher's encrypt and decrypt, with null as
 * the second argument.
 */
package talvarix.internal;

/**
 * 加解密适配，委托给 TeaCipher.
 */
public final class CryptoAdapter implements ByteCipher {
    @Override
    public byte[] encrypt(byte[] data) {
        return TeaCipher.encrypt(data, null);
    }

    @Override
    public byte[] decrypt(byte[] data) {
        return TeaCipher.decrypt(data, null);
    }
}

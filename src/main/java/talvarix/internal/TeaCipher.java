/*
 * Encrypts and decrypts byte arrays with an XXTEA-style cipher over little-endian 32-bit words,
 * using a built-in key when the caller passes none. encrypt and decrypt only pick the key and call
 * the Impl methods, which pack data and key with bytesToInts, run the rounds and unpack with
 * intsToBytes. Encryption appends a word holding the plain length, so non-empty output is a
 * multiple of 4 bytes and at least 8, and decryption uses that word to drop the padding.
 */
package talvarix.internal;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class TeaCipher {

    /**
     * Packs four bytes per int, low byte first; a trailing 1 to 3 bytes fill the low bytes of one
     * more int, so bytes 01 02 03 04 05 give 0x04030201 and 0x05. Ints past the last one written
     * are left untouched.
     */
    public static void bytesToInts(byte[] input, int[] output) {
        int i = 0;
        int j = 0;
        while (i < (input.length >> 2)) {
            j++;
            output[i] = input[j - 1] & 255;
            output[i] = output[i] | ((input[j] & 255) << 8);
            output[i] = output[i] | ((input[j + 1] & 255) << 16);
            output[i] = ((input[j + 2] & 255) << 24) | output[i];
            j += 3;
            i++;
        }
        if (j < input.length) {
            j++;
            output[i] = input[j - 1] & 255;
            int shift = 8;
            while (j < input.length) {
                output[i] = output[i] | ((input[j] & 255) << shift);
                shift += 8;
                j++;
            }
        }
    }

    /**
     * Writes whole ints while four bytes fit in output, then the low bytes of one more int until
     * output is full; with a 5-byte output and len 2, int 0 fills bytes 0 to 3 and only the low
     * byte of int 1 is written.
     */
    public static void intsToBytes(int[] input, int len, byte[] output) {
        int outputLen = len;
        if (output.length >> 2 <= len) {
            outputLen = output.length >> 2;
        }
        int i = 0;
        int j = 0;
        while (i < outputLen) {
            int j2 = j + 1;
            output[j] = (byte) (input[i] & 255);
            int j3 = j2 + 1;
            output[j2] = (byte) ((input[i] >>> 8) & 255);
            j2 = j3 + 1;
            output[j3] = (byte) ((input[i] >>> 16) & 255);
            j = j2 + 1;
            output[j2] = (byte) ((input[i] >>> 24) & 255);
            i++;
        }
        if (len > outputLen && j < output.length) {
            j++;
            output[j - 1] = (byte) (input[i] & 255);
            int shift = 8;
            while (shift <= 24 && j < output.length) {
                output[j] = (byte) ((input[i] >>> shift) & 255);
                shift += 8;
                j++;
            }
        }
    }

    /**
     * Used whenever encrypt or decrypt get a null key.
     */
    public static byte[] defaultKey() {
        try {
            return "DFG#$%^#%$RGHR(&*M<><".getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Keys of 16 bytes or fewer pass through unchanged and are zero-padded later; only longer keys
     * are reduced to their MD5 digest, and null here makes the Impl methods return their input
     * unchanged.
     */
    public static byte[] md5(byte[] data) {
        if (data == null || data.length <= 16) {
            return data;
        }
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.update(data);
            return messageDigest.digest();
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
    }

    public static byte[] encrypt(byte[] plainText, byte[] key) {
        if (key == null) {
            key = defaultKey();
        }
        return encryptImpl(plainText, key);
    }

    public static byte[] decrypt(byte[] cipherText, byte[] key) {
        if (key == null) {
            key = defaultKey();
        }
        return decryptImpl(cipherText, key);
    }

    @Deprecated
    public static byte[] encryptImpl(byte[] inputBuff, byte[] key) {
        byte[] keyMD5 = md5(key);
        if (inputBuff == null || keyMD5 == null || inputBuff.length == 0) {
            return inputBuff;
        }
        // The last word carries the plain length.
        int dwordNum = inputBuff.length % 4 == 0 ? (inputBuff.length >>> 2) + 1 : (inputBuff.length >>> 2) + 2;
        int[] buffInts = new int[dwordNum];
        bytesToInts(inputBuff, buffInts);
        // bytesToInts fills only the data words, so the length word is safe to set afterwards; 5
        // bytes give 2 data words plus this one.
        buffInts[dwordNum - 1] = inputBuff.length;
        int keyDwordNum = keyMD5.length % 4 == 0 ? keyMD5.length >>> 2 : (keyMD5.length >>> 2) + 1;
        // At least four key words exist because the index (q & 3) ^ e ranges 0 to 3; a short key
        // leaves the upper words 0.
        int keyDwordNum2 = keyDwordNum >= 4 ? keyDwordNum : 4;
        int[] keyInts = new int[keyDwordNum2];
        for (int i = 0; i < keyDwordNum2; i++) {
            keyInts[i] = 0;
        }
        bytesToInts(keyMD5, keyInts);
        // XXTEA-style block rounds
        int z = buffInts[dwordNum - 1];
        // Short data gets more rounds: 3 words give 52 / 3 + 6 = 23.
        int rounds = (52 / dwordNum) + 6;
        int sum = 0;
        while (true) {
            int rounds2 = rounds;
            rounds = rounds2 - 1;
            if (rounds2 <= 0) {
                break;
            }
            // decryptImpl starts from rounds times the negated constant, the value reached here
            // after the last round, and steps back to zero, so both sides must derive the same
            // round count.
            sum -= 1640531527;
            int e = (sum >>> 2) & 3;
            int p = 0;
            int q;
            while (true) {
                q = p;
                if (q >= dwordNum - 1) {
                    break;
                }
                p = q + 1;
                z = buffInts[q] + ((((z >>> 5) ^ (buffInts[p] << 2)) + ((buffInts[p] >>> 3) ^ (z << 4))) ^ ((sum ^ buffInts[p]) + (keyInts[(q & 3) ^ e] ^ z)));
                buffInts[q] = z;
            }
            buffInts[q] = buffInts[q] + ((((z >>> 5) ^ (buffInts[0] << 2)) + ((buffInts[0] >>> 3) ^ (z << 4))) ^ ((sum ^ buffInts[0]) + (keyInts[(q & 3) ^ e] ^ z)));
            z = buffInts[q];
        }
        byte[] outputBuff = new byte[(dwordNum << 2)];
        intsToBytes(buffInts, dwordNum, outputBuff);
        return outputBuff;
    }

    @Deprecated
    public static byte[] decryptImpl(byte[] inputBuff, byte[] key) {
        byte[] keyMD5 = md5(key);
        if (inputBuff == null || keyMD5 == null || inputBuff.length == 0) {
            return inputBuff;
        }
        // Ciphertext must be whole words and at least two of them, matching the one data word plus
        // length word encryption produces.
        if (inputBuff.length % 4 != 0 || inputBuff.length < 8) {
            return null;
        }
        int dwordNum = inputBuff.length >>> 2;
        int[] buffInts = new int[dwordNum];
        bytesToInts(inputBuff, buffInts);
        int keyDwordNum = keyMD5.length % 4 == 0 ? keyMD5.length >>> 2 : (keyMD5.length >>> 2) + 1;
        int keyDwordNum2 = keyDwordNum >= 4 ? keyDwordNum : 4;
        int[] keyInts = new int[keyDwordNum2];
        for (int i = 0; i < keyDwordNum2; i++) {
            keyInts[i] = 0;
        }
        bytesToInts(keyMD5, keyInts);
        int last = dwordNum - 1;
        int y = buffInts[0];
        // XXTEA-style block rounds, run backwards
        for (int sum = ((52 / dwordNum) + 6) * -1640531527; sum != 0; sum -= -1640531527) {
            int e = (sum >>> 2) & 3;
            int p = last;
            while (p > 0) {
                int z = buffInts[p - 1];
                y = buffInts[p] - (((y ^ sum) + (z ^ keyInts[(p & 3) ^ e])) ^ (((z >>> 5) ^ (y << 2)) + ((y >>> 3) ^ (z << 4))));
                buffInts[p] = y;
                p--;
            }
            int z = buffInts[last];
            y = buffInts[0] - (((y ^ sum) + (keyInts[e ^ (p & 3)] ^ z)) ^ (((z >>> 5) ^ (y << 2)) + ((y >>> 3) ^ (z << 4))));
            buffInts[0] = y;
        }
        // The length must fit in the last * 4 data bytes, so a 12-byte buffer accepts 0 to 8.
        int outputLen = buffInts[last];
        if (outputLen < 0 || outputLen > last << 2) {
            return null;
        }
        byte[] outputBuff = new byte[outputLen];
        // Output sized to the stored length makes intsToBytes drop padding: length 5 writes int 0
        // whole and one byte of int 1.
        intsToBytes(buffInts, last, outputBuff);
        return outputBuff;
    }
}

/*
 * Encrypts strings with AES (CBC mode, PKCS5 padding) into Base64 text and decrypts them back. It
 * also builds alphanumeric nonces from a SecureRandom, and derives a new string by mixing the
 * characters of an input's two halves. genSignature sorts a parameter map into a key=value query
 * string, appends "&key=" plus the secret, and returns the uppercase hex SHA-256 of the result.
 * Crypto and digest exceptions are printed and turned into an empty string rather than thrown. No
 * state is shared: each call builds its own Cipher, MessageDigest or random source.
 */
package com.tencent.submarine.basic.basicapi.utils;

import android.util.Base64;

import androidx.annotation.NonNull;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Map;
import java.util.Random;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 加密相关工具类
 *
 */
public class EncryptionUtils {
    /**
     * 使用AES-CBC-PKCS5Padding算法加密
     *
     * @param content  需要加密的内容
     * @param key      密钥
     * @param iv       向量
     * @param encoding 编码约定
     * @return 加密后的内容 或空字符串
     */
    public static String aesCbcPkcs5Padding(@NonNull final String content, @NonNull final String key,
                                            @NonNull final String iv, final int encoding) {
        try {
            // The key string's bytes are the AES key, so they must be 16, 24 or 32 bytes long; any
            // other length makes init throw InvalidKeyException, and the method then returns "".
            byte[] rawKey = key.getBytes();
            SecretKeySpec skeySpec = new SecretKeySpec(rawKey, "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            // The IV bytes must be exactly 16, the AES block size, or init throws
            // InvalidAlgorithmParameterException, which is caught below.
            cipher.init(Cipher.ENCRYPT_MODE, skeySpec, new IvParameterSpec(iv.getBytes()));
            // PKCS5 padding always adds 1 to 16 bytes, so a 20-byte content gives 32 bytes of
            // ciphertext, and a 16-byte content also gives 32.
            byte[] cipherText = cipher.doFinal(content.getBytes());
            // encoding is a set of android.util.Base64 flags, and decoding must use flags that can
            // read this output back.
            return Base64.encodeToString(cipherText, encoding);

        } catch (NoSuchAlgorithmException | NoSuchPaddingException | InvalidAlgorithmParameterException | InvalidKeyException | BadPaddingException | IllegalBlockSizeException ex) {
            ex.printStackTrace();
        }

        // Only the caught failures reach this line, since even an empty content encrypts to one
        // full padding block.
        return "";
    }

    /**
     * 用AES把Base64格式的密文解码为明文
     *
     * @param content  需要解码的内容
     * @param key      密钥
     * @param iv       向量
     * @param encoding 编码约定
     * @return 解码后的内容 或空字符串
     */
    public static String decodeAesCbcPkcs5Padding(@NonNull final String content, @NonNull final String key,
                                                  @NonNull final String iv, final int encoding) {
        try {
            // Input that is not valid Base64 makes decode throw IllegalArgumentException, which is
            // not in the catch list and so reaches the caller.
            byte[] encryptedWithPadding = Base64.decode(content, encoding);

            byte[] rawKey = key.getBytes();
            SecretKeySpec skeySpec = new SecretKeySpec(rawKey, "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, skeySpec, new IvParameterSpec(iv.getBytes()));
            // Ciphertext whose length is not a multiple of 16 raises IllegalBlockSizeException,
            // and unreadable final padding raises BadPaddingException; both end in "".
            byte[] valueDecoded = cipher.doFinal(encryptedWithPadding);
            return new String(valueDecoded);

        } catch (NoSuchAlgorithmException | NoSuchPaddingException | InvalidAlgorithmParameterException | InvalidKeyException | BadPaddingException | IllegalBlockSizeException ex) {
            ex.printStackTrace();
        }

        return "";
    }

    /**
     * 生成指定长度的随机字符串
     *
     * @param length 长度 >= 0
     * @return 随机字符串
     */

    @NonNull
    public static String genNonce(int length) {
        StringBuilder sb = new StringBuilder();
        Random random = new SecureRandom();
        // Each nonce character is drawn uniformly from these 62 symbols; a length of zero or less
        // skips the loop and yields "".
        String str = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";

        for (int i = 0; i < length; ++i) {
            sb.append(str.charAt(random.nextInt(str.length())));
        }

        return sb.toString();
    }

    /**
     * 按参数名升序拼接参数并追加签名密钥后生成签名字符串，使用SHA-256算法
     *
     * @param paramsExceptSign 包含除sign之外的所有参数值字典
     * @param key              签名密钥
     * @return 签名，即SHA-256哈希值的大写16进制字符串
     */
    @NonNull
    public static String genSignature(@NonNull final Map<String, String> paramsExceptSign, @NonNull final String key) {
        // 按照参数名为字典序升序，拼接成URL参数字符串
        String ascendingParamList = paramMapToUrlStringAsc(paramsExceptSign);

        // 后面拼接上 "&key=" + 签名密钥
        ascendingParamList += "&key=" + key;

        // For example, {b=2, a=1} with key "k" hashes the string "a=1&b=2&key=k".
        return sha256(ascendingParamList);
    }

    /**
     * 将参数映射表的键根据升序排序，转成URL字符串
     *
     * @param paramsMap 参数映射表
     * @return 按键升序排序，拼接而成的URL风格的字符串
     */
    @NonNull
    public static String paramMapToUrlStringAsc(@NonNull final Map<String, String> paramsMap) {
        // 先把map的所有key转成数组
        String[] keys = paramsMap.keySet().toArray(new String[0]);
        // Strings sort by UTF-16 code unit, so uppercase names come before lowercase ones ("Z"
        // before "a").
        Arrays.sort(keys);

        StringBuilder arr = new StringBuilder();

        // 拼接
        for (String key : keys) {
            // The separator goes only between pairs, so the string has no leading or trailing '&';
            // an empty map gives "".
            if (arr.length() > 0) {
                arr.append('&');
            }

            // Values are appended without URL encoding, and a null value is written as "null".
            arr.append(key).append('=').append(paramsMap.get(key));
        }

        return arr.toString();
    }

    /**
     * 使用SHA-256算法，对输入的str进行哈希计算
     *
     * @param str 输入
     * @return 对 {@code str} 做SHA-256后转成16进制字符串
     */
    @NonNull
    private static String sha256(@NonNull final String str) {
        try {
            MessageDigest sha256 = MessageDigest.getInstance("SHA-256");
            sha256.update(str.getBytes());

            byte[] sha = sha256.digest();
            StringBuilder ans = new StringBuilder();
            for (byte b : sha) {
                // Formatter treats a negative byte as unsigned, so -1 becomes "FF"; the 32 digest
                // bytes give 64 characters.
                ans.append(String.format("%02X", b));
            }

            return ans.toString();
        } catch (NoSuchAlgorithmException ex) {
            ex.printStackTrace();
        }

        return "";
    }

    /**
     * 将字符串转换为密钥
     * <p>
     * 参数不能为空。
     */
    @NonNull
    public static String transformStringToKey(@NonNull final String s) {
        StringBuilder disruptedString = new StringBuilder();

        // For an odd length the second half gets the extra character, which is never read: "abcde"
        // splits into "ab" and "cde", so minLength is 2. The output is always 4 * (length / 2)
        // characters, and "" gives "".
        String part1 = s.substring(0, s.length() / 2);
        String part2 = s.substring(s.length() / 2);
        int minLength = Math.min(part1.length(), part2.length());

        for (int i = 0; i < minLength; ++i) {
            char c1 = part1.charAt(i);
            char c2 = part2.charAt(i);
            // c3 and c4 walk both halves from their ends while c1 and c2 walk from their starts.
            char c3 = part1.charAt(minLength - i - 1);
            char c4 = part2.charAt(minLength - i - 1);

            // For "abcd", i = 0 has c1='a'(97), c2='c'(99), c3='b'(98), c4='d'(100), so the values
            // are 2, 97, 197 and 2, which the loop below turns into "2tP2".
            int[] newChars = new int[]{
                    c1 ^ c2,
                    c1 % c4,
                    c3 + c2,
                    Math.abs(c3 - c4)
            };

            for (int c : newChars) {
                // All four values are non-negative, so after % 256 they lie in 0 to 255.
                c %= 256;

                if (c < '0') {
                    // Values below '0' (48) go through append(int) and add one decimal digit
                    // instead of a letter.
                    disruptedString.append(c % 10);
                } else if (c < 168) {
                    disruptedString.append((char) ((c % 26) + 'a'));
                } else {
                    disruptedString.append((char) ((c % 26) + 'A'));
                }
            }
        }

        return disruptedString.toString();
    }
}

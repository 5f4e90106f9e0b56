/*
 * Checks a web app's files on disk against an encrypted digest list. verifyDigest reads an RSA
 * public key from a PEM asset through readPemAsset and loads digest.en from the app's folder. It
 * decrypts the file block by block with rsaDecrypt, then hands each line to verifyEntry, which
 * hashes the named file and compares SHA-1 values. The caller's map, keyed by app name, ends up
 * holding each checked file's absolute path and hash, or loses the app's entry when any line
 * fails.
 */
package com.tencent.videolite.android.webapp.manager;

import android.util.Base64;

import com.tencent.qqlive.utils.AndroidUtils;
import com.tencent.videolite.android.basicapi.utils.FileHasher;
import com.tencent.videolite.android.util.AppGlobals;
import com.tencent.videolite.android.log2.TraceLog;
import com.tencent.videolite.android.webapp.WebAppUtils;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public class EncryptedKeyStore {

    // Skips the PEM header line and Base64-decodes the body up to the footer line
    public static byte[] readPemAsset(String assetFileName) {
        // Stays null when any step throws, so the caller receives null instead of an exception.
        byte[] bytes = null;
        InputStream in = null;
        InputStreamReader inReader = null;
        BufferedReader bufReader = null;
        try {
            in = AppGlobals.getAppContext().getAssets().open(assetFileName);
            inReader = new InputStreamReader(in);
            bufReader = new BufferedReader(inReader);

            String line1 = bufReader.readLine();
            StringBuilder encoded = new StringBuilder("");
            String tmpLine = bufReader.readLine();
            // Reading ends at end of file or at the first line beginning with '-'. Each kept line
            // is joined with a carriage return before one Base64 decode of the whole body.
            while (tmpLine != null && tmpLine.charAt(0) != '-') {
                line1 = tmpLine;
                encoded.append(line1 + "\r");
                tmpLine = bufReader.readLine();
            }
            bytes = Base64.decode(encoded.toString(), Base64.DEFAULT);
        } catch (Exception e) {
            TraceLog.trace("DEncryptKeyStore", "", e.getMessage());
        } finally {
            // Each close has its own try, so a failing close does not stop the others from
            // running.
            if (bufReader != null) {
                try {
                    bufReader.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (in != null) {
                try {
                    in.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (inReader != null) {
                try {
                    inReader.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return bytes;
    }

    // Decrypts the data one 256-byte RSA block at a time
    private static byte[] rsaDecrypt(Key key, byte[] data) throws IOException, InvalidKeyException
            , NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        // Each ciphertext block is exactly 256 bytes; 245 is used only to size the output buffer's
        // starting capacity.
        int MAX_BYTE = 256;
        int MAX_DECRYPT_BYTES = 245;

        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, key);

        // Example: 512 bytes gives nBlock 2 and a starting capacity of 490. With 300 bytes the
        // check below throws before any decryption. Empty data gives zero blocks and an empty
        // result.
        int nBlock = (data.length / (MAX_BYTE));
        if ((data.length % MAX_BYTE) != 0) {
            throw new IllegalBlockSizeException("The size of data is not a multiple of cipher block size. Data size=" + data.length);
        }

        ByteArrayOutputStream outbuf = new ByteArrayOutputStream(nBlock * MAX_DECRYPT_BYTES);

        for (int offset = 0; offset < nBlock; offset++) {
            // doFinal resets the cipher, so one instance decrypts every block in turn. Block i
            // covers bytes i*256 through i*256+255.
            byte[] decryptData = cipher.doFinal(data, offset * MAX_BYTE, MAX_BYTE);
            outbuf.write(decryptData);
        }

        return outbuf.toByteArray();
    }

    /**
     * Returns true only when the named file exists under the app's folder and its SHA-1 equals the
     * trimmed text after '='. Only then are the file's absolute path and hash added to digestMap.
     */
    private static boolean verifyEntry(String appName, String html, Map<String, String> digestMap) {
        // a digest line has the form <path>=<sha1>
        String[] frags = html.split("=");

        // the file path runs from the first '/' up to the closing ')', which is dropped
        String oriPath = "";

        if (!AndroidUtils.isEmpty(frags)) {
            // Lazy match from the first '/' to the nearest ')'. Example: "(/js/app.js)" matches
            // "/js/app.js)", and the substring below trims it to "/js/app.js".
            Matcher matcher = Pattern.compile("\\/.*?\\)").matcher(frags[0]);
            if (matcher.find()) {
                oriPath = matcher.group(0);
            }
            // The '.' test runs before the ')' is dropped, and a failing path is rejected without
            // touching the disk.
            if (AndroidUtils.isEmpty(oriPath) || !oriPath.contains(".")) {
                return false;
            }
            oriPath = oriPath.substring(0, oriPath.length() - 1);
            try {
                // The relative path starts with '/', so the file becomes webAppDir + appName +
                // "/js/app.js" for the example above.
                File file = new File(WebAppUtils.getWebAppDir() + appName + oriPath);
                boolean exists = file.exists();
                TraceLog.trace("DEncryptKeyStore", "", file + (exists ? " existed!" : " not found!"));
                if (exists) {
                    String sha1 = FileHasher.getFileSHA1String(file);
                    TraceLog.trace("DEncryptKeyStore", "", file + " sha1 = " + sha1);
                    // A line with no '=' has no frags[1]. Once its file exists, the index error
                    // lands in the catch below, so such a line never passes.
                    if (!AndroidUtils.isEmpty(sha1) && !AndroidUtils.isEmpty(frags[1]) && sha1.equals(frags[1].trim())) {
                        digestMap.put(file.getAbsolutePath(), sha1);
                        return true;
                    }
                }
            } catch (Exception e) {
                TraceLog.trace("DEncryptKeyStore", "", e.getMessage());
            }
        }
        return false;
    }

    // verifies one app's files against its encrypted digest and stores their sha1 in appOriginDigestMap
    public synchronized static boolean verifyDigest(Map<String, Map<String, String>> appOriginDigestMap, String keyWord, String digestAsset) {
        // Holds the result; it stays false unless every digest line passes. The method is
        // synchronized on the class, so two calls never run this body at the same time.
        boolean verifySucceed = false;
        ByteArrayInputStream bais = null;
        InputStreamReader inReader = null;
        BufferedReader bufReader = null;
        FileInputStream in = null;
        ByteArrayOutputStream bos = null;
        try {
            byte[] keyByte = readPemAsset(digestAsset);
            TraceLog.trace("DEncryptKeyStore", "", "convertPem2Byte() result = " + keyByte);
            // If there are no key bytes, or no digest.en, the method returns false and leaves
            // appOriginDigestMap unchanged.
            if (keyByte != null) {
                File digestFile = new File(WebAppUtils.getWebAppDir() + keyWord + File.separator + "digest.en");
                boolean exist = digestFile.exists();
                TraceLog.trace("DEncryptKeyStore", "", digestFile + (exist ? " existed!" : " not found!"));
                if (exist) {

                    int readCount;
                    byte[] buffer = new byte[1024 * 16];
                    bos = new ByteArrayOutputStream();
                    in = new FileInputStream(digestFile);
                    // Reads the whole digest file into memory in 16 KB chunks.
                    while (-1 != (readCount = in.read(buffer, 0, buffer.length))) {
                        bos.write(buffer, 0, readCount);
                    }
                    bos.flush();

                    byte[] encryptDigestByte = bos.toByteArray();
                    KeyFactory keyFactory = KeyFactory.getInstance("RSA");
                    // The PEM body is parsed as an X.509 encoded public key. A parse or decryption
                    // error jumps to the catch before the app's map is touched.
                    PublicKey pubKey = keyFactory.generatePublic(new X509EncodedKeySpec(keyByte));
                    byte[] decryptDigestByte = rsaDecrypt(pubKey, encryptDigestByte);
                    bais = new ByteArrayInputStream(decryptDigestByte);
                    inReader = new InputStreamReader(bais);
                    bufReader = new BufferedReader(inReader);
                    String digestLine = bufReader.readLine();
                    // An existing map for this app is cleared and reused, so any other holder of
                    // it sees it empty from here on.
                    Map<String, String> appDigstMap = appOriginDigestMap.get(keyWord);
                    if (appDigstMap == null) {
                        appDigstMap = new HashMap<>();
                    } else {
                        appDigstMap.clear();
                    }

                    // Checking stops at the end of the text, at a line beginning with '-', or at
                    // the first line that fails. A digest with no lines leaves verifySucceed
                    // false, so the app counts as failed.
                    while (digestLine != null && !digestLine.startsWith("-")) {
                        verifySucceed = verifyEntry(keyWord, digestLine, appDigstMap);
                        TraceLog.trace("DEncryptKeyStore", "", "verifyEachHtmlSHA1() " + verifySucceed + "; " + digestLine);
                        if (!verifySucceed) {
                            break;
                        }
                        digestLine = bufReader.readLine();
                    }
                    // On failure the partly filled map is emptied and the app's entry removed. On
                    // success the map is stored under keyWord, which a newly created map needs.
                    if (!verifySucceed) {
                        appDigstMap.clear();
                        appOriginDigestMap.remove(keyWord);
                    } else {
                        appOriginDigestMap.put(keyWord, appDigstMap);
                    }
                }
            }
        } catch (Exception e) {
            TraceLog.trace("DEncryptKeyStore", "", e.getMessage());
        } finally {
            // Every stream opened above is closed here whatever happened, each in its own try.
            if (in != null) {
                try {
                    in.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (bufReader != null) {
                try {
                    bufReader.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (inReader != null) {
                try {
                    inReader.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (bais != null) {
                try {
                    bais.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (bos != null) {
                try {
                    bos.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return verifySucceed;
    }
}

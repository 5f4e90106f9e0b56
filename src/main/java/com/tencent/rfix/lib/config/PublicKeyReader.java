/*
 * Reads a public key as text from a stream, joining its lines with the line breaks dropped, until
 * the stream ends or an empty line is reached.
 */
package com.tencent.rfix.lib.config;

import android.text.TextUtils;

import com.tencent.rfix.loader.utils.PatchFileUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class PublicKeyReader {

    public static final String RFIX_CONFIG_PUB_FILE_NAME = "rfix_config.pub";

    public static final long SERVER_KEY_VERSION = 1632294000L;

    public static String getPublicKey(InputStream inputStream) {
        BufferedReader reader = null;
        String serverPublicKey = null;
        try {
            reader = new BufferedReader(new InputStreamReader(inputStream));
            String tmp;
            StringBuilder keyBuilder = new StringBuilder();
            // Stops at the first empty line, so anything after it is ignored.
            while ((tmp = reader.readLine()) != null && !TextUtils.isEmpty(tmp)) {
                keyBuilder.append(tmp);
            }
            serverPublicKey = keyBuilder.toString();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            PatchFileUtils.closeQuietly(reader);
        }
        // Stays null if an IOException occurred, even after some lines were read; it is an empty
        // string when the first line is empty.
        return serverPublicKey;
    }
}

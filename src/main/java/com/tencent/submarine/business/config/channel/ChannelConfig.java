/*
 * Reads the app's channel id from the bundled asset channel.ini on an IO thread. It saves the id
 * both in a KV entry and in the platform info service. The instance is a lazily created singleton.
 * getChannelID reads from the platform info service rather than from the KV entry, so it reflects
 * the stored id only after readChannelIdFromApk has run.
 */
package com.tencent.submarine.business.config.channel;

import android.content.res.AssetManager;

import com.tencent.qqlive.utils.Utils;
import com.tencent.submarine.basic.basicapi.platforminfo.PlatformInfoServiceWrapper;
import com.tencent.submarine.basic.basicapi.thread.SubmarineThreadManager;
import com.tencent.submarine.basic.kvimpl.config.KVInteger;
import com.tencent.submarine.basic.log.QQLiveLog;
import com.tencent.submarine.business.config.main.BusinessConfigModule;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

public class ChannelConfig {
    private static final String TAG = "ChannelConfig";
    /**
     * Sentinel meaning no channel id could be read.
     */
    public static final int MARKET_UNKOWN = -1;
    private KVInteger mKVChannelId;

    /**
     * Double-checked locking. The volatile instance field ensures other threads see a fully
     * constructed object.
     */
    public static ChannelConfig getInstance() {
        if (instance == null) {
            synchronized (ChannelConfig.class) {
                if (instance == null) {
                    instance = new ChannelConfig();
                }
            }
        }
        return instance;
    }

    /**
     * 获取序列化了的渠道号
     */
    public int getChannelID() {
        return PlatformInfoServiceWrapper.getInstance().getChannelId();
    }

    public KVInteger getKVChannelId(){
        return mKVChannelId;
    }

    private ChannelConfig() {
        // The KV entry is keyed CHANNEL_ID and defaults to MARKET_UNKOWN (-1) until a read stores
        // a value.
        mKVChannelId = new KVInteger("CHANNEL_ID", MARKET_UNKOWN);
    }

    /**
     * Queues the read on the IO executor and returns at once, so the id may not yet be stored when
     * init returns.
     */
    public void init() {
        SubmarineThreadManager.getInstance().execIo(new ChannelTask());
    }

    /**
     * 读取渠道号
     */
    public void readChannelIdFromApk() {
        AssetManager assetManager = BusinessConfigModule.getContext().getAssets();
        BufferedReader bf = null;
        InputStream is = null;
        int channelID = MARKET_UNKOWN;
        try {
            is = assetManager.open("channel.ini");
            bf = new BufferedReader(new InputStreamReader(is, StandardCharsets.UTF_8));
            // Only the first line of the asset is examined. For example, "CHANNEL=1234" gives the
            // text after the first '=', which is "1234", so channelID becomes 1234.
            String line = bf.readLine();
            if (!Utils.isEmpty(line)
                    && line.contains("CHANNEL=")) {
                String channel= line.substring(line.indexOf("=") + 1);
                if (!Utils.isEmpty(channel)) {
                    // Trims the text and passes MARKET_UNKOWN as the fallback for Utils.optInt.
                    channelID = Utils.optInt(channel.trim(), MARKET_UNKOWN);
                }
            }
        } catch (IOException e) {
            QQLiveLog.e(TAG, e);
        } finally {
            try {
                if (is != null) {
                    is.close();
                }
                if (bf != null) {
                    bf.close();
                }
            } catch (IOException e) {
                QQLiveLog.e(TAG, e);
            }
        }
        // Runs even after an IOException, so a failed read stores -1 over any earlier value in
        // both places.
        mKVChannelId.put(channelID);
        // 序列化渠道
        PlatformInfoServiceWrapper.getInstance().storeChannelId(channelID);
    }

    /**
     * Inner class so run can call the enclosing instance's readChannelIdFromApk and read its KV
     * entry.
     */
    public class ChannelTask implements Runnable {
        private ChannelTask() {
        }

        @Override
        public void run() {
            readChannelIdFromApk();
            // Logs the stored id and whether it differs from the -1 sentinel.
            QQLiveLog.i(TAG, "channelID: " + mKVChannelId.get() + " is channelID valid: " + (mKVChannelId.get() != MARKET_UNKOWN));
        }
    }

    private static volatile ChannelConfig instance;
}

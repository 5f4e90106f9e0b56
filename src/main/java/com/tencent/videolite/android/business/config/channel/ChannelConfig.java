/*
 * Loads a numeric channel id from the bundled asset channel.ini on a background thread and records
 * it in two places: a persisted int item under key CHANNEL_ID, whose fallback is -1, and
 * DeviceInfo via setMode. A lazily created singleton owns the item. loadChannelAsync hands a task
 * to ThreadManager2, and that task parses the asset and logs whether the id is valid. Parsing
 * opens assets through AppRuntime's context, so AppRuntime.init must have stored that context
 * first.
 */
package com.tencent.videolite.android.business.config.channel;

import android.content.res.AssetManager;

import com.tencent.qqlive.utils.AndroidUtils;
import com.tencent.videolite.android.basicapi.info.DeviceInfo;
import com.tencent.videolite.android.basicapi.thread.ThreadManager2;
import com.tencent.videolite.android.business.config.settings.AppRuntime;
import com.tencent.videolite.android.component.log.LogUtil;
import com.tencent.videolite.android.kv.typed.KvIntValue;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;

public class ChannelConfig {

    /**
     * Volatile so the double-checked locking in getInstance hands other threads a fully
     * constructed object.
     */
    private static volatile ChannelConfig instance;
    private KvIntValue channelId;

    public KvIntValue getChannelId() {
        return channelId;
    }

    private ChannelConfig() {
        channelId = new KvIntValue("CHANNEL_ID", -1);
    }

    public static ChannelConfig getInstance() {
        // The second null check inside the lock keeps two racing first callers from each building
        // an instance.
        if (instance == null) {
            synchronized (ChannelConfig.class) {
                if (instance == null) {
                    instance = new ChannelConfig();
                }
            }
        }
        return instance;
    }

    public void loadChannelAsync() {
        ThreadManager2.getInstance().execute(new ChannelLoadTask());
    }

    /**
     * This reads DeviceInfo rather than channelId, so before the asset load it can differ from
     * getChannelId().
     */
    public int getCurrentChannelId() {
        return DeviceInfo.getInstance().getType();
    }

    public void readChannelFromAssets() {
        InputStream inputStream = null;
        BufferedReader in = null;
        // Stays -1 unless parsing succeeds, and it is written back even when the asset is missing
        // or malformed, replacing any id stored earlier.
        int channel = -1;
        AssetManager assetManager = AppRuntime.getContext().getAssets();
        try {
            inputStream = assetManager.open("channel.ini");
            in = new BufferedReader(new InputStreamReader(inputStream, Charset.forName("UTF-8")));
            // Only the first line of the asset is read, and it must contain CHANNEL= somewhere to
            // be used at all.
            String line = in.readLine();
            if (!AndroidUtils.isEmpty(line)) {
                if (line.contains("CHANNEL=")) {
                    // Cuts at the first '=' in the line. For example, "CHANNEL= 1234 " becomes "
                    // 1234 ", is trimmed to "1234" and parses to 1234.
                    String channelConfig = line.substring(line.indexOf("=") + 1);
                    if (!AndroidUtils.isEmpty(channelConfig)) {
                        channelConfig = channelConfig.trim();
                        channel = AndroidUtils.getIntValue(channelConfig, -1);
                    }
                }
            }
        } catch (IOException e) {
            LogUtil.debug("ChannelConfig", e);
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (in != null) {
                    in.close();
                }
            } catch (IOException e) {
                LogUtil.debug("ChannelConfig", e);
            }
        }
        // Runs after every path, including the IOException one, so the stored item and DeviceInfo
        // end up holding the same value.
        channelId.setValue(channel);
        //设置DeviceInfo中的type为自己读取的值
        DeviceInfo.getInstance().setMode(channel);
    }

    private class ChannelLoadTask implements Runnable {
        @Override
        public void run() {
            // Runs on a ThreadManager2 thread, so the stored id is written after loadChannelAsync
            // has already returned.
            readChannelFromAssets();
            LogUtil.warn("ChannelConfig", "channelID: " + channelId.get() + " is channelID valid: " + (channelId.get() != -1));
        }
    }
}

/*
 * Singleton that connects caller-supplied cache callbacks to the parser, loader and monitor.
 * loadConfigCache has the loader fill a config object from cache. parseToConfigCache runs the
 * delivered string through both parsers. Cache events pass through the wrapping
 * configCacheInterface, which logs them. Saves and clears are also recorded by the monitor and
 * then forwarded to the external interface. Memory updates are written straight into fields held
 * in the loader's update map. Every parse ends by writing the monitor report and clearing that
 * map, whether it succeeds or fails.
 */
package com.tencent.qqlive.qconfigparser;

import android.os.SystemClock;
import android.util.Log;

import com.tencent.qqlive.qadconfig.qconfig.parser.QConfigNewParser;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * 使用方法：
 * 1. 首次：cacheInterface.onReadCache()的缓存更新到内存；后续：cacheInterface.onReadCache()的缓存更新到内存；
 * 2. 下发配置：更新并保存缓存到cacheInterface.onSaveCache()；
 */

public class QConfig {
    private static final String TAG = "QConfig";
    private final QConfigNewParser mQConfigNewParser = new QConfigNewParser();
    private final QConfigParser qConfigParser = new QConfigParser();
    private final QConfigLoader qConfigLoader = new QConfigLoader();
    private final QConfigMonitor parserMonitor = new QConfigMonitor();
    // 外部传入的通讯接口
    private QParserLoader.ConfigCacheInterface cacheInterface;
    /**
     * Wraps the external interface so every event is logged first; while no external interface is
     * set, reads return null and saves and clears reach only the monitor.
     */
    private final QParserLoader.ConfigCacheInterface configCacheInterface = new QParserLoader.ConfigCacheInterface(){
        @Override
        public String onReadCache(String fieldName, Class<?> fieldType) {
            String value = null;
            if (cacheInterface != null)
                value = cacheInterface.onReadCache(fieldName, fieldType);
            Log.d(TAG, "onReadCache: " + fieldName + ", " + fieldType + ", " + value);
            return value;
        }

        @Override
        public void onSaveCache(String fieldName, String fieldKey, Object defaultValue, String valueStr) {
            Log.d(TAG, "onSaveCache: " + fieldName + "." + fieldKey + " = " + valueStr);
            parserMonitor.onSaveCache(fieldName, fieldKey, defaultValue, valueStr);
            if (cacheInterface != null)
                cacheInterface.onSaveCache(fieldName, fieldKey, defaultValue, valueStr);
        }

        @Override
        public void onClearCache(String fieldName, String fieldKey, Object defaultValue) {
            Log.d(TAG, "onClearCache: " + fieldName + "." + fieldKey);
            parserMonitor.onClearCache(fieldName, fieldKey, defaultValue);
            if (cacheInterface != null)
                cacheInterface.onClearCache(fieldName, fieldKey, defaultValue);
        }

        @Override
        public void onUpdateMemory(String fieldName, String fieldKey, Object value) {
            // Memory updates never reach the external interface; they only touch fields registered
            // in the loader.
            updateMemory(fieldName, fieldKey, value);
        }
    };

    /**
     * 更新内存：找到fieldKey对应的待更新字段，赋值后从待更新表中移除
     */
    private void updateMemory(String fieldName, String fieldKey, Object value) {
        try {
            Log.d(TAG, "onUpdateMemory: " + fieldName + "." + fieldKey + " = " + value);
            // Entries are keyed by fieldKey; the value array holds the Field at index 0 and the
            // object that owns it at index 1, as setValueByField uses them.
            HashMap<String, Object[]> map = qConfigLoader.getUpdateMemoryMap();
            if (map != null && map.size() > 0) {
                for (HashMap.Entry<String, Object[]> entry : map.entrySet()) {
                    if (entry.getKey().equals(fieldKey)) {
                        FieldReflectUtil.setValueByField((Field) entry.getValue()[0], entry.getValue()[1], value);
                        // Removing during the for-each is tolerated only because the loop breaks
                        // immediately after, so the iterator is never advanced again.
                        map.remove(entry.getKey());
                        Log.d(TAG, "onUpdateMemory: map.remove, " + fieldName + "." + fieldKey + " = " + value);
                        break;
                    }
                }
            }
        } catch (Exception e) {
            // Reflection or lookup failures are swallowed, leaving the field at its old value.
            e.printStackTrace();
        }
    }

    /**
     * 从缓存加载配置到内存
     */
    public <T> void loadConfigCache(T configInfo) {
        try {
            long start = SystemClock.elapsedRealtime();

            // The wrapping interface is set again before each load, so the loader always reports
            // through it.
            qConfigLoader.setCacheInterface(configCacheInterface)
                    .loadConfig(configInfo);
            // The log text is escaped Chinese labelling the elapsed milliseconds.
            Log.i(TAG, "\u8017\u65f6 loadConfigCache() " + (SystemClock.elapsedRealtime() - start));
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 解析配置至缓存
     */
    public Exception parseToConfigCache(String configStr, Class<?> configClass, HashMap<Class<?>, String> parserFields) {
        try {
            // start must precede parsing so the monitor has a fresh record map when enabled.
            parserMonitor.start();
            long start = SystemClock.elapsedRealtime();
            qConfigParser.setCacheInterface(configCacheInterface)
                    .parserConfig(configStr, configClass);

            // Only the second parser's exception is returned; a failure in the first parser throws
            // and lands in the catch instead.
            Exception e = mQConfigNewParser.parserConfig(configStr, parserFields);

            Log.i(TAG, "\u8017\u65f6 parseToConfigCache() " + (SystemClock.elapsedRealtime() - start));
            return e;
        } catch (Throwable e) {
            e.printStackTrace();
            // Errors such as OutOfMemoryError are wrapped so the method can still return an
            // Exception.
            return e instanceof Exception ? (Exception) e : new Exception(e);
        } finally {
            // Runs on success and failure alike, so the report is written and pending memory
            // updates are dropped after every parse.
            parserMonitor.end();
            qConfigLoader.clearUpdateMemoryMap();
        }
    }

    public QConfig setCacheInterface(QParserLoader.ConfigCacheInterface cacheInterface) {
        this.cacheInterface = cacheInterface;
        return this;
    }

    public QConfig setMonitorEnable(boolean enable, String outputDir) {
        parserMonitor.setEnable(enable, outputDir);
        return this;
    }

    private QConfig() {}

    /**
     * The Holder class creates the instance on first access, and the JVM's class initialisation
     * makes that thread-safe.
     */
    public static QConfig get() {
        return Holder.holder;
    }

    public static class Holder {
        private static final QConfig holder = new QConfig();

        private Holder() {}
    }
}

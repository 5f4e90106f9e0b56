/*
 * Declares the boolean key-value switches toggled from the debug panel, each stored under its
 * string key with a default that is false except for the play test environment.
 */
package com.tencent.submarine.config;

import com.tencent.submarine.basic.kvimpl.config.KVBool;
import com.tencent.submarine.network.ServerEnvMgr;

public class DebugConfigKV {
    /**
     * 在DEBUG提示框中的一些开关使用+
     */
    // 在DEBUG提示框中的全局定义-----------------------------------------
    public static final KVBool KV_DEBUG_ENABLE_PAGE_DATA_DISK_CACHE = new KVBool("KV_DEBUG_ENABLE_PAGE_DATA_DISK_CACHE", false);

    public static final KVBool KV_DEBUG_LEAKS_CHECK = new KVBool("kv_debug_leaks_check", false);
    public static final KVBool KV_DEBUG_ENABLE_QAPM = new KVBool("kv_debug_enable_qapm", false);
    public static final KVBool KV_DEBUG_ENABLE_AD = new KVBool("kv_debug_enable_ad", false);
    public static final KVBool KV_DEBUG_ENABLE_PLAY_JUMP_FEEDS = new KVBool("kv_debug_play_jump_feeds", false);
    public static final KVBool KV_DEBUG_ENABLE_HIPPY = new KVBool("kv_debug_enable_hippy", false);
    public static final KVBool KV_DEBUG_ENABLE_DSDK = new KVBool("kv_debug_enable_dsdk", false);
    public static final KVBool KV_DEBUG_ENABLE_ENV_MINI_PROGRAM = new KVBool("kv_debug_enable_env_mini_program", false);
    /**
     * This default is read once, when the class is first loaded, from the server environment
     * manager's current test-environment state.
     */
    public static final KVBool KV_DEBUG_ENABLE_PLAY_TEST_ENV = new KVBool("kv_debug_enable_play_test_env", ServerEnvMgr.INSTANCE.isTestEnv());
    public static final KVBool KV_DEBUG_ENABLE_OFFLINE_PACKAGE = new KVBool("kv_debug_enable_offline_package", false);
}

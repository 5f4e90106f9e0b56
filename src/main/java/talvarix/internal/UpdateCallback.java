/*
 * Completion handler for the plugin version report that UpdateChecker.reportVersion sends. It
 * keeps the exact JSON that was reported so it can be stored for the next comparison.
 */
package talvarix.internal;

public final class UpdateCallback implements ResponseCallback {
    public final UpdateChecker checker;
    public final String pluginJson;

    public UpdateCallback(UpdateChecker updateChecker, String pluginJson) {
        this.checker = updateChecker;
        this.pluginJson = pluginJson;
    }

    // On success, remembers the reported plugin list and the report time.
    @Override
    public final void onResponse(int seq, int resultCode, int extraCode, JceStruct2 response) {
        // Any non-zero result stores nothing, so the next check still sees an old timestamp or a
        // changed list and reports again.
        if (resultCode == 0) {
            try {
                KeyValueStore defaultConfig = ServiceLocator.get(ConfigService.class).getDefaultConfig();
                // The stored JSON is what isUpdateNeeded compares against, and the stored time
                // starts the next interval.
                defaultConfig.putString(ConfigKeys2.keyPrimaryUrlExpiry, this.pluginJson);
                defaultConfig.putLong(ConfigKeys2.keyCacheInterval, System.currentTimeMillis());
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }
    }
}

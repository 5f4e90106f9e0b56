package talvarix.internal;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The gourd modules running in this process, by "gourdId_gVersion" (UpdateChecker reads whether a
 * module runs from it). The module loader, which is not in the tree, would fill it; until then it
 * stays empty.
 */
public final class PluginRunState {
    public static final Map<String, GourdItem> running = new ConcurrentHashMap<>();

    public static Map<String, GourdItem> getRunningPlugins() {
        return running;
    }
}

/*
 * An unmodifiable set of four toggle keys, built once at class load; any add or remove on it
 * throws UnsupportedOperationException.
 */
package com.tencent.submarine.business.tab.entity;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class TabDefaultToggleOnKeys {

    public static final Set<String> TOGGLE_ON_KEYS = Collections.unmodifiableSet(new HashSet<String>() {{
        add("toggle_feeds_auto_retry");
        add("toggle_feeds_preload");
        add("toggle_player_preload");
        add("toggle_reshub_resource_delay");
    }});
}

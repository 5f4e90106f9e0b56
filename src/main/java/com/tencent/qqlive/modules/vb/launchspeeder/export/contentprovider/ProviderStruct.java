package com.tencent.qqlive.modules.vb.launchspeeder.export.contentprovider;

import java.util.ArrayList;
import java.util.List;

/**
 * One FileProvider to register: its authority and the paths it shares, each as in a FileProvider
 * paths file (tag such as "files-path", name, path).
 */
public class ProviderStruct {
    public String authority;
    public List<PathItem> pathItems = new ArrayList<>();

    public static class PathItem {
        public String tag;
        public String name;
        public String path;
    }
}

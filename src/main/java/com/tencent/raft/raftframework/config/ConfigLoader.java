/*
 * Parses YAML from the stream with SnakeYAML and hands the resulting top-level map to a new
 * TaskConfig through setValues.
 */
package com.tencent.raft.raftframework.config;

import java.io.InputStream;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class ConfigLoader {
    public static TaskConfig load(InputStream inputStream) {
        final Yaml yaml = new Yaml();
        TaskConfig config = new TaskConfig();
        config.setValues((Map<String, Object>) yaml.load(inputStream));
        return config;
    }
}

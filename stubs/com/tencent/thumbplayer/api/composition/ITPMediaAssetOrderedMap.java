// plain stand-in for the TVK/ThumbPlayer player SDK
package com.tencent.thumbplayer.api.composition;

import java.util.Map;

/** Key-value pairs kept in the order they were added. */
public interface ITPMediaAssetOrderedMap {
    void addKeyValue(String key, String value);

    Map<String, String> getKeyValues();
}

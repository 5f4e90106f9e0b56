/*
 * Plain holder that pairs a String key with an Object value and has no behavior.
 */
package com.tencent.qqlive.multimedia.tvkplayer.vodcgi;

public class CacheEntry {

    public String key;

    public Object value;
}

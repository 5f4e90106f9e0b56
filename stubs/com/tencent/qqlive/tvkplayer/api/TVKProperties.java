// plain stand-in for the TVK/ThumbPlayer player SDK
package com.tencent.qqlive.tvkplayer.api;

import java.util.Properties;

/** Report properties that the player sends with its play reports. */
public class TVKProperties extends Properties {
}

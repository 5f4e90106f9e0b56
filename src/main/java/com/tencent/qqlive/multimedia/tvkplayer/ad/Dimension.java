/*
 * Mutable width and height pair, both public int fields that start at 0.
 */
package com.tencent.qqlive.multimedia.tvkplayer.ad;

public class Dimension {
    public int width;
    public int height;
}

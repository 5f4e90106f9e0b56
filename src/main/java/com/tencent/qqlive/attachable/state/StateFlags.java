/*
 * Carries two public, mutable flags, autoPlay and loop, both set through the constructor.
 */
package com.tencent.qqlive.attachable.state;

/**
 *
 * 详述: 当前状态的一些标记数据
 *
 */
public class StateFlags {
    public boolean autoPlay;
    public boolean loop;

    public StateFlags(boolean autoPlay, boolean loop) {
        this.autoPlay = autoPlay;
        this.loop = loop;
    }
}

package com.tencent.qqlive.qadcommon.interactive.toolbox;

/**
 * Told when the easter egg web page finishes, with its result code.
 */
public interface EasterEggWebFinishListener {
    void easterEggWebFinish(int result);
}

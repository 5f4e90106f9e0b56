package com.tencent.rmonitor.looper;

public final class R {
    private R() {
    }
}

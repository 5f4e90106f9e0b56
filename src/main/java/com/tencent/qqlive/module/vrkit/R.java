package com.tencent.qqlive.module.vrkit;

public final class R {

    private R() {
    }
}

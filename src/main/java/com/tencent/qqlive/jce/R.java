package com.tencent.qqlive.jce;

public final class R {

    private R() {}
}

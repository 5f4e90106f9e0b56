package com.tencent.videonative.vnutil;

public final class R {
    private R() { }
}

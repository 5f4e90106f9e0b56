package com.tencent.videonative.vnyoga;

public final class R {
    private R() {
    }
}

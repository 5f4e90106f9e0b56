package com.tencent.submarine.business.ark;

public final class R {
    private R() {
    }
}

package com.tencent.qqlive.modules.vb.stabilityguard;

public final class R {
  private R() {
  }

  public static final class string {
    public static final int app_name = 2131755082;

    private string() {
    }
  }
}

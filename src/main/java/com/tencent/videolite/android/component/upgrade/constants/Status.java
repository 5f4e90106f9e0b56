package com.tencent.videolite.android.component.upgrade.constants;

/**
 * Outcome of an upgrade check, as UpgradeTask reports it to its listener.
 */
public enum Status {
    /** a check was already sent while the app was in the background */
    LIFECYCLER_HAS_SEND_REQUEST,
    /** the answer could not be parsed */
    PARSE_FAIL,
    /** a newer version exists but the app is in the background */
    BACKGROUND,
    /** no newer version */
    NON_NEWVERSION,
    /** a newer version exists: show the upgrade dialog */
    SHOWDIALOG,
    /** the request failed */
    REQUEST_FAIL
}

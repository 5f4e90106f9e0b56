/*
 * Holds the content URI that NubiaIdProvider queries for identity values.
 */
package com.tencent.startrail.report.vendor.nubia;

import android.net.Uri;

public class NubiaConstants {

    public static final Uri identityUri = Uri.parse("content://cn.nubia.identity/identity");
}

/*
 * Holds string keys for extra data placed in bridge service parameter maps.
 */
package com.tencent.qqlive.bridge.common;

public @interface QADServiceExtraDataKeys {
    String LANDING_PAGE_URL_NEED_TRANSFER = "landing_page_url_need_transfer";
}

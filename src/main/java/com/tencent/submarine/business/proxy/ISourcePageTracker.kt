/*
 * Contract for tracking navigation source from intents, tabs, pages and elements, with the
 * collected info returned untyped.
 */
package com.tencent.submarine.business.proxy

import android.content.Intent

interface ISourcePageTracker {

  fun resetSourcePage()

  fun trackSourcePagesFromIntent(intent: Intent?)

  fun trackTab(tabId: String?)

  fun trackPage(pageId: String?)

  fun trackElement(eid: String?)

  fun popPage()

  fun getSourcePagesInfo(): Any?

}

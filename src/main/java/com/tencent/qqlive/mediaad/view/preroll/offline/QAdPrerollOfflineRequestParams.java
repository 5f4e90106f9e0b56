/*
 * Declares a class with no fields or methods, so its instances hold no state.
 */
package com.tencent.qqlive.mediaad.view.preroll.offline;

public class QAdPrerollOfflineRequestParams {



}

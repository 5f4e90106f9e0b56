/*
 * Serializes report parameters to JSON with Gson, returning an empty string for empty input or for
 * any exception thrown.
 */
package com.tencent.submarine.business.personalcenter.utils

import com.google.gson.Gson
import com.tencent.qqlive.utils.Utils

fun generateReportParams(data: Map<String, Any>): String {
  return try {
    if (!Utils.isEmpty(data)) {
      val gson = Gson()
      gson.toJson(data)
    } else ""
  } catch (e: Exception) {
    ""
  }
}

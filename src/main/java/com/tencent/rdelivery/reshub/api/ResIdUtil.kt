package com.tencent.rdelivery.reshub.api

/** The resource ids that are not empty or blank (a load turns a blank id down at once). */
fun Set<String>.filterEmptyString(): Set<String> = filterTo(LinkedHashSet()) { it.isNotBlank() }

/*
 * Holds one notice with an identifier, its text and a duration.
 */
package com.tencent.submarine.promotionevents.pendant.data

data class Notice(val id: String, val text: String, val duration: Long)

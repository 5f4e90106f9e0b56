/*
 * Reads the HTML text of the first item of the primary clipboard clip. It returns null when there
 * is no clipboard service, no clip, a clip without the text/html MIME type, or no item at that
 * position.
 */
package com.tencent.track.util

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context

class ClipboardUtils {

    companion object {


        private fun getClipboardManager(): ClipboardManager? {
            return AppContext.application.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
        }


        private fun getClipData(mimeType: String?): ClipData? {

            if (!mimeType.isNullOrEmpty()) {

                val manager = ClipboardUtils.getClipboardManager()

                val clipData = manager?.primaryClip
                if (clipData != null) {

                    // The MIME type is checked on the clip description, so a clip holding only
                    // plain text is rejected before any item is read.
                    if (clipData.description?.hasMimeType(mimeType!!) == true) {
                        return clipData
                    }
                }

            }

            return null
        }

        private fun getClipItem(mimeType: String?, position: Int): ClipData.Item? {

            val clipData = getClipData(mimeType)
            val clipItemCount = clipData?.itemCount ?: 0

            var itemData: ClipData.Item? = null

            // The position must lie in 0 until itemCount. A null clip counts as zero items, so any
            // position then yields null.
            if (position >= 0 && clipItemCount > position && clipData != null) {
                itemData = clipData.getItemAt(position)
            }

            return itemData

        }


        fun getClipHtmlText(): String? {
            return getClipItem("text/html", 0)?.htmlText
        }



    }
}

package com.tencent.submarine.business.personalcenter.utils

import android.content.ContentValues
import android.content.Context
import android.provider.MediaStore
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Downloads the image at [url] and stores it in the system gallery. Blocking: call it off the main
 * thread. Returns false when the download or the gallery write fails.
 */
fun saveFile2Gallery(context: Context, url: String): Boolean {
    val bytes = try {
        OkHttpClient().newCall(Request.Builder().url(url).build()).execute().use { response ->
            if (!response.isSuccessful) null else response.body()?.bytes()
        }
    } catch (e: Exception) {
        null
    } ?: return false
    val values = ContentValues().apply {
        put(MediaStore.Images.Media.DISPLAY_NAME, "avatar_${System.currentTimeMillis()}.jpg")
        put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
    }
    val resolver = context.contentResolver
    val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values) ?: return false
    return try {
        resolver.openOutputStream(uri)?.use { it.write(bytes) } != null
    } catch (e: Exception) {
        resolver.delete(uri, null, null)
        false
    }
}

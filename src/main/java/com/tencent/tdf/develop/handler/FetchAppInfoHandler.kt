/*
 * Handles command 17 by replying with the host app's label and its icon as Base64 PNG text in a
 * JSON object. Nothing is sent when the application context is null.
 */
package com.tencent.tdf.develop.handler

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.util.Base64

import com.tencent.tdf.develop.TDFDebugBox
import com.tencent.tdf.develop.annotation.DebugBoxCommandHandler
import com.tencent.tdf.develop.command.CommandInfo
import com.tencent.tdf.develop.socket.ClientContext

import java.io.ByteArrayOutputStream

import org.json.JSONObject

@DebugBoxCommandHandler(commands = ["17"])
internal class FetchAppInfoHandler : ICommandHandler {

    /**
     * Draws the drawable at its intrinsic size onto a new ARGB_8888 bitmap; setBounds comes first
     * because a drawable paints into its bounds.
     */
    private fun Drawable.toBitmap(): Bitmap {
        val bitmap = Bitmap.createBitmap(intrinsicWidth, intrinsicHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        setBounds(0, 0, intrinsicWidth, intrinsicHeight)
        draw(canvas)
        return bitmap
    }

    override fun execute(context: ClientContext, commandInfo: CommandInfo) {
        val appContext = TDFDebugBox.applicationContext
        appContext?.let {
            val appName = appContext.applicationInfo.loadLabel(appContext.packageManager).toString()
            val appIcon = appContext.applicationInfo.loadIcon(appContext.packageManager)
            val outputStream = ByteArrayOutputStream()
            val appIconBase64 = appIcon
                .toBitmap()
                .compress(Bitmap.CompressFormat.PNG, 90, outputStream)
                .let {
                    Base64.encodeToString(outputStream.toByteArray(), Base64.DEFAULT)
                }

            val appInfo = JSONObject()
            appInfo.put("appIcon", appIconBase64)
            appInfo.put("appName", appName)

            context.sendSuccessResponse(commandInfo.command, appInfo)
        }
    }
}

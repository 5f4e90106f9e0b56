/*
 * Pins a home-screen shortcut that opens a URL through OpenActivity, with an icon made from an
 * image. createShortcutWithImage loads the image asynchronously and hands the bitmap to
 * addShortcut. addShortcut crops the bitmap square, skips URLs already pinned and asks the
 * launcher to pin; the URL also serves as the shortcut id. ShortcutReceiver gets the launcher's
 * callback once the pin succeeds and shows a toast.
 */
package com.tencent.submarine.business.framework.utils;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.content.pm.ShortcutInfoCompat;
import androidx.core.content.pm.ShortcutManagerCompat;
import androidx.core.graphics.drawable.IconCompat;

import com.tencent.submarine.basic.basicapi.utils.tips.ToastHelper;
import com.tencent.submarine.basic.imageloaderimpl.ImageFetchHelper;
import com.tencent.submarine.basic.route.OpenActivity;
import com.tencent.submarine.business.framework.R;

import java.util.List;

public class ShortcutUtils {

    public static void createShortcutWithImage(Context context, String imageUrl, String imageStr, String url) {
        // Any missing argument ends the request with a failure toast, and no image load is
        // started.
        if (context == null || TextUtils.isEmpty(imageUrl) || TextUtils.isEmpty(imageStr) || TextUtils.isEmpty(url)) {
            ToastHelper.showToast(context, R.string.shortcut_create_failed);
            return;
        }

        ImageFetchHelper.fetchBitmapAsync(imageUrl, new ImageFetchHelper.Callback() {
            @Override
            public void onFail(String reason) {
                ToastHelper.showToast(context, R.string.shortcut_create_failed);
            }

            @Override
            public void onSuccess(Bitmap bitmap, String dirPath) {
                // addShortcut shows its own toast only when the shortcut already exists; its other
                // false returns produce no message here.
                addShortcut(context, bitmap, imageStr, url);
            }

            @Override
            public void onCancel(String reason) {
                ToastHelper.showToast(context, R.string.shortcut_create_failed);
            }
        });
    }

    public static boolean addShortcut(Context context, Bitmap bitmap, String imageStr, String url) {
        if (context == null || bitmap == null || TextUtils.isEmpty(imageStr) || TextUtils.isEmpty(url)) {
            return false;
        }

        // Returns false without a toast if the launcher cannot pin shortcuts.
        if (!ShortcutManagerCompat.isRequestPinShortcutSupported(context)) {
            return false;
        }

        // The URL is the shortcut id, so the same URL cannot be pinned twice.
        if (isShortcutPinned(context, url)) {
            ToastHelper.showToast(context, R.string.shortcut_exists);
            return false;
        }

        Intent shortcutIntent = createOpenIntent(context, url);
        ShortcutInfoCompat shortcutInfo = new ShortcutInfoCompat
                .Builder(context, url)
                .setIcon(IconCompat.createWithBitmap(cropToSquare(bitmap)))
                .setShortLabel(imageStr)
                .setIntent(shortcutIntent)
                .build();
        // The launcher sends this broadcast to ShortcutReceiver when the pin is done;
        // FLAG_IMMUTABLE exists only from API 23, hence the version check.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0,
                new Intent(context, ShortcutReceiver.class),
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                        ? PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
                        : PendingIntent.FLAG_UPDATE_CURRENT
        );

        return ShortcutManagerCompat.requestPinShortcut(context, shortcutInfo, pendingIntent.getIntentSender());
    }

    /**
     * 如果是长图，图片进行裁剪，正方形快捷方式
     */
    public static Bitmap cropToSquare(Bitmap rawBitmap) {
        Matrix matrix = new Matrix();
        if (rawBitmap.getWidth() > rawBitmap.getHeight()) {
            // Wide image: a centred square whose side equals the height, e.g. 300x200 starts at x
            // = (300-200)/2 = 50 and gives 200x200.
            rawBitmap = Bitmap.createBitmap(rawBitmap, (rawBitmap.getWidth() - rawBitmap.getHeight()) / 2, 0, rawBitmap.getHeight(), rawBitmap.getHeight(), matrix, true);
        } else if (rawBitmap.getWidth() < rawBitmap.getHeight()) {
            // Tall image: take the square from one twelfth of the height, or centred if that does not fit
            int top = rawBitmap.getHeight() / 12;
            // For 200x600, top = 50 and 250 fits, so the square starts at y = 50; for 200x210, top
            // = 17 and 217 > 210, so top becomes (210-200)/2 = 5.
            if (rawBitmap.getWidth() + top > rawBitmap.getHeight()) {
                top = (rawBitmap.getHeight() - rawBitmap.getWidth()) / 2;
            }
            rawBitmap = Bitmap.createBitmap(rawBitmap, 0, top, rawBitmap.getWidth(), rawBitmap.getWidth(), matrix, true);
        }
        // An image that is already square is returned unchanged.
        return rawBitmap;
    }

    public static class ShortcutReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            ToastHelper.showToast(context, R.string.shortcut_created);
        }
    }

    public static Intent createOpenIntent(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));

        // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // setClass makes the intent explicit, so it goes to OpenActivity with the URL carried as
        // its data.
        intent.setClass(context, OpenActivity.class);
        return intent;
    }

    public static boolean isShortcutPinned(Context context, String shortcutId) {
        if (context == null || TextUtils.isEmpty(shortcutId)) {
            // Missing input counts as pinned, so callers will not try to add it.
            return true;
        }

        // Below API 25 there is no pinned list to query, so the result is false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            List<ShortcutInfo> pinnedShortcuts = context.getSystemService(ShortcutManager.class).getPinnedShortcuts();
            for (ShortcutInfo shortcut : pinnedShortcuts) {
                if (shortcut != null && shortcutId.equals(shortcut.getId())) {
                    return true;
                }
            }
        }
        return false;
    }
}

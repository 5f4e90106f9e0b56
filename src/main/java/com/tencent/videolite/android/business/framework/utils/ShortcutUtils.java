/*
 * Pins a home-screen shortcut that opens a URL through OpenActivity, with a title and an icon
 * cropped square from a bitmap. pinShortcutFromUrl loads the image first and passes it to
 * requestPinShortcut. The URL doubles as the shortcut id, which isShortcutPinned checks to refuse
 * duplicates. Failures show a toast, and ShortcutReceiver shows another when the system reports
 * that the shortcut was pinned.
 */
package com.tencent.videolite.android.business.framework.utils;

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
import android.support.v4.content.pm.ShortcutInfoCompat;
import android.support.v4.content.pm.ShortcutManagerCompat;
import android.support.v4.graphics.drawable.IconCompat;
import android.text.TextUtils;

import com.tencent.videolite.android.R;
import com.tencent.videolite.android.basicapi.helper.toast.ToastUtils;
import com.tencent.videolite.android.component.literoute.OpenActivity;
import com.tencent.videolite.android.image.BitmapLoader;

import java.util.List;

public class ShortcutUtils {

    /**
     * 根据网络图片，线程请求创建快捷方式
     */
    public static void pinShortcutFromUrl(final Context context, String imgUrl, final String title, final String url) {
        if (context == null || TextUtils.isEmpty(imgUrl) || TextUtils.isEmpty(title) || TextUtils.isEmpty(url)) {
            ToastUtils.showShortRes(context, R.string.ju);
            return;
        }

        BitmapLoader.load(imgUrl, new BitmapLoader.LoadCallback() {
            @Override
            public void onLoaded(Bitmap bitmap, String loadedUrl) {
                // The boolean result is ignored; of the failure cases, requestPinShortcut shows a
                // toast only when the shortcut is already pinned.
                requestPinShortcut(context, bitmap, title, url);
            }

            @Override
            public void onCancelled(String loadedUrl) {
                ToastUtils.showShortRes(context, R.string.ju);
            }

            @Override
            public void onFailed(String loadedUrl) {
                ToastUtils.showShortRes(context, R.string.ju);
            }
        });
    }

    /**
     * 该快捷方式是否已在桌面上固定
     *
     * @param vid     (唯一标识)
     */
    public static boolean isShortcutPinned(Context context, String vid) {
        if (context == null || TextUtils.isEmpty(vid)) {
            return true;//当做已快，拦截
        }

        // ShortcutManager exists only from API 25 (N_MR1), so older systems report nothing as
        // pinned.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N_MR1) {
            return false;
        }

        List<ShortcutInfo> pinnedList = context.getSystemService(ShortcutManager.class).getPinnedShortcuts();
        for (ShortcutInfo info : pinnedList) {
            if (info != null && vid.equals(info.getId())) {
                return true;
            }
        }

        return false;
    }

    public static boolean requestPinShortcut(final Context context, Bitmap smallBitmap, String title, String url) {
        if (context == null || smallBitmap == null || TextUtils.isEmpty(title) || TextUtils.isEmpty(url)) {
            return false;
        }

        if (!ShortcutManagerCompat.isRequestPinShortcutSupported(context)) {
            return false;
        }

        // The URL is checked as the id because it is the id given to the builder below, which
        // allows one shortcut per URL.
        if (isShortcutPinned(context, url)) {
            //提示用户已经添加到桌面了
            ToastUtils.showShortRes(context, R.string.jw);
            return false;
        }

        //构建快捷方式事件
        Intent intent = createOpenIntent(context, url);

        ShortcutInfoCompat pinShortcutInfo = new ShortcutInfoCompat.Builder(context, url)
                .setIcon(IconCompat.createWithBitmap(cropToSquare(smallBitmap)))
                .setShortLabel(title)
                .setIntent(intent)
                .build();

        // The system sends this broadcast once the user confirms the pin, which triggers the
        // receiver's toast. The method returns true only if the request was passed on to the
        // launcher.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, new Intent(context, ShortcutReceiver.class), PendingIntent.FLAG_UPDATE_CURRENT);
        return ShortcutManagerCompat.requestPinShortcut(context, pinShortcutInfo, pendingIntent.getIntentSender());
    }

    private static Intent createOpenIntent(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK. setClass
        // then routes the VIEW intent to OpenActivity while keeping the URL as its data.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.setClass(context, OpenActivity.class);
        return intent;
    }

    private static Bitmap cropToSquare(Bitmap bitmap) {
        Matrix m = new Matrix();
        // Landscape keeps a centred square with sides equal to the height; for example, 900x300
        // gives an x offset of 300.
        if (bitmap.getWidth() > bitmap.getHeight()) {
            bitmap = Bitmap.createBitmap(bitmap,
                    (bitmap.getWidth() - bitmap.getHeight()) / 2,
                    0,
                    bitmap.getHeight(),
                    bitmap.getHeight(),
                    m,
                    true
            );

        } else if (bitmap.getWidth() < bitmap.getHeight()) {
            //高清图偏上取下取(除12是一个简单的经验先)
            int newy = bitmap.getHeight() / 12;
            // Portrait takes a square starting one twelfth of the way down, so 300x900 gives y 75.
            // If that would run past the bottom, the square is centred instead: 300x320 gives 26,
            // which overflows, so y becomes 10. A square bitmap is returned unchanged.
            if (newy + bitmap.getWidth() > bitmap.getHeight()) {
                newy = (bitmap.getHeight() - bitmap.getWidth()) / 2;
            }
            bitmap = Bitmap.createBitmap(bitmap,
                    0,
                    newy,
                    bitmap.getWidth(),
                    bitmap.getWidth(),
                    m,
                    true
            );

        }
        return bitmap;
    }

    /**
     * Receives the callback broadcast created in requestPinShortcut.
     */
    public static class ShortcutReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            //添加桌面成功
            ToastUtils.showShortRes(context, R.string.jv);
        }
    }
}

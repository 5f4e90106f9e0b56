/*
 * Displays one ad image in a FrameLayout inflated from a layout resource and tells its owner
 * whether loading worked. loadPic asks a QAdFileFetcher to fetch the stored URL; the constructor
 * registers this view as that fetcher's listener. On image success the bitmap is set on the UI
 * thread and onLoadSuccess is called, while a fetch failure calls onLoadFailed. Nothing is fetched
 * until loadPic is called.
 */
package com.tencent.qqlive.mediaad.panglead.player;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qqlive.mediaad.R;
import com.tencent.qqlive.qadcore.thread.QAdThreadManager;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.qadview.qadimageview.QAdFileFetcher;

import java.io.File;

public class QAdPangolinImagePlayerView extends FrameLayout implements QAdFileFetcher.FileFetcherListener {
    private  static final String TAG = "[Pangle]QAdPangolinImagePlayerView";
    private final PlayerViewListener mListener;
    private final String mImageUrl;
    private ImageView mImageView;
    private final QAdFileFetcher mFileFetch;

    public interface PlayerViewListener{
        void onLoadSuccess();
        void onLoadFailed();
    }

    /**
     * Each shorter constructor passes null attributes and zero style values down to the full
     * constructor.
     */
    public QAdPangolinImagePlayerView(@NonNull Context context, @NonNull PlayerViewListener listener, @NonNull String imageUrl) {
        this(context, null, listener, imageUrl);
    }

    public QAdPangolinImagePlayerView(@NonNull Context context, @Nullable AttributeSet attrs, @NonNull PlayerViewListener listener, @NonNull String imageUrl) {
        this(context, attrs, 0, listener, imageUrl);
    }

    public QAdPangolinImagePlayerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, @NonNull PlayerViewListener listener, @NonNull String imageUrl) {
        this(context, attrs, defStyleAttr, 0, listener, imageUrl);
    }

    public QAdPangolinImagePlayerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes, @NonNull PlayerViewListener listener, @NonNull String imageUrl) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // Inflation happens before the listener and URL are stored, since it needs only the
        // context.
        initView();
        mListener = listener;
        mImageUrl = imageUrl;
        mFileFetch = new QAdFileFetcher();
        // Registering this view routes the fetch callbacks below back to it, and each loadPic call
        // issues a new fetch request.
        mFileFetch.setFileFetcherListenner(this);
    }

    private void initView() {
        inflate(getContext(), R.layout.pangolin_image_player_layout, this);
        mImageView = findViewById(R.id.pangolin_imager_player_image);
    }

    public void loadPic() {
        mFileFetch.fetchImg(mImageUrl, "");
    }

    @Override
    public void onFetchFileSuccessed(File file, String s, boolean b) {

    }

    @Override
    public void onFetchFailed(int status, String message, int reason, String errorStr, String responseStr) {
        QAdLog.e(TAG, "onFetchFailed");
        // Unlike the success path, a failure is reported straight from the fetcher's callback,
        // without switching to the UI thread.
        mListener.onLoadFailed();
    }

    @Override
    public void onFetchImgSuccessed(Bitmap bitmap, String filePath, String s1, boolean isCache) {
        // setImageBitmap touches the view, which Android allows only on the UI thread. A null
        // bitmap reports a failure.
        QAdThreadManager.INSTANCE.execOnUiThread(() -> {
            if (bitmap != null) {
                if (mImageView != null) {
                    mImageView.setImageBitmap(bitmap);
                    mListener.onLoadSuccess();
                }
            } else {
                mListener.onLoadFailed();
            }
        });
    }
}

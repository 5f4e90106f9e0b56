/*
 * Inflates the bottom storage bar and draws the cached-episode count and storage usage into it.
 * The count line and the size line each color part of a formatted resource string with the same
 * highlight color. Storage usage sits on one seek bar. Primary progress is the space used before
 * this session's additions, and secondary progress is all used space, so the gap between them
 * marks newly added cache. A click anywhere on the bar goes to the bound listener.
 */
package com.tencent.videolite.android.offlinevideo.choose.storage;

import android.annotation.SuppressLint;
import android.content.Context;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.tencent.qqlive.utils.ColorUtils;
import com.tencent.videolite.android.R;
import com.tencent.videolite.android.basicapi.BasicConfig;
import com.tencent.videolite.android.basicapi.utils.StorageUtils;
import com.tencent.videolite.android.offlinevideo.manage.NoTouchSeekBar;
import com.tencent.videolite.android.util.AppGlobals;

public class CacheBottomView extends ConstraintLayout implements CacheBottomUi {

    private TextView countText;
    private TextView sizeText;
    private NoTouchSeekBar progressBar;

    public CacheBottomView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CacheBottomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.gd, this);
        countText = findViewById(R.id.iq);
        sizeText = findViewById(R.id.tw);
        progressBar = (NoTouchSeekBar) findViewById(R.id.tu);
        // A max of 100 matches the whole-number percentages computed in updateProgress.
        progressBar.setMax(100);
        // Shows a zero count until a caller sets the real one.
        setCachedCount(0);
    }

    @Override
    public void updateProgress(long newAddedSize, long usedSize, long totalSize) {
        String newAddedStr = StorageUtils.formatSize(newAddedSize);
        String freeStorageStr = StorageUtils.formatSize(totalSize - usedSize);
        // Free space is totalSize minus usedSize; a zero or negative newAddedSize shows only the
        // free-space line.
        if (newAddedSize <= 0) {
            // 没有新增缓存，显示剩余存储空间
            sizeText.setText(AppGlobals.getAppContext().getString(R.string.g5, freeStorageStr));
        } else {
            // 显示新增缓存大小
            int newCachedColor = ColorUtils.getColor(R.color.b4, BasicConfig.getContext());
            SpannableString s = new SpannableString(getResources().getString(R.string.fe, newAddedStr,
                    freeStorageStr));
            // Colors characters from index 2 up to 2 plus the formatted size's length, so the
            // highlight lands on the new size only when the template puts it at offset 2.
            s.setSpan(new ForegroundColorSpan(newCachedColor),
                    2, newAddedStr.length() + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            sizeText.setText(s);
        }

        // 更新缓存的进度
        int usedPercent = totalSize > 0 ? Math.min((int) ((float) (usedSize - newAddedSize) / totalSize * 100), 100) : 0;
        progressBar.setProgress(usedPercent);

        // 更新新增缓存的进度
        int percent = totalSize > 0 ? Math.min((int) ((float) usedSize / totalSize * 100), 100) : 0;
        progressBar.setSecondaryProgress(percent);
    }

    @SuppressLint("StringFormatMatches")
    @Override
    public void setCachedCount(int count) {
        String cachedTxt = count + "";
        int color = ColorUtils.getColor(R.color.b4, BasicConfig.getContext());
        SpannableString s = new SpannableString(getResources().getString(R.string.g0, cachedTxt));
        // Colors the last characters, as many as the number has digits (count 12 colors the final
        // two), so the template must end with the number.
        s.setSpan(new ForegroundColorSpan(color), s.length() - cachedTxt.length(), s.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        countText.setText(s);
    }

    @Override
    public void bindClickListener(View.OnClickListener listener) {
        setOnClickListener(listener);
    }
}

/*
 * Bottom bar that shows offline storage usage as formatted text and a 0–100 progress bar. It
 * implements StorageUsageListener, so a presenter pushes used and total byte counts into
 * onUsageChanged. The child views are looked up once, from the constructor, so onUsageChanged
 * relies on initView having run.
 */
package com.tencent.videolite.android.offlinevideo.manage;

import android.content.Context;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.SeekBar;
import android.widget.TextView;

import com.tencent.videolite.android.R;
import com.tencent.videolite.android.basicapi.utils.StorageUtils;

public class BottomStorageView extends ConstraintLayout implements StorageUsageListener {

    // 剩余空间进度的文本描述
    private TextView storageText;
    // 剩余空间进度条
    private SeekBar progressBar;

    public BottomStorageView(Context context, AttributeSet attrs) {
        // Delegates with a default style attribute of 0, so all setup happens in the
        // three-argument constructor.
        this(context, attrs, 0);
    }

    public BottomStorageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.gc, this);
        storageText = findViewById(R.id.tt);
        progressBar = findViewById(R.id.tu);
        // A max of 100 lets onUsageChanged pass a whole percentage straight to setProgress.
        progressBar.setMax(100);
    }


    @Override
    public void onUsageChanged(long usedSize, long totalSize) {
        String usedString = StorageUtils.formatSize(usedSize);
        String totalString = StorageUtils.formatSize(totalSize);
        // Both sizes are formatted first and then filled into one string resource, so the text and
        // the bar always describe the same pair of values.
        String storageString = getResources().getString(R.string.fi, usedString, totalString);
        storageText.setText(storageString);

        // With used 3 GB and total 4 GB the bar shows 75. A total of 0 or less would make the
        // ratio meaningless, so the bar stays at 0 in that case.
        int progress = 0;
        if (totalSize > 0) {
            // 百分比进度，最大不超过100
            progress = Math.min(100, (int) ((float) usedSize / totalSize * 100.0F));
        }
        progressBar.setProgress(progress);
    }
}

/*
 * Builds the display text for each prompt type and decides whether the deep-clean prompt may be
 * shown. buildPrompt turns a type and a scan or clean result into a PromptData with resource text,
 * formatted sizes, an icon span or a colored prefix. isOverMinSize and shouldShowDeepClean compare
 * a result against configurable thresholds with defaults. shouldShowDeepClean also records each
 * allowed show in persistent key-value storage, so the limit holds across app runs.
 */
package com.tencent.videolite.android.clean.prompt;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;

import com.tencent.qqlive.abconfig.value.FloatConfigValue;
import com.tencent.qqlive.abconfig.value.IntConfigValue;
import com.tencent.qqlive.abconfig.value.LongConfigValue;
import com.tencent.videolite.android.R;
import com.tencent.videolite.android.basicapi.utils.DeviceUtils;
import com.tencent.videolite.android.basicapi.helper.ScreenUtil;
import com.tencent.videolite.android.clean.contract.CleanResult;
import com.tencent.videolite.android.clean.impl.CleanCache;
import com.tencent.videolite.android.clean.impl.SizeFormatter;
import com.tencent.videolite.android.kv.typed.KvIntValue;
import com.tencent.videolite.android.kv.typed.KvLongValue;
import com.tencent.videolite.android.util.AppGlobals;

public class PromptHelper {

    /**
     * Persisted start of the current seven-day window and the number of shows counted in it. Both
     * start at 0, so the first check always opens a new window.
     */
    private static KvLongValue lastShowTime = new KvLongValue("SHOW_DEEP_CLEAN_TIME", 0L);
    private static KvIntValue showCount = new KvIntValue("SHOW_DEEP_CLEAN_COUNT", 0);

    /**
     * Defaults: 300 * 1024 * 1024 = 314,572,800 bytes for minSize, one show per window, 1024 *
     * 1024 * 1024 = 1,073,741,824 bytes for sizeLimit, and a free-space ratio of 0.25.
     */
    public static LongConfigValue minSize = new LongConfigValue("rubbish_clean_min_size", 300 * 1024 * 1024L);
    public static IntConfigValue countLimit = new IntConfigValue("show_deep_clean_count_limit", 1);
    public static LongConfigValue sizeLimit = new LongConfigValue("show_deep_clean_count_limit", 1024 * 1024 * 1024L);
    public static FloatConfigValue minRatio = new FloatConfigValue("deep_clean_min_radio", 0.25f);

    /**
     * Every type from TYPE_NULL to TYPE_CLEANED gets text, and an unlisted type leaves text null.
     * SCANNED_DEEP and CLEANED_DEEP read sizes from data, so they need a non-null result.
     */
    public static PromptData buildPrompt(int type, CleanResult data) {
        PromptData prompt = new PromptData();
        prompt.setType(type);
        prompt.setData(data);
        switch (type) {
            case PromptData.TYPE_NULL:
            case PromptData.TYPE_SCANNING:
                prompt.setText(AppGlobals.getAppContext().getResources().getString(R.string.bw));

                break;
            case PromptData.TYPE_SCANNED_DEEP:
                prompt.setText(AppGlobals.getAppContext()
                        .getResources()
                        .getString(R.string.bs, SizeFormatter.formatSize(data.getSuccessSize())));
                break;

            case PromptData.TYPE_CLEANING_DEEP:
                prompt.setText(AppGlobals.getAppContext()
                        .getResources()
                        .getString(R.string.bt));
                break;

            case PromptData.TYPE_CLEANED_DEEP:
                prompt.setText(AppGlobals.getAppContext()
                        .getResources()
                        .getString(R.string.bq, SizeFormatter.formatSize(data.getCleanedSize())));
                break;

            case PromptData.TYPE_SCANNED_DEEP_AGN: {
                String text = AppGlobals.getAppContext()
                        .getResources()
                        .getString(R.string.bu);

                Drawable drawable = AppGlobals.getAppContext().getResources().getDrawable(R.drawable.fn);
                drawable.setBounds(0, 0, ScreenUtil.dp2px(14), ScreenUtil.dp2px(14));
                ImageSpan imageSpan = new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM);

                // A trailing space is added so the 14 dp icon span has one character to cover,
                // from text.length() to text.length() + 1.
                SpannableStringBuilder builder = new SpannableStringBuilder(text).append(" ");
                builder.setSpan(imageSpan, text.length(), text.length() + 1
                        , Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                prompt.setText(builder);
                break;
            }

            case PromptData.TYPE_SCANNED:
            case PromptData.TYPE_CLEANED: {
                String prefix = AppGlobals.getAppContext()
                        .getResources()
                        .getString(R.string.bv);
                // The scanned and cleaned texts show the running total from the clean cache, not a
                // size from data; only the prefix is colored.
                long cleaned = CleanCache.getTotalCleaned();
                String cleanText = AppGlobals.getAppContext()
                        .getResources()
                        .getString(R.string.br, SizeFormatter.formatSize(cleaned));
                SpannableStringBuilder mixed = new SpannableStringBuilder(prefix).append(cleanText);
                mixed.setSpan(new ForegroundColorSpan(Color.parseColor("#FFDD3B"))
                        , 0
                        , prefix.length()
                        , Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                prompt.setText(mixed);
                break;
            }
        }

        return prompt;
    }

    public static boolean isOverMinSize(CleanResult data) {
        // Example: with the default, a result of 314,572,800 bytes or more passes.
        return data.getSuccessSize() >= minSize.get();
    }

    // The deep clean prompt is shown at most countLimit times per week
    public static boolean shouldShowDeepClean(CleanResult result, long cleaned) {
        // Passes when more than sizeLimit bytes would remain after cleaning, or when free space is
        // below minRatio of the data partition's total. Example: 10 of 64 GB free gives 0.156,
        // which is under 0.25.
        boolean res = result.getTotalSize() - cleaned > sizeLimit.get()
                || DeviceUtils.getDataFreeSpace() * 1.0f / DeviceUtils.getDataTotalSpace() < minRatio.get();


        if (res) {
            // Once 604,800,000 ms have passed since the window start, a new window opens with this
            // show counted as its first. Example with countLimit 2: day 0 yes, day 3 yes, day 5
            // no, day 8 yes with the count back to 1.
            if (System.currentTimeMillis() - lastShowTime.get() > 7 * 24 * 60 * 60 * 1000) {
                lastShowTime.setValue(System.currentTimeMillis());
                showCount.setValue(1);
                return true;
            }

            // Counting happens here, so every true result uses up a show even if the caller never
            // displays the prompt.
            if (showCount.get() < countLimit.get()) {
                showCount.setValue(showCount.get() + 1);
                return true;
            }
        }

        return false;
    }

}

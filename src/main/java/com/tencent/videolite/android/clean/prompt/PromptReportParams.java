/*
 * Supplies the extra report fields for a prompt. A scanned deep prompt reports yellow with its
 * result's success size, and every other type reports blue. The prompt must be non-null, and for
 * that type so must its data.
 */
package com.tencent.videolite.android.clean.prompt;

import com.tencent.videolite.android.report.ReportAssistant;

import java.util.HashMap;
import java.util.Map;

public class PromptReportParams implements ReportAssistant.ReportExtraAdapter {
    PromptData prompt;

    public PromptReportParams(PromptData prompt) {
        this.prompt = prompt;
    }

    @Override
    public Map<String, String> generate() {
        Map<String, String> extras = new HashMap<>();
        if (prompt.getType() == PromptData.TYPE_SCANNED_DEEP) {
            extras.put("data_color", "yellow");
            extras.put("file_size", String.valueOf(prompt.getData().getSuccessSize()));
        } else {
            extras.put("data_color", "blue");
        }

        return extras;
    }
}

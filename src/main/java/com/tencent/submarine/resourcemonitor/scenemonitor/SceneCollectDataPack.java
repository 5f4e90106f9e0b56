/*
 * Process-wide static store for one scene's touch trace and FPS samples. saveEventCollectData
 * builds a compact string of action tags and a start/end position pair per gesture, while tracking
 * the largest gesture distance. saveFpsCollectData appends FPS samples to a single list.
 * getSceneDataMap snapshots the touch data for a report, after which
 * SceneMonitorEngine.manualReport recycles the FPS list and calls clearEventCollectData.
 */
package com.tencent.submarine.resourcemonitor.scenemonitor;

import android.view.MotionEvent;

import androidx.annotation.Nullable;

import com.tencent.qqlive.modules.vb.resourcemonitor.export.VBFpsCollectData;
import com.tencent.submarine.basic.basicapi.helper.UIUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

public class SceneCollectDataPack {
    private static final String SAVE_KEY = "SCENE_FPS_SAVE";
    private static final String ACTION_MOVE_TAG = "[2]";
    private static final String SCENE_DATA_KEY_EVENT_TRACE = "event_trace";
    private static final String SCENE_DATA_KEY_POSITION_HISTORY = "position_history";
    private static final String SCENE_DATA_KEY_MAX_DISTANCE_SQR = "max_distance";
    private static final String SCENE_DATA_KEY_SCREEN_SIZE = "screen_size";
    private static final String SCENE_DATA_KEY_CUR_POSITION = "cur_position";
    /**
     * Holds at most one list, under SAVE_KEY. recycle empties that list in place, so later samples
     * keep appending to the same instance until releaseFpsCollectData drops it.
     */
    private static final Map<String, List<VBFpsCollectData>> FPS_COLLECT_DATA_MAP = new ConcurrentHashMap<>();
    private static final StringBuilder EVENT_COLLECT_DATA = new StringBuilder();
    private static String EVENT_COLLECT_POSITION = "";
    private static final List<Map<String, String>> POSITION_COLLECT_DATA_LIST =
            new ArrayList<>();
    /**
     * Start and end positions of the gesture in progress; null between gestures.
     */
    private static HashMap<String, String> curEventPair = null;
    private static double MAX_RELATIVE_DISTANCE = 0;

    public static void clearEventCollectData() {
        EVENT_COLLECT_DATA.replace(0, EVENT_COLLECT_DATA.length(), "");
        POSITION_COLLECT_DATA_LIST.clear();
        EVENT_COLLECT_POSITION = "";
        MAX_RELATIVE_DISTANCE = 0;
    }

    public static String getEventTag(int action) {
        // Masking with 0xFF strips the pointer index from the action. ACTION_MOVE (2) gives "[2]",
        // and ACTION_POINTER_DOWN for a second finger (0x105) gives "[5]".
        return "[" + (action & 0xFF) + "]";
    }

    public static List<VBFpsCollectData> getFpsCollectDataList() {
        return FPS_COLLECT_DATA_MAP.get(SAVE_KEY);
    }

    private static double getRelativeDistance(Map<String, String> pairMap) {
        if (pairMap != null && pairMap.containsKey("start_position")
                && pairMap.containsKey("end_position")) {
            String[] startPos = Objects.requireNonNull(pairMap.get("start_position")).split(", ");
            String[] endPos = Objects.requireNonNull(pairMap.get("end_position")).split(", ");

            // Positions are stored as "x, y". A pair missing either end, or one that does not
            // split into two parts, counts as distance 0. Example: start "0.0, 0.0" and end "3.0,
            // 4.0" give 5.0.
            if (endPos.length == 2 && startPos.length == 2) {
                return Math.sqrt(
                        Math.pow(Double.parseDouble(endPos[0]) - Double.parseDouble(startPos[0]), 2) +
                                Math.pow(Double.parseDouble(endPos[1]) - Double.parseDouble(startPos[1]), 2)
                );
            }
        }
        return 0;
    }

    public static Map<String, Object> getSceneDataMap() {
        Map<String, Object> map = new HashMap<>();
        map.put(SCENE_DATA_KEY_CUR_POSITION, EVENT_COLLECT_POSITION);
        map.put(SCENE_DATA_KEY_EVENT_TRACE, EVENT_COLLECT_DATA.toString());
        // A gesture still open at snapshot time, with no ACTION_UP seen, is closed here so its
        // positions and distance are included; this changes the shared state, not just the
        // returned map.
        if (curEventPair != null) {
            POSITION_COLLECT_DATA_LIST.add(curEventPair);
            MAX_RELATIVE_DISTANCE = Math.max(MAX_RELATIVE_DISTANCE, getRelativeDistance(curEventPair));
            curEventPair = null;
        }
        map.put(SCENE_DATA_KEY_MAX_DISTANCE_SQR, MAX_RELATIVE_DISTANCE);
        map.put(SCENE_DATA_KEY_POSITION_HISTORY, POSITION_COLLECT_DATA_LIST.toArray());
        map.put(SCENE_DATA_KEY_SCREEN_SIZE,
                UIUtils.getScreenRealWidth() + ", " + UIUtils.getScreenRealHeight());
        return map;
    }

    public static void recycle(@Nullable List<VBFpsCollectData> fpsCollectData) {
        if (fpsCollectData != null) {
            for (VBFpsCollectData collectData : fpsCollectData) {
                VBFpsCollectData.recycle(collectData);
            }
            fpsCollectData.clear();
        }
    }

    public static void releaseFpsCollectData() {
        FPS_COLLECT_DATA_MAP.clear();
    }

    public static void saveEventCollectData(@Nullable MotionEvent event, String position) {
        if (event == null) {
            return;
        }
        // Runs of ACTION_MOVE collapse into a single "[2]" tag, so DOWN, MOVE, MOVE, UP records
        // "[0][2][1]".
        if (!(event.getAction() == MotionEvent.ACTION_MOVE && EVENT_COLLECT_DATA.length() >= 3
                && EVENT_COLLECT_DATA.substring(EVENT_COLLECT_DATA.length() - 3, EVENT_COLLECT_DATA.length()).equals(ACTION_MOVE_TAG))) {
            EVENT_COLLECT_DATA.append(getEventTag(event.getAction()));
        }
        // The first event of a gesture sets start_position, and each later event overwrites
        // end_position, so the pair ends up holding the first and last points.
        if (curEventPair == null) {
            curEventPair = new HashMap<>(2);
            curEventPair.put("start_position", event.getX() + ", " + event.getY());
        } else {
            curEventPair.put("end_position", event.getX() + ", " + event.getY());
        }

        if (event.getAction() == MotionEvent.ACTION_UP) {
            POSITION_COLLECT_DATA_LIST.add(curEventPair);
            MAX_RELATIVE_DISTANCE = Math.max(MAX_RELATIVE_DISTANCE, getRelativeDistance(curEventPair));
            curEventPair = null;
        }
        // Only the most recent position is kept.
        EVENT_COLLECT_POSITION = position;
    }

    public static void saveFpsCollectData(@Nullable VBFpsCollectData data) {
        if (data == null) {
            return;
        }
        List<VBFpsCollectData> fpsCollectData = FPS_COLLECT_DATA_MAP.get(SAVE_KEY);
        // The capacity of 60 only presizes the list; it grows past that as samples arrive.
        if (fpsCollectData == null) {
            fpsCollectData = new ArrayList<>(60);
            FPS_COLLECT_DATA_MAP.put(SAVE_KEY, fpsCollectData);
        }
        fpsCollectData.add(data);
    }
}

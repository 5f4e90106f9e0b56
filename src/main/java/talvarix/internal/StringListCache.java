package talvarix.internal;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;

/**
 * The string list that the server pushes under type 0x1884: kept in memory and saved in the
 * SDK's preferences, {@link #init} loads the saved list once.
 */
public final class StringListCache {
    private static final String PREFS = "kc_string_list";
    private static final String KEY = "strings";
    private static List<String> strings;

    public static synchronized void init() {
        if (strings != null) {
            return;
        }
        strings = new ArrayList<>();
        try {
            JSONArray saved = new JSONArray(prefs().getString(KEY, "[]"));
            for (int i = 0; i < saved.length(); i++) {
                strings.add(saved.getString(i));
            }
        } catch (Throwable e) {
            Logger.logError("shark", e);
        }
    }

    public static synchronized void update(List<String> list) {
        strings = new ArrayList<>(list);
        prefs().edit().putString(KEY, new JSONArray(strings).toString()).apply();
    }

    private static SharedPreferences prefs() {
        return SdkEnv.getAppContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}

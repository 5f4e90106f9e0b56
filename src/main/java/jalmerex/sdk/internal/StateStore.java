package jalmerex.sdk.internal;

import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import talvarix.internal.FileUtil2;
import talvarix.internal.Logger;
import talvarix.internal.SdkEnv;

/**
 * The last card state, kept in a file so that every process of the app reads what the base process
 * stored. A stored state is valid while it is a result of a check that was made and no refresh was
 * asked for since; storing such a state clears the refresh mark.
 */
public class StateStore {
    private static final StateStore INSTANCE = new StateStore();

    public static StateStore getInstance() {
        return INSTANCE;
    }

    private File file() {
        return new File(SdkEnv.getAppContext().getFilesDir(), "tmdual" + File.separator + "kc_state.dat");
    }

    private synchronized JSONObject read() {
        File f = file();
        byte[] data = f.exists() ? FileUtil2.readFileBytes(f) : null;
        if (data == null) {
            return new JSONObject();
        }
        try {
            return new JSONObject(new String(data, "UTF-8"));
        } catch (Throwable t) {
            return new JSONObject();
        }
    }

    private synchronized void write(JSONObject o) {
        File f = file();
        File dir = f.getParentFile();
        if (!dir.exists()) {
            dir.mkdirs();
        }
        try (FileOutputStream out = new FileOutputStream(f, false)) {
            out.write(o.toString().getBytes("UTF-8"));
        } catch (IOException e) {
            Logger.logError("kc_test", e);
        }
    }

    public CardState getLastState() {
        return CardState.fromJson(read().optString("state", null));
    }

    public synchronized void saveState(CardState state) {
        if (state == null) {
            return;
        }
        JSONObject o = read();
        try {
            o.put("state", state.toJson());
            if (state.result == 0) {
                o.put("needRefresh", false);
            }
        } catch (Throwable ignored) {
        }
        write(o);
    }

    public boolean isValidState(CardState state) {
        return state != null && state.result == 0 && !read().optBoolean("needRefresh", false);
    }

    public synchronized void setNeedRefresh(boolean needRefresh) {
        JSONObject o = read();
        try {
            o.put("needRefresh", needRefresh);
        } catch (Throwable ignored) {
        }
        write(o);
    }
}

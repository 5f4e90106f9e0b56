/*
 * Keeps process-wide static state about the current cast and uses it in two ways. isSameCastInfo
 * checks whether a new request points at the same content, and startProjectActivity reopens the
 * page the cast was started from. For type 2 the stored data is treated as a string passed to
 * ActionUtils.open. Otherwise an explicit Intent is built by reflectively copying the data
 * object's instance fields into extras, then launched on the stored class. setCastInfo must be
 * called before either lookup does anything, because both return early while castInfo is null.
 */
package com.tencent.videolite.android.dlna;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;

import com.tencent.videolite.android.business.service.DlnaController;
import com.tencent.videolite.android.business.scheme.ActionUtils;
import com.tencent.videolite.android.datamodel.model.VideoDetailBundleBean;
import com.tencent.videolite.android.helper.AopHelper;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/** Holds the current cast info and reopens the page it came from. */
public class DlnaIntentHelper {
  /**
   * Static, so a single value is shared by every caller in the process; it is written through
   * setSharing.
   */
  private static boolean sharing;
  /**
   * The most recently recorded cast, or null after it has been reset.
   */
  private static DlnaController.DlnaCallbackInfo castInfo;

  /** Records whether a cast is in progress. */
  static void setSharing(boolean value) {
    sharing = value;
  }

  /**
   * Returns false when either side is null. Type 1 matches only when both sides have the same
   * class and both carry VideoDetailBundleBean data. Type 2 matches on equal class and equal
   * String data. Any other type returns false.
   */
  static boolean isSameCastInfo(DlnaController.DlnaCallbackInfo info) {
    if (null == info || null == castInfo) {
      return false;
    }

    if (info.getType() == 1) {
      if (info.getClazz() != null && info.getClazz().equals(castInfo.getClazz())) {
        if (info.getData() instanceof VideoDetailBundleBean
            && castInfo.getData() instanceof VideoDetailBundleBean) {
          VideoDetailBundleBean source = (VideoDetailBundleBean) castInfo.getData();
          VideoDetailBundleBean target = (VideoDetailBundleBean) info.getData();

          // Checks run in order: non-empty originalUrl first, then non-empty cid, then vid. If the
          // URLs match, the cids are never compared.
          if (!TextUtils.isEmpty(source.originalUrl)
              && source.originalUrl.equals(target.originalUrl)) {
            return true;
          }

          if (!TextUtils.isEmpty(source.cid) && source.cid.equals(target.cid)) {
            return true;
          }

          // vid is compared only when neither side has a cid. For example, source cid "" and
          // target cid "" with equal vids match, but a source with cid "a" never matches on vid
          // alone.
          if (TextUtils.isEmpty(source.cid)
              && TextUtils.isEmpty(target.cid)
              && !TextUtils.isEmpty(source.vid)
              && source.vid.equals(target.vid)) {
            return true;
          }
        }
      }
    } else if (info.getType() == 2) {
      if (info.getClazz() == null) {
        return false;
      }

      if (info.getClazz().equals(castInfo.getClazz())) {
        if (info.getData() instanceof String && info.getData().equals(castInfo.getData())) {
          return true;
        }
      }
    }

    return false;
  }

  static void setCastInfo(DlnaController.DlnaCallbackInfo info) {
    castInfo = info;
  }

  static void startProjectActivity(Context context) {
    if (null == castInfo) {
      return;
    }

    // Type 2 data is cast to String and treated as an action to open.
    if (castInfo.getType() == 2) {
      ActionUtils.open(context, (String) castInfo.getData());
    } else {
      Object data = castInfo.getData();
      if (data == null) {
        return;
      }

      Intent intent = new Intent();
      // Uses the runtime class. getDeclaredFields returns only fields declared on that class, so
      // inherited fields are not copied.
      Class cls = data.getClass();
      // Copies every instance field of the data object into the intent extras.
      for (Field field : cls.getDeclaredFields()) {
        field.setAccessible(true);
        // Static fields are skipped; only per-instance values become extras.
        if (Modifier.isStatic(field.getModifiers())) {
          continue;
        }
        String attr = field.getName();
        try {
          Object object = field.get(data);
          // Boxed types and String are tested before the Serializable branch so they keep their
          // primitive extra types. Null fields and values of any unlisted type match no branch and
          // are left out.
          if (object instanceof Integer) {
            intent.putExtra(attr, ((Integer) object).intValue());
          } else if (object instanceof Boolean) {
            intent.putExtra(attr, ((Boolean) object).booleanValue());
          } else if (object instanceof String) {
            intent.putExtra(attr, (String) object);
          } else if (object instanceof Long) {
            intent.putExtra(attr, ((Long) object).longValue());
          } else if (object instanceof Float) {
            intent.putExtra(attr, ((Float) object).floatValue());
          } else if (object instanceof Double) {
            intent.putExtra(attr, ((Double) object).doubleValue());
          } else if (object instanceof Serializable) {
            intent.putExtra(attr, (Serializable) object);
          } else if (object instanceof Character) {
            intent.putExtra(attr, ((Character) object).charValue());
          } else if (object instanceof Bundle) {
            intent.putExtra(attr, (Bundle) object);
          } else if (object instanceof Parcelable) {
            intent.putExtra(attr, (Parcelable) object);
          }
        } catch (IllegalAccessException e) {
          e.printStackTrace();
        }
      }

      // The target screen is the class stored with the cast info.
      intent.setClass(context, castInfo.getClazz());
      // A non-Activity context has no task to launch into, so Android requires
      // FLAG_ACTIVITY_NEW_TASK.
      if (!(context instanceof Activity)) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      }
      AopHelper.startActivityTracked(context, intent);
    }
  }
}

/*
 * Adds a repeating calendar event with an alert through the system calendar provider and reports
 * the outcome through a RequestCallback carrying one of the ERROR_CODE values.
 * addCalendarEventAndAlert first checks read and write calendar permission and requests it if
 * missing. It then finds or creates a calendar, deletes earlier events with the same title,
 * inserts the event and finally inserts a reminder tied to the new event's id. Inserts and deletes
 * go through insertViaContentResolver and deleteViaContentResolver, which use an unstable provider
 * client when ProviderConfig.isUnstable() says so and the plain ContentResolver otherwise.
 */
package com.tencent.submarine.business.framework.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.RemoteException;
import android.provider.CalendarContract;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qmethod.pandoraex.monitor.ContactsMonitor;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.base.SGLogger;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.provider.ContentResolverWeaver;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.provider.ProviderConfig;
import com.tencent.roc.weaver.base.annotations.HookCaller;
import com.tencent.roc.weaver.base.annotations.HookClass;
import com.tencent.roc.weaver.base.annotations.Skip;
import com.tencent.submarine.basic.log.QQLiveLog;
import com.tencent.submarine.business.framework.permission.PermissionManager;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

public class CalendarReminderUtils {
    /**
     * Content URIs for the provider's calendars, events and reminders tables; each use parses them
     * again.
     */
    private static final String CALENDER_URL = "content://com.android.calendar/calendars";
    private static final String CALENDER_EVENT_URL = "content://com.android.calendar/events";
    private static final String CALENDER_REMINDER_URL = "content://com.android.calendar/reminders";

    /**
     * Values written into the calendar row created by addCalendarAccount; the account name and
     * type are also sent as query parameters on that insert.
     */
    private static final String CALENDARS_NAME = "submarine";
    private static final String CALENDARS_ACCOUNT_NAME = "片多多";
    private static final String CALENDARS_ACCOUNT_TYPE = "com.android.submarine";
    private static final String CALENDARS_DISPLAY_NAME = "片多多";

    private static final String TAG = "CalendarReminderUtils";
    /**
     * Codes passed as errorCode to RequestCallback.onResult; only ERROR_CODE_SUCCEED comes with
     * hasPrivilege true.
     */
    public static final int ERROR_CODE_SUCCEED = 0;
    public static final int ERROR_CODE_PERMISSION_DENIED = 1;
    public static final int ERROR_CODE_ADD_EVENT_FAIL = 2;
    public static final int ERROR_CODE_ADD_ALERT_FAIL = 3;
    public static final int ERROR_CODE_UNKNOWN = 4;

    /**
     * Deletes through a provider client when ProviderConfig reports unstable mode, otherwise
     * directly through the resolver. Returns the number of rows deleted, or -1 when the client
     * throws RemoteException; that exception is logged, not rethrown.
     */
    @HookCaller("delete")
    @HookClass("android.content.ContentResolver")
    @Skip({"com.tencent.rfix+", "com.tencent.tinker+", "com.tencent.mobileqq.qfix+", "com.tencent.mobileqq.commonutils+"})
    public static int deleteViaContentResolver(@NonNull ContentResolver contentResolver, Uri uri, @Nullable String where,
                                               @Nullable String[] selectionArgs) {
        if (!ProviderConfig.isUnstable()) {
            return contentResolver.delete(uri, where, selectionArgs);
        }
        ContentProviderClient client = ContentResolverWeaver.getUnstableContentProviderClient(uri);
        // A null client means none could be obtained, so the call falls back to the resolver.
        if (client == null) {
            return contentResolver.delete(uri, where, selectionArgs);
        }
        try {
            return client.delete(uri, where, selectionArgs);
        } catch (RemoteException e) {
            SGLogger.e("ContentResolverWeaver", e);
        } finally {
            // ContentProviderClient.close() exists only from API 24, so older releases use
            // release(); the finally block frees the client on both success and failure.
            if (Build.VERSION.SDK_INT >= 24) {
                client.close();
            } else {
                client.release();
            }
        }
        // Reached only after a RemoteException; -1 lets deleteCalendarEvent tell a failure apart
        // from zero deleted rows.
        return -1;
    }

    /**
     * Same client-or-resolver pattern as deleteViaContentResolver, for inserts; returns the new
     * row's Uri, or null when the insert yields none or the client throws RemoteException.
     */
    @HookCaller("insert")
    @HookClass("android.content.ContentResolver")
    @Skip({"com.tencent.rfix+", "com.tencent.tinker+", "com.tencent.mobileqq.qfix+", "com.tencent.mobileqq.commonutils+"})
    public static Uri insertViaContentResolver(@NonNull ContentResolver contentResolver, Uri url, @Nullable ContentValues values) {
        if (!ProviderConfig.isUnstable()) {
            return contentResolver.insert(url, values);
        }
        ContentProviderClient client = ContentResolverWeaver.getUnstableContentProviderClient(url);
        if (client == null) {
            return contentResolver.insert(url, values);
        }
        try {
            return client.insert(url, values);
        } catch (RemoteException e) {
            SGLogger.e("ContentResolverWeaver", e);
        } finally {
            if (Build.VERSION.SDK_INT >= 24) {
                client.close();
            } else {
                client.release();
            }
        }
        // Callers treat this null the same as a failed insert.
        return null;
    }

    /**
     * Inserts a visible, owner-access, syncing calendar row for this app's local account, stamped
     * with the device's default time zone. Returns the new row id, or -1 when the insert returns
     * null.
     */
    private static long addCalendarAccount(Context context) {
        TimeZone timeZone = TimeZone.getDefault();
        ContentValues value = new ContentValues();
        value.put(CalendarContract.Calendars.NAME, CALENDARS_NAME);

        value.put(CalendarContract.Calendars.ACCOUNT_NAME, CALENDARS_ACCOUNT_NAME);
        value.put(CalendarContract.Calendars.ACCOUNT_TYPE, CALENDARS_ACCOUNT_TYPE);
        value.put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, CALENDARS_DISPLAY_NAME);
        value.put(CalendarContract.Calendars.VISIBLE, 1);
        value.put(CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL, CalendarContract.Calendars.CAL_ACCESS_OWNER);
        value.put(CalendarContract.Calendars.SYNC_EVENTS, 1);
        value.put(CalendarContract.Calendars.CALENDAR_TIME_ZONE, timeZone.getID());
        value.put(CalendarContract.Calendars.OWNER_ACCOUNT, CALENDARS_ACCOUNT_NAME);
        value.put(CalendarContract.Calendars.CAN_ORGANIZER_RESPOND, 0);

        Uri calendarUri = Uri.parse(CALENDER_URL);
        // Inserting into the calendars table requires acting as a sync adapter, so the URI carries
        // caller_is_syncadapter=true plus the matching account name and type.
        calendarUri = calendarUri.buildUpon()
                .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, CALENDARS_ACCOUNT_NAME)
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE, CALENDARS_ACCOUNT_TYPE)
                .build();

        Uri result = insertViaContentResolver(context.getContentResolver(), calendarUri, value);
        // ContentUris.parseId reads the trailing path segment, e.g. a result ending in
        // /calendars/7 gives 7.
        return result == null ? -1 : ContentUris.parseId(result);
    }

    /**
     * hasPrivilege is true only on success, errorCode is one of the ERROR_CODE constants and msg
     * is log text that may be null.
     */
    public interface RequestCallback {
        void onResult(boolean hasPrivilege, int errorCode, String msg);
    }

    /**
     * A null context reports ERROR_CODE_UNKNOWN at once. The callback is used without a null
     * check. When permission is missing, the work waits for the request result; otherwise the
     * event is added on the calling thread.
     */
    public static void addCalendarEventAndAlert(Context context, CalenderEventData data,
                                                final RequestCallback callback) {
        if (context == null) {
            QQLiveLog.e(TAG, "Context is null.");
            callback.onResult(false, ERROR_CODE_UNKNOWN, "Context is null.");
            return;
        }

        // If the request is granted, the same data continues into addCalenderEventImp; any other
        // result forwards the request's error code.
        if (!checkCalenderPermission(context, callback)) {
            requestCalenderPermission(context, (hasPrivilege, errorCode, msg) -> {
                if (hasPrivilege) {
                    QQLiveLog.i(TAG, "Succeed to requestCalenderPermission.");
                    addCalenderEventImp(context, data, callback);
                    return;
                }
                QQLiveLog.e(TAG, "Failed to requestCalenderPermission.");
                callback.onResult(false, errorCode, "Failed to request calender permission.");
            });
            return;
        }
        addCalenderEventImp(context, data, callback);
    }

    /**
     * Does the provider work once permission is settled. Each failure reports its own code and
     * stops, so a failed reminder insert leaves the newly inserted event in the calendar.
     */
    private static void addCalenderEventImp(Context context, CalenderEventData data,
                                            final RequestCallback callback) {
        QQLiveLog.i(TAG, "addCalenderEventImp.");

        // A negative id means no calendar could be found or created.
        int calId = checkAndAddCalendarAccount(context);
        if (calId < 0) {
            QQLiveLog.e(TAG, "Failed to get account.");
            callback.onResult(false, ERROR_CODE_UNKNOWN, "Failed to get account.");
            return;
        }
        // Removing same-titled events first makes a repeat call for one title replace the event
        // rather than add a second copy.
        deleteCalendarEvent(context, data.title);

        Calendar mCalendar = Calendar.getInstance();
        mCalendar.setTimeInMillis(data.startTime);
        long start = mCalendar.getTime().getTime();
        mCalendar.setTimeInMillis(start + data.durationMinutes * 60 * 1000);

        ContentValues event = new ContentValues();
        event.put(CalendarContract.Events.TITLE, data.title);
        event.put(CalendarContract.Events.DESCRIPTION, data.description);
        event.put(CalendarContract.Events.CALENDAR_ID, calId);
        event.put(CalendarContract.Events.DTSTART, start);
        // The event length is an RFC 5545 duration, e.g. 30 minutes gives "PT30M"; recurring
        // events take DURATION rather than an end time.
        event.put("duration", "PT" + data.durationMinutes + "M");
        // Repeats daily for repeatDays occurrences, e.g. 7 gives FREQ=DAILY;COUNT=7.
        event.put(CalendarContract.Events.RRULE, "FREQ=DAILY;COUNT=" + data.repeatDays);
        event.put(CalendarContract.Events.HAS_ALARM, 1);//设置有闹钟提醒
        event.put(CalendarContract.Events.EVENT_TIMEZONE,"Asia/Shanghai");//这个是时区

        Uri newEvent = insertViaContentResolver(context.getContentResolver(), Uri.parse(CALENDER_EVENT_URL), event);
        if (newEvent == null) {
            QQLiveLog.e(TAG, "Failed to add event.");
            callback.onResult(false, ERROR_CODE_ADD_EVENT_FAIL, "Failed to add event.");
            return;
        }

        ContentValues values = new ContentValues();
        // Zero minutes fires the alert at the start of each occurrence.
        values.put(CalendarContract.Reminders.MINUTES, 0);

        // Links the reminder to the event just inserted, whose id is the last path segment of
        // newEvent.
        values.put(CalendarContract.Reminders.EVENT_ID, ContentUris.parseId(newEvent));
        values.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
        Uri result = insertViaContentResolver(context.getContentResolver(), Uri.parse(CALENDER_REMINDER_URL), values);
        if (result == null) {
            QQLiveLog.e(TAG, "Failed to add attention.");
            callback.onResult(false, ERROR_CODE_ADD_ALERT_FAIL, "Failed to add attention.");
            return;
        }
        callback.onResult(true, ERROR_CODE_SUCCEED, "Succeed.");
    }


    /**
     * Returns an existing calendar's id. If there is none, it creates one and queries again, so
     * the id returned comes from the query rather than the insert. Returns -1 when creation fails.
     */
    private static int checkAndAddCalendarAccount(Context context) {
        int oldId = checkCalendarAccount(context);
        if (oldId >= 0) {
            return oldId;
        } else {
            long addId = addCalendarAccount(context);
            if (addId >= 0) {
                return checkCalendarAccount(context);
            } else {
                return -1;
            }
        }
    }

    /**
     * Queries every calendar with no selection and returns the _ID of the first row, or -1 for a
     * null or empty cursor. The cursor is closed in finally on every path; the lint suppression
     * covers getColumnIndex possibly returning -1.
     */
    @SuppressLint("Range")
    private static int checkCalendarAccount(Context context) {
        Cursor cursor = ContactsMonitor.query(context.getContentResolver(), Uri.parse(CALENDER_URL), null, null,
                null, null);
        try {
            if (cursor == null) {
                return -1;
            }
            int count = cursor.getCount();
            if (count > 0) {
                cursor.moveToFirst();
                return cursor.getInt(cursor.getColumnIndex(CalendarContract.Calendars._ID));
            } else {
                return -1;
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }


    /**
     * Scans every event row and deletes, by id, each row whose title equals eventTitle. A null or
     * empty eventTitle matches nothing. A null cursor only logs, and a -1 delete result ends the
     * scan early.
     */
    @SuppressLint("Range")
    private static void deleteCalendarEvent(Context context, String eventTitle) {
        QQLiveLog.i(TAG, "deleteCalendarEvent.");
        Cursor cursor = ContactsMonitor.query(context.getContentResolver(), Uri.parse(CALENDER_EVENT_URL), null, null,
                null, null);
        try {
            if (cursor == null) {
                QQLiveLog.i(TAG, "Failed to delete event: getContentResolver returned null.");
                return;
            }
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                while (!cursor.isAfterLast()){
                    String title = cursor.getString(cursor.getColumnIndex(CalendarContract.Events.TITLE));
                    if (!TextUtils.isEmpty(eventTitle) && eventTitle.equals(title)) {
                        QQLiveLog.i(TAG, "find event with same title.");
                        int id = cursor.getInt(cursor.getColumnIndex(CalendarContract.Events._ID));
                        Uri deleteUri = ContentUris.withAppendedId(Uri.parse(CALENDER_EVENT_URL), id);
                        int rows = deleteViaContentResolver(context.getContentResolver(), deleteUri, null, null);
                        if (rows == -1) {
                            QQLiveLog.i(TAG, "Failed to delete event.");
                            return;
                        }
                    }
                    cursor.moveToNext();
                }
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * True only when both WRITE_CALENDAR and READ_CALENDAR are granted. If PermissionManager
     * throws, it returns false and, when a callback is given, also reports ERROR_CODE_UNKNOWN with
     * a null msg.
     */
    public static boolean checkCalenderPermission(Context context, final RequestCallback callback) {
        try {
            boolean hasWritePermission = PermissionManager.getInstance().checkPermission(context, Manifest.permission.WRITE_CALENDAR);
            boolean hasReadPermission = PermissionManager.getInstance().checkPermission(context, Manifest.permission.READ_CALENDAR);
            return hasReadPermission && hasWritePermission;
        } catch (Exception e) {
            if (callback == null) {
                return false;
            }
            callback.onResult(false, ERROR_CODE_UNKNOWN, null);
            return false;
        }
    }

    /**
     * Requests both calendar permissions and reports once both answers are in. When permission is
     * already held, it returns without calling requestCallback.
     */
    private static void requestCalenderPermission(Context context, final RequestCallback requestCallback) {
        if (checkCalenderPermission(context, requestCallback)) {
            return;
        }
        try {
            String[] permissions = new String[] {
                    Manifest.permission.WRITE_CALENDAR,
                    Manifest.permission.READ_CALENDAR
            };
            // Holds one answer per permission. A repeated answer for the same permission
            // overwrites rather than adds, so the size check waits for both. Example: WRITE true
            // then READ false gives ERROR_CODE_PERMISSION_DENIED.
            Map<String, Boolean> permissionMap = new HashMap<>(2);
            PermissionManager.getInstance().requestPermissions(context, permissions,
                    new PermissionManager.OnRequestPermissionResultListener() {
                @Override
                public void onRequestPermissionResult(String permission, boolean isSucess, boolean isDefaultAllow) {
                    switch (permission) {
                        case Manifest.permission.WRITE_CALENDAR:
                            permissionMap.put(Manifest.permission.WRITE_CALENDAR, isSucess);
                            break;
                        case Manifest.permission.READ_CALENDAR:
                            permissionMap.put(Manifest.permission.READ_CALENDAR, isSucess);
                            break;
                        default:
                            break;
                    }
                    if (permissionMap.size() == 2) {
                        // Both lookups find values here, because only these two keys are ever put
                        // and size is 2, so unboxing meets no null.
                        if (permissionMap.get(Manifest.permission.READ_CALENDAR)
                                && permissionMap.get(Manifest.permission.WRITE_CALENDAR)) {
                            requestCallback.onResult(true, ERROR_CODE_SUCCEED, "Succeed.");
                        } else {
                            requestCallback.onResult(false, ERROR_CODE_PERMISSION_DENIED, "无日历读取权限.");
                        }
                    }
                }

                @Override
                public void onRequestPermissionEverDeny(String permission) {
                    requestCallback.onResult(false, ERROR_CODE_PERMISSION_DENIED, "无日历读取权限.");
                }
            }, false);
        } catch (Exception e) {
            requestCallback.onResult(false, ERROR_CODE_PERMISSION_DENIED, "Failed to request permission.");
        }
    }
}

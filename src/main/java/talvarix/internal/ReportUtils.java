/*
 * Writes event records to DataStore under an event code as semicolon-joined text: a leading 1 or
 * 0, an error field, the item's primary key and its task id. reportSimpleEvent writes 1 with an
 * empty error field; reportEvent writes 0 with the given code, such as "0;5;key;7". Any failure is
 * swallowed.
 */
package talvarix.internal;

public final class ReportUtils {
    public static void reportSimpleEvent(int eventCode, GourdItem item) {
        try {
            StringBuilder builder = new StringBuilder();
            builder.append(1).append(";").append("").append(";").append(item.getPrimaryKey()).append(";").append(item.taskId);
            ServiceLocator.get(DataStore.class).putText(eventCode, builder.toString());
        } catch (Throwable e) {
        }
    }

    public static void reportEvent(int eventCode, int errorCode, GourdItem item) {
        try {
            StringBuilder builder = new StringBuilder();
            builder.append(0).append(";").append(errorCode).append(";").append(item.getPrimaryKey()).append(";").append(item.taskId);
            ServiceLocator.get(DataStore.class).putText(eventCode, builder.toString());
        } catch (Throwable e) {
        }
    }
}

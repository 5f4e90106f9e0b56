/*
 * Appends a flat JSON object to a builder, mapping string keys to string or null values. Each key
 * and value is quoted through JSONObject.quote, and entries are separated by commas.
 */
package util;

import androidx.annotation.NonNull;

import org.json.JSONObject;

import java.util.HashMap;

public class JsonWriter {
  public static void appendJsonObject(@NonNull StringBuilder stringBuilder,
      @NonNull HashMap<String, String> values) {
    stringBuilder.append("{");
    // Puts a comma before every entry but the first; an empty map yields {}.
    boolean isFistKey = true;

    // Entries follow the HashMap's iteration order, not the order of insertion.
    for (String key : values.keySet()) {
      if (!isFistKey) {
        stringBuilder.append(",");
      }

      String value = values.get(key);
      stringBuilder.append(JSONObject.quote(String.valueOf(key)));
      stringBuilder.append(":");
      // A null value becomes a bare JSON null, giving output such as {"a":"1","b":null}.
      if (value == null) {
        stringBuilder.append("null");
      } else {
        stringBuilder.append(JSONObject.quote(value));
      }

      isFistKey = false;
    }

    stringBuilder.append("}");
  }
}

package util;

import androidx.annotation.NonNull;

import java.util.HashMap;

public class JsonWriter {
  /**
   * Keys follow HashMap iteration order, not insertion order. An empty map gives "{}".
   */
  public static void appendJsonObject(@NonNull StringBuilder stringBuilder,
      @NonNull HashMap<String, String> values) {
    stringBuilder.append("{");
    boolean isFistKey = true;

    for (String key : values.keySet()) {
      // Every key except the first gets a comma before it, e.g. {"a":"1","b":null}.
      if (!isFistKey) {
        stringBuilder.append(",");
      }

      String value = values.get(key);
      stringBuilder.append("\"");
      appendEscaped(stringBuilder, String.valueOf(key));
      stringBuilder.append("\":");
      // A null value is written as JSON null, without quotes.
      if (value == null) {
        stringBuilder.append("null");
      } else {
        stringBuilder.append("\"");
        appendEscaped(stringBuilder, value);
        stringBuilder.append("\"");
      }

      isFistKey = false;
    }

    stringBuilder.append("}");
  }

  private static void appendEscaped(@NonNull StringBuilder stringBuilder, @NonNull String text) {
    for (int i = 0; i < text.length(); i++) {
      char c = text.charAt(i);
      if (c == '"' || c == '\\') {
        stringBuilder.append('\\').append(c);
      } else if (c < 0x20) {
        stringBuilder.append("\\u00")
            .append(Character.forDigit(c >> 4, 16))
            .append(Character.forDigit(c & 0xF, 16));
      } else {
        stringBuilder.append(c);
      }
    }
  }
}

/*
 * Describes an error by indexed messages, a cause, and a partial stack trace printed to a writer.
 */
package errors;

import java.io.PrintWriter;

public interface ErrorInfo {
  String getMessage(int index);

  Throwable getCause();

  void printPartialStackTrace(PrintWriter writer);
}

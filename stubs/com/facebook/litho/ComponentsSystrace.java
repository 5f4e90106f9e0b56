/* plain stand-in for the Litho UI framework (the maker's fork), a renderer */
package com.facebook.litho;

/** Sections of the framework's work, handed to the Systrace a caller provides. */
public final class ComponentsSystrace {

  /** Collects the arguments of a section; flush begins it. */
  public interface ArgsBuilder {
    void flush();

    ArgsBuilder arg(String key, Object value);

    ArgsBuilder arg(String key, int value);

    ArgsBuilder arg(String key, long value);

    ArgsBuilder arg(String key, double value);
  }

  /** Where sections go. */
  public interface Systrace {
    void beginSection(String name);

    void beginSectionAsync(String name);

    void beginSectionAsync(String name, int cookie);

    ArgsBuilder beginSectionWithArgs(String name);

    void endSection();

    void endSectionAsync(String name);

    void endSectionAsync(String name, int cookie);

    boolean isTracing();
  }

  private static volatile Systrace sInstance;

  private ComponentsSystrace() {}

  public static void provide(Systrace instance) {
    sInstance = instance;
  }

  public static boolean isTracing() {
    Systrace s = sInstance;
    return s != null && s.isTracing();
  }

  public static void beginSection(String name) {
    Systrace s = sInstance;
    if (s != null) {
      s.beginSection(name);
    }
  }

  public static void endSection() {
    Systrace s = sInstance;
    if (s != null) {
      s.endSection();
    }
  }
}

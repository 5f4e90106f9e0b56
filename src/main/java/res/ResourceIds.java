package res;

/**
 * Assigned in a static initializer, so the value is fixed once the class loads.
 */
public final class ResourceIds {
  public static final int resourceId;

  static {
    resourceId = 2131689474;
  }
}

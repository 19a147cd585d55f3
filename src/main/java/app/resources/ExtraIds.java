package app.resources;

/**
 * Two values one apart, lying between the ViewIds and StringIds ranges.
 */
public final class ExtraIds {
  public static final int resourceIdA = 2131755010;
  public static final int resourceIdB = 2131755011;
}

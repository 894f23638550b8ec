/*
 * Throws IllegalArgumentException or IllegalStateException with the given message when a checked
 * condition is false; a true condition returns silently.
 */
package android.databinding.repacked.treelayout.internal.util;

/**
 * @exclude
 */
public class Contract {
  public static void checkArg(boolean expression, String message) {
    if (expression != true) {
      throw new IllegalArgumentException(message);
    }
  }

  public static void checkState(boolean expression, String message) {
    if (expression != true) {
      throw new IllegalStateException(message);
    }
  }
}

/*
 * Defines three int mode constants, 1 to 3, and hands out clones of their list so callers cannot
 * alter VALUES.
 */
package com.jalvetro.dexguard.runtime.detection;

final class State {
  private static final int[] VALUES;
  public static final int STATE_A = 1;

  public static int[] copyValues() {
    return (int[]) VALUES.clone();
  }

  public static final int STATE_B = 2;

  protected State() {
  }

  public static final int STATE_C = 3;
  static {
    VALUES = new int[]{STATE_A, STATE_B, STATE_C};
  }
}

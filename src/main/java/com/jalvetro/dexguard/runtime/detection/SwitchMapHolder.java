/*
 * Builds lookup tables at class load, including ordinalMap, which Detector.updateMode uses to turn
 * a State value into a switch case. Each entry is set in its own try block, so a NoSuchFieldError
 * on one leaves the others filled.
 */
package com.jalvetro.dexguard.runtime.detection;

final class SwitchMapHolder {
  static final int[] $SwitchMap$com$jalvetro$dexguard$runtime$detection$DetectionType =
      new int[DetectionType.values().length];
  // Indexed by State value - 1.
  static int[] ordinalMap;
  private static int counter;
  private static int lastCounter;

  static {
    boolean skipSecondUpdate = false;
    try {
      $SwitchMap$com$jalvetro$dexguard$runtime$detection$DetectionType[DetectionType.HOOK.ordinal()] = 1;
      int before = counter;
      int computed = (before ^ 0x65) + ((before & 0x65) << 1);
      lastCounter = computed % 128;
      skipSecondUpdate = computed % 2 != 0;
    } catch (NoSuchFieldError ignored) {
    }
    // Sized from State.copyValues(), giving one slot per State constant; STATE_A, STATE_B and
    // STATE_C get 1, 2 and 3 below.
    ordinalMap = new int[State.copyValues().length];
    boolean skipThirdUpdate = false;
    try {
      int check = State.STATE_A;
      ordinalMap[0] = 1;
      if (!skipSecondUpdate) {
        int next = counter + 118 - 1;
        lastCounter = next % 128;
        skipThirdUpdate = next % 2 != 0;
      }
    } catch (NoSuchFieldError ignored) {
    }
    try {
      int check = State.STATE_B;
      ordinalMap[1] = 2;
      if (!skipThirdUpdate) {
        int next = counter;
        int computed2 = (next & 0x6f) + (next | 0x6f);
        lastCounter = computed2 % 128;
      }
    } catch (NoSuchFieldError ignored) {
    }
    try {
      int check = State.STATE_C;
      // An entry left at 0 by a caught error lands in updateMode's default branch, so that mode
      // would never change.
      ordinalMap[2] = 3;
    } catch (NoSuchFieldError ignored) {
    }
  }
}

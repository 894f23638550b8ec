/*
 * Collects DetectionType values plus a mode from State, and packs both into bits of an int. merge
 * unions another detector's types into this one and passes that detector's mode on to updateMode.
 * combineMask then ORs the resulting bits onto a caller's mask.
 */
package com.jalvetro.dexguard.runtime.detection;

import java.util.EnumSet;
import java.util.Iterator;

final class Detector {
  /**
   * Raw EnumSet, so iteration runs in ordinal order and combineMask sets the per-type bits from
   * the highest down.
   */
  EnumSet types = EnumSet.noneOf(DetectionType.class);
  /**
   * Starts in STATE_A until updateMode moves it.
   */
  int mode = State.STATE_A;
  private static int seedA = 0;
  private static int seedB = 1;

  // Sets bit 31 when any type is present, bit 30 in STATE_B and bit (29 - ordinal) per type.
  public final int combineMask(final int mask) {
    // Bits already in mask are kept, since everything below only ORs more in.
    int combined = mask;
    boolean evenParity;
    if (types.isEmpty()) {
      int tmp0 = (seedB & 0x71) + (seedB | 0x71);
      seedA = tmp0 % 128;
      int tmp2 = ((seedB | 0x3b) << 1) - (seedB ^ 0x3b);
      seedA = tmp2 % 128;
      evenParity = tmp2 % 2 == 0;
    } else {
      combined |= 0x80000000;
      int tmp24 = (seedB & 7) + (seedB | 7);
      seedA = tmp24 % 128;
      evenParity = tmp24 % 2 == 0;
    }
    if (evenParity && mode == State.STATE_B) {
      int tmp6 = seedA + 112 - 1;
      seedB = tmp6 % 128;
    }
    if (mode == State.STATE_B) {
      int tmp8 = (seedA ^ 0x6d) + ((seedA & 0x6d) << 1);
      seedB = tmp8 % 128;
      int iterable = seedA + 36 - 1;
      seedB = iterable % 128;
      combined |= 0x40000000;
      if (iterable % 2 != 0) {
        int tmp10 = seedA + 56 - 1;
        seedB = tmp10 % 128;
      }
    } else {
      int tmp8 = ((seedB | 0x7b) << 1) - (seedB ^ 0x7b);
      seedA = tmp8 % 128;
      if (tmp8 % 2 == 0) {
        int tmp10 = seedA + 56 - 1;
        seedB = tmp10 % 128;
      }
    }
    Iterator iterator = types.iterator();
    while (iterator.hasNext()) {
      int tmp17 = ((seedB | 0x19) << 1) - (seedB ^ 0x19);
      seedA = tmp17 % 128;
      // Example: types with ordinals 0 and 2 in STATE_B give bits 31, 30, 29 and 27, so the result
      // is mask | 0xE8000000.
      combined |= 1 << 29 - ((DetectionType) iterator.next()).ordinal();
      if (tmp17 % 2 == 0) {
        int tmp21 = (seedA & 0x1d) + (seedA | 0x1d);
        seedB = tmp21 % 128;
      }
    }
    return combined;
  }

  public final void merge(Detector detector) {
    // An empty detector adds nothing and its mode is ignored too, so this detector's mode stays as
    // it is.
    if (detector.types.isEmpty()) {
      return;
    }
    int rotation = seedA + 56 - 1;
    seedB = rotation % 128;
    rotation = (seedA & 0x59) + (seedA | 0x59);
    seedB = rotation % 128;
    types.addAll(detector.types);
    // Only whether the other mode is STATE_B matters: a non-empty detector in STATE_A or STATE_C
    // pushes this one to STATE_C.
    updateMode(detector.mode == State.STATE_B);
  }

  public final void updateMode(boolean thing) {
    // ordinalMap turns STATE_A and STATE_B into cases 1 and 2, which share one path; STATE_C maps
    // to 3 and hits default, so it never changes. A mode outside 1 to 3 indexes outside the array.
    switch (SwitchMapHolder.ordinalMap[mode - 1]) {
      case 1:
      case 2:
        if (thing) {
          int forward = ((seedB | 0x4b) << 1) - (seedB ^ 0x4b);
          seedA = forward % 128;
          mode = State.STATE_B;
          forward = ((seedB | 0x6d) << 1) - (seedB ^ 0x6d);
          seedA = forward % 128;
        } else {
          mode = State.STATE_C;
          int feedback = seedA + 99;
          seedB = feedback % 128;
        }
        break;
      default:
        break;
    }
  }

  public Detector() {
  }
}

package com.jalvetro.dexguard.runtime.detection;

/**
 * What a check found. The ordinal sets the bit that Detector reports for each kind.
 */
enum DetectionType {
  HOOK,
  NATIVE_HOOK
}

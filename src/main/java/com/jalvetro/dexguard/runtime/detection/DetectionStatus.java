package com.jalvetro.dexguard.runtime.detection;

/**
 * How HookDetector reads access flags, from the first digit of the runtime's version property.
 */
enum DetectionStatus {
  UNKNOWN,
  LEGACY,
  MODERN
}

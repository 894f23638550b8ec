/*
 * Holds an integer code and the caller's name array, kept by reference.
 */
package com.jalvetro.dexguard.runtime.detection;

final class CheckSpec {
  int code;
  String[] names;

  CheckSpec(int code, String[] names) {
    this.code = code;
    this.names = names;
  }
}

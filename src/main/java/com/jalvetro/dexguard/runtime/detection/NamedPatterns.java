package com.jalvetro.dexguard.runtime.detection;

final class NamedPatterns {
  final String name;
  final String[] aliases;

  /**
   * A varargs call with no aliases stores an empty array, not null. A passed array is kept as
   * given.
   */
  NamedPatterns(String name, String... aliases) {
    this.name = name;
    this.aliases = aliases;
  }
}

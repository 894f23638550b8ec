package com.jalvetro.dexguard.runtime.detection;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

/**
 * Reads the memory map of this process, which names every library loaded into it. HookDetector
 * looks in it for a hooking library when the bridge class can't be loaded.
 */
final class RuntimeProbe {
  private static final String MAPS = "/proc/self/maps";

  private RuntimeProbe() {
  }

  /**
   * @param detector the detector of the check, or null; the probe itself reports nothing
   * @return the map's lines, or an empty string when it can't be read
   */
  static String readOutput(Detector detector) {
    StringBuilder output = new StringBuilder();
    try (BufferedReader reader = new BufferedReader(new FileReader(MAPS))) {
      String line;
      while ((line = reader.readLine()) != null) {
        output.append(line).append('\n');
      }
    } catch (IOException e) {
      return "";
    }
    return output.toString();
  }
}

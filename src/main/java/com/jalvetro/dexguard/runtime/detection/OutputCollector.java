/*
 * Drains an input stream on its own thread, appending each line plus a one-byte separator to
 * output until the stream ends. Call start, then join before reading output, since the
 * StringBuilder is filled without synchronization.
 */
package com.jalvetro.dexguard.runtime.detection;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

final class OutputCollector extends Thread {
  private final BufferedReader reader;
  final StringBuilder output;
  private static int sequence = 0;
  private static int mask = 1;

  static {
    byte[] unusedBytes = {13, -120, 49, 121};
  }

  public OutputCollector(InputStream inputStream) {
    reader = new BufferedReader(new InputStreamReader(inputStream));
    output = new StringBuilder();
  }

  @Override
  public final void run() {
    String string;
    int state;
    try {
      string = reader.readLine();
      // A null first line means an empty stream, so the loop goes straight to closing the reader.
      state = string != null ? 1 : 0;
    } catch (IOException ex) {
      return;
    }
    while (true) {
      switch (state) {
        case 0:
          try {
            reader.close();
          } catch (IOException ex) {
            return;
          }
          return;
        default:
          try {
            output.append(string + new String(new byte[]{10}, 0).intern());
            int value = mask;
            state = ((value | 0x23) << 1) - ((value ^ 0x23));
            sequence = state % 128;
            if (state % 2 != 0) {}

            string = reader.readLine();
            state = string != null ? 1 : 0;
          } catch (IOException ex) {
            // A read failure ends the thread without closing the reader, leaving output with the
            // lines read so far.
            return;
          }
      }
    }
  }
}

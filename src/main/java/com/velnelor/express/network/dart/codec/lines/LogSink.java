/*
 * Receives finished log lines, each paired with a network type string.
 */
package com.velnelor.express.network.dart.codec.lines;

public interface LogSink {

    public abstract String toString();

    void writeLine(String line, String networkType);
}

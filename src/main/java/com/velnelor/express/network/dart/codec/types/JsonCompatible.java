package com.velnelor.express.network.dart.codec.types;

/**
 * Marker for types that may be written into the JSON reports.
 */
public interface JsonCompatible {
}

/*
 * Actual amounts for a period, split into excluded, included and rollover parts. Each part is 0.0
 * when its key is absent.
 */
package com.jaldavik.virginusagemeter.network.models;

import java.io.Serializable;

public class ServiceUsageActual implements Serializable {

    private double excluded;
    private double included;
    private double rollover;

    public double getExcluded() {
        return excluded;
    }

    public double getIncluded() {
        return included;
    }

    public double getRollover() {
        return rollover;
    }
}

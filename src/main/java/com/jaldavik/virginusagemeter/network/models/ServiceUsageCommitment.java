/*
 * Monthly and prorated commitment amounts, each 0.0 when absent.
 */
package com.jaldavik.virginusagemeter.network.models;

import java.io.Serializable;

public class ServiceUsageCommitment implements Serializable {

    private double monthly;
    private double prorated;

}

package com.jaldavik.virginusagemeter.databreakdown;

/**
 * The bill cycles a breakdown can be asked for. The ordinal is the index sent to the API and the
 * position in the bill-cycle spinner.
 */
public enum BillCycle {
    CURRENT, LAST, PREVIOUS
}

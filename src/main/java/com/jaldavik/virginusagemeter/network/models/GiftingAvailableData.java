/*
 * Holds the giftable kilobyte total from "total_giftable_kb". A missing key leaves it at 0.
 */
package com.jaldavik.virginusagemeter.network.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GiftingAvailableData implements Serializable {
    @SerializedName("total_giftable_kb")
    private int totalGiftableKb;

    public int getTotalGiftableKb() {
    return totalGiftableKb;
}
}

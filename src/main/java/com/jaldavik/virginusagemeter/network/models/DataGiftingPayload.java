/*
 * Gson-mapped body of a data-gifting response: a profanity flag on the submitted text, an SMS
 * preview message and the data available for gifting, each exposed through a getter.
 */
package com.jaldavik.virginusagemeter.network.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DataGiftingPayload implements Serializable {

    @SerializedName(value = "is_profanity_text")
    private boolean isProfanityText;

    @SerializedName(value = "sms_preview_message")
    private String smsPreviewMessage;

    @SerializedName(value = "gifting_available_data")
    private GiftingAvailableData giftingAvailableData;

    public DataGiftingPayload(){
        // Keeps the flag false when the JSON lacks is_profanity_text.
        this.isProfanityText = false;
    }

    public boolean isProfanityText(){
        try {
            return this.isProfanityText;
        } catch (Exception e) {
            throw e;
        }
    }

    public String getSmsPreviewMessage(){
        return smsPreviewMessage;
    }

    public GiftingAvailableData getGiftingAvailableData(){
        return giftingAvailableData;
    }
}

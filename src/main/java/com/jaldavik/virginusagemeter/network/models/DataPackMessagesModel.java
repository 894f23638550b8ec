/*
 * Gson-mapped message about data pack changes, tagged by the __type field, that can reference a
 * pack being cancelled, one being activated and an existing one, plus a name, description and
 * severity. All three pack references share the DataPackExisting type, unannotated fields map to
 * same-named JSON keys under Gson's default naming, and only the packs and name have getters.
 */
package com.jaldavik.virginusagemeter.network.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DataPackMessagesModel implements Serializable {

    @SerializedName(value = "__type")
    private String type;

    @SerializedName(value = "cancelling")
    DataPackExisting dataPackCancelling;

    @SerializedName(value = "activating")
    DataPackExisting dataPackActivating;

    @SerializedName(value = "existing_dva")
    DataPackExisting dataPackExistings;

    private String description;

    private String name;

    private Integer severity;

    public DataPackMessagesModel(){
    }


    /**
     * @return DataPackCancelling
     */
    public DataPackExisting getDataPackCancelling(){
        return dataPackCancelling;
    }


    /**
     * @return DataPackActivating
     */
    public DataPackExisting getDataPackActivating(){
        return dataPackActivating;
    }

    /**
     * @return DataPackExistings
     */
    public DataPackExisting getDataPackExistings(){
        return dataPackExistings;
    }


    /**
     * @return PackName
     */
    public String getName(){
        return name;
    }

}

/*
 * One error entry from a response, with its "__type" key, a name, a description and a severity.
 * Only the name and the description are exposed.
 */
package com.jaldavik.virginusagemeter.network.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ErrorModel  implements Serializable {
    @SerializedName("__type")
    private String type;
    private String name;
    private String description;
    private Integer severity;

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }
}

/*
 * Pairs two network responses, a data breakdown and a category breakdown, in one mutable holder so
 * they can be passed around together. The two fields are set independently and either may stay
 * null, so readers must check each one; nothing here ties the two to the same request.
 */
package com.jaldavik.virginusagemeter.models;

import com.jaldavik.virginusagemeter.network.models.DataBreakDownCategoryResponse;
import com.jaldavik.virginusagemeter.network.models.DataBreakDownResponse;

public class DataBreakDownModels {
    private DataBreakDownResponse dataBreakDownResponse;
    private DataBreakDownCategoryResponse dataBreakDownCategoryResponse;

    public DataBreakDownResponse getDataBreakDownResponse() {
        return dataBreakDownResponse;
    }

    public void setDataBreakDownResponse(DataBreakDownResponse dataBreakDownResponse) {
        this.dataBreakDownResponse = dataBreakDownResponse;
    }

    public DataBreakDownCategoryResponse getDataBreakDownCategoryResponse() {
        try {
            return dataBreakDownCategoryResponse;
        } catch (Exception e) {
            throw e;
        }
    }

    public void setDataBreakDownCategoryResponse(DataBreakDownCategoryResponse dataBreakDownCategoryResponse) {
        this.dataBreakDownCategoryResponse = dataBreakDownCategoryResponse;
    }
}

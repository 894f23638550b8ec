package com.jaldavik.virginusagemeter.common;

/**
 * The error names the services return. Names the app does not know map to GENERAL_FAILURE.
 */
public enum ErrorResponse {
    GENERAL_FAILURE,
    REQUEST_VALIDATION,
    LOGIN_FAILED,
    ACCOUNT_LOCKED,
    DOWNSTREAM_FAULT,
    REMOTE_ERROR,
    REMOTE_UNAVAILABLE,
    NOT_IMPLEMENTED,
    INCOMPATIBLE_SERVICE,
    CHANGE_PENDING,
    RESTRICTED_OPERATION,
    CHANGE_CANCELLATION_NOTICE,
    PURCHASE_INVALID;

    public static ErrorResponse fromName(String name) {
        for (ErrorResponse response : values()) {
            if (response.name().equals(name)) {
                return response;
            }
        }
        return GENERAL_FAILURE;
    }
}

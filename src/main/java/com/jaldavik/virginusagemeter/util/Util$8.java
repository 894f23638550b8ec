/*
 * Builds, once when the class is initialized, a table indexed by ErrorResponse ordinal that gives
 * each listed constant a fixed number from 1 to 13 in the order listed. Code can then turn an
 * ErrorResponse into that number by indexing with its ordinal, independent of the enum's declared
 * order. Slots for constants not listed here stay 0.
 */
package com.jaldavik.virginusagemeter.util;

import com.jaldavik.virginusagemeter.common.ErrorResponse;

class Util$8 {
    /**
     * Sized by the run-time count of ErrorResponse constants, so every ordinal is a valid index;
     * for example, if REQUEST_VALIDATION has ordinal 4, slot 4 holds 2.
     */
    static final int[] $SwitchMap$com$virgin$virginusagemeter$common$ErrorResponse = new int[ErrorResponse.values().length];

    static {
        // Each assignment has its own try so that a constant absent from ErrorResponse at run
        // time, which raises NoSuchFieldError, only leaves its slot at 0 instead of failing
        // initialization and skipping the entries after it.
        try {
            $SwitchMap$com$virgin$virginusagemeter$common$ErrorResponse[ErrorResponse.GENERAL_FAILURE.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$virgin$virginusagemeter$common$ErrorResponse[ErrorResponse.REQUEST_VALIDATION.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$virgin$virginusagemeter$common$ErrorResponse[ErrorResponse.LOGIN_FAILED.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$virgin$virginusagemeter$common$ErrorResponse[ErrorResponse.ACCOUNT_LOCKED.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$virgin$virginusagemeter$common$ErrorResponse[ErrorResponse.DOWNSTREAM_FAULT.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$virgin$virginusagemeter$common$ErrorResponse[ErrorResponse.REMOTE_ERROR.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$virgin$virginusagemeter$common$ErrorResponse[ErrorResponse.REMOTE_UNAVAILABLE.ordinal()] = 7;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$virgin$virginusagemeter$common$ErrorResponse[ErrorResponse.NOT_IMPLEMENTED.ordinal()] = 8;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$virgin$virginusagemeter$common$ErrorResponse[ErrorResponse.INCOMPATIBLE_SERVICE.ordinal()] = 9;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$virgin$virginusagemeter$common$ErrorResponse[ErrorResponse.CHANGE_PENDING.ordinal()] = 10;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$virgin$virginusagemeter$common$ErrorResponse[ErrorResponse.RESTRICTED_OPERATION.ordinal()] = 11;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$virgin$virginusagemeter$common$ErrorResponse[ErrorResponse.CHANGE_CANCELLATION_NOTICE.ordinal()] = 12;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            // Last entry; any ErrorResponse constant without an assignment here keeps the value 0.
            $SwitchMap$com$virgin$virginusagemeter$common$ErrorResponse[ErrorResponse.PURCHASE_INVALID.ordinal()] = 13;
        } catch (NoSuchFieldError ignored) {
        }
    }
}

package au.com.velnelor.express.common.retrofit;

import com.google.gson.annotations.SerializedName;

/**
 * An error returned by the backend, read from the JSON error body.
 */
public class RestException extends Exception {
    private String status;
    private int code;
    @SerializedName("error_description")
    private String errorDescription;

    /**
     * Used by Gson, so that the parsed exception has a stack trace like any other.
     */
    RestException() {
        super();
    }

    public RestException(String status, int code, String errorDescription) {
        super(errorDescription);
        this.status = status;
        this.code = code;
        this.errorDescription = errorDescription;
    }

    public String getStatus() {
        return status;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getErrorDescription() {
        return errorDescription;
    }
}

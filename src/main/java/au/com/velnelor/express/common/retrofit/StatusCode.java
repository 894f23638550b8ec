package au.com.velnelor.express.common.retrofit;

/**
 * {@link retrofit2.Response#code()} returns int to the underlying HTTP status code,
 * but this enum gives some common ones.
 */
public enum StatusCode {
    BAD_REQUEST(400),
    NOT_FOUND(404),
    NOT_AUTHORIZED(401);

    StatusCode(int code) {
        this.code = code;
    }

    private int code;
}

package au.com.velnelor.express.common.retrofit;

/**
 * Represents a lambda expression.  This is related to the function interface but
 * does not expect a value to be returned/updated by implementations.
 */
public interface Callable<T> {
    void accept(T model);
}

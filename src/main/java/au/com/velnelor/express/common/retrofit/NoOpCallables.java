package au.com.velnelor.express.common.retrofit;

/**
 * Provides a no action implementation of the Callable interface.  In Java lambda expressions
 * are generified as well.  The compiler will generate the appropriate no-op lambda.
 */
public class NoOpCallables<T> {
    public static <T> Callable<T> noOp() {
        return model -> {};
    }
}

package au.com.velnelor.express.common.retrofit;

/**
 * Provides a single interface to receive success and error callbacks.
 */
public class Feedback<Model> {

    @SuppressWarnings("unused")
    public void onSuccess(Model model) { }

    @SuppressWarnings("unused")
    public void onStale(Model model) { }

    @SuppressWarnings("unused")
    public void onError(Throwable throwable) { }

    @SuppressWarnings("unused")
    public void onComplete(boolean success) { }

}

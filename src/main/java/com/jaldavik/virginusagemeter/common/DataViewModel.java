/*
 * Base view model that keeps one loaded Data value and pushes it, or an error, to a bound
 * DataView. Requests go through VMAFactory.enqueueWithFeedback after an optional loading dialog is
 * shown. Results are posted to the main-looper handler, which hides the dialog and then calls
 * onDataReceived or showError. On bind, cached data is delivered at once, otherwise createCall is
 * invoked. onStop hides the dialog and detaches the view, so results posted after that are
 * dropped.
 */
package com.jaldavik.virginusagemeter.common;

import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;

import au.com.velnelor.express.common.retrofit.Feedback;

import com.jaldavik.virginusagemeter.network.retrofit.VMAFactory;

import eu.inloop.viewmodel.AbstractViewModel;
import eu.inloop.viewmodel.IView;

import retrofit2.Call;

public abstract class DataViewModel<Data> extends AbstractViewModel {

    protected Data data;
    protected final String className = getClass().getSimpleName();
    /**
     * Bound to the main looper, so every posted runnable touches the view on the UI thread,
     * whatever thread delivers the response.
     */
    protected Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void bindView(@NonNull IView v) {
        bindView((DataView) v);
    }

    static int switchState = 0;
    static int switchIndex = 1;

    public interface Callback<T> {
        void call(T data);
    }


    protected Call<Data> requestData(final Call<Data> call) {
        return enqueueCall(call, this::setData, true, true);
    }

    /**
     * With a null callback a success is ignored entirely, and the dialog is not hidden either.
     * Errors always go through postError.
     */
    protected <Model> Call<Model> enqueueCall(final Call<Model> call, final Callback<Model> callback, boolean isCancelable, boolean isLoadingDialogShown) {
        if (isLoadingDialogShown)
            setLoadingVisible(isCancelable);
        final Feedback<Model> feedback = new Feedback<Model>() {
            @Override
            public void onSuccess(Model model) {
                if (callback == null) {
                    return;
                }
                handler.post(() -> {
                    if (getView() != null)
                        ((DataView) getView()).hideLoadingDialog();

                    callback.call(model);
                });
            }

            @Override
            public void onError(Throwable t) {
                postError(t);
            }
        };
        VMAFactory.enqueueWithFeedback(call, feedback);

        return call;
    }

    protected <Model> Call<Model> execute(final Call<Model> call, final Feedback<Model> feedback) {
        return executeWithFeedback(call, feedback, true);
    }

    /**
     * This will execute a call via api but will not set data to view unlike enqueueCall
     */
    protected <Model> Call<Model> executeWithFeedback(final Call<Model> call, final Feedback<Model> feedback, boolean isCancelable) {
        return executeCall(call, feedback, isCancelable, true);
    }


    /**
     * Unlike enqueueCall, the caller's feedback receives results directly. Nothing is posted to
     * the main thread and the dialog is not hidden here.
     */
    protected <Model> Call<Model> executeCall(final Call<Model> call, final Feedback<Model> feedback, boolean isCancelable, boolean isLoadingDialogShown) {
        if (isLoadingDialogShown)
            setLoadingVisible(isCancelable);
        VMAFactory.enqueueWithFeedback(call, feedback);

        return call;
    }

    public Call<Data> createCall(boolean... forceReload) {
        return null;
    }

    // Hides the loading dialog and detaches the view
    @Override
    public void onStop() {
        hideDialog();
        clearView();
    }

    /**
     * The field is set before posting, so hasData is true right away even if no view is bound. The
     * view is checked again inside the runnable because onStop may have cleared it in between.
     */
    public void setData(Data data) {
        this.data = data;
        handler.post(() -> {
            if (getView() == null) {
                return;
            }

            ((DataView) getView()).hideLoadingDialog();
            ((DataView) getView()).onDataReceived(data);
        });
    }

    public void postError(final Throwable t) {
        handler.post(() -> {
            if (getView() == null) {
                return;
            }

            ((DataView) getView()).hideLoadingDialog();
            ((DataView) getView()).showError(t);
        });
    }

    @Deprecated
    protected void showLoading(final boolean isLoading) {
        handler.post(() -> {
            if (getView() == null) {
                return;
            }
            ((DataView) getView()).hideLoadingDialog();
            ((DataView) getView()).setLoading(isLoading);
        });
    }

    protected void setLoadingVisible(boolean isVisible) {
        final IView dataView = getView();
        if (dataView == null)
            return;
        ((DataView) getView()).showLoadingDialog(isVisible);
    }

    protected void hideDialog() {
        if (getView() == null) {
            return;
        }
        ((DataView) getView()).hideLoadingDialog();
    }

    protected boolean hasData() {
        return data != null;
    }

    protected void clearData() {
        data = null;
    }

    /**
     * Only the first bind counts until clearView runs. VoidViewModel subclasses get neither data
     * delivery nor a request. The Call returned by createCall is discarded here.
     */
    public void bindView(@NonNull DataView<Data> dataView) {
        if (getView() != null)
            return;
        super.bindView(dataView);

        if (this instanceof VoidViewModel)
            return;


        Data _data = data;
        if (hasData())
            dataView.onDataReceived(_data);
        else {
            createCall();
        }
    }

}

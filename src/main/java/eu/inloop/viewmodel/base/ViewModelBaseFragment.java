package eu.inloop.viewmodel.base;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import eu.inloop.viewmodel.AbstractViewModel;
import eu.inloop.viewmodel.IView;
import eu.inloop.viewmodel.ViewModelHelper;

/**
 * @param <T> view type
 * @param <R> view model type
 */
public abstract class ViewModelBaseFragment<T extends IView, R extends AbstractViewModel<T>> extends Fragment implements IView {

    private final ViewModelHelper<T, R> mViewModeHelper = new ViewModelHelper<>();

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getActivity() is passed as the host activity. It must implement IViewModelProvider, or the helper
        // throws.
        mViewModeHelper.onCreate(getActivity(), savedInstanceState, getViewModelClass(), getArguments());
    }

    protected void setModelView(@NonNull final T view) {
        mViewModeHelper.setView(view);
    }

    /**
     * Our model class.
     *
     * @return model class
     */
    @Nullable
    public abstract Class<R> getViewModelClass();

    @Override
    public void onSaveInstanceState(@NonNull final Bundle outState) {
        super.onSaveInstanceState(outState);
        mViewModeHelper.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        super.onStart();
        mViewModeHelper.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        mViewModeHelper.onStop();
    }

    @Override
    public void onDestroyView() {
        // Detaches the view first. The model is removed only when getActivity() is non-null and finishing.
        mViewModeHelper.onDestroyView(this);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // getActivity() must be non-null here, because onDestroy(Fragment) calls isFinishing on it directly.
        mViewModeHelper.onDestroy((Fragment) this);
        super.onDestroy();
    }

    @Nullable
    public R getViewModel() {
        return mViewModeHelper.getViewModel();
    }
}

/*
 * Base activity that owns a ViewModelProvider and passes its lifecycle to a ViewModelHelper, which
 * manages one model of the class from getViewModelClass. onRetainCustomNonConfigurationInstance
 * hands the provider back, and ViewModelProvider.newInstance picks it up in the next onCreate, so
 * models outlive configuration changes. When the activity finishes, onStop clears every model and
 * onDestroy lets the helper detach the view and remove its model.
 */
package eu.inloop.viewmodel.base;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import eu.inloop.viewmodel.AbstractViewModel;
import eu.inloop.viewmodel.IView;
import eu.inloop.viewmodel.IViewModelProvider;
import eu.inloop.viewmodel.ViewModelHelper;
import eu.inloop.viewmodel.ViewModelProvider;

public abstract class ViewModelBaseActivity<T extends IView, R extends AbstractViewModel<T>> extends AppCompatActivity implements IView, IViewModelProvider {

    private final ViewModelHelper<T, R> mViewModeHelper = new ViewModelHelper<>();
    /**
     * Provider that holds the view models of this activity.
     */
    private ViewModelProvider mViewModelProvider;

    @Override
    protected void onCreate(@Nullable final Bundle savedInstanceState) {
        // Set before super.onCreate, so getViewModelProvider() already returns the provider while super.onCreate
        // runs.
        mViewModelProvider = ViewModelProvider.newInstance(this);
        super.onCreate(savedInstanceState);
        // Intent extras become the args that a newly created model receives in its onCreate; a
        // model reused from the provider does not get them.
        mViewModeHelper.onCreate(this, savedInstanceState, getViewModelClass(), getIntent().getExtras());
    }

    public void setModelView(@NonNull final T view) {
        mViewModeHelper.setView(view);
    }

    /**
     * Our model class.
     *
     * @return model class
     */
    public abstract Class<R> getViewModelClass();

    @Override
    @Nullable
    public Object onRetainCustomNonConfigurationInstance() {
        return mViewModelProvider;
    }

    @Override
    public void onSaveInstanceState(@NonNull final Bundle outState) {
        super.onSaveInstanceState(outState);
        // The helper writes the model identifier here, and onCreate reads it back to find the same
        // model after a restore.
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
        if (isFinishing()) {
            // This runs only when the activity is finishing; a stop for rotation or backgrounding
            // keeps the models for reuse.
            mViewModelProvider.removeAllViewModels();
        }
    }

    @Override
    public void onDestroy() {
        mViewModeHelper.onDestroy(this);
        super.onDestroy();
    }

    @Nullable
    public R getViewModel() {
        return mViewModeHelper.getViewModel();
    }

    @Override
    public ViewModelProvider getViewModelProvider() {
        return mViewModelProvider;
    }
}

package eu.inloop.viewmodel;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import java.util.UUID;

/**
 * Ties one view model's lifetime to a host. When no model class was given, every public method
 * does nothing except onSaveInstanceState, which still saves the identifier.
 */
public class ViewModelHelper<T extends IView, R extends AbstractViewModel<T>> {
    @Nullable
    private R mViewModel;
    @Nullable
    private String mScreenId;

    // Set once the model has been removed from the provider.
    private boolean mModelRemoved;
    // Set once the state has been saved; cleared when restoring from a saved state.
    private boolean mOnSaveInstanceCalled;

    // Looks up or creates the view model for the given activity.
    public void onCreate(@NonNull final Activity activity,
                         @Nullable final Bundle savedInstanceState,
                         @Nullable final Class<? extends AbstractViewModel<T>> clazz,
                         @Nullable final Bundle args) {
        if (clazz == null) {
            mViewModel = null;
            return;
        }

        // A new host gets a fresh random identifier. A restored host reuses the saved identifier,
        // so the provider hands back the same model.
        if (savedInstanceState == null) {
            mScreenId = UUID.randomUUID().toString();
        } else {
            mScreenId = savedInstanceState.getString("identifier");
            mOnSaveInstanceCalled = false;
        }

        final ViewModelProvider.ViewModelWrapper<T> wrapper = getViewModelProvider(activity).getViewModelProvider().getViewModel(mScreenId, clazz);
        mViewModel = (R) wrapper.viewModel;
        // Only a model created by this lookup receives onCreate(args, savedInstanceState). A reused model
        // keeps its existing state.
        if (wrapper.wasCreated) {
            mViewModel.onCreate(args, savedInstanceState);
        }
    }


    public void setView(@NonNull final T view) {
        if (mViewModel == null) {
            return;
        }

        mViewModel.bindView(view);
    }

    public void onDestroyView(@NonNull final Fragment fragment) {
        if (mViewModel == null) {
            return;
        }

        mViewModel.clearView();

        if (fragment.getActivity() != null && fragment.getActivity().isFinishing()) {
            removeViewModel(fragment.getActivity());
        }
    }

    public void onDestroy(@NonNull final Fragment fragment) {
        if (mViewModel == null) {
            return;
        }

        // The model is removed when the activity finishes, or when isRemoving() is true and no state has
        // been saved since the last restore.
        if (fragment.getActivity().isFinishing()) {
            removeViewModel(fragment.getActivity());
        } else if (fragment.isRemoving() && !mOnSaveInstanceCalled) {
            removeViewModel(fragment.getActivity());
        }
    }

    public void onDestroy(@NonNull final Activity activity) {
        if (mViewModel == null) {
            return;
        }

        mViewModel.clearView();

        if (activity.isFinishing()) {
            removeViewModel(activity);
        }
    }


    public void onStop() {
        if (mViewModel == null) {
            return;
        }

        mViewModel.onStop();
    }

    public void onStart() {
        if (mViewModel == null) {
            return;
        }

        mViewModel.onStart();
    }

    @Nullable
    public R getViewModel() {
        return mViewModel;
    }

    public void onSaveInstanceState(@NonNull final Bundle outState) {
        // The identifier is written before the model check, under the key that onCreate reads back on
        // restore.
        outState.putString("identifier", mScreenId);

        if (mViewModel != null) {
            mViewModel.saveState(outState);
            mOnSaveInstanceCalled = true;
        }
    }

    // Removes the model from the provider, only once.
    private void removeViewModel(@NonNull final Activity activity) {
        // This flag keeps removal to once, because both onDestroyView and onDestroy(Fragment) can reach this point.
        if (mViewModel != null && !mModelRemoved) {
            getViewModelProvider(activity).getViewModelProvider().remove(mScreenId);
            mViewModel.onModelRemoved();
            mModelRemoved = true;
        }
    }

    private IViewModelProvider getViewModelProvider(@NonNull final Activity activity) {
        if (!(activity instanceof IViewModelProvider)) {
            throw new IllegalStateException("Your activity must implement IViewModelProvider");
        }
        return (IViewModelProvider) activity;
    }
}

package eu.inloop.viewmodel;

import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;

import java.util.HashMap;

/**
 * Maps identifiers to view models for one activity. Every map access is synchronized.
 */
public class ViewModelProvider {
    private final HashMap<String, AbstractViewModel<? extends IView>> mViewModelCache = new HashMap<>();


    /**
     * @param activity activity
     * @return Instance of {@link ViewModelProvider}
     */
    public static ViewModelProvider newInstance(@NonNull final FragmentActivity activity) {

        // A null from activity.getLastCustomNonConfigurationInstance() gives a new, empty provider. Any other result is cast, and a
        // different type throws ClassCastException.
        if (activity.getLastCustomNonConfigurationInstance() == null) {
            return new ViewModelProvider();
        } else {
            return (ViewModelProvider) activity.getLastCustomNonConfigurationInstance();
        }
    }

    private ViewModelProvider() {
    }

    public synchronized void remove(final String identifier) {
        mViewModelCache.remove(identifier);
    }

    /**
     * Clear stored models.
     */
    public synchronized void removeAllViewModels() {
        mViewModelCache.clear();
    }


    /**
     * Get stored or create new model.
     *
     * @param identifier unique identifier of model
     * @param clazz      class of {@link AbstractViewModel}
     * @param <T>        handler type
     * @return model wrapper
     */
    @NonNull
    public synchronized <T extends IView> ViewModelWrapper<T> getViewModel(final String identifier, @NonNull final Class<? extends AbstractViewModel<T>> clazz) {
        // A hit returns the stored model with isNew set to false, so the helper skips its creation
        // callback.
        final AbstractViewModel<T> current = (AbstractViewModel<T>) mViewModelCache.get(identifier);

        if (current != null) {
            return new ViewModelWrapper<>(current, false);
        }

        try {
            // clazz needs an accessible no-argument constructor. Any failure is rethrown as an
            // unchecked RuntimeException.
            final AbstractViewModel<T> clazzInstance = clazz.newInstance();
            clazzInstance.setUniqueIdentifier(identifier);
            mViewModelCache.put(identifier, clazzInstance);
            return new ViewModelWrapper<>(clazzInstance, true);
        } catch (final Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static class ViewModelWrapper<T extends IView> {
        // True when the model was created by this lookup.
        public final boolean wasCreated;
        @NonNull
        public final AbstractViewModel<T> viewModel;

        private ViewModelWrapper(@NonNull final AbstractViewModel<T> model, final boolean isNew) {
            this.viewModel = model;
            this.wasCreated = isNew;
        }
    }

}

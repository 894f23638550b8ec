package eu.inloop.viewmodel;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * Base class for a view model kept by a provider under one identifier. It holds at most one view
 * at a time.
 */
public abstract class AbstractViewModel<T extends IView> {
    @Nullable
    private String mUniqueIdentifier;
    @Nullable
    private T mView;

    // Stores the identifier under which the provider keeps this model.
    void setUniqueIdentifier(@NonNull final String identifier) {
        this.mUniqueIdentifier = identifier;
    }

    // Called once when the model is newly created.
    public void onCreate(@Nullable final Bundle args, @Nullable final Bundle savedInstanceState) {
    }

    public void bindView(@NonNull final T view) {
        this.mView = view;
    }

    @Nullable
    public T getView() {
        return mView;
    }

    /**
     * Drops the view reference so the model does not hold a destroyed view. getView() returns null until
     * bindView is called again.
     */
    public void clearView() {
        mView = null;
    }

    // Called when the host saves its instance state.
    public void saveState(@NonNull final Bundle state) {

    }

    // Called when the host stops.
    public void onStop() {
    }

    // Called when the host starts.
    public void onStart() {
    }

    // Called once the model has been removed from its provider.
    public void onModelRemoved() {
    }

}

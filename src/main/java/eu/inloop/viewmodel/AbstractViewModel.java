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
    private String ˋ;
    @Nullable
    private T ˏ;

    // Stores the identifier under which the provider keeps this model.
    void ˏ(@NonNull final String identifier) {
        this.ˋ = identifier;
    }

    // Called once when the model is newly created.
    public void ॱ(@Nullable final Bundle args, @Nullable final Bundle savedInstanceState) {
    }

    public void ˋ(@NonNull final T view) {
        this.ˏ = view;
    }

    @Nullable
    public T ʽ() {
        return ˏ;
    }

    /**
     * Drops the view reference so the model does not hold a destroyed view. ʽ() returns null until
     * ˋ is called again.
     */
    public void ˊॱ() {
        ˏ = null;
    }

    // Called when the host saves its instance state.
    public void ˊ(@NonNull final Bundle state) {

    }

    // Called when the host stops.
    public void ˎ() {
    }

    // Called when the host starts.
    public void ˏॱ() {
    }

    // Called once the model has been removed from its provider.
    public void ˋॱ() {
    }

}

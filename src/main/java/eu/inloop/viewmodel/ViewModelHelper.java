package eu.inloop.viewmodel;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import java.util.UUID;

/**
 * Ties one view model's lifetime to a host. When no model class was given, every public method
 * does nothing except ˊ, which still saves the identifier.
 */
public class ViewModelHelper<T extends IView, R extends AbstractViewModel<T>> {
    @Nullable
    private R ॱ;
    @Nullable
    private String ˎ;

    // Set once the model has been removed from the provider.
    private boolean ˏ;
    // Set once the state has been saved; cleared when restoring from a saved state.
    private boolean ˊ;

    // Looks up or creates the view model for the given activity.
    public void ˏ(@NonNull final Activity activity,
                  @Nullable final Bundle savedInstanceState,
                  @Nullable final Class<? extends AbstractViewModel<T>> clazz,
                  @Nullable final Bundle args) {
        if (clazz == null) {
            ॱ = null;
            return;
        }

        // A new host gets a fresh random identifier. A restored host reuses the saved identifier,
        // so the provider hands back the same model.
        if (savedInstanceState == null) {
            ˎ = UUID.randomUUID().toString();
        } else {
            ˎ = savedInstanceState.getString("identifier");
            ˊ = false;
        }

        final ViewModelProvider.ViewModelWrapper<T> wrapper = ˋ(activity).f_().ˊ(ˎ, clazz);
        ॱ = (R) wrapper.ˏ;
        // Only a model created by this lookup receives ॱ(args, savedInstanceState). A reused model
        // keeps its existing state.
        if (wrapper.ˋ) {
            ॱ.ॱ(args, savedInstanceState);
        }
    }


    public void ˋ(@NonNull final T view) {
        if (ॱ == null) {
            return;
        }

        ॱ.ˋ(view);
    }

    public void ˎ(@NonNull final Fragment fragment) {
        if (ॱ == null) {
            return;
        }

        ॱ.ˊॱ();

        if (fragment.ॱˊ() != null && fragment.ॱˊ().isFinishing()) {
            ॱ(fragment.ॱˊ());
        }
    }

    public void ˋ(@NonNull final Fragment fragment) {
        if (ॱ == null) {
            return;
        }

        // The model is removed when the activity finishes, or when ˈ() is true and no state has
        // been saved since the last restore.
        if (fragment.ॱˊ().isFinishing()) {
            ॱ(fragment.ॱˊ());
        } else if (fragment.ˈ() && !ˊ) {
            ॱ(fragment.ॱˊ());
        }
    }

    public void ˎ(@NonNull final Activity activity) {
        if (ॱ == null) {
            return;
        }

        ॱ.ˊॱ();

        if (activity.isFinishing()) {
            ॱ(activity);
        }
    }


    public void ˋ() {
        if (ॱ == null) {
            return;
        }

        ॱ.ˎ();
    }

    public void ॱ() {
        if (ॱ == null) {
            return;
        }

        ॱ.ˏॱ();
    }

    @Nullable
    public R ˏ() {
        return ॱ;
    }

    public void ˊ(@NonNull final Bundle outState) {
        // The identifier is written before the model check, under the key that ˏ reads back on
        // restore.
        outState.putString("identifier", ˎ);

        if (ॱ != null) {
            ॱ.ˊ(outState);
            ˊ = true;
        }
    }

    // Removes the model from the provider, only once.
    private void ॱ(@NonNull final Activity activity) {
        // This flag keeps removal to once, because both ˎ and ˋ(Fragment) can reach this point.
        if (ॱ != null && !ˏ) {
            ˋ(activity).f_().ॱ(ˎ);
            ॱ.ˋॱ();
            ˏ = true;
        }
    }

    private IViewModelProvider ˋ(@NonNull final Activity activity) {
        if (!(activity instanceof IViewModelProvider)) {
            throw new IllegalStateException("Your activity must implement IViewModelProvider");
        }
        return (IViewModelProvider) activity;
    }
}

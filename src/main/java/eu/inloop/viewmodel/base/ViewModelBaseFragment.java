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

    private final ViewModelHelper<T, R> ˊ = new ViewModelHelper<>();

    @Override
    public void ˎ(@Nullable final Bundle savedInstanceState) {
        super.ˎ(savedInstanceState);
        // ॱˊ() is passed as the host activity. It must implement IViewModelProvider, or the helper
        // throws.
        ˊ.ˏ(ॱˊ(), savedInstanceState, ʼˋ(), ˊॱ());
    }

    protected void ˏ(@NonNull final T view) {
        ˊ.ˋ(view);
    }

    /**
     * Our model class.
     *
     * @return model class
     */
    @Nullable
    public abstract Class<R> ʼˋ();

    @Override
    public void ˊ(@NonNull final Bundle outState) {
        super.ˊ(outState);
        ˊ.ˊ(outState);
    }

    @Override
    public void ॱ() {
        super.ॱ();
        ˊ.ॱ();
    }

    @Override
    public void ˊ() {
        super.ˊ();
        ˊ.ˋ();
    }

    @Override
    public void ʻ() {
        // Detaches the view first. The model is removed only when ॱˊ() is non-null and finishing.
        ˊ.ˎ(this);
        super.ʻ();
    }

    @Override
    public void ˋˋ() {
        // ॱˊ() must be non-null here, because ˋ(Fragment) calls isFinishing on it directly.
        ˊ.ˋ((Fragment) this);
        super.ˋˋ();
    }

    @Nullable
    public R ʼˊ() {
        return ˊ.ˏ();
    }
}

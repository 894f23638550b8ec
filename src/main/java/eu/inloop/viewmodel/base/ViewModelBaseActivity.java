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

    private final ViewModelHelper<T, R> ॱˋ = new ViewModelHelper<>();
    /**
     * Provider that holds the view models of this activity.
     */
    private ViewModelProvider ˏॱ;

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        // Set before super.onCreate, so f_() already returns the provider while super.onCreate
        // runs.
        ˏॱ = ViewModelProvider.ॱ(this);
        super.onCreate(savedInstanceState);
        ॱˋ.ˏ(this, savedInstanceState, ʾ(), getIntent().getExtras());
    }

    public void ॱ(@NonNull final T view) {
        ॱˋ.ˋ(view);
    }

    /**
     * Our model class.
     *
     * @return model class
     */
    public abstract Class<R> ʾ();

    @Override
    @Nullable
    public Object ˏ() {
        return ˏॱ;
    }

    @Override
    public void onSaveInstanceState(@NonNull final Bundle outState) {
        super.onSaveInstanceState(outState);
        ॱˋ.ˊ(outState);
    }

    @Override
    public void onStart() {
        super.onStart();
        ॱˋ.ॱ();
    }

    @Override
    public void onStop() {
        super.onStop();
        ॱˋ.ˋ();
        // A finishing activity clears every model at once, including those of its fragments,
        // because they all share this provider.
        if (isFinishing()) {
            ˏॱ.ॱ();
        }
    }

    @Override
    public void onDestroy() {
        // Runs before super.onDestroy. It detaches the view and, if the activity is finishing,
        // removes the model.
        ॱˋ.ˎ(this);
        super.onDestroy();
    }

    @Nullable
    public R ˊᐝ() {
        return ॱˋ.ˏ();
    }

    @Override
    public ViewModelProvider f_() {
        return ˏॱ;
    }
}

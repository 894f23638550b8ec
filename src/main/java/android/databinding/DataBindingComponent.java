package android.databinding;

/**
 * The app's binding component. No binding adapter of this app is an instance method, so it
 * declares none.
 */
public interface DataBindingComponent {
}

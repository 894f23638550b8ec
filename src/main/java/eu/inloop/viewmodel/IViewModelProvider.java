package eu.inloop.viewmodel;

/**
 * Hosts must implement this. Otherwise ViewModelHelper throws IllegalStateException.
 */
public interface IViewModelProvider {
    /**
     * @return provider that holds the view models of this activity
     */
    ViewModelProvider getViewModelProvider();
}

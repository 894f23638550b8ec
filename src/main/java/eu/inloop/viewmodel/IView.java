package eu.inloop.viewmodel;

/**
 * Marker for the views that a view model binds.
 */
public interface IView {
}

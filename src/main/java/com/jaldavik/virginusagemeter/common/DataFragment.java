/*
 * Base fragment for screens that pair a data-binding layout with a view model chosen by generic
 * type arguments. onCreateView inflates the layout from getLayoutId once and keeps the binding
 * across view recreations. onViewCreated and onResume connect the fragment to its view model
 * through setModelView, and onDestroyView dismisses the loading dialog and restores the title. The
 * view model class is resolved at runtime from the second type argument through DataViewHelper,
 * which also handles titles, progress, results and the host activity. Arguments are stored under
 * their position and read back by an Arg's ordinal, so the order passed to withArguments must
 * match the enum order.
 */
package com.jaldavik.virginusagemeter.common;

import android.annotation.SuppressLint;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jaldavik.virginusagemeter.R;
import com.jaldavik.virginusagemeter.analytics.Analytics;
import com.jaldavik.virginusagemeter.models.Result;
import com.jaldavik.virginusagemeter.util.Util;
import com.jaldavik.virginusagemeter.views.LoadingDialog;

import eu.inloop.viewmodel.AbstractViewModel;
import eu.inloop.viewmodel.base.ViewModelBaseFragment;

import java.lang.reflect.Type;

import org.jetbrains.annotations.NotNull;

/**
 * Base fragment that inflates its binding, attaches its view model and handles common behaviour.
 *
 * @see ViewModelBaseFragment
 */

@SuppressLint("NewApi")
public abstract class DataFragment<Data, ViewModel extends DataViewModel<Data>, Binding extends ViewDataBinding> extends ViewModelBaseFragment implements DataView<Data> {

  protected final String tag = getClass().getSimpleName();
  /**
   * Kept after onDestroyView, so a recreated view reuses this binding and its root instead of
   * inflating again.
   */
  public Binding binding;
  /**
   * At most one dialog is referenced; showLoadingDialog dismisses the previous one before
   * replacing it.
   */
  private LoadingDialog loadingDialog;

  @Override
  public Class<ViewModel> getViewModelClass() {
    Type type;
    try {
      // index 1 is the ViewModel type argument
      type = getArgumentType(1);
    } catch (Exception throwable) {
      throw throwable;
    }
    // The unchecked cast only holds if the type found at index 1 is a plain Class.
    try {
      return (Class<ViewModel>) type;
    } catch (Exception throwable) {
      throw throwable;
    }
  }

  /**
   * Routes the library accessor through getDataViewModel so both return the same instance.
   */
  @Override
  @NotNull
  public AbstractViewModel getViewModel() {
    return getDataViewModel();
  }

  @NotNull
  public ViewModel getDataViewModel() {
    return (ViewModel) super.getViewModel();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    // Inflating only when binding is null keeps the same view hierarchy when the fragment's view
    // is destroyed and created again.
    if (binding == null) {
      // false leaves attaching the root to container to the fragment manager.
      binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
    }
    return binding.getRoot();
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    try {
      super.onViewCreated(view, savedInstanceState);
    } catch (Exception throwable) {
      throw throwable;
    }
    try {
      // Runs after the base class has set up the view model, so the view model can reach this
      // fragment.
      setModelView(this);
    } catch (Exception throwable) {
      throw throwable;
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    // Registers again on every resume; tracking only fires for a visible fragment with a nonzero
    // screen-name resource, and 0 means no tracking.
    setModelView(this);
    if (getUserVisibleHint() && getScreenNameRes() != 0) {
      Analytics.trackState(getScreenNameRes());
    }
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Dismissing before clearLoadingState keeps a dialog from outliving the view; the dialog
    // reference itself is kept.
    hideLoadingDialog();
    clearLoadingState();
  }

  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    // Visibility changes before the view exists are not tracked; onResume tracks the first visible
    // showing instead.
    if (binding == null) {
      return;
    }
    if (isVisibleToUser) {
      if (getScreenNameRes() != 0) {
        Analytics.trackState(getScreenNameRes());
      }
    }
  }

  @Override
  public void showError(Throwable error) {
    Util.handleError(getDataActivity(), error);
  }

  protected <T extends java.io.Serializable> T getArgument(DataView.Arg key) {
    // Keys are the ordinal as a string, matching withArguments: ordinal 0 reads the first value
    // passed. Throws NullPointerException if no arguments were set, and the cast to T is
    // unchecked.
    return (T) getArguments().getSerializable(String.valueOf(key.ordinal()));
  }

  /**
   * Replaces any previous arguments; withArguments(a, b) stores a under "0" and b under "1".
   * Returns this cast to T for chaining.
   */
  public <T extends DataFragment> T withArguments(java.io.Serializable... arguments) {
    Bundle args = new Bundle();
    for (int i = 0; i < arguments.length; i++) {
      args.putSerializable(String.valueOf(i), arguments[i]);
    }
    setArguments(args);
    return (T) this;
  }

  @Override public void showLoadingDialog(boolean loading) {
    // Creates a new dialog on every call after dismissing any one still showing.
    hideLoadingDialog();
    loadingDialog = createLoadingDialog(loading);
    getLoadingDialog().show();
  }

  public LoadingDialog getLoadingDialog() {
    return loadingDialog;
  }

  @Override public void hideLoadingDialog() {
    // Returns quietly when no dialog has been created yet.
    if (getLoadingDialog() == null) {
      return;
    }
    if (getLoadingDialog().isShowing()) {
      getLoadingDialog().dismiss();
    }
  }

  protected void showResult(@StringRes int top, Result.ResultType type, @StringRes int title, @StringRes int message, @StringRes int btn, int closeActivity, @StringRes int popUpText, java.lang.Object... params) {
    try {
      // Clears the view model's data before the activity shows the result screen in the
      // scroll_view container.
      getDataViewModel().clearData();
      showResultOnActivity(R.id.scroll_view, top, type, title, message, btn, closeActivity, popUpText, params);
    } catch (Exception throwable) {
      throw throwable;
    }
  }

  public void showResultOnActivity(@IdRes int containerId, @StringRes int top, Result.ResultType type, @StringRes int title, @StringRes int message, @StringRes int btn, int callback, @StringRes int popUpText, java.lang.Object... params) {
    try {
      getDataActivity().showResult(containerId, top, type, title, message, btn, callback, popUpText, params);
    } catch (Exception throwable) {
      throw throwable;
    }
  }

  public void registerWithActivity(View... viewId) {
    if (getActivity() instanceof DataFragment.OnActionListener) {
      ((DataFragment.OnActionListener) getActivity()).onFragmentAttached(this);
    }
  }

  public void unregisterFromActivity(View... viewId) {
    if (getActivity() instanceof DataFragment.OnActionListener) {
      ((DataFragment.OnActionListener) getActivity()).onFragmentDetached(this);
    }
  }

  /**
   * Replaces the content of an empty container; when the container already holds a fragment,
   * the new one is added on top only if {@code replaceIfPresent} is set.
   */
  protected void attachFragment(@IdRes int containerId, Fragment fragment, boolean addToBackStack, boolean replaceIfPresent) {
    // An empty container gets the fragment by replace, without animation; an occupied one gets it
    // added on top with a slide animation, or nothing when replaceIfPresent is false.
    if (getFragmentManager().findFragmentById(containerId) == null) {
      replaceFragmentIn(containerId, fragment, addToBackStack);
    } else if (replaceIfPresent) {
      addFragmentTo(containerId, fragment, addToBackStack);
    }
  }

  /**
   * Shows fragment in container.
   *
   * @param containerId - container view id.
   * @param fragment - fragment to show.
   */
  protected void showFragment(int containerId, Fragment fragment) {
    // With replaceIfPresent true the fragment is shown whether or not the container is occupied,
    // and commit is used in both cases.
    attachFragment(containerId, fragment, false, true);
  }

  private void addFragmentTo(@IdRes int containerId, Fragment fragment, boolean addToBackStack) {
    // Adds a back-stack entry under the class name whatever addToBackStack says; that flag only
    // picks the commit method.
    FragmentTransaction transaction = withSlideAnimation(getFragmentManager().beginTransaction()).add(containerId, fragment, fragment.getClass().getName()).addToBackStack(fragment.getClass().getName());
    // commit throws IllegalStateException once the state is saved; commitAllowingStateLoss does
    // not.
    if (!addToBackStack) {
      transaction.commit();
    } else {
      transaction.commitAllowingStateLoss();
    }
  }

  private void replaceFragmentIn(@IdRes int containerId, Fragment fragment, boolean addToBackStack) {
    // Tagged with the class name so findFragmentByTag can find it; no back-stack entry is added
    // here.
    FragmentTransaction transaction = getFragmentManager().beginTransaction().replace(containerId, fragment, fragment.getClass().getName());

    if (!addToBackStack) {
      transaction.commit();
    } else {
      transaction.commitAllowingStateLoss();
    }
  }

  protected FragmentTransaction withSlideAnimation(FragmentTransaction transaction) {
    // Order is enter, exit, pop enter, pop exit.
    return transaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_right, R.anim.slide_in_left, R.anim.slide_out_left);
  }

  @Override
  public String getTitleText() {
    return DataViewHelper.getTitleText(this);
  }

  @Override
  public int getTitleResId() {
    return DataViewHelper.getTitleRes(this);
  }

  /**
   * Returns layout id used in {@link Fragment#onCreateView(LayoutInflater, ViewGroup, Bundle)} to automatically create the appropriate binding.
   */
  protected @LayoutRes abstract int getLayoutId();

  @Override
  public void setLoading(boolean show) {
    DataViewHelper.setProgressVisible(this, show);
  }

  @Override public View findView(View view, int id) {
    return ViewHandlerKt.findView(this, view, id);
  }

  @Override
  public Type getArgumentType(int requestedTypeIndex) {
    return DataViewHelper.getTypeArgument(this, requestedTypeIndex);
  }

  public void clearLoadingState() {
    DataViewHelper.showTitle(this);
  }

  public LoadingDialog createLoadingDialog(boolean loading) {
    return DataViewHelper.createLoadingDialog(this, loading);
  }

  @Override
  public void onDataReceived(Data data) {
    DataViewHelper.onResult(this, data);
  }

  public DataActivity getHostActivity() {
    // Throws ClassCastException if the host is not a DataActivity, and returns null while the
    // fragment is not attached.
    return (DataActivity) getActivity();
  }

  @Override
  public DataActivity getDataActivity() {
    try {
      return DataViewHelper.getActivity(this);
    } catch (Exception throwable) {
      throw throwable;
    }
  }

  /**
   * Host activities implement this; registerWithActivity and unregisterFromActivity call it only
   * when the activity is an instance of it.
   */
  public interface OnActionListener {

    void onFragmentAttached(Fragment fragment);

    void onFragmentDetached(Fragment fragment);
  }
}

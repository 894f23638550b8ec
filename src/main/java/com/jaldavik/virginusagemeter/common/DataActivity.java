/*
 * Base activity for screens that pair a data-binding layout with a view model. onCreate inflates
 * the layout, sets up the toolbar and registers the activity as the model's view; onStart
 * registers it again, configures Up navigation and tracks the screen. Navigation helpers put
 * Serializable extras on intents, keyed by Arg enum names in argument order, and apply a slide
 * transition chosen by whether the activity declares a parent. Fragment helpers add or replace
 * fragments in a container and tag each one with its class name. Some intent and bundle keys are
 * built at runtime by two static decoders that read tables filled when the class loads.
 */
package com.jaldavik.virginusagemeter.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.NavUtils;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.adobe.mobile.Config;
import com.jaldavik.virginusagemeter.R;
import com.jaldavik.virginusagemeter.WebViewActivity;
import com.jaldavik.virginusagemeter.analytics.Analytics;
import com.jaldavik.virginusagemeter.data.PreferenceStore;
import com.jaldavik.virginusagemeter.models.Result;
import com.jaldavik.virginusagemeter.views.LoadingDialog;

import eu.inloop.viewmodel.base.ViewModelBaseActivity;

import java.io.Serializable;
import java.util.Arrays;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * getViewModelClass passes index 1 to getArgumentType, which is ViewModel's position in this
 * parameter list.
 */
public abstract class DataActivity<Data, ViewModel extends DataViewModel<Data>, Binding extends ViewDataBinding> extends ViewModelBaseActivity implements DataView<Data>, DataFragment.OnActionListener {
	// Lookup tables for the encoded strings
	private static char[] packedChars;
	/**
	 * These static fields select the decoding mode and hold the tables that decodeIndexed and
	 * decodePacked read; they are shared by every instance.
	 */
	private static boolean indexByChars;
	private static char[] charTable;
	private static int charOffset;
	private static boolean indexByBytes;

	static {
		// Runs once when the class loads, so the tables are set before any decoder call.
		initStringTables();
	}

	/**
	 * Uses the runtime class, so each subclass logs under its own name.
	 */
	protected final String logTag = this.getClass().getName();

	protected View rootView;
	protected LoadingDialog loadingDialog;

	public LoadingDialog getLoadingDialog() {
		return loadingDialog;
	}

	/**
	 * Assigned in initBinding during onCreate and null before then.
	 */
	public Binding binding;

	@LayoutRes
	protected abstract int getLayoutRes();

	@Override
	public Class<ViewModel> getViewModelClass() {
		return (Class) getArgumentType(1);
	}

	@NonNull
	public ViewModel getViewModel() {
		return (ViewModel) super.getViewModel();
	}

	@Override
	protected void attachBaseContext(Context newBase) {
		super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// initBinding must run before setupToolbar, because findToolbar searches rootView, which
		// initBinding sets.
		initBinding();
		setupToolbar();
		setModelView(this);

		Config.setContext(this.getApplicationContext());
	}

	@Override
	public void onStart() {
		super.onStart();
		setModelView(this);
		ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			actionBar.setDisplayShowTitleEnabled(false);
			// The Up arrow and home icon are shown only when hasContent finds a parent activity
			// intent.
			actionBar.setDisplayHomeAsUpEnabled(hasContent());
			actionBar.setDisplayShowHomeEnabled(hasContent());
			setBackNavigationIcon();
		}

		// A zero resource id means the screen has no tracked name, so no state is sent.
		if (getScreenNameRes() != 0) {
			Analytics.trackState(getScreenNameRes());
		}
	}

    @Override
    public void onResume() {
        super.onResume();
        // Lifecycle collection starts here and pauses in onPause, so it covers only the time the
        // activity is in the foreground.
        Config.collectLifecycleData(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        Config.pauseCollectingLifecycleData();
    }

	@Override
	public void onFragmentAttached(Fragment fragment) {
		// Attaching a ResultFragment closes the whole activity.
		if (fragment instanceof ResultFragment) {
			finish();
		}
	}

	@Override
	public void onFragmentDetached(Fragment fragment) {
		DataFragmentActionHelper.notifyFragment(this, fragment);
	}

	/**
	 * Inflate the view and create binding for that view
	 */
	protected void initBinding() {
		binding = DataBindingUtil.setContentView(this, getLayoutRes());
		rootView = binding.getRoot();
	}

	protected Toolbar findToolbar() {
		return (Toolbar) findView(rootView, R.id.toolbar);
	}

	protected void setupToolbar() {
		Toolbar toolbar = findToolbar();
		if (toolbar != null) {
			setSupportActionBar(toolbar);
			// Explicit title text takes precedence; the string resource is used only when that
			// text is empty.
			if (!TextUtils.isEmpty(getTitleText())) {
				showTitle(getTitleText());
			} else {
				applyTitleRes(getTitleResId());
			}
		}
	}

	public void setBackNavigationIcon() {
		findToolbar().setNavigationIcon(R.drawable.ic_arrow_back);
	}

	protected void showTitle(String title) {
		setViewText(rootView, R.id.virgin_title, title);
		TextView titleSecondary = (TextView) findView(rootView, R.id.title_secondary);
		if (shouldShowSecondaryTitle()) {
			titleSecondary.setVisibility(View.VISIBLE);
			titleSecondary.setText(PreferenceStore.getTertiaryText());
		} else {
			titleSecondary.setVisibility(View.GONE);
		}
	}

	protected void applyTitleRes(@StringRes int titleRes) {
		switch (titleRes) {
			// For this id nothing is set, so the title view keeps the text from the layout.
			case R.string.page_title_inline:
				break;
			default:
				setTitleResource(titleRes);
		}
	}

	/**
	 * Sets the title from a string resource.
	 *
	 * @param titleRes resource id
	 */
	public void setTitleResource(@StringRes int titleRes) {
		setViewAttribute(rootView, R.id.virgin_title, titleRes);
		TextView titleSecondary = (TextView) findView(rootView, R.id.title_secondary);

		if (shouldShowSecondaryTitle()) {
			titleSecondary.setVisibility(View.VISIBLE);
			titleSecondary.setText(PreferenceStore.getTertiaryText());
		} else {
			titleSecondary.setVisibility(View.GONE);
		}
	}

	@Override
	public void showLoadingDialog(boolean cancellable) {
		// Any dialog already showing is dismissed before the field is overwritten, so an earlier
		// dialog is not left on screen without a reference.
		hideLoadingDialog();
		loadingDialog = createLoadingDialog(cancellable);

		getLoadingDialog().show();
	}

	@Override
	public void hideLoadingDialog() {
		// Before the first showLoadingDialog call the field is null and there is nothing to hide.
		if (getLoadingDialog() == null) {
			return;
		}
		if (getLoadingDialog().isShowing()) {
			getLoadingDialog().dismiss();
		}
	}

	/**
	 * Decodes a string by reading the table entries picked by the given indices in reverse order.
	 */
	private static String decodeIndexed(char[] charIndices, int shift, byte[] byteIndices, int[] intIndices) {
		char[] table = charTable;
		int offset = charOffset;
		// The byte indices are checked first, then the chars, then the ints. Output position k
		// reads the index at length-1-k, and subtracting charOffset from the table entry gives the
		// character. For example, indices {3, 5} with shift 0 give table[5]-offset followed by
		// table[3]-offset.
		if (indexByBytes) {
			int length = byteIndices.length;
			char[] result = new char[length];
			for (int k = 0; k < length; k++) {
				// Byte indices add the shift, while the char and int branches below subtract it.
				result[k] = (char) (table[byteIndices[length - 1 - k] + shift] - offset);
			}
			return new String(result);
		}
		if (indexByChars) {
			int length = charIndices.length;
			char[] result = new char[length];
			for (int k = 0; k < length; k++) {
				result[k] = (char) (table[charIndices[length - 1 - k] - shift] - offset);
			}
			return new String(result);
		}
		int length = intIndices.length;
		char[] result = new char[length];
		for (int k = 0; k < length; k++) {
			result[k] = (char) (table[intIndices[length - 1 - k] - shift] - offset);
		}
		return new String(result);
	}

	/**
	 * Decodes a string from the packed table: unpacks the low bits, rotates, optionally reverses
	 * and finally shifts every character down.
	 */
	private static String decodePacked(int[] params, byte[] lowBits, boolean reverse) {
		int start = params[0];
		int length = params[1];
		int delta = params[2];
		int rotation = params[3];
		char[] chars = new char[length];
		// params holds start, length, delta and rotation, in that order; start plus length must
		// stay inside packedChars.
		System.arraycopy(packedChars, start, chars, 0, length);
		// Each character is rebuilt as twice the packed value, plus its low bit, minus the
		// previous rebuilt character. For example, packed 5, bit 1 and previous 3 give 10+1-3=8.
		if (lowBits != null) {
			char[] unpacked = new char[length];
			char previous = '\0';
			for (int k = 0; k < length; k++) {
				if (lowBits[k] == 1) {
					unpacked[k] = (char) ((chars[k] << 1) + 1 - previous);
				} else {
					unpacked[k] = (char) ((chars[k] << 1) - previous);
				}
				previous = unpacked[k];
			}
			chars = unpacked;
		}
		// The first rotation characters move to the end: "abcde" with rotation 2 becomes "cdeab".
		if (rotation > 0) {
			char[] head = Arrays.copyOfRange(chars, 0, rotation);
			char[] tail = Arrays.copyOfRange(chars, rotation, length);
			int tailLength = length - rotation;
			System.arraycopy(tail, 0, chars, 0, tailLength);
			System.arraycopy(head, 0, chars, tailLength, rotation);
		}
		if (reverse) {
			char[] reversed = new char[length];
			for (int k = 0; k < length; k++) {
				reversed[k] = chars[length - k - 1];
			}
			chars = reversed;
		}
		// The delta is subtracted last, after rotation and reversal.
		if (delta > 0) {
			for (int k = 0; k < length; k++) {
				chars[k] -= delta;
			}
		}
		return new String(chars);
	}

	public void navigateTo(Class<? extends Activity> destination, Serializable... args) {
		startActivityWithFlags(0, destination, args);
	}

	public void navigateNewTask(Class<? extends Activity> destination, Serializable... args) {
		startActivityWithFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, destination, args);
	}

	public void navigateWithUri(Class<? extends Activity> destination, Uri uri, Serializable... args) {
		startActivityWithFlagsAndUri(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, destination, uri, args);
	}

	public void startActivityWithFlags(int flags, Class<? extends Activity> destination, Serializable... args) {
		Intent intent = new Intent(this, destination);
		// A flags value of 0 adds nothing, so navigateTo starts the activity with the default
		// launch behaviour.
		if (flags > 0) {
			intent.addFlags(flags);
		}
		// The i-th argument is stored under the name of the i-th Arg constant, so there can be no
		// more arguments than Arg constants.
		for (int i = 0; i < args.length; i++) {
			intent.putExtra(Arg.values()[i].name(), args[i]);
		}
		startActivity(intent);
		applyExitAnimation(false);
	}

	public void startActivityWithFlagsAndUri(int flags, Class<? extends Activity> destination, Uri uri, Serializable... args) {
		Intent intent = new Intent(this, destination);
		if (flags > 0) {
			intent.addFlags(flags);
		}
		for (int i = 0; i < args.length; i++) {
			intent.putExtra(Arg.values()[i].name(), args[i]);
		}
		// The Uri is set as the intent's data, separate from the Serializable extras.
		intent.setData(uri);
		startActivity(intent);
		applyExitAnimation(false);
	}

	/**
	 * Reads the extra under the same enum name that startActivityWithFlags used when storing it.
	 */
	protected <T extends Serializable> T getArgument(DataView.Arg key) {
		//noinspection unchecked
		return (T) getIntent().getExtras().getSerializable(String.valueOf(key.name()));
	}

	private void applyExitAnimation(boolean isBack) {
		// Without a declared parent, only forward navigation gets a custom slide. With a parent,
		// going back uses the left slides and going forward uses the right slides.
		if (NavUtils.getParentActivityName(this) == null) {
			if (!isBack) {
				overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
			}
		} else {
			if (isBack) {
				overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
			} else {
				overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
			}
		}
	}

	private boolean hasContent() {
		return getSupportParentActivityIntent() != null;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			// Respond to the action bar's Up/Home button
			case android.R.id.home:
				Intent upIntent = NavUtils.getParentActivityIntent(this);
				// When no parent intent exists, an error is logged and the event is still reported
				// as handled.
				if (upIntent == null) {
					Log.e(logTag, decodeIndexed(null, 127, new byte[]{}, null).intern());
					return true;
				}

				// CLEAR_TOP with SINGLE_TOP brings an existing parent instance to the front
				// instead of stacking a new one.
				upIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
				NavUtils.navigateUpTo(this, upIntent);
				applyExitAnimation(true);
				finish();
				return true;
		}
		// Other items go to the superclass, but this method returns true whatever the superclass
		// returns.
		super.onOptionsItemSelected(item);
		return true;
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		applyExitAnimation(true);
	}

	@Override
	public void finish() {
		super.finish();
		applyExitAnimation(true);
	}

	protected void showFragment(int containerId, Fragment fragment) {
		showOrAddFragment(containerId, fragment, false);
	}

	protected void showOrAddFragment(@IdRes int containerId, Fragment fragment, boolean addToBackStack) {
		// An empty container gets an add; an occupied container is replaced.
		if (getSupportFragmentManager().findFragmentById(containerId) == null) {
			addFragment(containerId, fragment, addToBackStack);
		} else {
			replaceFragment(containerId, fragment, addToBackStack);
		}
	}

	protected void showFragmentWithUri(@IdRes int containerId, Fragment fragment, Uri uri) {
		Bundle arguments = fragment.getArguments();
		// A null uri leaves the fragment's arguments unchanged.
		if (uri != null) {
			if (arguments == null) {
				arguments = new Bundle();
			}
			arguments.putParcelable(decodePacked(new int[]{}, new byte[]{}, true).intern(), uri);
			fragment.setArguments(arguments);
		}
		// Both branches pass true, so this path always commits allowing state loss.
		if (getSupportFragmentManager().findFragmentById(containerId) != null) {
			replaceFragment(containerId, fragment, true);
		} else {
			addFragment(containerId, fragment, true);
		}
	}

	private void replaceFragment(@IdRes int containerId, Fragment fragment, boolean addToBackStack) {
		FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction()
				.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_right, R.anim.slide_in_left, R.anim.slide_out_left)
				.replace(containerId, fragment, fragment.getClass().getName());
		// A back stack entry, named after the fragment in scroll_view, is recorded whenever that
		// fragment exists, whatever addToBackStack says.
		Fragment current = getCurrentFragment();
		if (current != null) {
			fragmentTransaction.addToBackStack(current.getClass().getName());
		}
		// Despite its name, addToBackStack only picks the commit variant: false uses commit and
		// true uses commitAllowingStateLoss.
		if (!addToBackStack) {
			fragmentTransaction.commit();
		} else {
			fragmentTransaction.commitAllowingStateLoss();
		}
	}

	private void addFragment(@IdRes int containerId, Fragment fragment, boolean addToBackStack) {
		FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction().add(containerId, fragment, fragment.getClass().getName());

		if (!addToBackStack) {
			fragmentTransaction.commit();
		} else {
			fragmentTransaction.commitAllowingStateLoss();
		}
	}

	protected Fragment getCurrentFragment() {
		// Only the scroll_view container is checked, whatever container the fragment was shown in.
		return getSupportFragmentManager().findFragmentById(R.id.scroll_view);
	}

	protected <T extends Fragment> T findFragmentByClass(Class<T> clazz) {
		//noinspection unchecked
		return (T) getSupportFragmentManager().findFragmentByTag(clazz.getName());
	}

	protected void popBackStack() {
		// Flag 1 is POP_BACK_STACK_INCLUSIVE, so the entry with id 0 and every entry above it are
		// popped.
		getSupportFragmentManager().popBackStack(0, 1);
	}

	/**
	 * The result fragment is shown through showFragment, so the addToBackStack flag is false and
	 * the transaction uses commit.
	 */
	public void showResult(@IdRes int containerId, @StringRes int title, Result.ResultType iconType, @StringRes int message, @StringRes int tertiaryText, @StringRes int buttonText, int tertiaryColor, @StringRes int secondaryMessage, Object... secondaryArgs) {
		ResultFragment.ResultBuilder showResultBuilder = new ResultFragment.ResultBuilder(iconType, message);

		ResultFragment finalResultFragment = showResultBuilder.secondaryMessage(secondaryMessage, secondaryArgs)
				.tertiaryText(tertiaryText)
				.buttonText(buttonText)
				.tertiaryColor(tertiaryColor)
				.build();

		finalResultFragment.setTitleRes(title);

		showFragment(containerId, finalResultFragment);
	}

	/**
	 * Returns this activity, not the WebViewActivity that was started.
	 */
	public Activity openWebView(String url, @StringRes int fragmentTitle) {
		Intent intent = new Intent(this, WebViewActivity.class);
		intent.putExtra(decodePacked(new int[]{}, new byte[]{}, true).intern(), url);
		intent.putExtra(decodeIndexed(null, 127, new byte[]{}, null).intern(), fragmentTitle);
		startActivity(intent);
		applyExitAnimation(false);
		return this;
	}

	public void openLinkRes(@StringRes int link) {
		String url = getString(link);
		// A resource that resolves to empty text starts nothing.
		if (TextUtils.isEmpty(url)) {
			return;
		}

		Intent intent = new Intent(decodeIndexed(null, 127, new byte[]{}, null).intern());
		intent.setData(Uri.parse(url));
		startActivity(intent);

	}

	public void openLink(String url) {
		// Null or empty urls are ignored; unlike navigateTo, no transition is applied here.
		if (TextUtils.isEmpty(url)) {
			return;
		}

		Intent intent = new Intent(decodeIndexed(null, 127, new byte[]{}, null).intern());
		intent.setData(Uri.parse(url));
		startActivity(intent);
	}

	static void initStringTables() {
		// With both flags true, decodeIndexed always takes its byte-index branch.
		indexByChars = true;
		indexByBytes = true;
		charTable = new char[]{};
		charOffset = 124;
		packedChars = new char[]{};
	}

}

/*
 * Runs a multi-step data-gifting flow inside one activity and switches screens by which fragment
 * type reports in. onCreate shows a DataGiftingFragment. onFragmentAttached then moves from it to
 * ChooseGifteeFragment and then to ConfirmDetailsFragment, copying each step's values into the
 * next one's newInstance. A ResultFragment or a cancelled confirmation sets the shared static
 * DataGiftingFragment.sPendingReset and pops back, while leaving a result ends the activity. The
 * view, title and loading overrides hand this activity to DataViewHelper or ViewHandlerKt.
 */
package com.jaldavik.virginusagemeter.datagifting;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.MenuItem;
import android.view.View;

import com.jaldavik.virginusagemeter.R;
import com.jaldavik.virginusagemeter.analytics.Analytics;
import com.jaldavik.virginusagemeter.common.DataActivity;
import com.jaldavik.virginusagemeter.common.DataViewHelper;
import com.jaldavik.virginusagemeter.common.ResultFragment;
import com.jaldavik.virginusagemeter.common.ViewActivity;
import com.jaldavik.virginusagemeter.common.ViewHandlerKt;
import com.jaldavik.virginusagemeter.data.PreferenceStore;
import com.jaldavik.virginusagemeter.models.Result;
import com.jaldavik.virginusagemeter.views.LoadingDialog;

import java.lang.reflect.Type;
import java.util.HashMap;

import app.crypto.CharMixer;

public class DataGiftActivity extends ViewActivity{
	
	/**
	 * The three masks are assigned only in initStaticDefaults and are read in decryptString's
	 * loop.
	 */
	private static char xorKeyChar;
	private static int xorKeyInt;
	private static long xorKeyLong;

	static {
		// Runs once when the class loads, so the masks are set before any call to decryptString.
		initStaticDefaults();
	}
	
	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// On recreation the method returns here, which skips clearing sPendingReset and skips
		// showing a second DataGiftingFragment.
		if (savedInstanceState != null) {
			return;
		}

		// Cleared on a fresh start, and set back to true after a result or a cancelled
		// confirmation.
		DataGiftingFragment.sPendingReset = false;

		showFragment(DataGiftingFragment.newInstance());
	}
	
	@Override
	public int getScreenNameRes() {
		return R.string.datagifting_main_and;
	}
	
	@Override
	public int getTitleResId() {
		return R.string.data_gifting_title;
	}
	
	/**
	 * Each branch returns, or ends, after handling its own fragment type, so one call moves the
	 * flow forward by at most one step.
	 */
	@Override
	public void onFragmentAttached(final Fragment fragment) {
		if (fragment instanceof DataGiftingFragment) {
			Analytics.trackStateWithData(R.string.myapp_and_datagifting_next);

			final DataGiftingFragment dataFragment = (DataGiftingFragment) fragment;

			// The slider progress and both amount texts go forward, so the giftee screen shows the
			// amount already chosen.
			showFragment(ChooseGifteeFragment.newInstance(dataFragment.getSeekBarProgress(), dataFragment.getCurrentAmountText(), dataFragment.getTotalAmountText()));
			return;
		}

		if (fragment instanceof ChooseGifteeFragment) {
			Analytics.trackStateWithData(R.string.myapp_and_datagifting_chooserecipent__next);

			final ChooseGifteeFragment gifteeFragment = (ChooseGifteeFragment) fragment;

			// The amount, giftee name, phone number, amount label and service id all reach the
			// confirmation screen in one call.
			showFragment(ConfirmDetailsFragment.newInstance(gifteeFragment.getGiftAmount(), gifteeFragment.getGifteeName(), gifteeFragment.getGifteePhoneNumber(), gifteeFragment.getGiftAmountLabel(), gifteeFragment.getServiceId()));
			return;
		}

		if (fragment instanceof ResultFragment) {
			final ResultFragment resultFragment = (ResultFragment) fragment;

			// The map holds one entry: the key built below, mapped to the success or failure
			// primary-action string id.
			final HashMap<String, Integer> resultMap = new HashMap<>();
			final String resultKey = decryptString(new char[]{}, '\ue6bf', 0, new char[]{}, new char[]{}).intern();
			final int resultActionResId;
			if (Result.ResultType.SUCCESS.equals(resultFragment.getResultType())) {
				resultActionResId = R.string.ea_dg_result_success_primary;
			} else {
				resultActionResId = R.string.ea_dg_result_fail_primary;
			}
			resultMap.put(resultKey, resultActionResId);

			final int resultLabelResId = resultFragment.getLabelResId();
			// For example, a SUCCESS result records the fragment's label id with
			// ea_dg_result_success_primary, and any other result type records it with the fail id.
			if (Result.ResultType.SUCCESS.equals(resultFragment.getResultType())) {
				Analytics.trackEventWithTitle(resultLabelResId, R.string.ea_dg_result_success_primary);
			} else {
				Analytics.trackEventWithTitle(resultLabelResId, R.string.ea_dg_result_fail_primary);
			}

			// Marks a reset as pending before popping back, as the cancelled-confirmation path
			// also does.
			DataGiftingFragment.sPendingReset = true;

			PreferenceStore.setPromptFlag(true);

			popBackStack();
		}
	}
	
	@Override
	public void onFragmentDetached(final Fragment fragment) {
		// Leaving the confirmation screen is tracked as a cancellation and returns to the previous
		// step.
		if (fragment instanceof ConfirmDetailsFragment) {
			Analytics.trackEventWithTitle(R.string.ec_dg_confirm_details,
					R.string.ea_dg_confirm_cancelled);

			DataGiftingFragment.sPendingReset = true;

			popBackStack();
			return;
		}

		// Leaving a result screen finishes the whole activity instead of popping back.
		if (fragment instanceof ResultFragment) {
			final int stringId;
			if (Result.ResultType.SUCCESS.equals(
					((ResultFragment) fragment)
							.getResultType())) {
				stringId = R.string.myapp_and_datagifting_chooserecipient_transaction_senddata_success;
			} else {
				stringId = R.string.myapp_and_datagifting_chooserecipient_transaction_senddata_failure;
			}

			Analytics.trackStateWithData(stringId);

			PreferenceStore.setPromptFlag(true);

			finish();
		}
	}
	
	@Override
	public void onBackPressed() {
		// With no ResultFragment present, back behaves as the default. A successful result
		// finishes the activity, and a failed one falls through to the default.
		final ResultFragment resultFragment = (ResultFragment) findFragmentByClass(ResultFragment.class);
		if (resultFragment == null) {
			super.onBackPressed();
			
			return;
		}

		if (Result.ResultType.SUCCESS.equals(
				resultFragment.getResultType())) {
			// send the user back to the app page
			PreferenceStore.setPromptFlag(true);

			finish();
		} else{
			super.onBackPressed();
		}
	}

	@Override
	public boolean onOptionsItemSelected(final MenuItem item) {
		// Every menu item, including the up button, is treated as back, and returning true marks
		// the item as handled.
		onBackPressed();

		return true;
	}

	/**
	 * Mutates all three arrays in place. It XORs key[0] with keyMask and adds counterOffset to
	 * counter[2], then for each char calls CharMixer.mix and XORs the char with key[(i+3)%4] and
	 * the three static masks.
	 */
	private static String decryptString(char[] encoded, char keyMask, int counterOffset, char[] counter, char[] key) {
		key[0] = (char) (key[0] ^ keyMask);
		counter[2] = (char) (counter[2] + counterOffset);
		for (int loops = 0; loops < encoded.length; loops++) {
			// advance the rolling key, then XOR it with the static masks
			CharMixer.mix(key, counter, loops);
			encoded[loops] = (char) (int) (encoded[loops] ^ key[(loops + 3) % 4] ^ xorKeyLong ^ xorKeyInt ^ xorKeyChar);
		}
		return new String(encoded);
	}

	/**
	 * Called from the static initializer, and assigns the masks that decryptString reads.
	 */
	static void initStaticDefaults() {
		xorKeyChar = 0;
		xorKeyLong = 2853149655359098260L;
		xorKeyInt = 0;
	}

	@Override
	public String getTitleText() {
		// This override and the ones below pass the activity itself to a shared helper.
		return DataViewHelper.getTitleText(this);
	}

	@Override
	public void setViewAttribute(View view, int attribute, int id) {
		DataViewHelper.setTextResource(this, view, attribute, id);
	}

	@Override
	public void setViewText(View view, int id, String text) {
		DataViewHelper.setTextString(this, view, id, text);
	}

	@Override
	public void setLoading(boolean on) {
		DataViewHelper.setProgressVisible(this, on);
	}

	@Override
	public View findView(View root, int id) {
		return ViewHandlerKt.findView(this, root, id);
	}

	@Override
	public LoadingDialog createLoadingDialog(boolean auto) {
		return DataViewHelper.createLoadingDialog(this, auto);
	}

	@Override
	public Type getArgumentType(int which) {
		return DataViewHelper.getTypeArgument(this, which);
	}

	@Override
	public void onDataReceived(Object response) {
		DataViewHelper.onResult(this, response);
	}

	@Override
	public boolean shouldShowSecondaryTitle() {
		return DataViewHelper.shouldShowTitle(this);
	}

	@Override
	public DataActivity getDataActivity() {
		return DataViewHelper.getActivity(this);
	}
}

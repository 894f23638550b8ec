/*
 * Lets the user choose an amount to gift with a seek bar and plus/minus icons, and shows the
 * choice split into whole and remainder units next to what would be left. Fetched GiftingData
 * arrives through onDataReceived, and bindData derives the total, used, remaining and safety-net
 * amounts, each rounded down to a multiple of 1024, and caps the seek bar at the remaining amount.
 * Every change to the seek bar, whether dragged, tapped or repeated, goes through its change
 * listener, which rounds the value, refreshes the labels and recomputes the error state. A long
 * press starts RepeatUpdater on the shared handler, which keeps stepping while isPressingPlus or
 * isPressingMinus stays set. Adobe Mobile lifecycle collection is paused and resumed with the
 * fragment.
 */
package com.jaldavik.virginusagemeter.datagifting;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import com.adobe.mobile.Config;
import com.jaldavik.virginusagemeter.R;
import com.jaldavik.virginusagemeter.analytics.Analytics;
import com.jaldavik.virginusagemeter.common.DataFragment;
import com.jaldavik.virginusagemeter.content.ContentSwipeFragment;
import com.jaldavik.virginusagemeter.data.DataValue;
import com.jaldavik.virginusagemeter.data.PreferenceStore;
import com.jaldavik.virginusagemeter.databinding.DataGiftingFragmentBinding;
import com.jaldavik.virginusagemeter.models.SwipeData;
import com.jaldavik.virginusagemeter.network.models.GiftingData;
import com.jaldavik.virginusagemeter.util.UsageStringFormatter;
import com.jaldavik.virginusagemeter.util.Util;
import com.jaldavik.virginusagemeter.views.CustomDialog;

import java.util.ArrayList;

public class DataGiftingFragment extends DataFragment<GiftingData, DataGiftingViewModel, DataGiftingFragmentBinding> {

	/**
	 * Set by a long press and read by RepeatUpdater on each tick; cleared by touch release, by
	 * reaching a limit, or by bindData.
	 */
	boolean isPressingPlus;
	boolean isPressingMinus;
	/**
	 * Created with the no-argument constructor, so it posts to the looper of the thread that
	 * builds the fragment, and repeat ticks run there.
	 */
	Handler handler;
	RepeatUpdater repeatUpdater;
	private static int sGuardA = 0;
	private static int sGuardB = 1;

	/**
	 * When set, the next data binding resets the selected amount to '0'.
	 */
	@SuppressWarnings("WeakerAccess")
	public static boolean sPendingReset = false;

	/**
	 * All four amounts use the same units as seek bar progress; usedAmount keeps its previous
	 * value, initially 0, when the warning threshold is not positive.
	 */
	private int remainingAmount;
	private int totalAmount;
	private int maxGiftAmount;
	private int usedAmount;

	public static DataGiftingFragment newInstance() {
		return new DataGiftingFragment();
	}

	public DataGiftingFragment() {
		handler = new Handler();
		repeatUpdater = new RepeatUpdater();
	}
	
	@Override
	protected int getLayoutId() {
		return R.layout.data_gifting_fragment;
	}

	public int getSeekBarProgress() {
		return ((DataGiftingFragmentBinding) binding).usageSeekBar.getProgress();
	}

	/**
	 * Returns the data-limit text, which bindData fills from the days left in the bill cycle.
	 */
	public String getCurrentAmountText() {
		return ((DataGiftingFragmentBinding) binding).getDataLimit();
	}

	public String getTotalAmountText(){
		return new DataValue(totalAmount).formatValue();
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// The secondary account row is shown only when the selected account is not the primary contact.
		if (!Util.isPrimaryContact(PreferenceStore.getSelectedAccountId())) {
			((DataGiftingFragmentBinding) binding).setSecondaryAccountVisible(true);
		}
		setupSeekBar();
		setupIncrementButton();
		setupDecrementButton();
		((DataGiftingFragmentBinding) binding).continueButton.setOnClickListener(v -> registerWithActivity(v));
		attachFragment(R.id.swipe_content, ContentSwipeFragment.newInstance(buildSwipeItems(),
				false, R.string.myapp_and_datagifting_carousel), false, false);
		// Hands the analytics config the application context, which outlives this fragment, before
		// onResume starts lifecycle collection.
		Config.setContext(getActivity().getApplicationContext());
		Config.setDebugLogging((Boolean) true);
	}

	@Override
	public void onPause() {
		super.onPause();
		Config.pauseCollectingLifecycleData();
	}

	@Override
	public void onResume() {
		super.onResume();
		Config.collectLifecycleData();
	}

	private void setupSeekBar() {
		((DataGiftingFragmentBinding) binding).usageSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(@NonNull SeekBar seekBar, int progress, boolean fromUser) {
				Analytics.trackStateWithData(R.string.myapp_and_datagifting_chooseamountselectline);
				// Snaps the user's raw position down to a multiple of 1024, so 2500 becomes 2048;
				// the nested callback from the write-back then sees a value that is already
				// rounded.
				int newProgress = roundToGb(progress);
				((DataGiftingFragmentBinding) binding).setProgress(newProgress);
				seekBar.setProgress(newProgress);
				updateAmountText(seekBar.getProgress());
				updateButtonStates();
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {

			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {

			}
		});
	}

	/**
	 * A true flag adds one 1024 step, as a single tap does; false adds 10 × 1024, as each
	 * RepeatUpdater tick does. The seek bar clamps the value to its max, and its listener then
	 * does the rounding and the label updates.
	 */
	private int addStep(boolean tracking) {
		Analytics.trackStateWithData(R.string.myapp_and_datagifting_chooseamountplus);
		int progress = ((DataGiftingFragmentBinding) binding).usageSeekBar.getProgress();
		if (!tracking) {
			progress += 10 * 1024;
			((DataGiftingFragmentBinding) binding).usageSeekBar.setProgress(progress);
		} else {
			progress += 1024;
			((DataGiftingFragmentBinding) binding).usageSeekBar.setProgress(progress);
		}
		// The returned value is the unclamped sum, which RepeatUpdater compares with
		// remainingAmount to decide when to stop.
		return progress;
	}

	private void setupIncrementButton() {
		((DataGiftingFragmentBinding) binding).rightIcon.setOnClickListener(v -> addStep(true));

		((DataGiftingFragmentBinding) binding).rightIcon.setOnLongClickListener(v -> {
			isPressingPlus = true;
			handler.post(repeatUpdater);
			return true;
		});

		((DataGiftingFragmentBinding) binding).rightIcon.setOnTouchListener((v, event) -> {
			// Both branches return false and leave the event to the view, so the click and
			// long-click listeners still fire.
			if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
				// stop the repeat updater once the press ends
				isPressingPlus = false;
				return false;
			}
			return false;
		});
	}

	/**
	 * Mirrors addStep, but the flag has the plain comparison: true removes 1024 and false removes
	 * 10 × 1024. The seek bar clamps the result at 0.
	 */
	private int subtractStep(boolean tracking) {
		Analytics.trackStateWithData(R.string.myapp_and_datagifting_chooseamountneg);
		int progress = ((DataGiftingFragmentBinding) binding).usageSeekBar.getProgress();
		if(tracking){
			progress -= 1024;
			((DataGiftingFragmentBinding) binding).usageSeekBar.setProgress(progress);
		} else{
			progress -= 10 * 1024;
			((DataGiftingFragmentBinding) binding).usageSeekBar.setProgress(progress);
		}
		return progress;
	}

	private void setupDecrementButton() {
		((DataGiftingFragmentBinding) binding).leftIcon.setOnClickListener(v -> subtractStep(true));

		((DataGiftingFragmentBinding) binding).leftIcon.setOnLongClickListener(v -> {
			isPressingMinus = true;
			handler.post(repeatUpdater);
			return true;
		});
		((DataGiftingFragmentBinding) binding).leftIcon.setOnTouchListener((v, event) -> {
			if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
				// stop the repeat updater once the press ends
				if(isPressingMinus) {
					isPressingMinus = false;
				}
				return false;
			}
			return false;
		});
	}

	private ArrayList<SwipeData> buildSwipeItems() {
		ArrayList<SwipeData> contentSwipeItem = new ArrayList<>();
		contentSwipeItem.add(SwipeData.buildData(R.drawable.ic_data_gift,
				Util.getString(R.string.cs_data_gifting_message_1)));
		contentSwipeItem.add(SwipeData.buildData(R.drawable.ic_data_gift,
				Util.getString(R.string.cs_data_gifting_message_2)));
		return contentSwipeItem;
	}

	/**
	 * Integer division truncates before Math.round sees the value, so this always rounds toward
	 * zero: 5,000,000 becomes 4882 × 1024 = 4,999,168.
	 */
	private int roundToGb(int kb) {
		return Math.round(kb / 1024) * 1024;
	}

	public void bindData(GiftingData data) {
		// Clearing both flags ends any repeat loop that is running, because the next RepeatUpdater
		// tick finds neither set and does not post again.
		isPressingPlus = isPressingMinus = false;
		if (data.getWarningThresholdKb() > 0) {
			usedAmount = roundToGb(data.getWarningThresholdKb());
			((DataGiftingFragmentBinding) binding).setHardBuffer(new DataValue(usedAmount).formatValue());
		}
		totalAmount = roundToGb(data.getTotalGiftableKb());

		// With a total of 5,000,000 and a threshold of 1,048,576, the total rounds to 4,999,168
		// and the remaining amount is 3,950,592, which becomes the seek bar's max.
		remainingAmount = totalAmount - usedAmount;
		maxGiftAmount = roundToGb(data.getSafetyNetKb());
		((DataGiftingFragmentBinding) binding).setMax(remainingAmount);
		((DataGiftingFragmentBinding) binding).setDataLeft(new DataValue(totalAmount - ((DataGiftingFragmentBinding) binding).usageSeekBar.getProgress()).formatValue());
		((DataGiftingFragmentBinding) binding).setDataLimit(UsageStringFormatter.format(data.getDaysLeftInBillCycle()));

		// The pending reset is applied on both paths, so a requested reset is not lost when no
		// data is available.
		if (remainingAmount <= 0) {
			CustomDialog.showFormattedMessage(getContext(), R.string.data_gifting_no_data_available_title,
					R.string.data_gifting_no_data_available);
			if(sPendingReset) {
				sPendingReset = false;
				((DataGiftingFragmentBinding) binding).usageSeekBar.setProgress(0);
			}
			return;
		}
		if(sPendingReset) {
			sPendingReset = false;
			((DataGiftingFragmentBinding) binding).usageSeekBar.setProgress(0);
		}
	}

	/**
	 * A progress of 1,572,864 gives mb = 1536, which splits into gb = 1 and mb = 512; below 1024 ×
	 * 1024 the title stays "0".
	 */
	private void updateAmountText(int progress) {
		int mb = progress / 1024;
		int gb = 0;
		if (mb >= 1024) {
			gb = mb / 1024;
			mb -= gb * 1024;
		}
		((DataGiftingFragmentBinding) binding).setTitle(String.valueOf(gb));
		((DataGiftingFragmentBinding) binding).setMessage(String.valueOf(mb));
		((DataGiftingFragmentBinding) binding).setDataLeft(
				new DataValue(totalAmount - roundToGb(progress)).formatValue());
	}

	/**
	 * Example: with a total of 10,240, a safety net of 3,072 and nothing used, the error shows
	 * once progress reaches 7,168. If both maxGiftAmount and usedAmount are 0, the error state is
	 * left as it was.
	 */
	private void updateButtonStates() {
		int progress = roundToGb(((DataGiftingFragmentBinding) binding).usageSeekBar.getProgress());
		if (maxGiftAmount > usedAmount) {
			((DataGiftingFragmentBinding) binding).setError(progress >= totalAmount - maxGiftAmount);
		} else if (usedAmount > 0) {
			((DataGiftingFragmentBinding) binding).setError(progress == remainingAmount);
		}
	}

	@Override
	public int getTitleResId() {
		return 0;
	}

	@Override
	public void onDataReceived(GiftingData data) {
		bindData((GiftingData) data);
	}

	/**
	 * Each tick moves the seek bar by a 10 × 1024 step while a flag is set. When a limit is hit it
	 * clears the flag but still posts once more; that last run finds no flag and stops the loop.
	 */
	private class RepeatUpdater implements Runnable {
		@Override
		public void run() {
			if ( isPressingPlus ) {
				// Stepping continues only while the unclamped sum is below remainingAmount, so the
				// tick that reaches or passes the max is the last one.
				if (addStep(false) < remainingAmount) {
					isPressingPlus = true;
					handler.postDelayed(repeatUpdater, 50);
				} else {
					isPressingPlus = false;
					handler.postDelayed(repeatUpdater, 50);
				}
			} else if ( isPressingMinus ) {
				if( subtractStep(false) > 0 ) {
					isPressingMinus = true;
					handler.postDelayed(repeatUpdater, 50);
				} else {
					isPressingMinus = false;
					handler.postDelayed(repeatUpdater, 50);
				}
			}
		}
	}
}

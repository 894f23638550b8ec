/*
 * Abstract base activity for data screens that reload through their view model when the user pulls
 * to refresh. onCreate finds the swipe layout in the binding's root view and wires it up, and each
 * pull logs an analytics event and forces a reload. onStart forces a reload when Util reports one
 * is required or the stored prompt flag is set, and onStop clears the view model's data. A local
 * broadcast receiver is registered in onResume and unregistered in onPause. The title and view
 * overrides hand this activity to helper classes.
 */
package com.jaldavik.virginusagemeter.common;

import android.content.BroadcastReceiver;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.View;

import com.jaldavik.virginusagemeter.analytics.Analytics;
import com.jaldavik.virginusagemeter.data.PreferenceStore;
import com.jaldavik.virginusagemeter.util.Util;
import com.jaldavik.virginusagemeter.views.LoadingDialog;

import java.lang.reflect.Type;
import java.util.Arrays;

import app.crypto.CharScrambler;

public abstract class SwipeRefreshActivity<Data, ViewModel extends DataViewModel<Data>, Binding extends ViewDataBinding>
		extends DataActivity<Data, ViewModel, Binding> {

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		// The layout may be absent; setRefreshLayout then skips all wiring and refresh loads
		// without a spinner.
		setRefreshLayout((SwipeRefreshLayout) findView(binding.getRoot(), com.jaldavik.virginusagemeter.R.id.swipe_refresh_layout));
	}

	/**
	 * Only a non-null layout gets the listener and is made visible and enabled, so screens without
	 * one are left unchanged.
	 */
	protected void setRefreshLayout(SwipeRefreshLayout refreshLayout) {
		this.refreshLayout = refreshLayout;
		if (this.refreshLayout != null) {
			this.refreshLayout.setOnRefreshListener(() -> {
				Analytics.trackEventWithTitle(getScreenNameRes(), com.jaldavik.virginusagemeter.R.string.ea_common_manual_refresh);
				loadData(true);
			});
			this.refreshLayout.setVisibility(View.VISIBLE);
			this.refreshLayout.setEnabled(true);
		}
	}

	/**
	 * Flags go to createCall as given; a call with no arguments passes an empty array.
	 */
	protected void loadData(boolean... flags) {
		getViewModel().createCall(flags);
	}

	/**
	 * Clears refreshPending, so stopRefreshing will not hide the spinner that is turned on here.
	 */
	protected void hasContent() {
		this.refreshPending = false;
		if (this.refreshLayout != null && !this.refreshLayout.isRefreshing()) {
			this.refreshLayout.setRefreshing(true);
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		// Set before the checks so stopRefreshing can hide the spinner unless refresh(true) clears
		// the flag again.
		this.refreshPending = true;
		// Both branches reset the prompt flag first, so a set flag causes one forced reload, not
		// one on every later start.
		if (Util.isRefreshRequired()) {
			PreferenceStore.setPromptFlag(false);
			refresh(true);
		} else if (PreferenceStore.getPromptFlag()) {
			PreferenceStore.setPromptFlag(false);
			refresh(true);
		}
	}

	@Override
	public void onStop() {
		super.onStop();
		getViewModel().clearData();
	}

	/**
	 * Here clear is always true. False would reload with false. True with no layout reloads
	 * without a spinner. True with a layout clears refreshPending and shows the spinner before
	 * loading.
	 */
	private void refresh(boolean clear) {
		Log.d(this.logTag, decodeString(new char[]{}).intern());

		if (!clear) {
			loadData(false);
		} else if (!(this.refreshLayout != null)) {
			loadData(true);
		} else {
			this.refreshPending = false;
			refreshLayout.measure(0xffffff, 16);
			this.refreshLayout.setRefreshing(true);
			loadData(true);
		}

	}

	@Override
	public void onPause() {
		super.onPause();
		LocalBroadcastManager.getInstance(Util.getAppContext())
				.unregisterReceiver(this.refreshReceiver);
	}

	@Override
	public void onResume() {
		super.onResume();
		// A new receiver on each resume pairs with the unregister in onPause, so it listens only
		// while the activity is in the foreground.
		this.refreshReceiver = new NotificationReceiver(this);
		LocalBroadcastManager.getInstance(Util.getAppContext())
				.registerReceiver(this.refreshReceiver,
						Util.getRefreshIntentFilter());
	}

	/**
	 * Hides the spinner only when it is showing and refreshPending is true. After hasContent or
	 * refresh(true) it stays until onStart sets the flag again.
	 */
	protected void stopRefreshing() {
		Log.d(this.logTag, decodeString(new char[]{}).intern() + this.refreshPending);

		if (this.refreshLayout != null && this.refreshLayout.isRefreshing()) {
			if (this.refreshPending) {
				this.refreshLayout.setRefreshing(false);
			}
		}
	}

	// Decodes the character pairs in place; the first decoded char holds the string length.
	private static String decodeString(char[] chars) {
		char[] output = new char[chars.length];
		char[] buffer = new char[2];
		for (int i = 0; i < chars.length; ) {
			buffer[0] = chars[i];
			buffer[1] = chars[i + 1];
			// Each pair is scrambled with the four key parts, which the static initializer sets
			// before any call can run.
			CharScrambler.scramble(buffer, keyPartA, keyPartB, keyPartC, keyPartD);
			output[i] = buffer[0];
			output[i + 1] = buffer[1];
			i += 2;
		}
		// For example, a first output char of 3 returns output[1] to output[3].
		final char length = output[0];
		return new String(Arrays.copyOfRange(output, 1, length + 1));
	}

	@Override
	public String getTitleText() {
		// Like the overrides below, this passes the activity to a helper that holds the behavior.
		return DataViewHelper.getTitleText(this);
	}

	@Override
	public int getTitleResId() {
		return DataViewHelper.getTitleRes(this);
	}

	@Override
	public void onFragmentDetached(Fragment fragment) {
		DataFragmentActionHelper.notifyFragment(this, fragment);
	}

	@Override
	public void setViewAttribute(View view, int viewId, int id) {
		DataViewHelper.setTextResource(this, view, viewId, id);
	}

	@Override
	public void setViewText(View view, int viewId, String text) {
		DataViewHelper.setTextString(this, view, viewId, text);
	}

	@Override
	public void setLoading(boolean loading) {
		DataViewHelper.setProgressVisible(this, loading);
	}

	@Override
	public View findView(View activityView, int id) {
		return ViewHandlerKt.findView(this, activityView, id);
	}

	@Override
	public LoadingDialog createLoadingDialog(boolean isError) {
		return DataViewHelper.createLoadingDialog(this, isError);
	}

	@Override
	public void showError(Throwable throwable) {
		DataViewHelper.showError(this, throwable);
	}

	@Override
	public Type getArgumentType(int index) {
		return DataViewHelper.getTypeArgument(this, index);
	}

	@Override
	public void onDataReceived(Data data) {
		DataViewHelper.onResult(this, data);
	}

	@Override
	public boolean shouldShowSecondaryTitle() {
		return DataViewHelper.shouldShowTitle(this);
	}

	@Override
	public DataActivity getDataActivity() {
		return DataViewHelper.getActivity(this);
	}

	private BroadcastReceiver refreshReceiver;
	/**
	 * Package-private. Cleared by hasContent and refresh, set by onStart, read by stopRefreshing.
	 */
	boolean refreshPending = true;

	private SwipeRefreshLayout refreshLayout;
	private static int lastIndex;
	private static int nextIndex;

	static {
		// Runs when the class loads, so decodeString never sees unset key parts.
		initKeys();
		lastIndex = 0;
		nextIndex = 1;
	}

	static void initKeys() {
		keyPartD = '\u93ea';
		keyPartA = '\u85b5';
		keyPartB = '\ua5ce';
		keyPartC = '\u117d';
	}

	private static char keyPartB;
	private static char keyPartC;
	private static char keyPartD;
	private static char keyPartA;
}

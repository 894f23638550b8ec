/*
 * Creates the data-binding object for a small layout whose root is a LinearLayout and which holds
 * one Button. The constructor pulls both views out of the layout, tags the root and marks
 * everything dirty. bind() checks the view's tag against a decoded string before building the
 * binding. No variables feed any views, so executeBindings only clears the dirty flags.
 */
package com.jaldavik.virginusagemeter.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.jaldavik.virginusagemeter.R;

import java.util.Arrays;

public class DataBreakDownIntroBinding extends ViewDataBinding {
	private static int decodeKey;
	static void initDecodeKey() {
decodeKey = 13;
}
	private static int tempCounterA;
	private static int tempCounterB;
	static {
initDecodeKey();
tempCounterA = 0;
tempCounterB = 1;
}
	private static final ViewDataBinding.IncludedLayouts includedLayouts;
	/**
	 * Maps R.id.gotit to slot 1 of the array mapBindings returns; slot 0 is the root, which is why
	 * the constructor asks for 2 slots.
	 */
	private static final SparseIntArray viewIdMap;
	static {
		includedLayouts = null;
		viewIdMap = new SparseIntArray();
		viewIdMap.put(R.id.gotit, 1);
	}
	public final Button gotItButton;
	public final LinearLayout rootLayout;
	/**
	 * Dirty bitmask guarded by this; it starts at -1 until the constructor's invalidateAll sets it
	 * to 4.
	 */
	private long pendingFlags = -1L;
	public DataBreakDownIntroBinding(DataBindingComponent bindingComponent, View rootView) {
		super(bindingComponent, rootView, 0);		final Object[] bindings = mapBindings(bindingComponent, rootView, 2, includedLayouts, viewIdMap);
		this.gotItButton = (Button) bindings[1];
this.rootLayout = (LinearLayout) bindings[0];
		// Clears the root layout's own tag, then setRootTag attaches this binding to the root
		// view.
		this.rootLayout.setTag(null);
		setRootTag(rootView);
		invalidateAll();
	}
	@Override
	public void invalidateAll() {
		synchronized(this) {
				pendingFlags = 4L;
		}
		requestRebind();
	}
	@Override
	public boolean hasPendingBindings() {
		synchronized(this) {
			// Any nonzero mask counts as pending until executeBindings resets it to 0.
			if (this.pendingFlags != 0) {
				return true;
			}
		}
		return false;
	}
	@Override
	public boolean setVariable(int variableId, Object variable) {
		switch(variableId) {
			// Ids 46 and 48 are accepted but their values are discarded; any other id returns
			// false.
			case 46 :
				return true;
			case 48 :
				return true;
		}
		return false;
	}
	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}
	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		synchronized (this) {
			// The mask is read and reset in one locked step, so an invalidateAll on another thread
			// is not lost.
			dirtyFlags = this.pendingFlags;
			this.pendingFlags = 0;
		}
	}
	public static DataBreakDownIntroBinding bind(View view, DataBindingComponent bindingComponent) {
		if (!decodeString(30, 115, new char[]{}, 15, true).intern().equals(view.getTag())) {
			// The exception message is a decoded prefix followed by the tag actually found.
			throw new RuntimeException(decodeString(31, 105, new char[]{}, 7, true).intern() + view.getTag());
		}
int i = tempCounterA + 51;
tempCounterB = i % 128;
		return new DataBreakDownIntroBinding(bindingComponent, view);
	}
	/**
	 * Each output char is input char plus shift minus decodeKey. The chars are then rotated left
	 * by split and optionally reversed; for example, "abc" with split 1 becomes "bca", and
	 * reversed gives "acb".
	 */
	private static String decodeString(int length, int shift, char[] input, int split, boolean reverse) {
int i = tempCounterA + 45;
tempCounterB = i % 128;
		char[] chars = new char[length];
		int i1 = 0;
tempCounterA = (tempCounterB + 29) % 128;
int i2 = tempCounterB + 95;
tempCounterA = i2 % 128;
if (i2 % 2 != 0) {
	tempCounterA = (tempCounterB + 15) % 128;
	if (0 < length) {
		tempCounterB = (tempCounterA + 115) % 128;
	}
}
		// shift every character and subtract the key
		while (i1 < length) {
			chars[i1] = (char)(shift + input[i1]);
			chars[i1] = (char)(chars[i1] - decodeKey);
			i1++;
int i3 = tempCounterA + 39;
tempCounterB = i3 % 128;
if (i3 % 2 != 0) {
	tempCounterA = (tempCounterB + 27) % 128;
} else {
	tempCounterA = (tempCounterB + 85) % 128;
}
		}
		// Rotation needs split no larger than length; a split of zero or less skips the rotation.
		if (split > 0) {
			// rotate the characters left by split positions
			char[] head = Arrays.copyOfRange(chars, 0, split);
			char[] array = Arrays.copyOfRange(chars, split, length);
			int ii = length - split;
			System.arraycopy(array, 0, chars, 0, ii);
			System.arraycopy(head, 0, chars, ii, split);
		} else {
tempCounterB = (tempCounterA + 41) % 128;
		}
		if (reverse) {
			char[] reversed = new char[length];
			int j = 0;
			while (j < length) {
int i4 = tempCounterA + 13;
tempCounterB = i4 % 128;
				reversed[j] = chars[length - j - 1];
				j++;
tempCounterA = (tempCounterB + (i4 % 2 == 0 ? 57 : 13)) % 128;
			}
			chars = reversed;
		} else {
tempCounterA = (tempCounterB + 95) % 128;
		}
		return new String(chars);
	}
}

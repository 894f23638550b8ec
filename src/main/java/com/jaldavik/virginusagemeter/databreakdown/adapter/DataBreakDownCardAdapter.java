/*
 * Binds each row of a data-breakdown list card: the base adapter calls bindItem with the row
 * binding, which casts it and passes the item to bindUsage. bindUsage formats the category's usage
 * value with a shared DecimalFormat and writes the label, text and numeric value into the binding.
 * The format pattern and text template come from two static decoders, whose settings the static
 * initializer fills before any constructor runs.
 */
package com.jaldavik.virginusagemeter.databreakdown.adapter;

import android.content.Context;
import android.databinding.ViewDataBinding;

import com.jaldavik.virginusagemeter.R;
import com.jaldavik.virginusagemeter.adapters.DataListAdapter;
import com.jaldavik.virginusagemeter.databinding.DataBreakDownHomeCardRowBinding;
import com.jaldavik.virginusagemeter.network.models.DataBreakDownCategoryDataUsage;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.List;

import app.crypto.CharPermutation;

/**
 * DataBreakDownCardAdapter responsible to manage data break down card view item
 */

public class DataBreakDownCardAdapter extends DataListAdapter {
	private static boolean useByteInput;
	private static char[] charTable;
	private static int charOffset;
	private static long xorKey;
	private static boolean useCharInput;
	/**
	 * Each adapter instance has its own format, and bindUsage resets its rounding mode before
	 * every row.
	 */
	private DecimalFormat decimalFormat;

	static {
		initDecoding();
	}

	public DataBreakDownCardAdapter(Context context, List<DataBreakDownCategoryDataUsage> dataBreakDownCategoryDataUsages) {
		super(context, dataBreakDownCategoryDataUsages);
		// This relies on initDecoding having already set the static table and flags; interning
		// makes equal patterns share one String.
		decimalFormat = new DecimalFormat(decodeTable(null, 127, new byte[]{-127}, null).intern());
	}

	@Override
	public int getLayoutId() {
		return R.layout.data_break_down_home_card_row;
	}

	@Override
	public void bindItem(ViewDataBinding viewDataBinding, Object object, int position) {
		DataBreakDownHomeCardRowBinding dataUsageRowBinding = (DataBreakDownHomeCardRowBinding) viewDataBinding;
		bindUsage(dataUsageRowBinding, (DataBreakDownCategoryDataUsage) object, position);
	}

	protected void bindUsage(DataBreakDownHomeCardRowBinding binding, DataBreakDownCategoryDataUsage categoryUsage, int position) {
		final float usageInGigabytes = categoryUsage.getUsageProportion();
		// HALF_DOWN sends a tie toward zero, so if the pattern keeps no decimals, 2.5 shows as 2.
		decimalFormat.setRoundingMode(RoundingMode.HALF_DOWN);
		binding.setCategoryLabel(categoryUsage.getCategoryLabel());
		// The decoded string serves as a String.format template, with the formatted number as its
		// only argument.
		binding.setUsageText(String.format(decodeXor(new char[]{}).intern(), decimalFormat.format(usageInGigabytes)));
		// The proportion gets the unrounded float, so it can differ slightly from the rounded
		// text.
		binding.setUsageProportion(usageInGigabytes);
	}

	// The first four decoded chars are the key; the rest is XOR-ed with the key and the position.
	private static String decodeXor(char[] encoded) {
		char[] decoded = CharPermutation.permute(xorKey, encoded);
		char[] key = Arrays.copyOfRange(decoded, 0, 4);
		char[] data = Arrays.copyOfRange(decoded, 4, decoded.length);
		for (int index = 0; index < data.length; index++) {
			// For example, index 5 uses key[1]. The product index*xorKey may overflow and wrap,
			// but the casts keep only the low 16 bits of the result.
			data[index] = (char) (int) (data[index] ^ key[index % 4] ^ index * xorKey);
		}
		return new String(data);
	}

	// Each input value, read in reverse order, is an index into charTable.
	private static String decodeTable(char[] chars, int offset, byte[] bytes, int[] ints) {
		char[] table = charTable;
		int shift = charOffset;
		// The byte branch is checked first, so it is taken whenever useByteInput is set, whatever
		// useCharInput is. Byte input adds the offset, while the other inputs subtract it.
		if (useByteInput) {
			int length = bytes.length;
			char[] result = new char[length];
			for (int index = 0; index < length; index++) {
				// Reading at length-1-index reverses the input, so the last byte gives the first
				// char.
				result[index] = (char) (table[bytes[length - 1 - index] + offset] - shift);
			}
			return new String(result);
		}
		if (useCharInput) {
			int length = chars.length;
			char[] result = new char[length];
			for (int index = 0; index < length; index++) {
				result[index] = (char) (table[chars[length - 1 - index] - offset] - shift);
			}
			return new String(result);
		}
		int length = ints.length;
		char[] result = new char[length];
		for (int index = 0; index < length; index++) {
			result[index] = (char) (table[ints[length - 1 - index] - offset] - shift);
		}
		return new String(result);
	}

	static void initDecoding() {
		// This runs once from the static block. Both decoders read these fields, so they must be
		// set before either decoder is called.
		xorKey = 6363058079946863066L;
		useCharInput = true;
		useByteInput = true;
		charTable = new char[]{'\u010e'};
		charOffset = 235;
	}
}

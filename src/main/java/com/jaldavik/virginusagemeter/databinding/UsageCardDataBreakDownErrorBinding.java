/*
 * Builds the view binding for a layout whose root is a LinearLayout holding two AppCompatTextView
 * children, mapped into a three-slot array by resource id. Callers go through bind, which compares
 * the view's tag with a decoded expected string and throws on mismatch before running the
 * constructor. The constructor pulls the views out of that array and marks everything dirty.
 * Rebinding is just a dirty-flag cycle, because no binding variables are accepted. Both decode
 * helpers read static keys that the static initializer sets and update a pair of shared counters.
 */
package com.jaldavik.virginusagemeter.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.AppCompatTextView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.jaldavik.virginusagemeter.R;

import java.util.Arrays;

public class UsageCardDataBreakDownErrorBinding extends ViewDataBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  /**
   * Maps view resource ids to their slot in the bindings array; slot 0 is not listed because
   * mapBindings places the root there.
   */
  private static final SparseIntArray sViewsWithIds;
  public final AppCompatTextView homeCardActionText;
  public final AppCompatTextView homeCardDescription;
  private final LinearLayout rootLayout;
  /**
   * Starts at -1 (every bit set), invalidateAll sets it to 1, and executeBindings resets it to 0;
   * every access is synchronized on this.
   */
  private long mDirtyFlags = -1L;
  /**
   * Each write is a nonnegative sum taken modulo 128, so both counters stay within 0 to 127.
   */
  private static int stateCounter;
  private static int stepCounter;
  private static long xorKey;
  private static int charShift;

  static {
    // Must run first in the static block so that xorKey and charShift are set before any decode
    // call.
    UsageCardDataBreakDownErrorBinding.initDecoderKeys();
    UsageCardDataBreakDownErrorBinding.stateCounter = 0;
    UsageCardDataBreakDownErrorBinding.stepCounter = 1;
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.home_card_description, 1);
    sViewsWithIds.put(R.id.home_card_action_text, 2);
  }

  public UsageCardDataBreakDownErrorBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0);
    // Three slots: index 0 holds the root, 1 the description text and 2 the action text, matching
    // sViewsWithIds.
    final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
    this.homeCardActionText = (AppCompatTextView) bindings[2];
    this.homeCardDescription = (AppCompatTextView) bindings[1];
    this.rootLayout = (LinearLayout) bindings[0];
    // bind has already checked this tag, so it is cleared here and setRootTag then records this
    // binding against the root view.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  static void initDecoderKeys() {
    UsageCardDataBreakDownErrorBinding.xorKey = -9072272705126715193L;
    UsageCardDataBreakDownErrorBinding.charShift = 23;
  }

  public static UsageCardDataBreakDownErrorBinding bind(View view,
                                                        DataBindingComponent bindingComponent) {
    int k0 = UsageCardDataBreakDownErrorBinding.stepCounter + 89;
    UsageCardDataBreakDownErrorBinding.stateCounter = k0 % 128;
    // The view's tag must equal the decoded string; otherwise the exception message gets the
    // actual tag appended to it.
    if (!decodeXor(new char[]{}).intern().equals(view.getTag())) {
      throw new RuntimeException(decodeShifted(31, 115, new char[]{}, 5, true).intern() + view.getTag());
    }
    k0 = UsageCardDataBreakDownErrorBinding.stateCounter + 75;
    UsageCardDataBreakDownErrorBinding.stepCounter = k0 % 128;
    return new UsageCardDataBreakDownErrorBinding(bindingComponent, view);
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // The flags are copied and cleared under the lock so that an invalidation arriving later is
      // not lost; with no variables there is nothing to apply.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }

  /**
   * Decodes an XOR-obfuscated string; the first char is the per-string seed.
   */
  private static String decodeXor(char[] encoded) {
    // The output is one char shorter than the input because the first char only supplies the seed.
    char seed = encoded[0];
    char[] decoded = new char[encoded.length - 1];
    for (int i = 1; i < encoded.length; i++) {
      // At index i, for example 2, the char is XORed with 2*seed and with xorKey, and the char
      // cast keeps only the low 16 bits.
      decoded[i - 1] = (char) ((encoded[i] ^ i * seed) ^ xorKey);
      int k0 = UsageCardDataBreakDownErrorBinding.stateCounter + 5;
      UsageCardDataBreakDownErrorBinding.stepCounter = k0 % 128;
      if (k0 % 2 == 0) {
        k0 = UsageCardDataBreakDownErrorBinding.stateCounter + 37;
        UsageCardDataBreakDownErrorBinding.stepCounter = k0 % 128;
      }
    }
    int k0 = UsageCardDataBreakDownErrorBinding.stepCounter + 77;
    UsageCardDataBreakDownErrorBinding.stateCounter = k0 % 128;
    return new String(decoded);
  }

  /**
   * Decodes a shifted string, then rotates it left by {@code rotation} chars
   * and optionally reverses it.
   */
  private static String decodeShifted(int length, int offset, char[] encoded, int rotation, boolean reverse) {
    char[] decoded = new char[length];
    int k0 = UsageCardDataBreakDownErrorBinding.stepCounter + 35;
    UsageCardDataBreakDownErrorBinding.stateCounter = k0 % 128;
    for (int i = 0; i < length; i++) {
      // The net change is offset minus charShift; with offset 115 and charShift 23, each char goes
      // up by 92.
      decoded[i] = (char) (offset + encoded[i]);
      decoded[i] -= charShift;
      k0 = UsageCardDataBreakDownErrorBinding.stateCounter + 79;
      UsageCardDataBreakDownErrorBinding.stepCounter = k0 % 128;
    }
    // Left rotation, for example length 5 and rotation 2 turns "abcde" into "cdeab"; rotation may
    // not be larger than length.
    if (rotation > 0) {
      char[] head = Arrays.copyOfRange(decoded, 0, rotation);
      char[] tail = Arrays.copyOfRange(decoded, rotation, length);
      int tailLength = length - rotation;
      System.arraycopy(tail, 0, decoded, 0, tailLength);
      System.arraycopy(head, 0, decoded, tailLength, rotation);
    }
    if (reverse) {
      char[] reversed = new char[length];
      // Reverses the rotated chars, so "cdeab" becomes "baedc".
      for (int i = 0; i < length; i++) {
        reversed[i] = decoded[length - i - 1];
      }
      decoded = reversed;
    }
    return new String(decoded);
  }
}

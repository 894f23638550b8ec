/*
 * Binds an inflated layout with two LinearLayout views, exposing them as headerLayout and
 * swipeContentLayout. The static block builds the id-to-slot map that mapBindings uses to fill a
 * two-slot array, and the constructor casts those slots into the fields. No variables are
 * declared, so setVariable and onFieldChange return false and executeBindings only clears the
 * dirty flags that invalidateAll sets. The static bind method checks the view's tag before
 * constructing a binding.
 */
package com.jaldavik.virginusagemeter.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.jaldavik.virginusagemeter.R;

import java.util.Arrays;

public class DataBreakdownIntroActivityBinding
  extends ViewDataBinding
{
  /**
   * Subtracted from every char in decodeString; the static block sets it through initDecodeOffset
   * before anything else runs.
   */
  private static int decodeOffset;
  private static int sequenceIndex;
  private static int sequenceCounter;
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;
  /**
   * Nonzero means a rebind is pending; it starts at -1 and is set to 1 by invalidateAll during
   * construction.
   */
  private long mDirtyFlags = -1L;
  public final LinearLayout headerLayout;
  public final LinearLayout swipeContentLayout;
  
  static
  {
    initDecodeOffset();
    sequenceIndex = 0;
    sequenceCounter = 1;
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Maps the swipe_content id to slot 1 of the array that mapBindings returns; the size 2 passed
    // there covers this slot plus slot 0.
    sViewsWithIds.put(R.id.swipe_content, 1);
  }
  
  public DataBreakdownIntroActivityBinding(DataBindingComponent paramDataBindingComponent, View paramView)
  {
    super(paramDataBindingComponent, paramView, 0);
    Object[] bindings = mapBindings(paramDataBindingComponent, paramView, 2, sIncludes, sViewsWithIds);
    headerLayout = ((LinearLayout)bindings[0]);
    // Clears the tag on headerLayout, and setRootTag then ties this binding to the root view.
    headerLayout.setTag(null);
    swipeContentLayout = ((LinearLayout)bindings[1]);
    setRootTag(paramView);
    invalidateAll();
  }
  
  @Override
  public void invalidateAll()
  {
    synchronized (this)
    {
      mDirtyFlags = 1L;
    }
    requestRebind();
  }
  
  @Override
  public boolean hasPendingBindings()
  {
    synchronized (this)
    {
      // Read under the same lock that invalidateAll and executeBindings use, so the flag is never
      // seen halfway through an update.
      if (mDirtyFlags == 0L) {
        return false;
      }
    }
    return true;
  }
  
  @Override
  public boolean setVariable(int paramInt, Object paramObject)
  {
    return false;
  }
  
  @Override
  protected boolean onFieldChange(int paramInt1, Object paramObject, int paramInt2)
  {
    return false;
  }
  
  @Override
  protected void executeBindings()
  {
    synchronized (this)
    {
      long dirtyFlags = mDirtyFlags;
      // Clearing under the lock makes hasPendingBindings report false once bindings have run.
      mDirtyFlags = 0L;
    }
  }
  
  public static DataBreakdownIntroActivityBinding bind(View paramView, DataBindingComponent paramDataBindingComponent)
  {
    int sequence = sequenceIndex + 109;
    sequenceCounter = sequence % 128;
    // The view's tag must match the expected layout tag
    if (!decodeString(38, 257, new char[] {}, 4, true).intern().equals(paramView.getTag())) {
      // On a mismatch the exception message ends with the view's actual tag.
      throw new RuntimeException(decodeString(31, 246, new char[] {}, 18, true).intern() + paramView.getTag());
    }
    sequence = sequenceCounter + 35;
    sequenceIndex = sequence % 128;
    return new DataBreakdownIntroActivityBinding(paramDataBindingComponent, paramView);
  }
  
  // Shifts each char, optionally rotates the result left by rotation places, then optionally reverses it
  private static String decodeString(int length, int shift, char[] encoded, int rotation, boolean reverse)
  {
    int sequence = sequenceCounter + 93;
    sequenceIndex = sequence % 128;
    char[] decoded = new char[length];
    for (int index = 0; index < length; index++)
    {
      decoded[index] = (char)(shift + encoded[index]);
      decoded[index] -= decodeOffset;
    }
    // For length 5 and rotation 2, "abcde" becomes "cdeab": the first rotation chars move to the
    // end.
    if (rotation > 0)
    {
      char[] head = Arrays.copyOfRange(decoded, 0, rotation);
      char[] tail = Arrays.copyOfRange(decoded, rotation, length);
      int tailLength = length - rotation;
      System.arraycopy(tail, 0, decoded, 0, tailLength);
      System.arraycopy(head, 0, decoded, tailLength, rotation);
    }
    if (reverse)
    {
      char[] reversed = new char[length];
      // Continuing the example, "cdeab" becomes "baedc".
      for (int index = 0; index < length; index++) {
        reversed[index] = decoded[length - index - 1];
      }
      decoded = reversed;
    }
    return new String(decoded);
  }
  
  static void initDecodeOffset()
  {
    decodeOffset = 154;
  }
}

/*
 * Binds the views of a payment receipt layout, which has no binding variables, to public fields.
 * The static block fills the byte table that decode reads and maps six view ids to slots. bind
 * checks the root view's tag against a decoded string before it builds the binding. mDirtyFlags,
 * guarded by the instance lock, is the only state the rebind methods share.
 */
package com.jaldavik.virginusagemeter.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaldavik.virginusagemeter.R;

public class PaymentReceiptViewBinding
  extends ViewDataBinding
{
  /**
   * Read by decode and set by initStringData, so the static block must call initStringData before
   * any decode runs.
   */
  private static byte[] stringData;
  private static int charOffset;
  private static int lengthOffset;
  private static int indexOffset;
  private static short[] stringShorts;
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  /**
   * Maps each view id to its slot in the array that mapBindings returns; slot 0 is left for the
   * root layout.
   */
  private static final SparseIntArray sViewIndexes;
  public final ImageView imageViewShare;
  public final LinearLayout linearBottom;
  /**
   * Nonzero means a rebind is pending; invalidateAll sets it to 1 and executeBindings clears it.
   */
  private long mDirtyFlags = -1L;
  private final LinearLayout mboundView0;
  public final Button paymentDone;
  public final LinearLayout receiptBottom;
  public final TextView textView;
  public final TextView textViewReceiptNumber;
  
  static
  {
    initStringData();
    sIncludes = null;
    sViewIndexes = new SparseIntArray();
    sViewIndexes.put(R.id.linearBottom, 1);
    sViewIndexes.put(R.id.receipt_bottom, 2);
    sViewIndexes.put(R.id.textView, 3);
    sViewIndexes.put(R.id.textViewReceiptNumber, 4);
    sViewIndexes.put(R.id.imageViewShare, 5);
    sViewIndexes.put(R.id.payment_done, 6);
  }
  
  public PaymentReceiptViewBinding(DataBindingComponent paramDataBindingComponent, View paramView)
  {
    super(paramDataBindingComponent, paramView, 0);
    // Seven slots hold the root plus the six mapped ids.
    Object[] bindings = mapBindings(paramDataBindingComponent, paramView, 7, sIncludes, sViewIndexes);
    imageViewShare = ((ImageView)bindings[5]);
    linearBottom = ((LinearLayout)bindings[1]);
    mboundView0 = ((LinearLayout)bindings[0]);
    mboundView0.setTag(null);
    paymentDone = ((Button)bindings[6]);
    receiptBottom = ((LinearLayout)bindings[2]);
    textView = ((TextView)bindings[3]);
    textViewReceiptNumber = ((TextView)bindings[4]);
    setRootTag(paramView);
    // Marks the binding dirty so a first pass is scheduled.
    invalidateAll();
  }
  
  // Decodes an obfuscated string from the encoded string data
  private static String decode(int paramInt1, short paramShort, byte paramByte, int paramInt2, int paramInt3)
  {
    StringBuilder localStringBuilder = new StringBuilder();
    // With bind's argument of -45 and lengthOffset 74, length is 29, so the count comes from the
    // argument; only a sum of -1 reads it from the table.
    int length = lengthOffset + paramInt3;
    // -1 means the length is stored in the encoded data itself
    boolean lengthStored = length == -1;
    if (lengthStored)
    {
      if (stringData != null) {
        length = (byte)(stringData[indexOffset + paramInt1] + lengthOffset);
      } else {
        length = (short)(stringShorts[indexOffset + paramInt1] + lengthOffset);
      }
    }
    if (length > 0)
    {
      // Starts at the last table entry of this run and walks downward, one step past the stored
      // length entry when there is one.
      int index = paramInt1 + length - 2 + indexOffset + (lengthStored ? 1 : 0);
      char c = (char)(charOffset + paramInt2);
      localStringBuilder.append(c);
      for (int i = 1; i < length; i++)
      {
        if (stringData != null) {
          // Each character is the previous one plus the adjusted table value, so an error in one
          // entry shifts every later character.
          c = (char)(((byte)(stringData[index--] + paramShort) ^ paramByte) + c);
        } else {
          c = (char)(((short)(stringShorts[index--] + paramShort) ^ paramByte) + c);
        }
        localStringBuilder.append(c);
      }
    }
    return localStringBuilder.toString();
  }
  
  public static PaymentReceiptViewBinding bind(View paramView, DataBindingComponent paramDataBindingComponent)
  {
    // A view whose tag does not match is rejected, and the exception message includes the actual
    // tag.
    if (!decode(-1654275966, (short)0, (byte)76, 1047012070, -45).intern().equals(paramView.getTag())) {
      throw new RuntimeException(decode(-1654275938, (short)0, (byte)-80, 1047012080, -43).intern() + paramView.getTag());
    }
    return new PaymentReceiptViewBinding(paramDataBindingComponent, paramView);
  }
  
  static void initStringData()
  {
    charOffset = -1047011962;
    lengthOffset = 74;
    indexOffset = 1654275966;
    // stringData is non-null here, so decode always takes its byte branch.
    stringData = new byte[] { -99, -92, 94, -80, -65, 91, -89, 72, 75, 72, 78, -78, -65, 95, -89, 74, 69, -76, -72, 84, -67, 13, -9, -77, 74, -70, 84, -71, 115, -94, 76, 67, -26, 2, 79, -1, 28, -95, 78, 67, -80, -77, -68, -13, 28, -3, 9, 75, -70, -7, 9, -74, 93, -28, 25, -94, 76, 67, 0, 0 };
  }
  
  @Override
  protected void executeBindings()
  {
    long l;
    // Reads and resets the flags under the lock; with no variables, no view is updated afterwards.
    synchronized (this)
    {
      l = mDirtyFlags;
      mDirtyFlags = 0L;
    }
  }
  
  @Override
  public boolean hasPendingBindings()
  {
    synchronized (this)
    {
      if (mDirtyFlags == 0L) {
        return false;
      }
    }
    return true;
  }
  
  @Override
  public void invalidateAll()
  {
    synchronized (this)
    {
      mDirtyFlags = 1L;
    }
    // Called after the lock is released, so the lock is not held while the rebind is scheduled.
    requestRebind();
  }
  
  @Override
  protected boolean onFieldChange(int paramInt1, Object paramObject, int paramInt2)
  {
    // No observable fields are bound, so no field change marks the binding dirty.
    return false;
  }
  
  @Override
  public boolean setVariable(int paramInt, Object paramObject)
  {
    // The layout declares no variables, so every id is reported as unknown.
    return false;
  }
}

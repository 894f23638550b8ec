package com.jaldavik.virginusagemeter.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import au.com.velnelor.express.views.binding.ListBindingAdapter;

import com.jaldavik.virginusagemeter.R;
import com.jaldavik.virginusagemeter.bill.BillHistoryAdapter;
import com.jaldavik.virginusagemeter.models.PaymentData;
import com.jaldavik.virginusagemeter.network.models.CreditCardProcessingFee;

import java.util.Arrays;

import app.crypto.CharScrambler;
import app.crypto.IndexMath;

public class PaymentGatewayViewBinding extends ViewDataBinding {
  private static final IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    initCipherKeys();
    sIncludes = new IncludedLayouts(12);
    sIncludes.setIncludes(1,
        new String[]{decryptString(new char[]{}).intern()},
        new int[]{10},
        new int[]{R.layout.payment_bottom_section});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.top_section, 11);
  }

  private long mDirtyFlags = -1;
  private BillHistoryAdapter mBillAdapter;
  private PaymentData mPaymentData;
  private boolean mButtonEnabled;
  public final LinearLayout rootLayout;
  public final Button payButton;
  public final EditText amountEdit;
  public final PaymentBottomSectionBinding bottomSection;
  public final LinearLayout topSection;
  public final LinearLayout zeroBalanceLayout;
  private final ScrollView mboundView0;
  private final LinearLayout mboundView3;
  private final LinearLayout mboundView4;
  private final TextView mboundView5;
  private final TextView mboundView7;
  private final TextView mboundView8;

  public PaymentGatewayViewBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 1);
    final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
    this.rootLayout = ((LinearLayout) bindings[1]);
    this.rootLayout.setTag(null);
    this.mboundView0 = ((ScrollView) bindings[0]);
    this.mboundView0.setTag(null);
    this.mboundView3 = ((LinearLayout) bindings[3]);
    this.mboundView3.setTag(null);
    this.mboundView4 = ((LinearLayout) bindings[4]);
    this.mboundView4.setTag(null);
    this.mboundView5 = ((TextView) bindings[5]);
    this.mboundView5.setTag(null);
    this.mboundView7 = ((TextView) bindings[7]);
    this.mboundView7.setTag(null);
    this.mboundView8 = ((TextView) bindings[8]);
    this.mboundView8.setTag(null);
    this.payButton = ((Button) bindings[9]);
    this.payButton.setTag(null);
    this.amountEdit = ((EditText) bindings[6]);
    this.amountEdit.setTag(null);
    this.bottomSection = ((PaymentBottomSectionBinding) bindings[10]);
    this.topSection = ((LinearLayout) bindings[11]);
    this.zeroBalanceLayout = ((LinearLayout) bindings[2]);
    this.zeroBalanceLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x20L;
    }
    bottomSection.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    if (bottomSection.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    switch (variableId) {
        case 1 :
            setBillAdapter((BillHistoryAdapter) variable);
            break;
        case 48 :
            setButtonEnabled(((Boolean) variable).booleanValue());
            break;
        case 55 :
            // Ignore
            break;
        case 60 :
            setPaymentData((PaymentData) variable);
            break;
        default:
            variableSet = false;
    }
    return variableSet;
  }

  public void setBillAdapter(BillHistoryAdapter BillAdapter) {
    this.mBillAdapter = BillAdapter;
    synchronized(this) {
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  public void setPaymentData(PaymentData PaymentData) {
    this.mPaymentData = PaymentData;
    synchronized(this) {
        mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(60);
    super.requestRebind();
  }

  public void setButtonEnabled(boolean ButtonEnabled) {
    this.mButtonEnabled = ButtonEnabled;
    synchronized(this) {
        mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(48);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        case 0 :
            return onChangeBottomSection((PaymentBottomSectionBinding) object, fieldId);
        default:
          return false;
    }
  }

  private boolean onChangeBottomSection(PaymentBottomSectionBinding BottomSection, int fieldId) {
    switch (fieldId) {
        case 0 : {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        default:
          return false;
    }
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    String feeProcessingAmountText = null;
    BillHistoryAdapter billAdapter = mBillAdapter;
    int zeroBalanceVisibility = 0;
    CreditCardProcessingFee paymentDataCreditCardProcessingFee = null;
    PaymentData paymentData = mPaymentData;
    String creditWarningText = null;
    double paymentDataTotalAmount = 0.0;
    String paymentDataTotalAmountString = null;
    double creditCardProcessingFeeAmountIncGstDollars = 0.0;
    boolean buttonEnabled = mButtonEnabled;
    String creditCardProcessingFeeFeePercent = null;
    int amountSectionVisibility = 0;

    if ((dirtyFlags & 0x24L) != 0) {
        if (paymentData != null) {
            // read paymentData.creditCardProcessingFee
            paymentDataCreditCardProcessingFee = paymentData.getCreditCardProcessingFee();
            // read paymentData.totalAmount
            paymentDataTotalAmount = paymentData.getTotalAmount();
            // read paymentData.totalAmountString
            paymentDataTotalAmountString = paymentData.getTotalAmountString();
        }

        if (paymentDataCreditCardProcessingFee != null) {
            // read paymentData.creditCardProcessingFee.amountIncGstDollars
            creditCardProcessingFeeAmountIncGstDollars = paymentDataCreditCardProcessingFee.getAmountIncGstDollars();
            // read paymentData.creditCardProcessingFee.feePercent
            creditCardProcessingFeeFeePercent = paymentDataCreditCardProcessingFee.getFeePercent();
        }
        // read paymentData.totalAmount > 0.0
        boolean totalAmountGreaterThanZero = paymentDataTotalAmount > 0.0;
        if ((dirtyFlags & 0x24L) != 0) {
            if (totalAmountGreaterThanZero) {
                    dirtyFlags |= 0x80L;
                    dirtyFlags |= 0x200L;
            }
            else {
                    dirtyFlags |= 0x40L;
                    dirtyFlags |= 0x100L;
            }
        }

        feeProcessingAmountText = mboundView8.getResources().getString(R.string.payment_fee_processing_amount, creditCardProcessingFeeAmountIncGstDollars);
        creditWarningText = mboundView7.getResources().getString(R.string.payment_creditWarningText, creditCardProcessingFeeFeePercent);
        zeroBalanceVisibility = totalAmountGreaterThanZero ? View.GONE : View.VISIBLE;
        amountSectionVisibility = totalAmountGreaterThanZero ? View.VISIBLE : View.GONE;
    }

    if ((dirtyFlags & 0x24L) != 0) {
        this.mboundView3.setVisibility(amountSectionVisibility);
        TextViewBindingAdapter.setText(this.mboundView5, paymentDataTotalAmountString);
        TextViewBindingAdapter.setText(this.mboundView7, creditWarningText);
        TextViewBindingAdapter.setText(this.mboundView8, feeProcessingAmountText);
        TextViewBindingAdapter.setText(this.amountEdit, paymentDataTotalAmountString);
        this.zeroBalanceLayout.setVisibility(zeroBalanceVisibility);
    }

    if ((dirtyFlags & 0x22L) != 0) {
        ListBindingAdapter.bindAdapter(mboundView4, billAdapter, null);
    }

    if ((dirtyFlags & 0x30L) != 0) {
        this.payButton.setEnabled(buttonEnabled);
    }

    this.bottomSection.executePendingBindings();
  }

  public static PaymentGatewayViewBinding bind(View view, DataBindingComponent bindingComponent) {
    if (!decryptString(new char[]{}).intern().equals(view.getTag())) {
      String exceptionMessage = decryptBytes(new char[]{}, 31, (byte) 94).intern() + view.getTag();
      throw new RuntimeException(exceptionMessage);
    }
    return new PaymentGatewayViewBinding(bindingComponent, view);
  }

  static void initCipherKeys() {
    cipherKeyD = '\u39db';
    cipherKeyA = '\ua778';
    cipherKeyB = '\u82e1';
    cipherKeyC = '\u628e';
    cipherTable = new char[]{};
    cipherShift = '\u0004';
  }

  private static char[] cipherTable;
  private static char cipherKeyD;
  private static char cipherKeyC;
  private static char cipherKeyB;
  private static char cipherKeyA;
  private static char cipherShift;

  // Decodes the characters pairwise through the substitution table; an unpaired last character is shifted by the key.
  private static String decryptBytes(char[] encArr, final int encLen, byte key) {
    final char[] table = cipherTable;
    final char shift = cipherShift;
    char[] decBytes = (new char[encLen]);
    int bytePos = 0;

    while (bytePos < encLen) {
        // Reached last byte
        if (encLen - bytePos < 2) {
            decBytes[encLen - 1] = (char)(encArr[encLen - 1] - key);
            break;
        } else {
            char first = encArr[bytePos];
            char second = encArr[bytePos + 1];

            if (first == second) {
                decBytes[bytePos] = (char)(first - key);
                decBytes[bytePos + 1] = (char)(second - key);
                bytePos += 2;
            } else {
                int firstRow = IndexMath.divide(first, shift);
                int firstCol = IndexMath.remainder(first, shift);
                int secondRow = IndexMath.divide(second, shift);
                int secondCol = IndexMath.remainder(second, shift);

                if (firstCol == secondCol) {
                    firstRow = IndexMath.previousIndex(firstRow, shift);
                    secondRow = IndexMath.previousIndex(secondRow, shift);

                    char firstCipher = table[IndexMath.linearIndex(firstRow, firstCol, shift)];
                    char secondCipher = table[IndexMath.linearIndex(secondRow, secondCol, shift)];

                    decBytes[bytePos] = firstCipher;
                    decBytes[bytePos + 1] = secondCipher;
                } else if (firstRow == secondRow) {
                    firstCol = IndexMath.previousIndex(firstCol, shift);
                    secondCol = IndexMath.previousIndex(secondCol, shift);

                    char firstCipher = table[IndexMath.linearIndex(firstRow, firstCol, shift)];
                    char secondCipher = table[IndexMath.linearIndex(secondRow, secondCol, shift)];

                    decBytes[bytePos] = firstCipher;
                    decBytes[bytePos + 1] = secondCipher;
                } else {
                    char firstCipher = table[IndexMath.linearIndex(firstRow, secondCol, shift)];
                    char secondCipher = table[IndexMath.linearIndex(secondRow, firstCol, shift)];

                    decBytes[bytePos] = firstCipher;
                    decBytes[bytePos + 1] = secondCipher;
                }

                bytePos += 2;
                continue;
            }
        }
    }
    return new String(decBytes);
  }

  // Unscrambles the characters pairwise; the first decoded character holds the string's length.
  private static String decryptString(char[] encString) {
    String decryprtedString;
    int length = encString.length;

    char[] decString = new char[length];
    char pair[] = new char[2];

    for (int i = 0; i < length; i += 2) {
        pair[0] = encString[i];
        pair[1] = encString[i + 1];

        CharScrambler.scramble(pair, cipherKeyA, cipherKeyB, cipherKeyC, cipherKeyD);

        decString[i] = pair[0];
        decString[i + 1] = pair[1];
    }

    char sizeStr = decString[0];
    char[] stringBytes = Arrays.copyOfRange(decString, 1, 1 + sizeStr);
    decryprtedString = new String(stringBytes);
    return decryprtedString;
  }
}

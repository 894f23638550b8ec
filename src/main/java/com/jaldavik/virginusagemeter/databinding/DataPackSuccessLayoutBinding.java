/*
 * Binds a layout with a LinearLayout root, a TextView and an ImageView found by id, keeping one
 * String variable in the TextView. setText stores the value, sets dirty bit 0x1 under the object's
 * lock and asks for a rebind. executeBindings then takes and clears the flags and pushes the text
 * to the TextView; bit 0x2, set by invalidateAll, triggers the same update. bind checks the view's
 * tag against a decrypted string before building the binding.
 */
package com.jaldavik.virginusagemeter.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.crypto.CharPermutation;

import com.jaldavik.virginusagemeter.R;

import java.util.Arrays;

public class DataPackSuccessLayoutBinding extends ViewDataBinding {
  
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;
  static {
    // Must run before anything calls decrypt, which reads cipherKey.
    initKey();
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.success, 2);
  }
  // views
  private final LinearLayout rootLayout;
  private final TextView textView;
  public final ImageView imageView;
  // variables
  private String text;
  private long mDirtyFlags = -1L;

  public DataPackSuccessLayoutBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0);
    // Three slots: 0 is the root, 1 the TextView and 2 the ImageView registered under R.id.success
    // above.
    final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.textView = (TextView) bindings[1];
    this.textView.setTag(null);
    this.imageView = (ImageView) bindings[2];
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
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
  public boolean setVariable(int variableId, Object variable) {
    switch(variableId) {
        case 72 :
            setText((String) variable);
            return true;
    }
    return false;
  }

  public void setText(String text) {
    this.text = text;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(72);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        // Reading and clearing the flags in one locked step means a setText arriving afterwards
        // sets its bit again for a later pass.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    java.lang.String textText = null;
    // After only setText the flags are 0x1, and 0x1 & 0x3 is nonzero, so the text is applied;
    // after invalidateAll they are 0x2, which also matches.
    if ((dirtyFlags & 0x3L) != 0) {

        textText = this.text;
    }
    if ((dirtyFlags & 0x3L) != 0) {

        android.databinding.adapters.TextViewBindingAdapter.setText(this.textView, textText);
    }
  }
  public static DataPackSuccessLayoutBinding bind(View view, DataBindingComponent bindingComponent) {
    // Throws, with the view's actual tag in the message, when that tag differs from the decrypted
    // expected tag.
    if (!decrypt(new char[] { }).intern().equals(view.getTag())) { throw new RuntimeException(decrypt(new char[] { }).intern() + view.getTag()); }
    return new DataPackSuccessLayoutBinding(bindingComponent, view);
  }

    // The first four permuted chars are the xor key, the rest is the encoded text.
    private static java.lang.String decrypt(char[] encrypted) {

        char[] data = CharPermutation.permute(cipherKey, encrypted);

        char[] key = Arrays.copyOfRange(data, 0, 4);

        data = Arrays.copyOfRange(data, 4, data.length);

        for (int i = 0; i < data.length; i++) {

            // Each char is xored with key char i % 4 and with the low 16 bits of i * cipherKey; at
            // i = 0 the second term is zero, so only key[0] applies.
            data[i] = (char) (data[i] ^ key[i % 4] ^ (i * cipherKey));

        }

        return new String(data);

    }

    private static long cipherKey;

    static void initKey() {

        cipherKey = 2580455019800165141l;

    }

}

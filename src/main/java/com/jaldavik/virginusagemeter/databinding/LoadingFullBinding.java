/*
 * Binds a layout with a RelativeLayout root and an ImageView found by id, exposing the image and
 * holding no variables. With nothing to bind, executeBindings only clears the dirty flag that the
 * constructor's invalidateAll set. bind validates the view's tag against text decoded from
 * decodeTable, which initKey fills in the static initializer.
 */
package com.jaldavik.virginusagemeter.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.jaldavik.virginusagemeter.R;

public class LoadingFullBinding extends ViewDataBinding {
  
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;
  static {
    // Sets cipherKey and decodeTable, which decode reads, before bind can be called.
    initKey();
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.spinning_wheel_image, 1);
  }
  // views
  private final RelativeLayout rootLayout;
  public final ImageView spinningWheel;
  private long mDirtyFlags = -1L;

  public LoadingFullBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0);
    // Two slots: 0 is the root and 1 the ImageView registered under R.id.spinning_wheel_image.
    final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
    this.rootLayout = (RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.spinningWheel = (ImageView) bindings[1];
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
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
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        // Clearing the flag is the whole rebind; afterwards hasPendingBindings returns false until
        // invalidateAll runs again.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
  }
  public static LoadingFullBinding bind(View view, DataBindingComponent bindingComponent) {
    if (!decode(0, '\u4572', 21).intern().equals(view.getTag())) { throw new RuntimeException(decode(21, (char) 0, 31).intern() + view.getTag()); }
    return new LoadingFullBinding(bindingComponent, view);
  }

    static void initKey() {

        cipherKey = -7181235101814238835l;

                decodeTable = new char[0];

    }

    private static long cipherKey;

    private static char[] decodeTable;

    // Decodes len chars of the table starting at pos.
    private static java.lang.String decode(int pos, char decryptionKey, int len) {

        char[] decoded = new char[len];

        for (int i = 0; i < len; i++) {

            // Char i is table char pos + i xored with the call's key and the low 16 bits of i *
            // cipherKey, so the first char uses the key alone.
            decoded[i] = (char) (decodeTable[pos + i] ^ (i * cipherKey) ^ decryptionKey);

        }

        return new String(decoded);

    }

}

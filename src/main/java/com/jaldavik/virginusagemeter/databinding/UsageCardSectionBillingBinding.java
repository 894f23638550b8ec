/*
 * Binds a billing section of a usage card: it holds the section's views, takes a visibility flag
 * and a percentage, and pushes them onto the icon and usage bar when the binding framework runs
 * executeBindings. Setters record which inputs changed as bits in mDirtyFlags and request a
 * rebind. executeBindings then snapshots and clears those bits, and updates only the views tied to
 * the set bits. The static bind factory first checks the view's tag against a string built by
 * decodeText; decodeString builds the text of the exception thrown on a mismatch.
 */
package com.jaldavik.virginusagemeter.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DynamicUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.AppCompatImageView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.crypto.CharPermutation;
import app.crypto.IndexMath;

import au.com.velnelor.express.views.chart.UsageBar;

import com.jaldavik.virginusagemeter.R;
import com.jaldavik.virginusagemeter.views.ImageTintAdapter;

import java.util.Arrays;

public class UsageCardSectionBillingBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewIdMap;
    public final ImageView arrow;
    public final AppCompatImageView icon;
    /**
     * Bit 1 marks visible, bit 2 marks percentage and bit 4 asks for a full rebind. Starting at -1
     * sets every bit.
     */
    private long mDirtyFlags = -1;
    private int percentage;
    private final LinearLayout rootLayout;
    public final TextView sectionLabel;
    public final TextView sectionValue;
    public final UsageBar usageBar;
    private boolean visible;

    private static char[] stringTable;
    private static char charKey;
    private static long longKey;
    /**
     * Fills the static tables that both decoders read, so it has to run before either of them; the
     * static initializer calls it first.
     */
    static void initKeys(){
			stringTable = new char[] {  };
        	charKey =5;
			longKey =7118146446587677901L;
	}

    public UsageCardSectionBillingBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Collects six view slots: 0 root, 1 icon, 2 usageBar, 3 label, 4 value and 5 arrow,
        // matching the indexes read below.
        Object[] bindings = mapBindings(bindingComponent, root, 6, includes, viewIdMap);
        this.arrow = (ImageView) bindings[5];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.sectionLabel = (TextView) bindings[3];
        this.sectionValue = (TextView) bindings[4];
        this.usageBar = (UsageBar) bindings[2];
        this.usageBar.setTag(null);
        this.icon = (AppCompatImageView) bindings[1];
        this.icon.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first executeBindings sets the bar, the icon visibility
        // and the tint.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting only bit 4 is enough for a full pass, because both masks 5 and 6 include it:
            // 4 & 5 = 4 and 4 & 6 = 4.
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * The token is permuted with longKey, and its first four chars become a repeating key. Each
     * later char is XORed with keychars[i % 4] and with i * longKey, so char 5 uses keychars[1].
     */
    private static String decodeString(char[] token) {
        // the first four permuted chars are the key for the rest
        char[] tokenbase = CharPermutation.permute(longKey, token);
        char[] keychars = Arrays.copyOfRange(tokenbase, 0, 4);
        char[] tokenchars = Arrays.copyOfRange(tokenbase, 4, tokenbase.length);

        for (int i = 0; i < tokenchars.length; i++) {
            // The compound XOR narrows the long result back to a char, so only its low 16 bits
            // take effect.
            tokenchars[i] ^= (keychars[i%4] ^ (i*longKey));
        }
        return new String(tokenchars);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch(variableId) {
            case 61:
                setPercentage((int) variable);
                return true;
            case 35:
                setVisible((boolean) variable);
                return true;
            default:
                return false;
        }
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
        synchronized(this) {
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }

    public void setPercentage(int percentage) {
        this.percentage = percentage;
        synchronized(this) {
            mDirtyFlags |= 2;
        }
        notifyPropertyChanged(61);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        int visibilityIconView = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a setter that runs during binding sets a
            // fresh bit for the next pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        boolean visible = this.visible;
        int percentage = this.percentage;
        // Mask 5 is the visible bit or the full-rebind bit.
        if ((dirtyFlags & 5) != 0) {
            if ((dirtyFlags & 5) != 0) {
                if(visible) {
                    dirtyFlags |= 16;
                } else {
                    dirtyFlags |= 8;
                }
            }
            // The icon is the inverse of the flag: visible = true hides it with GONE, and false
            // shows it.
            visibilityIconView = visible ? View.GONE : View.VISIBLE;
        }
        // Mask 6 is the percentage bit or the full-rebind bit.
        if ((dirtyFlags & 6) != 0) {
            this.usageBar.setPercentage(percentage);
        }
        if ((dirtyFlags & 5) != 0) {
            this.icon.setVisibility(visibilityIconView);
        }
        // The tint is applied only on a full rebind, not when visible or percentage alone changes.
        if ((dirtyFlags & 4) != 0) {
            ImageTintAdapter.setImageTint(this.icon, DynamicUtil.getColorFromResource(this.icon, R.color.dark_grey_opacity_70));
        }
    }

    public static UsageCardSectionBillingBinding bind(View view, DataBindingComponent bindingComponent) {
        // The view's tag must equal the decoded string exactly; otherwise the exception text is
        // the decoded message followed by the actual tag.
        if (!decodeText(new char[] {}, 35, (byte) 89).intern().equals(view.getTag())) {
            throw new RuntimeException(decodeString(new char[] {}).intern() + view
            .getTag());
        }
        return new UsageCardSectionBillingBinding(bindingComponent, view);
    }

    // Decodes the token pair by pair against a key table of charKey columns
   private static String decodeText(char[] token, int length, byte modifier) {
    // The output length comes from the length argument, not from the token. With an odd length
    // such as 35, token[34] is shifted down by modifier alone, and pairs are then read from 0 to
    // 33.
    char[] tokenChars = stringTable; char key = charKey;
    char[] outputChars = new char[length];

    if (length % 2 != 0) {
      outputChars[length -1] = (char) (token[length-1] - modifier);
      length--;
    }

    for (int i = 0; i < length; i += 2) {
      // A pair of equal chars is not looked up in the table; each char is only shifted down by
      // modifier.
      if (token[i] == token[i+1]) {
        outputChars[i] = (char) (token[i] - modifier);
        outputChars[i+1] = (char) (token[i+1] - modifier);
        continue;
      }

      // Both chars are split into a row and a column with the key, and the lookups below read
      // stringTable through linearIndex from these parts.
      int row1 = IndexMath.divide(token[i], key);
      int column1 = IndexMath.remainder(token[i], key);
      int row2 = IndexMath.divide(token[i+1], key);
      int column2 = IndexMath.remainder(token[i+1], key);

      if (column1 == column2) {
        // same column: step both rows back
        int previousRow1 = IndexMath.previousIndex(row1, key);
        int previousRow2 = IndexMath.previousIndex(row2, key);
        outputChars[i] = tokenChars[IndexMath.linearIndex(previousRow1, column1, key)];
        outputChars[i+1] = tokenChars[IndexMath.linearIndex(previousRow2, column2, key)];
      } else if (row1 == row2) {
        // same row: step both columns back
        int previousColumn1 = IndexMath.previousIndex(column1, key);
        int previousColumn2 = IndexMath.previousIndex(column2, key);
        outputChars[i] = tokenChars[IndexMath.linearIndex(row1, previousColumn1, key)];
        outputChars[i+1] = tokenChars[IndexMath.linearIndex(row2, previousColumn2, key)];
      } else {
        // rectangle: swap the columns
        outputChars[i] = tokenChars[IndexMath.linearIndex(row1, column2, key)];
        outputChars[i+1] = tokenChars[IndexMath.linearIndex(row2, column1, key)];
      }
    }
    return new String(outputChars);
    }

      static {
          // initKeys has to run here before anything can decode. viewIdMap maps the three layout
          // ids to slots 3, 4 and 5.
          initKeys();
          includes = null;
          viewIdMap = new SparseIntArray();
          viewIdMap.put(R.id.section_label, 3);
          viewIdMap.put(R.id.section_value, 4);
          viewIdMap.put(R.id.arrow, 5);
      }
    }

/*
 * Binds three model objects (usage card data, a notification tile and home card data) to a home
 * screen of usage sections, dividers, home cards and three included sub-bindings. The constructor
 * maps the inflated view tree into final fields and calls invalidateAll, which marks a full
 * rebind; each setter stores its model, sets its own dirty bit and requests a rebind.
 * executeBindings later snapshots and clears the dirty bits under the instance lock, reads only
 * the models whose bit or the full-rebind bit is set, derives visibilities and texts, and pushes
 * them to the views before flushing the included bindings. Static tables and two decoding helpers
 * produce the include tag strings and the tag checked in bind, so initTables must run before
 * either helper.
 */
package com.jaldavik.virginusagemeter.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DynamicUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;

import au.com.velnelor.express.views.binding.ViewBindingAdapter;

import app.crypto.BlockCipher;

import com.jaldavik.virginusagemeter.R;
import com.jaldavik.virginusagemeter.models.HomeCardData;

import java.util.Arrays;

public class ContentHomeBinding extends ViewDataBinding {

  /**
   * Multiplied by each character's position in decodeString; the product is a long, and only the
   * low 16 bits of each XOR result survive the cast to char.
   */
  private static long charKey;
  /**
   * Source characters for decodeString; every call reads a run starting at its offset, so each
   * offset plus length must stay within this array.
   */
  private static char[] charTable;
  /**
   * Key material that decodeWithKeys clones and hands to BlockCipher for every block.
   */
  private static int[] keyTable;
  /**
   * Together with decodeState, only ever assigned values modulo 128, so both stay in the range
   * 0..127.
   */
  private static int decodeCounter;
  private static int decodeState;
  /**
   * Records, for the 49-slot binding array, which included layout sits inside which parent slot;
   * filled once in the static block.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  /**
   * Maps view ids to slot indexes 40 to 48 so mapBindings can locate those views by id rather than
   * by binding tag.
   */
  private static final SparseIntArray sViewsWithIds;

  static {
    try {
      // Must run first: both decoding helpers read keyTable, charKey and charTable, which hold
      // nothing until this call assigns them.
      initTables();
      decodeCounter = 0;
      decodeState = 1;
      // 49 matches the slot count the constructor passes to mapBindings; slots 0 to 48 are all
      // assigned to fields.
      sIncludes =
          new ViewDataBinding.IncludedLayouts(49);
      // Parent slot 13 (dataCardContainer) holds the included data card layout, whose binding
      // lands in slot 37; the string array carries the decoded, interned tag of that include.
      sIncludes.setIncludes(
          13,
          new String[] {
            decodeWithKeys(22,
              new int[] {}).intern()
          },
          new int[] {37},
          new int[] {R.layout.usage_data_card_layout});
      // Parent slot 19 (tooltipContainer) holds the bill cycle tooltip include, bound into slot
      // 39.
      sIncludes.setIncludes(
          19,
          new String[] {
            decodeString(0, '\u2a78', 30).intern()
          },
          new int[] {39},
          new int[] {R.layout.usage_bill_cycle_short_tooltip});
      // Parent slot 16 (callsCardContainer) holds the calls card include, bound into slot 38.
      sIncludes.setIncludes(
          16,
          new String[] {
            decodeString(30, '\0', 23).intern()
          },
          new int[] {38},
          new int[] {R.layout.usage_calls_card_layout});
      // These slots are filled by id lookup, and the constructor reads them without clearing their
      // tags.
      sViewsWithIds = new SparseIntArray();
      sViewsWithIds.put(R.id.notify_link, 40);
      sViewsWithIds.put(R.id.horizontal_scroll_view, 41);
      sViewsWithIds.put(R.id.fairDataCarousel, 42);
      sViewsWithIds.put(R.id.migration_tile, 43);
      sViewsWithIds.put(R.id.migration_image, 44);
      sViewsWithIds.put(R.id.migration_title, 45);
      sViewsWithIds.put(R.id.migration_description, 46);
      sViewsWithIds.put(R.id.migration_link, 47);
      sViewsWithIds.put(R.id.migration_separator, 48);
    } catch (Exception e) {
      throw e;
    }
  }
                  // views
                  public final android.widget.LinearLayout fairDataCarousel;
                  /**
                   * The three containers wrap the included layouts; their own content is filled by
                   * the included bindings, not by executeBindings.
                   */
                  public final android.widget.FrameLayout tooltipContainer;
                  public final android.widget.FrameLayout callsCardContainer;
                  public final android.widget.FrameLayout dataCardContainer;
                  /**
                   * Primary and secondary cards receive the same HomeCardData text;
                   * executeBindings shows at most one of them.
                   */
                  public final com.jaldavik.virginusagemeter.views.layouts.HomeCard primaryHomeCard;
                  public final com.jaldavik.virginusagemeter.views.layouts.HomeCard secondaryHomeCard;
                  public final com.jaldavik.virginusagemeter.views.layouts.UsageCardSectionBilling billingSection;
                  /**
                   * Its label, description, action text and image are chosen by isPostpaid, and it
                   * is visible only when isPostpaid is false.
                   */
                  public final com.jaldavik.virginusagemeter.views.layouts.HomeCard extraHomeCard;
                  public final com.jaldavik.virginusagemeter.views.layouts.DataBreakDownCard dataBreakDownCard;
                  public final android.widget.HorizontalScrollView horizontalScrollView;
                  // variables
                  private com.jaldavik.virginusagemeter.models.UsageCardData mUsageCardData;
                  /**
                   * A null tile hides the notification container and divider on the next bind.
                   */
                  private com.jaldavik.virginusagemeter.notificationtile.NotificationTile mNotificationTile;
                  /**
                   * Drives the primary and secondary home cards; null hides both.
                   */
                  private com.jaldavik.virginusagemeter.models.HomeCardData mHomeCardData;

                  /**
                   * Only receives its screen name, and only on a full rebind.
                   */
                  private final com.jaldavik.virginusagemeter.views.layouts.UsageDelayed usageDelayed;

  private final android.view.View dataCardDivider;

  private final android.view.View nonDataDivider;

  private final android.view.View billingDivider;

  private final android.view.View roamingDivider;

  private final android.view.View expiryDivider;

  private final android.view.View roamingSeparator;

  private final android.view.View roamingSeparatorTwo;

  private final android.view.View primaryCtaDivider;

  private final android.view.View dataBreakDownDivider;

  /**
   * Visible only when the usage card data reports postpaid.
   */
  private final android.widget.TextView postpaidTitle;

  private final android.view.View postpaidDivider;

  /**
   * Follows the same visibility rule as postpaidTitle: shown when isPostpaid is true, gone
   * otherwise.
   */
  private final android.support.v4.widget.NestedScrollView prepaidScrollView;

  private final android.view.View prepaidDivider;

  /**
   * Uses the opposite rule to postpaidDivider: shown only when isPostpaid is false.
   */
  private final android.view.View prepaidFooterDivider;

  private final android.view.View secondaryCtaDivider;

  private final android.view.View excludedDivider;

  /**
   * executeBindings never writes to the migration views; they are only looked up by id into slots
   * 43 to 48.
   */
  public final android.widget.TextView migrationDescription;

  public final android.widget.ImageView migrationImage;

  public final android.widget.TextView migrationLink;

  public final android.view.View migrationSeparator;

  public final android.widget.LinearLayout migrationTile;

  public final android.widget.TextView migrationTitle;

  public final android.widget.TextView notificationText;

  /**
   * Looked up by id into slot 40 and likewise never written by executeBindings.
   */
  public final android.widget.TextView notifyLink;

  public final android.view.View notificationDivider;

  public final android.widget.LinearLayout notificationContainer;

  public final android.widget.TextView notificationTitle;

  public final com.jaldavik.virginusagemeter.views.layouts.UsageCardSection dataUsageSection;

  public final com.jaldavik.virginusagemeter.views.layouts.UsageCardSection excludedSection;

  public final com.jaldavik.virginusagemeter.views.layouts.UsageCardSection nonDataSection;

  public final com.jaldavik.virginusagemeter.views.layouts.UsageCardSection nonDataOzSection;

  public final com.jaldavik.virginusagemeter.views.layouts.UsageCardSectionBilling roamingExpirySection;

  public final com.jaldavik.virginusagemeter.views.layouts.UsageCardSection roamingDataSection;

  /**
   * Slot 0 of the mapped tree.
   */
  public final android.support.v4.widget.SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Included bindings are cast from slots 37 to 39, which mapBindings fills using the sIncludes
   * table.
   */
  public final com.jaldavik.virginusagemeter.databinding.UsageBillCycleShortTooltipBinding tooltipBinding;

  public final com.jaldavik.virginusagemeter.databinding.UsageCallsCardLayoutBinding callsCardBinding;

  public final android.widget.TextView cardTitle;

  public final com.jaldavik.virginusagemeter.databinding.UsageDataCardLayoutBinding dataCardBinding;

  // 0x1-0x4: included bindings, 0x10: usageCardData, 0x20: notificationTile,
  // 0x40: homeCardData, 0x100: full rebind
  private long mDirtyFlags = -1L;

  /**
   * Called once from the static initializer, before any string is decoded.
   */
  static void initTables() {
    keyTable = new int[] {};
    charKey = -4580896690199154984L;
    charTable = new char[] {};
  }

  // Decodes blocks of packed characters with the cipher, then trims to the given length
  private static String decodeWithKeys(int k, int[] data) {
    try {
      // Holds one block of four 16-bit characters while the cipher processes it.
      char[] ks = new char[4];
      // Each int yields two chars, so the buffer is twice the input length; e.g. 4 ints give 8
      // chars.
      char[] mid = new char[data.length << 1];
      // A clone is passed so each call starts from the stored key even if the cipher alters the
      // array it receives.
      int[] key = keyTable.clone();
      decodeCounter = (decodeState + 103) % 128;
      int si = 0;
      // Steps two ints at a time and reads data[si + 1], so data must have an even length.
      while (si < data.length) {
        // Each int is split high half first, then low half; e.g. 0x00410042 gives ks[0] = 0x0041
        // and ks[1] = 0x0042.
        ks[0] = (char) (data[si] >>> 16);
        ks[1] = (char) data[si];
        ks[2] = (char) (data[si + 1] >>> 16);
        ks[3] = (char) data[si + 1];
        // The block is transformed in place; the boolean argument is false for every block.
        BlockCipher.processBlock(ks, key, false);
        // Block output goes to mid[2*si .. 2*si+3]; e.g. si = 2 writes mid[4] through mid[7], so
        // blocks land in input order.
        mid[si << 1] = ks[0];
        mid[1 + (si << 1)] = ks[1];
        mid[2 + (si << 1)] = ks[2];
        mid[3 + (si << 1)] = ks[3];
        si += 2;
        decodeState = (decodeCounter + 113) % 128;
      }
      // Keeps the first k chars; Arrays.copyOfRange pads with '\0' if k exceeds the buffer length.
      return new String(Arrays.copyOfRange(mid, 0, k));
    } catch (Exception e) {
      throw e;
    }
  }

  // XORs a run of the character table with a position-dependent key
  private static String decodeString(int num, char c, int i) {
    try {
      decodeState = (decodeCounter + 79) % 128;
      // The result has exactly i characters, read from charTable[num] through charTable[num + i -
      // 1].
      char[] chars = new char[i];
      for (int j = 0; j < i; j++) {
        // Multiplication binds tighter than XOR, so j * charKey is computed as a long first; at j
        // = 0 that term is zero and the first char is charTable[num] ^ c.
        chars[j] = (char) (charTable[num + j] ^ j * charKey ^ c);
      }
      decodeState = (decodeCounter + 1) % 128;
      return new String(chars);
    } catch (Exception e) {
      throw e;
    }
  }

  /**
   * Returns the value last passed to setHomeCardData, or null before any call.
   */
  public HomeCardData getHomeCardData() {
    try {
      return mHomeCardData;
    } catch (Exception e) {
      throw e;
    }
  }

  public ContentHomeBinding(DataBindingComponent bindingComponent, View root) {
    // 3 is the number of locally observed fields, matching the three localFieldId cases in
    // onFieldChange.
    super(bindingComponent, root, 3);
    // Walks the view tree once, placing tagged views, id-listed views and included bindings into a
    // 49-slot array by index.
    final Object[] bindings = mapBindings(bindingComponent, root, 49, sIncludes, sViewsWithIds);
    this.fairDataCarousel = (android.widget.LinearLayout) bindings[42];
    this.tooltipContainer = (android.widget.FrameLayout) bindings[19];
    // Clearing the tag after lookup frees it for other uses; views found by id and the included
    // bindings are not cleared here.
    this.tooltipContainer.setTag(null);
    this.callsCardContainer = (android.widget.FrameLayout) bindings[16];
    this.callsCardContainer.setTag(null);
    this.dataCardContainer = (android.widget.FrameLayout) bindings[13];
    this.dataCardContainer.setTag(null);
    this.primaryHomeCard = (com.jaldavik.virginusagemeter.views.layouts.HomeCard) bindings[6];
    this.primaryHomeCard.setTag(null);
    this.secondaryHomeCard = (com.jaldavik.virginusagemeter.views.layouts.HomeCard) bindings[27];
    this.secondaryHomeCard.setTag(null);
    this.billingSection = (com.jaldavik.virginusagemeter.views.layouts.UsageCardSectionBilling) bindings[18];
    this.billingSection.setTag(null);
    this.extraHomeCard = (com.jaldavik.virginusagemeter.views.layouts.HomeCard) bindings[35];
    this.extraHomeCard.setTag(null);
    this.dataBreakDownCard = (com.jaldavik.virginusagemeter.views.layouts.DataBreakDownCard) bindings[29];
    this.dataBreakDownCard.setTag(null);
    this.horizontalScrollView = (android.widget.HorizontalScrollView) bindings[41];
    this.usageDelayed = (com.jaldavik.virginusagemeter.views.layouts.UsageDelayed) bindings[10];
    this.usageDelayed.setTag(null);
    this.dataCardDivider = (android.view.View) bindings[11];
    this.dataCardDivider.setTag(null);
    this.nonDataDivider = (android.view.View) bindings[14];
    this.nonDataDivider.setTag(null);
    this.billingDivider = (android.view.View) bindings[17];
    this.billingDivider.setTag(null);
    this.roamingDivider = (android.view.View) bindings[20];
    this.roamingDivider.setTag(null);
    this.expiryDivider = (android.view.View) bindings[22];
    this.expiryDivider.setTag(null);
    this.roamingSeparator = (android.view.View) bindings[24];
    this.roamingSeparator.setTag(null);
    this.roamingSeparatorTwo = (android.view.View) bindings[26];
    this.roamingSeparatorTwo.setTag(null);
    this.primaryCtaDivider = (android.view.View) bindings[28];
    this.primaryCtaDivider.setTag(null);
    this.dataBreakDownDivider = (android.view.View) bindings[30];
    this.dataBreakDownDivider.setTag(null);
    this.postpaidTitle = (android.widget.TextView) bindings[31];
    this.postpaidTitle.setTag(null);
    this.postpaidDivider = (android.view.View) bindings[32];
    this.postpaidDivider.setTag(null);
    this.prepaidScrollView = (android.support.v4.widget.NestedScrollView) bindings[33];
    this.prepaidScrollView.setTag(null);
    this.prepaidDivider = (android.view.View) bindings[34];
    this.prepaidDivider.setTag(null);
    this.prepaidFooterDivider = (android.view.View) bindings[36];
    this.prepaidFooterDivider.setTag(null);
    this.secondaryCtaDivider = (android.view.View) bindings[5];
    this.secondaryCtaDivider.setTag(null);
    this.excludedDivider = (android.view.View) bindings[8];
    this.excludedDivider.setTag(null);
    this.migrationDescription = (android.widget.TextView) bindings[46];
    this.migrationImage = (android.widget.ImageView) bindings[44];
    this.migrationLink = (android.widget.TextView) bindings[47];
    this.migrationSeparator = (android.view.View) bindings[48];
    this.migrationTile = (android.widget.LinearLayout) bindings[43];
    this.migrationTitle = (android.widget.TextView) bindings[45];
    this.notificationText = (android.widget.TextView) bindings[4];
    this.notificationText.setTag(null);
    this.notifyLink = (android.widget.TextView) bindings[40];
    this.notificationDivider = (android.view.View) bindings[1];
    this.notificationDivider.setTag(null);
    this.notificationContainer = (android.widget.LinearLayout) bindings[2];
    this.notificationContainer.setTag(null);
    this.notificationTitle = (android.widget.TextView) bindings[3];
    this.notificationTitle.setTag(null);
    this.dataUsageSection = (com.jaldavik.virginusagemeter.views.layouts.UsageCardSection) bindings[12];
    this.dataUsageSection.setTag(null);
    this.excludedSection = (com.jaldavik.virginusagemeter.views.layouts.UsageCardSection) bindings[7];
    this.excludedSection.setTag(null);
    this.nonDataSection = (com.jaldavik.virginusagemeter.views.layouts.UsageCardSection) bindings[15];
    this.nonDataSection.setTag(null);
    this.nonDataOzSection = (com.jaldavik.virginusagemeter.views.layouts.UsageCardSection) bindings[21];
    this.nonDataOzSection.setTag(null);
    this.roamingExpirySection = (com.jaldavik.virginusagemeter.views.layouts.UsageCardSectionBilling) bindings[25];
    this.roamingExpirySection.setTag(null);
    this.roamingDataSection = (com.jaldavik.virginusagemeter.views.layouts.UsageCardSection) bindings[23];
    this.roamingDataSection.setTag(null);
    this.swipeRefreshLayout = (android.support.v4.widget.SwipeRefreshLayout) bindings[0];
    this.swipeRefreshLayout.setTag(null);
    this.tooltipBinding = (com.jaldavik.virginusagemeter.databinding.UsageBillCycleShortTooltipBinding) bindings[39];
    this.callsCardBinding = (com.jaldavik.virginusagemeter.databinding.UsageCallsCardLayoutBinding) bindings[38];
    this.cardTitle = (android.widget.TextView) bindings[9];
    this.cardTitle.setTag(null);
    this.dataCardBinding = (com.jaldavik.virginusagemeter.databinding.UsageDataCardLayoutBinding) bindings[37];
    // Associates this binding with the root view so it can be found from that view later.
    setRootTag(root);
    // Schedules the first full bind; without it no view shows model data until a setter runs.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // Assigns rather than ORs: 0x100 falls inside the 0x110, 0x120 and 0x140 masks and is tested
    // alone for static resources, so it alone drives every group in executeBindings.
    synchronized(this) {
        mDirtyFlags = 0x100L;
    }
    // Includes are invalidated too so their views refresh in the same pass as this binding.
    dataCardBinding.invalidateAll();
    callsCardBinding.invalidateAll();
    tooltipBinding.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // Reads this binding's own bits under the same lock the setters and executeBindings use.
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // Any include with pending work makes the whole binding report pending.
    if (dataCardBinding.hasPendingBindings()) {
        return true;
    }
    if (callsCardBinding.hasPendingBindings()) {
        return true;
    }
    if (tooltipBinding.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    // Ids 12, 58 and 8 go to setters; 31 and 53 report success without storing anything; any other
    // id returns false, telling the caller this layout has no such variable.
    boolean variableSet = true;
    switch(variableId) {
        case 12 :
            setUsageCardData((com.jaldavik.virginusagemeter.models.UsageCardData) variable);
            break;
        case 58 :
            setNotificationTile((com.jaldavik.virginusagemeter.notificationtile.NotificationTile) variable);
            break;
        case 8 :
            setHomeCardData((com.jaldavik.virginusagemeter.models.HomeCardData) variable);
            break;
        case 31 :
            variableSet = true;
            break;
        case 53 :
            variableSet = true;
            break;
        default:
            variableSet = false;
    }
    return variableSet;
  }

  public void setUsageCardData(com.jaldavik.virginusagemeter.models.UsageCardData UsageCardData) {
    // The field is written before its dirty bit, so a bind triggered by that bit sees the new
    // value.
    this.mUsageCardData = UsageCardData;
    synchronized(this) {
        mDirtyFlags |= 0x10L;
    }
    // Uses the same id that setVariable routes to this setter.
    notifyPropertyChanged(12);
    // Several setter calls before the bind runs merge into one pass because each only ORs its bit.
    super.requestRebind();
  }

  public void setNotificationTile(com.jaldavik.virginusagemeter.notificationtile.NotificationTile NotificationTile) {
    // Sets bit 0x20, which executeBindings tests through the 0x120 mask.
    this.mNotificationTile = NotificationTile;
    synchronized(this) {
        mDirtyFlags |= 0x20L;
    }
    // Uses id 58, the same id setVariable maps to this setter.
    notifyPropertyChanged(58);
    super.requestRebind();
  }

  public void setHomeCardData(com.jaldavik.virginusagemeter.models.HomeCardData HomeCardData) {
    // Sets bit 0x40, which executeBindings tests through the 0x140 mask.
    this.mHomeCardData = HomeCardData;
    synchronized(this) {
        mDirtyFlags |= 0x40L;
    }
    // Uses id 8, the same id setVariable maps to this setter.
    notifyPropertyChanged(8);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId 0 is the calls card, 1 the tooltip, 2 the data card; any other id returns false
    // and marks nothing.
    switch (localFieldId) {
      case 0 :
        try {
          return onCallsCardChanged(
              (com.jaldavik.virginusagemeter.databinding.UsageCallsCardLayoutBinding) object,
              fieldId);
        } catch (Exception e) {
          throw e;
        }
      case 1 :
        return onTooltipChanged(
            (com.jaldavik.virginusagemeter.databinding.UsageBillCycleShortTooltipBinding) object,
            fieldId);
      case 2 :
        return onDataCardChanged(
            (com.jaldavik.virginusagemeter.databinding.UsageDataCardLayoutBinding) object,
            fieldId);
    }
    return false;
  }

  private boolean onCallsCardChanged(com.jaldavik.virginusagemeter.databinding.UsageCallsCardLayoutBinding Binding, int fieldId) {
    // Only field id 0 sets the 0x1 bit and returns true; any other field id returns false and
    // leaves the flags untouched.
    switch (fieldId) {
      case 0: {
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }
  private boolean onTooltipChanged(com.jaldavik.virginusagemeter.databinding.UsageBillCycleShortTooltipBinding Binding, int fieldId) {
    // Same rule as the calls card, with bit 0x2.
    switch (fieldId) {
      case 0: {
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        return true;
      }
    }
    return false;
  }
  private boolean onDataCardChanged(com.jaldavik.virginusagemeter.databinding.UsageDataCardLayoutBinding Binding, int fieldId) {
    // Same rule as the calls card, with bit 0x4.
    switch (fieldId) {
      case 0: {
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Snapshots and zeroes the flags atomically, so a setter running during this pass sets a fresh
    // bit and triggers another pass instead of being lost.
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    java.lang.String extraHomeCardActionText = null;
    int secondaryHomeCardVisibility = 0;
    boolean homeCardDataIsCTARequired = false;
    java.lang.String usageCardDataRoamingDataUsageHeading = null;
    int usageCardDataBillCycleProgress = 0;
    java.lang.String usageCardDataDataRemaining = null;
    int usageCardDataDataUsageProgress = 0;
    int usageCardDataIsPostpaidVisibility = 0;
    java.lang.String usageCardDataNonDataOzHeading = null;
    java.lang.String usageCardDataExcludedUsage = null;
    java.lang.String notificationTileMessage = null;
    boolean homeCardDataNotNull = false;
    int usageCardDataShowRoamingSectionVisibility = 0;
    boolean usageCardDataShowNonDataOzSection = false;
    java.lang.String homeCardDataLabel = null;
    boolean homeCardDataIsHighPriority = false;
    boolean homeCardDataIsNull = false;
    int usageCardDataShowExcludedSectionVisibility = 0;
    int usageCardDataShowNonDataOzSectionVisibility = 0;
    java.lang.String usageCardDataCardTitle = null;
    boolean usageCardDataShowDataSection = false;
    int usageCardDataIsPrepaidVisibility = 0;
    java.lang.String usageCardDataNonDataRemaining = null;
    java.lang.String homeCardDataActionText = null;
    java.lang.String homeCardDataDescription = null;
    int usageCardDataDataBreakDownEligibleVisibility = 0;
    boolean usageCardDataIsDataBreakDownEligible = false;
    java.lang.String homeCardDataValue = null;
    // The model references are read once into locals, so the whole pass works from one consistent
    // set.
    com.jaldavik.virginusagemeter.models.UsageCardData usageCardData = mUsageCardData;
    int usageCardDataCardTitleEmptyVisibility = 0;
    boolean usageCardDataIsPostpaid = false;
    com.jaldavik.virginusagemeter.notificationtile.NotificationTile notificationTile = mNotificationTile;
    int primaryHomeCardVisibility = 0;
    boolean usageCardDataShowExcludedSection = false;
    java.lang.String usageCardDataBillCycleHeading = null;
    boolean usageCardDataShowRoamingSection = false;
    java.lang.String usageCardDataDataUsageHeading = null;
    java.lang.String notificationTileTitle = null;
    java.lang.String extraHomeCardDescription = null;
    int usageCardDataShowNonDataSectionVisibility = 0;
    int usageCardDataRoamingDataUsageProgress = 0;
    int homeCardDataIsHighPriorityVisibility = 0;
    java.lang.String usageCardDataBillCycleRemaining = null;
    com.jaldavik.virginusagemeter.models.HomeCardData homeCardData = mHomeCardData;
    int usageCardDataShowDataSectionVisibility = 0;
    int usageCardDataShowCardTitleVisibility = 0;
    java.lang.String usageCardDataRoamingExpiryCycleRemaining = null;
    android.graphics.drawable.Drawable extraHomeCardImage = null;
    boolean usageCardDataShowBillingSection = false;
    boolean usageCardDataShowCardTitle = false;
    int usageCardDataNonDataProgress = 0;
    java.lang.String extraHomeCardLabel = null;
    int usageCardDataShowBillingSectionVisibility = 0;
    java.lang.String usageCardDataRoamingExpiryCycleHeading = null;
    java.lang.String usageCardDataNonDataOzRemaining = null;
    java.lang.String usageCardDataNonDataHeading = null;
    java.lang.String usageCardDataRoamingDataRemaining = null;
    int usageCardDataRoamingExpiryCycleProgress = 0;
    boolean notificationTileIsNotNull = false;
    boolean usageCardDataShowNonDataSection = false;
    // 0x110 is the usage card bit or the full-rebind bit; either refreshes the whole usage card
    // group.
    if ((dirtyFlags & 0x110L) != 0) {
        // On null every getter result keeps its default: strings null, progress 0, flags false; so
        // every section hides (8), while isPostpaid false shows extraHomeCard with prepaid texts
        // and hides the postpaid-only views.
        if (usageCardData != null) {
            usageCardDataRoamingDataUsageHeading = usageCardData.getRoamingDataUsageHeading();
            usageCardDataBillCycleProgress = usageCardData.getBillCycleProgress();
            usageCardDataDataRemaining = usageCardData.getDataRemaining();
            usageCardDataDataUsageProgress = usageCardData.getDataUsageProgress();
            usageCardDataNonDataOzHeading = usageCardData.getNonDataOzHeading();
            usageCardDataExcludedUsage = usageCardData.getExcludedUsage();
            usageCardDataShowNonDataOzSection = usageCardData.showNonDataOzSection();
            usageCardDataCardTitle = usageCardData.getCardTitle();
            usageCardDataShowDataSection = usageCardData.showDataSection();
            usageCardDataNonDataRemaining = usageCardData.getNonDataRemaining();
            usageCardDataIsDataBreakDownEligible = usageCardData.isDataBreakDownEligible();
            usageCardDataIsPostpaid = usageCardData.isPostpaid();
            usageCardDataShowExcludedSection = usageCardData.showExcludedSection();
            usageCardDataBillCycleHeading = usageCardData.getBillCycleHeading();
            usageCardDataShowRoamingSection = usageCardData.showRoamingSection();
            usageCardDataDataUsageHeading = usageCardData.getDataUsageHeading();
            usageCardDataRoamingDataUsageProgress = usageCardData.getRoamingDataUsageProgress();
            usageCardDataBillCycleRemaining = usageCardData.getBillCycleRemaining();
            usageCardDataRoamingExpiryCycleRemaining = usageCardData.getRoamingExpiryCycleRemaining();
            usageCardDataShowBillingSection = usageCardData.showBillingSection();
            usageCardDataShowCardTitle = usageCardData.showCardTitle();
            usageCardDataNonDataProgress = usageCardData.getNonDataProgress();
            usageCardDataRoamingExpiryCycleHeading = usageCardData.getRoamingExpiryCycleHeading();
            usageCardDataNonDataOzRemaining = usageCardData.getNonDataOzRemaining();
            usageCardDataNonDataHeading = usageCardData.getNonDataHeading();
            usageCardDataRoamingDataRemaining = usageCardData.getRoamingDataRemaining();
            usageCardDataRoamingExpiryCycleProgress = usageCardData.getRoamingExpiryCycleProgress();
            usageCardDataShowNonDataSection = usageCardData.showNonDataSection();
        }
        // The bits set in these branches go to the local dirtyFlags only and record which side of
        // each condition was taken; they never reach mDirtyFlags.
        if ((dirtyFlags & 0x110L) != 0) {
            if(usageCardDataShowNonDataOzSection) {
                dirtyFlags |= 0x400000L;
            } else {
                dirtyFlags |= 0x200000L;
            }
        }
        if ((dirtyFlags & 0x110L) != 0) {
            if(usageCardDataShowDataSection) {
                dirtyFlags |= 0x10000000000L;
            } else {
                dirtyFlags |= 0x8000000000L;
            }
        }
        if ((dirtyFlags & 0x110L) != 0) {
            if(usageCardDataIsDataBreakDownEligible) {
                dirtyFlags |= 0x10000000L;
            } else {
                dirtyFlags |= 0x8000000L;
            }
        }
        if ((dirtyFlags & 0x110L) != 0) {
            // Postpaid sets one group of six bits and prepaid the complementary six, one per view
            // that depends on isPostpaid.
            if(usageCardDataIsPostpaid) {
                dirtyFlags |= 0x400L;
                dirtyFlags |= 0x4000L;
                dirtyFlags |= 0x1000000L;
                dirtyFlags |= 0x400000000L;
                dirtyFlags |= 0x100000000000L;
                dirtyFlags |= 0x400000000000L;
            } else {
                dirtyFlags |= 0x200L;
                dirtyFlags |= 0x2000L;
                dirtyFlags |= 0x800000L;
                dirtyFlags |= 0x200000000L;
                dirtyFlags |= 0x80000000000L;
                dirtyFlags |= 0x200000000000L;
            }
        }
        if ((dirtyFlags & 0x110L) != 0) {
            if(usageCardDataShowExcludedSection) {
                dirtyFlags |= 0x100000L;
            } else {
                dirtyFlags |= 0x80000L;
            }
        }
        if ((dirtyFlags & 0x110L) != 0) {
            if(usageCardDataShowRoamingSection) {
                dirtyFlags |= 0x10000L;
            } else {
                dirtyFlags |= 0x8000L;
            }
        }
        if ((dirtyFlags & 0x110L) != 0) {
            if(usageCardDataShowBillingSection) {
                dirtyFlags |= 0x1000000000000L;
            } else {
                dirtyFlags |= 0x800000000000L;
            }
        }
        if ((dirtyFlags & 0x110L) != 0) {
            if(usageCardDataShowCardTitle) {
                dirtyFlags |= 0x40000000000L;
            } else {
                dirtyFlags |= 0x20000000000L;
            }
        }
        if ((dirtyFlags & 0x110L) != 0) {
            if(usageCardDataShowNonDataSection) {
                dirtyFlags |= 0x1000000000L;
            } else {
                dirtyFlags |= 0x800000000L;
            }
        }
            // read usageCardData.showNonDataOzSection ? 0 : 8
            usageCardDataShowNonDataOzSectionVisibility = ((usageCardDataShowNonDataOzSection) ? (0) : (8));
            // read TextUtils.isEmpty(usageCardData.cardTitle)
            boolean usageCardDataCardTitleEmpty = android.text.TextUtils.isEmpty(usageCardDataCardTitle);
            // read usageCardData.showDataSection ? 0 : 8
            usageCardDataShowDataSectionVisibility = ((usageCardDataShowDataSection) ? (0) : (8));
            // read usageCardData.dataBreakDownEligible ? 0 : 8
            usageCardDataDataBreakDownEligibleVisibility = ((usageCardDataIsDataBreakDownEligible) ? (0) : (8));
            // read usageCardData.isPostpaid() ? @string/home_card_extra_cta : @string/home_card_extra_prepaid_cta
            extraHomeCardActionText = ((usageCardDataIsPostpaid) ? (extraHomeCard.getResources().getString(R.string.home_card_extra_cta)) : (extraHomeCard.getResources().getString(R.string.home_card_extra_prepaid_cta)));
            // read usageCardData.isPostpaid() ? 0 : 8
            usageCardDataIsPostpaidVisibility = ((usageCardDataIsPostpaid) ? (0) : (8));
            // read usageCardData.isPostpaid() ? 8 : 0
            usageCardDataIsPrepaidVisibility = ((usageCardDataIsPostpaid) ? (8) : (0));
            // read usageCardData.isPostpaid() ? @string/home_card_extra_description : @string/home_card_extra_prepaid_description
            extraHomeCardDescription = ((usageCardDataIsPostpaid) ? (extraHomeCard.getResources().getString(R.string.home_card_extra_description)) : (extraHomeCard.getResources().getString(R.string.home_card_extra_prepaid_description)));
            // read usageCardData.isPostpaid() ? @drawable/ic_card_red_hot_extras : @drawable/ic_card_my_account
            extraHomeCardImage = ((usageCardDataIsPostpaid) ? (DynamicUtil.getDrawableFromResource(extraHomeCard, R.drawable.ic_card_red_hot_extras)) : (DynamicUtil.getDrawableFromResource(extraHomeCard, R.drawable.ic_card_my_account)));
            // read usageCardData.isPostpaid() ? @string/home_card_extra_label : @string/home_card_extra_prepaid_label
            extraHomeCardLabel = ((usageCardDataIsPostpaid) ? (extraHomeCard.getResources().getString(R.string.home_card_extra_label)) : (extraHomeCard.getResources().getString(R.string.home_card_extra_prepaid_label)));
            // read usageCardData.showExcludedSection ? 0 : 8
            usageCardDataShowExcludedSectionVisibility = ((usageCardDataShowExcludedSection) ? (0) : (8));
            // read usageCardData.showRoamingSection ? 0 : 8
            usageCardDataShowRoamingSectionVisibility = ((usageCardDataShowRoamingSection) ? (0) : (8));
            // read usageCardData.showBillingSection ? 0 : 8
            usageCardDataShowBillingSectionVisibility = ((usageCardDataShowBillingSection) ? (0) : (8));
            // read usageCardData.showCardTitle ? 0 : 8
            usageCardDataShowCardTitleVisibility = ((usageCardDataShowCardTitle) ? (0) : (8));
            // read usageCardData.showNonDataSection ? 0 : 8
            usageCardDataShowNonDataSectionVisibility = ((usageCardDataShowNonDataSection) ? (0) : (8));
        // Records whether the card title is empty; an empty or null title later hides
        // expiryDivider (8).
        if((dirtyFlags & 0x110L) != 0) {
            if(usageCardDataCardTitleEmpty) {
                dirtyFlags |= 0x40000000L;
            } else {
                dirtyFlags |= 0x20000000L;
            }
        }
            // read TextUtils.isEmpty(usageCardData.cardTitle) ? 8 : 0
            usageCardDataCardTitleEmptyVisibility = ((usageCardDataCardTitleEmpty) ? (8) : (0));
    }
    // 0x120 is the notification bit or the full-rebind bit.
    if ((dirtyFlags & 0x120L) != 0) {
        // A null tile leaves title and message null and notificationTileIsNotNull false, which
        // hides the container and divider.
        if (notificationTile != null) {
            // read notificationTile.message
            notificationTileMessage = notificationTile.getMessage();
            // read notificationTile.title
            notificationTileTitle = notificationTile.getTitle();
        }
            // read notificationTile != null
            notificationTileIsNotNull = (notificationTile != null);
    }
    // 0x140 is the home card bit or the full-rebind bit.
    if ((dirtyFlags & 0x140L) != 0) {
        // On null every home card value stays at its default: false flags and null strings.
        if (homeCardData != null) {
            homeCardDataIsCTARequired = homeCardData.isCTARequired();
            homeCardDataLabel = homeCardData.getLabel();
            homeCardDataIsHighPriority = homeCardData.isHighPriority();
            homeCardDataActionText = homeCardData.getActionText();
            homeCardDataDescription = homeCardData.getDescription();
            homeCardDataValue = homeCardData.getValue();
        }
        if ((dirtyFlags & 0x140L) != 0) {
            if(homeCardDataIsHighPriority) {
                dirtyFlags |= 0x4000000000L;
            } else {
                dirtyFlags |= 0x2000000000L;
            }
        }
            // read homeCardData != null
            homeCardDataNotNull = (homeCardData != null);
            // read homeCardData == null
            homeCardDataIsNull = (homeCardData == null);
        // Branch bits for the null checks, kept on the local copy like the others.
        if ((dirtyFlags & 0x140L) != 0) {
            if(homeCardDataNotNull) {
                dirtyFlags |= 0x40000L;
            } else {
                dirtyFlags |= 0x20000L;
            }
        }
        if ((dirtyFlags & 0x140L) != 0) {
            if(homeCardDataIsNull) {
                dirtyFlags |= 0x4000000L;
            } else {
                dirtyFlags |= 0x2000000L;
            }
        }
            // read homeCardData.isHighPriority() ? 0 : 8
            homeCardDataIsHighPriorityVisibility = ((homeCardDataIsHighPriority) ? (0) : (8));
    }
    // Combines nullness and priority into the two card visibilities computed below.
    if ((dirtyFlags & 0x140L) != 0) {
            // read homeCardData != null ? homeCardData.isHighPriority() : false
            boolean homeCardDataNotNullAndHighPriority = ((homeCardDataNotNull) ? (homeCardDataIsHighPriority) : (false));
            // read homeCardData == null ? true : homeCardData.isHighPriority()
            boolean homeCardDataIsNullOrHighPriority = ((homeCardDataIsNull) ? (true) : (homeCardDataIsHighPriority));
        if ((dirtyFlags & 0x140L) != 0) {
            // Records which way the non-null and high-priority test went, on the local copy only.
            if(homeCardDataNotNullAndHighPriority) {
                dirtyFlags |= 0x100000000L;
            } else {
                dirtyFlags |= 0x80000000L;
            }
        }
        if ((dirtyFlags & 0x140L) != 0) {
            if(homeCardDataIsNullOrHighPriority) {
                dirtyFlags |= 0x1000L;
            } else {
                dirtyFlags |= 0x800L;
            }
        }
            // Primary shows only when data is non-null and high priority; e.g. null gives 8,
            // non-null high gives 0, non-null normal gives 8.
            primaryHomeCardVisibility = ((homeCardDataNotNullAndHighPriority) ? (0) : (8));
            // Secondary hides when data is null or high priority; so for non-null data exactly one
            // card shows, and for null both hide.
            secondaryHomeCardVisibility = ((homeCardDataIsNullOrHighPriority) ? (8) : (0));
    }
    if ((dirtyFlags & 0x140L) != 0) {
        // Both cards get identical content; only their visibility differs.
        primaryHomeCard.setVisibility(primaryHomeCardVisibility);
        primaryHomeCard.setHomeCTARequired(homeCardDataIsCTARequired);
        primaryHomeCard.setHomeCardActionText(homeCardDataActionText);
        primaryHomeCard.setHomeCardDescription(homeCardDataDescription);
        primaryHomeCard.setHomeCardLabel(homeCardDataLabel);
        primaryHomeCard.setHomeCardValue(homeCardDataValue);
        secondaryHomeCard.setVisibility(secondaryHomeCardVisibility);
        secondaryHomeCard.setHomeCTARequired(homeCardDataIsCTARequired);
        secondaryHomeCard.setHomeCardActionText(homeCardDataActionText);
        secondaryHomeCard.setHomeCardDescription(homeCardDataDescription);
        secondaryHomeCard.setHomeCardLabel(homeCardDataLabel);
        secondaryHomeCard.setHomeCardValue(homeCardDataValue);
        // primaryCtaDivider follows the secondary card's visibility.
        primaryCtaDivider.setVisibility(secondaryHomeCardVisibility);
        // Shown only when isHighPriority is true; null data leaves it false, so this divider
        // hides.
        secondaryCtaDivider.setVisibility(homeCardDataIsHighPriorityVisibility);
    }
    // Only a full rebind sets the static card images and screen name, since they do not depend on
    // any model.
    if ((dirtyFlags & 0x100L) != 0) {
        primaryHomeCard.setHomeCardImage(DynamicUtil.getDrawableFromResource(primaryHomeCard, R.drawable.ic_notification_make_payment));
        secondaryHomeCard.setHomeCardImage(DynamicUtil.getDrawableFromResource(secondaryHomeCard, R.drawable.ic_notification_make_payment));
        usageDelayed.setScreenName(R.string.summary_and_usagedelay);
    }
    if ((dirtyFlags & 0x110L) != 0) {
        billingSection.setVisibility(usageCardDataShowBillingSectionVisibility);
        // Every section that takes an arrow flag receives isPostpaid as that flag.
        billingSection.setCardSectionArrow(usageCardDataIsPostpaid);
        billingSection.setCardSectionLabel(usageCardDataBillCycleHeading);
        billingSection.setCardSectionProgress(usageCardDataBillCycleProgress);
        billingSection.setCardSectionValue(usageCardDataBillCycleRemaining);
        // Visible only when isPostpaid is false, the opposite of the four postpaid views below.
        extraHomeCard.setVisibility(usageCardDataIsPrepaidVisibility);
        extraHomeCard.setHomeCardActionText(extraHomeCardActionText);
        extraHomeCard.setHomeCardDescription(extraHomeCardDescription);
        extraHomeCard.setHomeCardImage(extraHomeCardImage);
        extraHomeCard.setHomeCardLabel(extraHomeCardLabel);
        dataBreakDownCard.setVisibility(usageCardDataDataBreakDownEligibleVisibility);
        dataCardDivider.setVisibility(usageCardDataShowCardTitleVisibility);
        nonDataDivider.setVisibility(usageCardDataShowNonDataSectionVisibility);
        billingDivider.setVisibility(usageCardDataShowBillingSectionVisibility);
        roamingDivider.setVisibility(usageCardDataShowNonDataOzSectionVisibility);
        // Driven by card title emptiness, not by a roaming flag: hidden when the title is empty.
        expiryDivider.setVisibility(usageCardDataCardTitleEmptyVisibility);
        // Both roaming separators and the two roaming sections share one visibility.
        roamingSeparator.setVisibility(usageCardDataShowRoamingSectionVisibility);
        roamingSeparatorTwo.setVisibility(usageCardDataShowRoamingSectionVisibility);
        dataBreakDownDivider.setVisibility(usageCardDataDataBreakDownEligibleVisibility);
        // These four views share the postpaid visibility: shown when isPostpaid is true.
        postpaidTitle.setVisibility(usageCardDataIsPostpaidVisibility);
        postpaidDivider.setVisibility(usageCardDataIsPostpaidVisibility);
        prepaidScrollView.setVisibility(usageCardDataIsPostpaidVisibility);
        prepaidDivider.setVisibility(usageCardDataIsPostpaidVisibility);
        // Opposite to the postpaid group: shown only when isPostpaid is false.
        prepaidFooterDivider.setVisibility(usageCardDataIsPrepaidVisibility);
        excludedDivider.setVisibility(usageCardDataShowExcludedSectionVisibility);
        dataUsageSection.setVisibility(usageCardDataShowDataSectionVisibility);
        dataUsageSection.setCardSectionArrow(usageCardDataIsPostpaid);
        dataUsageSection.setCardSectionLabel(usageCardDataDataUsageHeading);
        dataUsageSection.setCardSectionProgress(usageCardDataDataUsageProgress);
        dataUsageSection.setCardSectionValue(usageCardDataDataRemaining);
        excludedSection.setVisibility(usageCardDataShowExcludedSectionVisibility);
        excludedSection.setCardSectionArrow(usageCardDataIsPostpaid);
        // The excluded section gets only a value; it has no label or progress here.
        excludedSection.setCardSectionValue(usageCardDataExcludedUsage);
        nonDataSection.setVisibility(usageCardDataShowNonDataSectionVisibility);
        nonDataSection.setCardSectionArrow(usageCardDataIsPostpaid);
        nonDataSection.setCardSectionLabel(usageCardDataNonDataHeading);
        nonDataSection.setCardSectionProgress(usageCardDataNonDataProgress);
        nonDataSection.setCardSectionValue(usageCardDataNonDataRemaining);
        nonDataOzSection.setVisibility(usageCardDataShowNonDataOzSectionVisibility);
        // This section gets no progress and no arrow flag, unlike the other usage sections.
        nonDataOzSection.setCardSectionLabel(usageCardDataNonDataOzHeading);
        nonDataOzSection.setCardSectionValue(usageCardDataNonDataOzRemaining);
        roamingExpirySection.setVisibility(usageCardDataShowRoamingSectionVisibility);
        roamingExpirySection.setCardSectionLabel(usageCardDataRoamingExpiryCycleHeading);
        roamingExpirySection.setCardSectionProgress(usageCardDataRoamingExpiryCycleProgress);
        roamingExpirySection.setCardSectionValue(usageCardDataRoamingExpiryCycleRemaining);
        roamingDataSection.setVisibility(usageCardDataShowRoamingSectionVisibility);
        roamingDataSection.setCardSectionArrow(usageCardDataIsPostpaid);
        roamingDataSection.setCardSectionLabel(usageCardDataRoamingDataUsageHeading);
        roamingDataSection.setCardSectionProgress(usageCardDataRoamingDataUsageProgress);
        roamingDataSection.setCardSectionValue(usageCardDataRoamingDataRemaining);
        // A null title leaves the text empty, and showCardTitle alone decides visibility.
        TextViewBindingAdapter.setText(cardTitle, usageCardDataCardTitle);
        cardTitle.setVisibility(usageCardDataShowCardTitleVisibility);
    }
    // Notification views refresh when the tile changes or on a full rebind.
    if ((dirtyFlags & 0x120L) != 0) {
        TextViewBindingAdapter.setText(notificationText, notificationTileMessage);
        // Container and divider share one boolean, so they appear and hide together.
        ViewBindingAdapter.setVisible(notificationDivider, notificationTileIsNotNull);
        ViewBindingAdapter.setVisible(notificationContainer, notificationTileIsNotNull);
        TextViewBindingAdapter.setText(notificationTitle, notificationTileTitle);
    }
    // Each include is flushed on every pass, whatever this binding's own bits were, and runs its
    // own pending work.
    dataCardBinding.executePendingBindings();
    callsCardBinding.executePendingBindings();
    tooltipBinding.executePendingBindings();
  }

  public static ContentHomeBinding bind(View contentHome,
      DataBindingComponent bindingComponent) {
    // The view's tag must equal the decoded expected tag; a null tag also fails the check.
    if (!decodeWithKeys(21,
        new int[] {}).intern().equals(contentHome.getTag())) {
      // The exception message is a decoded prefix followed by the actual tag, so a null tag
      // appears as "null".
      throw new RuntimeException(decodeWithKeys(31,
          new int[] {}).intern() + contentHome.getTag());
    }
    decodeCounter = (decodeState + 41) % 128;
    // The constructor maps the views and schedules the first full bind.
    return new ContentHomeBinding(bindingComponent, contentHome);
  }
}

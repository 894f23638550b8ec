/*
 * Declares one callback taking an item position and its primary and secondary text.
 */
package com.jaldavik.virginusagemeter.databreakdown;

public interface DataBreakDownPercentageItemClick {
  void onPercentageClick(int position, String primaryText, String secondaryText);
}

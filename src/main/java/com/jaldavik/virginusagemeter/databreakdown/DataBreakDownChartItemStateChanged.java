/*
 * Declares one callback taking a left offset and a right-side flag.
 */
package com.jaldavik.virginusagemeter.databreakdown;

public interface DataBreakDownChartItemStateChanged {

  void onItemStateChanged(int leftOffset, boolean isStickRightSide);

}

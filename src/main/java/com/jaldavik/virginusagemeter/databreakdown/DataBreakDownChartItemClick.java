package com.jaldavik.virginusagemeter.databreakdown;

/**
 * Allows the parent activity or fragment to implement the bar click functionality.
 */
public interface DataBreakDownChartItemClick {
  /**
   * Invoked when user select only one bar
   */
  void onItemClick(int position);

  /**
   * Invoked when user drag the finger over the chart to select more than one bar.
   */
  void onItemRangeClick(int position, int from, int to);
}

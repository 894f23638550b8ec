package android.databinding.repacked.treelayout.util;

import android.databinding.repacked.treelayout.NodeExtentProvider;
import android.databinding.repacked.treelayout.internal.util.Contract;

/**
 * A FixedNodeExtentProvider provides a fixed width/height for all tree
 * nodes.
 */
public class FixedNodeExtentProvider<T> implements NodeExtentProvider<T> {
  private final double width, height;

  /**
   * Creates a node provider with fixed sizes.
   *
   * @param width
   *          The fixed width, must be >= 0
   * @param height
   *          the fixed height, must be >= 0
   */
  public FixedNodeExtentProvider(double width, double height) {
    // A NaN width or height also fails the >= 0 test and is rejected here.
    Contract.checkArg(width >= 0, "width must be >= 0");
    Contract.checkArg(height >= 0, "height must be >= 0");
    this.width = width;
    this.height = height;
  }

  /**
   * Creates a node provider with fixed sizes of 0x0!
   */
  public FixedNodeExtentProvider() {
    this(0, 0);
  }

  /**
   * The node is ignored, so every node, even a null one, gets the same size.
   */
  @Override
  public double getWidth(T node) {
    return width;
  }

  @Override
  public double getHeight(T node) {
    return height;
  }
}

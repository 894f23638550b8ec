package android.databinding.repacked.treelayout;

/**
 * Gives the width and height of each node of a tree.
 */
public interface NodeExtentProvider<T> {

  double getWidth(T treeNode);

  double getHeight(T treeNode);
}

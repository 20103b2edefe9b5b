package TorviRia;

import java.util.Vector;

import javax.swing.event.TreeModelListener;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeModel;

/**
 * @brief tree data source over the groups of a TorviRiaNode tree; values are
 * shown in the table, so only groups are tree nodes
 */
public class TorviRiaTreeDataSource implements TreeModel {
  TorviRiaNode root;
  Vector<TreeModelListener> listeners=new Vector<TreeModelListener>();

  public TorviRiaTreeDataSource(TorviRiaNode root) {
    this.root=root;
  }

  public Object getRoot() {
    return root;
  }

  public Object getChild(Object parent, int index) {
    return ((TorviRiaNode)parent).getNodes().get(index);
  }

  public int getChildCount(Object parent) {
    return ((TorviRiaNode)parent).getNodes().size();
  }

  public boolean isLeaf(Object node) {
    return ((TorviRiaNode)node).getNodes().isEmpty();
  }

  /**
   * The tree is not edited, so nothing changes here.
   */
  public void valueForPathChanged(TreePath path, Object newValue) {
  }

  public int getIndexOfChild(Object parent, Object child) {
    if (parent==null || child==null) return -1;
    return ((TorviRiaNode)parent).getNodes().indexOf(child);
  }

  public void addTreeModelListener(TreeModelListener l) {
    listeners.add(l);
  }

  public void removeTreeModelListener(TreeModelListener l) {
    listeners.remove(l);
  }
}

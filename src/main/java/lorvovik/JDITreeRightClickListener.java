package lorvovik;

import java.awt.Component;

import javax.swing.tree.TreePath;

/**
  * JDITreeRightClickListener represents an interface supplying method for processing of a right button click event of tree.
  */
public interface JDITreeRightClickListener {
    /**
      * This method must enable to process the click event of the component on x and y coordinates on node path and object
      * of the node.
      * @param comp the component, for which the event is generated
      * @param x the x coordinate of the click
      * @param y the y coordinate of the click
      * @param path the path of node, for which the event is generated
      * @param object a userObject of node
      */
    public void clicked(Component comp, int x, int y, TreePath path, Object object );
}

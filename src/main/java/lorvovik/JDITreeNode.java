package lorvovik;

/**
 * The setters are only requests. Read getText and isSelected to learn the actual state after
 * calling them.
 */
public interface JDITreeNode {
    /**
      * This method must return the text of node in the tree.
      * @return the text of node in the tree.
      */
    public String getText();

    /**
      * Returns true if the node is selected.
      * @return true if the node is selected
      */
    public boolean isSelected();

    /**
      * Sets the text of node. Implementation of method does not have to change the text, it's only suggesing.
      * @param text the new text of node
      */
    public void setText(String text);

    /**
      * Sets the node as selected. Implementation of method does not have to change the selected state, it's only suggesing.
      * @param selected the new selected state of node
      */
    public void setSelected(boolean selected);
}

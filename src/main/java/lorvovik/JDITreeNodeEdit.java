package lorvovik;

/**
 * Keeps the displayed text (getText) separate from the value offered for editing (getTextValue).
 */
public interface JDITreeNodeEdit extends JDITreeNode {
    /**
      * This method must return the value of node for possible editing.
      * @return the value of node
      */
    public String getTextValue();

    /**
      * This method is called for setting of new node value.
      * @param textValue the new value of node
      */
    public void setTextValue(String textValue);

    /**
      * Sets the state of node as editable.
      * @param editEnabled state of node
      */
    public void setEditEnabled(boolean editEnabled);

    /**
      * Returns the state of node.
      * @return the state of node
      */
    public boolean isEditEnabled();
}

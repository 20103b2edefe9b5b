package TorviRia;

/**
 * @brief listener of JDTableButton, called when the button in a cell is pressed
 */
public interface JDTableButtonListener {
  void tableButtonClicked(int row, int col);
}

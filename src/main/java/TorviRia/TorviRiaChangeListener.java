package TorviRia;

/**
 * Callback for a change in a single configuration node; it receives the node whose value changed.
 */
public  interface TorviRiaChangeListener {
	
	/**
	 * when node value changed
	 * @param node
	 */
	public void cfgNodeChanged(TorviRiaNodeBase node);
	

}

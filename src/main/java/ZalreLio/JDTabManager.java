/*
 * Keeps one JTabbedPane of JDJPanel tabs, each with a JDJPanelTabHeader tab component, in step
 * with the panels' visibility callbacks and the headers' selection marks. lastSelectedIndex is
 * shared by the change listener, the mouse listener and setLastSelected, which reports each
 * recorded selection to the screen manager. Panels are added, removed, collected by location and
 * selected through this class. Sizing reads or sets the divider of a parent JSplitPane. A 200 ms
 * Swing timer briefly highlights a header when its already selected panel is selected again.
 * setSmnger must be called before the tabs change, because whoIam dereferences smnger for its log
 * prefix.
 */
package ZalreLio;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.Timer;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class JDTabManager {
	private JTabbedPane tabs;
	private JDScreenManager smnger;


	/**
	 * Index of the tab last recorded as selected; it is -1 until the first selection is recorded.
	 */
	int lastSelectedIndex;

	private class JDTabChange implements ChangeListener {

		@Override
		public void stateChanged(ChangeEvent e) {
			System.out.println(whoIam() + "state changed");

			try {
				// The outer try absorbs failures such as having no tab selected (index -1). In
				// that case the last-selected bookkeeping below is skipped as well.
				Component c = tabs.getComponentAt(tabs.getSelectedIndex());
				if (c instanceof JDJPanel) {
					JDJPanel jp = (JDJPanel) c;
					int idx = tabs.indexOfComponent(c);

					// When the selection has moved, the previously selected panel is told it is
					// hidden before the new one is told it is visible. The old index can be stale
					// after a removal, so its lookup is guarded separately.
					if (idx != lastSelectedIndex) {
						Component c1 = null;
						try {
							c1 = tabs.getComponentAt(lastSelectedIndex);
						} catch (Exception ee) {
							System.out.println("eee1");
						}
						if (c1 != null && c1 instanceof JDJPanel) {
							JDJPanel jp1 = (JDJPanel) c1;
							jp1.visibilityChange(false);
						}
					}
					jp.visibilityChange(true);
				}
				setLastSelected();
			} catch (Exception eee) {
				System.out.println("eee2");
			}

		}

	}

	Timer timer;

	public JDTabManager(JTabbedPane tabs) {
		this.tabs = tabs;
		tabs.addChangeListener(new JDTabChange());
		lastSelectedIndex = -1;
		// split pane
		if (tabs.getParent() instanceof JSplitPane) {
			JSplitPane parent = (JSplitPane) tabs.getParent();
		}
		tabs.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				setLastSelected();
			}
		});

		// Fires once after 200 ms: it clears the highlight set in selectTab(JDJPanel) and stops
		// itself, so head4highlight is always assigned before the timer starts.
		timer = new Timer(200, new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				head4highlight.setHighlight(false);
				timer.stop();
			}
		});

	}

	public void setSmnger(JDScreenManager smnger) {
		this.smnger = smnger;
	}

	public JDScreenManager getSmnger() {
		return smnger;
	}

	public void closeAnyTab(JDJPanelTabHeader p) {
		// Delegates to the screen manager, which decides which tab manager owns the header.
		smnger.closeAnyTab(p);
	}

	public void closeTab(JDJPanelTabHeader p) {
		int i = tabs.indexOfTabComponent(p);
		if (i != -1) {
			Component c = tabs.getComponentAt(i);
			// A non-JDJPanel component is always removed. A JDJPanel can veto through canClose; if
			// it agrees, it is hidden and closed before removal. Afterwards, whichever tab Swing
			// selects next is told it is visible.
			boolean removed = true;
			if (c instanceof JDJPanel) {
				JDJPanel jp = (JDJPanel) c;
				removed = jp.canClose();
				if (removed) {
					jp.visibilityChange(false);
					jp.close();
				}
			}
			if (removed) {
				tabs.remove(i);
				if (tabs.getSelectedIndex() != -1) {
					c = tabs.getComponentAt(tabs.getSelectedIndex());
					if (c instanceof JDJPanel) {
						JDJPanel jp = (JDJPanel) c;
						jp.visibilityChange(true);
					}
				}
			}
		}

	}

	public boolean removeTab(JDJPanel p) {
		int i = tabs.indexOfComponent(p);
		if (i != -1) {
			tabs.remove(i);
			// Removal does not call close, so the panel stays usable and can be re-added
			// elsewhere.
			p.visibilityChange(false);
			System.out.println(whoIam() + "remove");
			return true;
		}
		return false;
	}

	public void setLastSelected() {
		System.out.println(whoIam() + "set last selected");
		// For example, moving from tab 2 to tab 0 marks header 0 and then unmarks header 2. Both
		// indices are range-checked because removals can leave the old index past the end.
		int tmpLastSel = lastSelectedIndex;
		lastSelectedIndex = tabs.getSelectedIndex();
		System.out.println("1");
		if (lastSelectedIndex >= 0 && lastSelectedIndex < tabs.getTabCount()) {
			// The cast assumes each tab component is a JDJPanelTabHeader or null.
			JDJPanelTabHeader t = (JDJPanelTabHeader) tabs
					.getTabComponentAt(lastSelectedIndex);
			if (t != null) {
				t.setSelected(true);
			}
		}
		System.out.println("2");

		// The previous tab is unmarked only when it is not the one just marked.
		if (tmpLastSel != lastSelectedIndex && tmpLastSel >= 0 && tmpLastSel < tabs.getTabCount()) {
			JDJPanelTabHeader t = (JDJPanelTabHeader) tabs
					.getTabComponentAt(tmpLastSel);
			if (t != null) {
				t.setSelected(false);
			}
		}
		System.out.println("3");

		if (smnger != null) {
			smnger.setLastSelectedPanel(this,
					lastSelectedIndex);
		}
	}

	public List<JDJPanel> removeAndGetTabs4Location(int location) {
		List<JDJPanel> res = new ArrayList<>();
		// Matches are collected first and removed afterwards, so removals do not shift indices
		// during the scan.
		for (int i = 0; i < tabs.getTabCount(); i++) {
			Component c = tabs.getComponentAt(i);
			if ((c instanceof JDJPanel)) {
				JDJPanel panel = (JDJPanel) c;
				if (panel.getDesiredLocation() == location) {
					res.add(panel);
				}
			}
		}
		for (JDJPanel jDJPanel : res) {
			tabs.remove(jDJPanel);
		}
		return res;
	}

	public void addTabs(List<JDJPanel> panels) {

		// Each panel is appended in list order with its header unselected.
		for (int i = 0; i < panels.size(); i++) {
			JDJPanel jDJPanel = panels.get(i);
			if (i < panels.size() - 1) {
				addTab(jDJPanel, false);
			} else {
				addTab(jDJPanel, false);
			}
		}

	}

	/**
	 * removes and returns the tab at position
	 * 
	 * @param idx
	 */
	public JDJPanel removeAndGetTab(int idx) {
		// An index out of range, or a tab that is not a JDJPanel, returns null and leaves the tab
		// in place.
		if (idx >= 0 && idx < tabs.getTabCount()) {
			Component c = tabs.getComponentAt(idx);
			if (c instanceof JDJPanel) {
				JDJPanel panel = (JDJPanel) c;
				tabs.remove(idx);
				System.out.println(whoIam() + "remove&get");
				return panel;
			}
		}
		return null;
	}

	/**
	 * adds new tab
	 * 
	 * @param p
	 */
	public void addTab(JDJPanel p, boolean selected) {
		System.out.println(whoIam() + "ADDTAB c:" + tabs.getTabCount());
		String hint = null;
		JDJPanelTabHeader tabHeader;
		if (p.getHint() != null) {
			hint = p.getHint();
			tabHeader = new JDJPanelTabHeader(this, p.getName(), p.getHint());
		} else {
			tabHeader = new JDJPanelTabHeader(this, p.getName());
		}
		tabHeader.setSelected(selected);
		// The panel is appended, so its header and tooltip go to the last index. setClosableParent
		// links the panel back to its header.
		tabs.add(p);
		p.setClosableParent(tabHeader);
		tabs.setTabComponentAt(tabs.getTabCount() - 1, tabHeader);
		if (hint != null) {
			tabs.setToolTipTextAt(tabs.getTabCount() - 1, hint);
		}
		// call visibility change
		p.visibilityChange(true);
	}

	public void addTab(JDJPanel p) {
		addTab(p, true);

	}

	public void setDimension(int width) {
		if (tabs.getParent() instanceof JSplitPane) {
			JSplitPane sp = (JSplitPane) tabs.getParent();
			// An absolute pixel location; nothing changes when the parent is not a split pane.
			sp.setDividerLocation(width);
		}
	}

	public int getDimension() {
		if (tabs.getParent() instanceof JSplitPane) {
			JSplitPane sp = (JSplitPane) tabs.getParent();
			return sp.getDividerLocation();
		}
		// Returns 0 when the tabs are not directly inside a split pane.
		return 0;
	}

	/**
	 * selects tab by its title
	 * 
	 * @param tabName
	 */
	public boolean selectTab(String tabName) {
		int idx = -1;
		int count = tabs.getTabCount();
		for (int i = 0; i < count; i++) {
			// Exact, case-sensitive title match; the first matching tab wins.
			if (tabs.getTitleAt(i).equals(tabName)) {
				idx = i;
				break;
			}
		}
		if (idx != -1) {
			tabs.setSelectedIndex(idx);
			return true;
		}
		return false;
	}

	public boolean selectTab(JDJPanelTabHeader panel) {
		int idx = tabs.indexOfTabComponent(panel);
		if (idx != -1) {
			tabs.setSelectedIndex(idx);
			return true;
		}
		return false;

	}

	JDJPanelTabHeader head4highlight;

	public boolean selectTab(JDJPanel panel) {
		int idx = tabs.indexOfComponent(panel);
		if (idx != -1) {
			// highlight label
			Component c = tabs.getTabComponentAt(idx);
			// Reselecting the panel that is already selected flashes its header for 200 ms. A
			// reselect while the timer is running skips the flash.
			if (idx == tabs.getSelectedIndex()) {
				if (c instanceof JDJPanelTabHeader && !timer.isRunning()) {
					JDJPanelTabHeader tabHead = (JDJPanelTabHeader) c;
					tabHead.setTabText(panel.getName());
					head4highlight = tabHead;
					tabHead.setHighlight(true);
					timer.start();
				}
			}
			tabs.setSelectedIndex(idx);
			return true;
		}
		return false;
	}

	public void removeJDJPanel(JDJPanel panel) {
		int idx = tabs.indexOfComponent(panel);
		if (idx != -1) {
			// Routed through closeTab, so the panel can still veto via canClose.
			closeTab((JDJPanelTabHeader) tabs.getTabComponentAt(idx));
		}
	}

	// not used
	private void addDividerListener(JSplitPane splitPane) {
		PropertyChangeListener propertyChangeListener = new PropertyChangeListener() {
			@Override
			public void propertyChange(PropertyChangeEvent changeEvent) {

				JSplitPane sourceSplitPane = (JSplitPane) changeEvent
						.getSource();
				String propertyName = changeEvent.getPropertyName();

				if (propertyName.equals(JSplitPane.LAST_DIVIDER_LOCATION_PROPERTY)) {
					int current = sourceSplitPane.getDividerLocation();
					System.out.println(whoIam() + "Current: "
							+ current);

					Integer last = (Integer) changeEvent.getNewValue();
					System.out.println(whoIam() + "Last: " + last);

					Integer priorLast = (Integer) changeEvent.getOldValue();
					System.out.println(whoIam() + "Prior last: " + priorLast);
				}
			}
		};
		splitPane.addPropertyChangeListener(propertyChangeListener);
	}

	public void setDimensionProportional(double width) {
		tabs.getSize();
		if (tabs.getParent() instanceof JSplitPane) {
			JSplitPane sp = (JSplitPane) tabs.getParent();
			if (sp.getLeftComponent() == tabs) {
				// The proportion is measured from the left edge, so a tabs pane on the right gets
				// 1 - width. For example, width 0.3 puts the divider at 0.7. JSplitPane rejects
				// values outside 0 to 1.
				sp.setDividerLocation(width);
			} else if (sp.getRightComponent() == tabs) {
				sp.setDividerLocation(1.0 - width);
			}
		} else {
			System.out.println("eee");
		}

	}

	/**
	 * visible false/true
	 * 
	 * @param flag
	 */
	public void setVisible(boolean flag) {
		tabs.setVisible(flag);
	}

	public boolean isVisible() {
		return tabs.isVisible();
	}

	public void setSelected(boolean sel) {
		System.out.println(whoIam() + "set selected:" + lastSelectedIndex);
		// Marks or unmarks only the header at the last recorded index, and only when that index
		// still exists.
		if (lastSelectedIndex >= 0 && tabs.getTabCount() > lastSelectedIndex) {
			JDJPanelTabHeader t = (JDJPanelTabHeader) tabs
					.getTabComponentAt(lastSelectedIndex);
			if (t != null) {
				t.setSelected(sel);
			}
		}
	}
	
	private String whoIam() {
		// The label comes from the screen manager, so smnger must be non-null here.
		return "TabMng:" + smnger.whoIsIt(this) + " ";
	}

}

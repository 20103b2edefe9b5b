/*
 * Registers a set of screen-layout actions with the module context's action table when start is
 * called. start stores the context's screen manager in the shared field mnger, which the inner
 * actions and runnables read later, so start must run before any of them fire. Each action binds
 * itself to a "view-profile" menu item in map2Menu and, in actionPerformed, reads its parameter
 * from the event's action command, keeping a default when parsing fails. Proportional resizing,
 * divider moves and maximizing are posted to the event queue as runnables. Visibility toggles,
 * splitting, moving and selecting panels call the manager directly.
 */
package ZalreLio;

import CyteNor.JDIModule;
import CyteNor.JDModuleContext;

import java.awt.EventQueue;
import java.awt.event.ActionEvent;

import javax.swing.JFrame;

import valvozo.JDLogger;

public class JDScreenMngActionsModule implements JDIModule {

	@Override
	public String getName() {
		return "JDScreenMngSetterModule";
	}

	protected class ShowSameHorizontal implements JDAction {
		@Override
		public void map2Menu(JDMenu menu) {
			menu.getMenuItem("view-profile", "sameHorizontal").map2Action(this);
			menu.getMenuItem("view-profile", "sameHorizontal").setEnabled(true);
		}

		@Override
		public String getName() {
			return "sameHorizontal";
		}

		@Override
		public void actionPerformed(ActionEvent e) {
			// Defaults to a half share when the command is null or not a number, because both
			// cases throw and are caught. For example, command "0.3" gives 0.3, while "abc" logs
			// an error and keeps 0.5.
			double width = 0.5;
			String cmd = e.getActionCommand();
			try {
				width = Double.parseDouble(cmd);
			} catch (Exception ee) {
				JDLogger.MsgE("set horizontal dimension failed");
			}
			RunMngDim rundim = new RunMngDim();
			// The proportion is applied to the CENTER area. RunMngDim passes it on to
			// setDimensionsProportional only when the event queue runs it.
			rundim.set(JDScreenManager.CENTER, width);
			EventQueue.invokeLater(rundim);
		}
	}

	protected class ShowSameVertical implements JDAction {
		@Override
		public void map2Menu(JDMenu menu) {
			menu.getMenuItem("view-profile", "sameVertical").map2Action(this);
			menu.getMenuItem("view-profile", "sameVertical").setEnabled(true);
		}

		@Override
		public String getName() {
			return "sameVertical";
		}

		@Override
		public void actionPerformed(ActionEvent e) {
			double width = 0.5;
			String cmd = e.getActionCommand();
			try {
				width = Double.parseDouble(cmd);
			} catch (Exception ee) {
				JDLogger.MsgE("set vertical dimension failed");
			}
			RunMngDim rundim = new RunMngDim();
			// Same flow as the horizontal action, but the proportion goes to the LEFT area.
			rundim.set(JDScreenManager.LEFT, width);
			EventQueue.invokeLater(rundim);
		}
	}

	protected class HideCenter implements JDAction {
		/**
		 * Kept from map2Menu so actionPerformed can switch the item's label. It stays null until
		 * map2Menu has run.
		 */
		JDIActionInvoker menuItem;

		@Override
		public void map2Menu(JDMenu menu) {
			menu.getMenuItem("view-profile", "hideCenter").map2Action(this);
			menu.getMenuItem("view-profile", "hideCenter").setEnabled(true);
			menuItem = menu.getMenuItem("view-profile", "hideCenter");
		}

		@Override
		public String getName() {
			return "hideCenter";
		}

		@Override
		public void actionPerformed(ActionEvent e) {
			// The boolean returned by toggleVisible picks the label: true restores the normal
			// text, false shows the alternate text.
			boolean res = mnger.toggleVisible(JDScreenManager.CENTER);
			if (res) {
				menuItem.setText();
			} else {
				menuItem.setAlternateText();
			}
		}
	}

	protected class HideLeft implements JDAction {
		int lastPos;
		JDIActionInvoker menuItem;

		@Override
		public void map2Menu(JDMenu menu) {
			menu.getMenuItem("view-profile", "hideleft").map2Action(this);
			menu.getMenuItem("view-profile", "hideleft").setEnabled(true);
			menuItem = menu.getMenuItem("view-profile", "hideleft");

		}

		@Override
		public String getName() {
			return "HideLeft";
		}

		@Override
		public void actionPerformed(ActionEvent e) {
			// Same label switching as HideCenter, applied to the LEFT area.
			boolean res = mnger.toggleVisible(JDScreenManager.LEFT);
			if (res) {
				menuItem.setText();
			} else {
				menuItem.setAlternateText();
			}

		}

	}

	protected class HideRight implements JDAction {
		JDIActionInvoker menuItem;

		@Override
		public void map2Menu(JDMenu menu) {
			menu.getMenuItem("view-profile", "hideright").map2Action(this);
			menu.getMenuItem("view-profile", "hideright").setEnabled(true);
			menuItem = menu.getMenuItem("view-profile", "hideright");
		}

		@Override
		public String getName() {
			return "HideRight";
		}

		@Override
		public void actionPerformed(ActionEvent e) {
			// Same label switching as HideCenter, applied to the RIGHT area.
			boolean res = mnger.toggleVisible(JDScreenManager.RIGHT);
			if (res) {
				menuItem.setText();
			} else {
				menuItem.setAlternateText();
			}
		}
	}

	protected class SetDevLocationHor implements JDAction {
		@Override
		public void map2Menu(JDMenu menu) {
			menu.getMenuItem("view-profile", "setDevLocHor").map2Action(this);
			menu.getMenuItem("view-profile", "setDevLocHor").setEnabled(true);
		}

		@Override
		public String getName() {
			return "setDevLocHor";
		}

		@Override
		public void actionPerformed(ActionEvent e) {
			// Defaults to 100 when the command does not parse as an int. The value goes to
			// RunMngDevLoc with pos 1, which routes it to setDovLocHor.
			int width = 100;
			String cmd = e.getActionCommand();
			try {
				width = Integer.parseInt(cmd);
			} catch (Exception ee) {
				JDLogger.MsgE("set vertical dimension failed");
			}
			EventQueue.invokeLater(new RunMngDevLoc(width, 1));
		}
	}

	protected class SetDevLocationVer implements JDAction {
		@Override
		public void map2Menu(JDMenu menu) {
			menu.getMenuItem("view-profile", "setDevLocVer").map2Action(this);
			menu.getMenuItem("view-profile", "setDevLocVer").setEnabled(true);
		}

		@Override
		public String getName() {
			return "setDevLocVer";
		}

		@Override
		public void actionPerformed(ActionEvent e) {
			int width = 100;
			String cmd = e.getActionCommand();
			try {
				width = Integer.parseInt(cmd);
			} catch (Exception ee) {
				JDLogger.MsgE("set vertical dimension failed");
			}
			// pos 0 makes RunMngDevLoc call setDovLocVer instead of the horizontal setter.
			EventQueue.invokeLater(new RunMngDevLoc(width, 0));
		}
	}

	protected class ToggleLeftPaneHorVer implements JDAction {
		/**
		 * Starts false, so the first invocation passes false to setSplit and each later one passes
		 * the opposite value.
		 */
		boolean split;

		@Override
		public void map2Menu(JDMenu menu) {
			menu.getMenuItem("view-profile", "toggleLeftPaneHorVer")
					.map2Action(this);
			menu.getMenuItem("view-profile", "toggleLeftPaneHorVer")
					.setEnabled(true);
		}

		@Override
		public String getName() {
			return "ToggleLeftPaneHorVer";
		}

		@Override
		public void actionPerformed(ActionEvent e) {
			int width = 100;
			String cmd = e.getActionCommand();
			try {
				width = Integer.parseInt(cmd);
			} catch (Exception ee) {
				JDLogger.MsgE("set vertical dimension failed");
			}
			// The flag is sent before it is flipped, so successive calls send false, true, false,
			// and so on.
			mnger.setSplit(split);
			split = !split;
		}
	}

	protected class MoveActivePanel2 implements JDAction {

		@Override
		public void map2Menu(JDMenu menu) {
			menu.getMenuItem("view-profile", "moveActivePanel2").map2Action(
					this);
			menu.getMenuItem("view-profile", "moveActivePanel2").setEnabled(
					true);
		}

		@Override
		public String getName() {
			return "moveActivePanel2";
		}

		@Override
		public void actionPerformed(ActionEvent e) {
			// Position defaults to 0 when the command is not an integer. The last selected panel
			// is taken out of view first and then re-added at that position; nothing is added if
			// the manager returns null.
			int position = 0;
			String cmd = e.getActionCommand();
			try {
				position = Integer.parseInt(cmd);
			} catch (Exception ee) {
				JDLogger.MsgE("MoveActivePanel2: parse position failed");
			}
			JDJPanel p = mnger.removeFromViewAndGetLastSelectedPanel();
			if (p != null) {
				mnger.addJDJpanel(position, p);
			}
		}

	}

	protected class SelectPanelByName implements JDAction {

		@Override
		public void map2Menu(JDMenu menu) {
			menu.getMenuItem("view-profile", "selectPanelByName").map2Action(
					this);
			menu.getMenuItem("view-profile", "selectPanelByName").setEnabled(
					true);
		}

		@Override
		public String getName() {
			return "selectPanelByName";
		}

		@Override
		public void actionPerformed(ActionEvent e) {
			// The action command is passed unchanged as the panel name.
			String name = e.getActionCommand();
			mnger.selectPanel(name);
		}

	}

	protected class MaximizeMainWindow implements JDAction {
		JFrame mainWindow;

		public MaximizeMainWindow(JFrame mainWindow) {
			this.mainWindow = mainWindow;
		}

		@Override
		public void map2Menu(JDMenu menu) {
			menu.getMenuItem("view-profile", "maximizeMainWindow").map2Action(
					this);
			menu.getMenuItem("view-profile", "maximizeMainWindow").setEnabled(
					true);
		}

		@Override
		public String getName() {
			return "maximizeMainWindow";
		}

		@Override
		public void actionPerformed(ActionEvent e) {
			EventQueue.invokeLater(new Runnable() {
				@Override
				public void run() {
					// ORing MAXIMIZED_BOTH into the current state keeps the other state bits
					// instead of replacing them.
					mainWindow.setExtendedState(mainWindow.getExtendedState()
							| JFrame.MAXIMIZED_BOTH);
				}
			});
		}
	}

	/**
	 * Assigned in start and read by the inner actions and runnables; any of them that uses it
	 * before start has run dereferences null.
	 */
	JDScreenManager mnger;

	/**
	 * When run on the event queue, toggles the visibility of the area identified by pos.
	 */
	public class RunMngHide implements Runnable {
		boolean visible;
		int pos;

		public RunMngHide(int pos, boolean visible) {
			this.visible = visible;
			this.pos = pos;
		}

		@Override
		public void run() {
			mnger.toggleVisible(pos);
		}
	}

	/**
	 * A mutable holder. set must be called before the runnable is posted; otherwise run sends pos
	 * 0 and width 0.0.
	 */
	public class RunMngDim implements Runnable {
		double width;
		int pos;

		public void set(int pos, double width) {
			this.width = width;
			this.pos = pos;
		}

		@Override
		public void run() {
			mnger.setDimensionsProportional(pos, width);
		}
	}

	public class RunMngDevLoc implements Runnable {
		int width;
		int pos;

		public RunMngDevLoc(int width, int pos) {
			this.width = width;
			this.pos = pos;
		}

		public void set(int pos, int width) {
			this.width = width;
			this.pos = pos;
		}

		@Override
		public void run() {
			// pos 0 selects the vertical divider; any other value selects the horizontal one.
			if (pos == 0) {
				JDLogger.MsgW("setting dev loc ver:" + width);
				mnger.setDovLocVer(width);
			} else {
				JDLogger.MsgW("setting dev loc hor:" + width);
				mnger.setDovLocHor(width);

			}
		}
	}

	@Override
	public void start(JDModuleContext context) {
		// Must be assigned first, because building MaximizeMainWindow below reads the main window
		// through mnger.
		mnger = context.getScreenManager();

		ShowSameHorizontal same = new ShowSameHorizontal();
		context.getActionTable().addAction(same);
		ShowSameVertical sameVertical = new ShowSameVertical();
		context.getActionTable().addAction(sameVertical);

		context.getActionTable().addAction(new HideCenter());
		
		//so we can map to menu
		context.getActionTable().addAction(new HideLeft());
		context.getActionTable().addAction(new HideRight());
		context.getActionTable().addAction(new SetDevLocationHor());
		context.getActionTable().addAction(new SetDevLocationVer());
		context.getActionTable().addAction(new MaximizeMainWindow(mnger.getMainWindow()));
		// The two move actions share the manager and differ only in their menu key and direction
		// constant.
		context.getActionTable().addAction(new JDActionMoveSelected(mnger, "view-profile", "moveleft", JDScreenManager.DIR_LEFT));
		context.getActionTable().addAction(new JDActionMoveSelected(mnger, "view-profile", "moveright", JDScreenManager.DIR_RIGHT));
		
		context.getActionTable().addAction(new JDActionFullScreen(context.getScreenManager().getMainWindow()));
		context.getActionTable().addAction(new JDActionLockScreen());
		context.getActionTable().addAction(new ToggleLeftPaneHorVer());
		context.getActionTable().addAction(new SelectPanelByName());
		context.getActionTable().addAction(new MoveActivePanel2());

	}

	@Override
	public void stop() {
	}

}

/*
 * Builds a frame with a top panel of two toolbars and a split pane filling the centre; main shows
 * it on the event dispatch thread. initComponents creates every field before adding any of them,
 * so it must run before the fields are used. Each resize re-validates the frame so the toolbar
 * panel is laid out again for the new width.
 */
package ZalreLio;

/**
 * A basic GUI main form with toolbars and a split pane.
 */
public class MainFormRx extends javax.swing.JFrame {

	/**
	 * Creates new form
	 */
	public MainFormRx() {
		initComponents();
	}

	/**
	 * This method is called from within the constructor to initialize the form.
	 */
	private void initComponents() {

		jPanel1 = new javax.swing.JPanel();
		jToolBar1 = new javax.swing.JToolBar();
		jButton1 = new javax.swing.JButton();
		jButton2 = new javax.swing.JButton();
		jToggleButton2 = new javax.swing.JToggleButton();
		jToolBar2 = new javax.swing.JToolBar();
		jButton3 = new javax.swing.JButton();
		jToggleButton1 = new javax.swing.JToggleButton();
		jSplitPane1 = new javax.swing.JSplitPane();

		setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
		addComponentListener(new java.awt.event.ComponentAdapter() {
			@Override
			public void componentResized(java.awt.event.ComponentEvent evt) {
				frameResized(evt);
			}
		});

		// WrappingLayout with FlowLayout's LEFT alignment constant and the two values 1 as passed,
		// so the toolbars sit side by side and can wrap.
		jPanel1.setLayout(new WrappingLayout(java.awt.FlowLayout.LEFT, 1, 1));

		jButton1.setText("jButton1");
		jToolBar1.add(jButton1);

		jButton2.setText("jButton2");
		jToolBar1.add(jButton2);

		jToggleButton2.setText("jToggleButton2");
		jToolBar1.add(jToggleButton2);

		jPanel1.add(jToolBar1);

		jButton3.setText("jButton3");
		jToolBar2.add(jButton3);

		jToggleButton1.setText("jToggleButton1");
		jToolBar2.add(jToggleButton1);

		jPanel1.add(jToolBar2);

		getContentPane().add(jPanel1, java.awt.BorderLayout.NORTH);

		// The divider starts 200 pixels from the split pane's leading edge.
		jSplitPane1.setDividerLocation(200);
		getContentPane().add(jSplitPane1, java.awt.BorderLayout.CENTER);

		setLocation(100, 300);
		// pack sizes the frame to its children's preferred sizes; the location set just before is
		// kept.
		pack();
	}

	private void frameResized(java.awt.event.ComponentEvent evt) {
		// validate lays out the container hierarchy again after the size change.
		this.validate();
	}

	/**
	 * @param args
	 *            the command line arguments
	 */
	public static void main(String args[]) {
		/*
		 * Create and display the form
		 */
		java.awt.EventQueue.invokeLater(new Runnable() {
			@Override
			public void run() {
				new MainFormRx().setVisible(true);
			}
		});
	}

	private javax.swing.JButton jButton1;
	private javax.swing.JButton jButton2;
	private javax.swing.JButton jButton3;
	private javax.swing.JPanel jPanel1;
	private javax.swing.JSplitPane jSplitPane1;
	private javax.swing.JToggleButton jToggleButton1;
	private javax.swing.JToggleButton jToggleButton2;
	private javax.swing.JToolBar jToolBar1;
	private javax.swing.JToolBar jToolBar2;
}

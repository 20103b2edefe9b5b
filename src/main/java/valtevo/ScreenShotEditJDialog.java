/*
 * Dialog for annotating a screenshot of another window: it captures the window as a cropped image,
 * shows it on a panel, and lets clicks place numbered red marks or move an existing one. The marks
 * live in one JDImgMarks list that the combo box mirrors, and the EditMark and EditMarkDirection
 * toggles decide which mark clicks change and whether a click moves the whole mark or only its
 * line end. Each change redraws by recapturing the window and painting the marks straight onto the
 * panel's Graphics. Save writes the marks as XML plus an unmarked and a marked PNG, all named from
 * the directory and the image name.
 */
package valtevo;

import java.awt.Graphics2D;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.List;

import javax.imageio.ImageIO;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.event.MouseInputListener;

public class ScreenShotEditJDialog extends JDialog {
	/**
	 * Latest capture of w, replaced on every redraw; Save makes its own capture.
	 */
	private BufferedImage bi;
	private String imgName;
	private Window w;
	/**
	 * Joined to imgName by plain concatenation, so it must end with a path separator to name a
	 * directory.
	 */
	private String dir;
	/**
	 * Single list of marks; the combo box mirrors it and the drawing reads from it.
	 */
	private JDImgMarks marks;
	/**
	 * Mark that clicks change, or null so that clicks add new marks; it is set only from the combo
	 * selection, by the two toggles.
	 */
	private JDImgMark mark4Edit;

	/**
	 * Captures the window, builds the controls, then attaches the click handler; the image first
	 * appears on the first redraw.
	 */
	public ScreenShotEditJDialog(Window w,String dir, String imgName) {
		this.dir=dir;
		bi =JDCreateImgFrom.createImageFromWindow(w);
		this.imgName=imgName;
		this.w=w;
		this.marks=new JDImgMarks();
		initComponents();
		
		// Added only as a mouse listener, so only click, press, release, enter and exit events
		// reach it; only clicks do anything.
		jPanelImage.addMouseListener(new MouseInputListener() {
			
			@Override
			public void mouseReleased(MouseEvent e) {
				
			}
			
			@Override
			public void mousePressed(MouseEvent e) {
				
			}
			
			@Override
			public void mouseMoved(MouseEvent e) {
				
			}
			
			@Override
			public void mouseExited(MouseEvent e) {
				
			}
			
			@Override
			public void mouseEntered(MouseEvent e) {
				
			}
			
			@Override
			public void mouseDragged(MouseEvent e) {
				
			}
			
			@Override
			public void mouseClicked(MouseEvent e) {
				System.out.println("clicked");
				
				// With a held mark, a click moves just its line end when EditMarkDirection is
				// selected; otherwise it moves the dot and resets the line end.
				if(mark4Edit!=null){
					if(jToggleButton2.isSelected()){
						mark4Edit.setEndPositionMark(e.getX(),e.getY());
					}else{
						// Example: a click at 100,50 puts the dot there and the line end at
						// 130,80; the empty label is renumbered on the redraw.
						mark4Edit.setMark(e.getX(),e.getY(),e.getX()+30,e.getY()+30,"");
					}
					
					
					
				}else{
					// Without a held mark, each click appends a new mark, numbered after the rest,
					// and lists it in the combo box.
					JDImgMark mark=new JDImgMark(e.getX(),e.getY(),e.getX()+30,e.getY()+30,"");
					marks.addMark(mark);
					jComboBox1.addItem(mark);
				}
				
				// Redraw at once so the change shows.
				jButton1ActionPerformed(null);
				
			}
		});
		
		
		
	}
	
	

	/**
	 * This method is called from within the constructor to initialize the
	 * dialog.
	 */
	private void initComponents() {

		jPanel1 = new javax.swing.JPanel();
		jScrollPane1 = new javax.swing.JScrollPane();
		jPanelImage = new javax.swing.JPanel();
		jButton1 = new javax.swing.JButton();
		jComboBox1 = new javax.swing.JComboBox<>();
		jButton2 = new javax.swing.JButton();
		jButton3 = new javax.swing.JButton();
		jToggleButton1 = new javax.swing.JToggleButton();
		jToggleButton2 = new javax.swing.JToggleButton();
		jLabel1 = new javax.swing.JLabel();

		setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);

		jPanel1.setBorder(javax.swing.BorderFactory.createTitledBorder("Screen"));

		jScrollPane1
				.setHorizontalScrollBarPolicy(
						javax.swing.ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);
		jScrollPane1
				.setVerticalScrollBarPolicy(
						javax.swing.ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);

		// Fixed 1600x900 drawing area that the scroll pane scrolls; the capture is painted at its
		// top-left corner.
		jPanelImage.setPreferredSize(new java.awt.Dimension(1600, 900));

		javax.swing.GroupLayout jPanelImageLayout = new javax.swing.GroupLayout(
				jPanelImage);
		jPanelImage.setLayout(jPanelImageLayout);
		jPanelImageLayout
				.setHorizontalGroup(jPanelImageLayout
						.createParallelGroup(
								javax.swing.GroupLayout.Alignment.LEADING)
						.addGap(0, 1600, Short.MAX_VALUE));
		jPanelImageLayout
				.setVerticalGroup(jPanelImageLayout
						.createParallelGroup(
								javax.swing.GroupLayout.Alignment.LEADING)
						.addGap(0, 900, Short.MAX_VALUE));

		jScrollPane1.setViewportView(jPanelImage);

		javax.swing.GroupLayout jPanel1Layout = new javax.swing.GroupLayout(
				jPanel1);
		jPanel1.setLayout(jPanel1Layout);
		jPanel1Layout
				.setHorizontalGroup(jPanel1Layout
						.createParallelGroup(
								javax.swing.GroupLayout.Alignment.LEADING)
						.addComponent(jScrollPane1,
								javax.swing.GroupLayout.PREFERRED_SIZE, 0,
								Short.MAX_VALUE));
		jPanel1Layout
				.setVerticalGroup(jPanel1Layout
						.createParallelGroup(
								javax.swing.GroupLayout.Alignment.LEADING)
						.addGroup(
								jPanel1Layout
										.createSequentialGroup()
										.addContainerGap()
										.addComponent(
												jScrollPane1,
												javax.swing.GroupLayout.DEFAULT_SIZE,
												342, Short.MAX_VALUE)));

		// Its handler recaptures the window and redraws; no file is read.
		jButton1.setText("Load");
		jButton1.addActionListener(new java.awt.event.ActionListener() {
			@Override
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				jButton1ActionPerformed(evt);
			}
		});

		jButton2.setText("RemoveMark");
		jButton2.addActionListener(new java.awt.event.ActionListener() {
			@Override
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				jButton2ActionPerformed(evt);
			}
		});

		jButton3.setText("Save");
		jButton3.addActionListener(new java.awt.event.ActionListener() {
			@Override
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				jButton3ActionPerformed(evt);
			}
		});

		jToggleButton1.setText("EditMark");
		jToggleButton1.addActionListener(new java.awt.event.ActionListener() {
			@Override
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				jToggleButton1ActionPerformed(evt);
			}
		});

		jToggleButton2.setText("EditMarkDirection");
		jToggleButton2.addActionListener(new java.awt.event.ActionListener() {
			@Override
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				jToggleButton2ActionPerformed(evt);
			}
		});

		jLabel1.setText("Mark:");

		javax.swing.GroupLayout layout = new javax.swing.GroupLayout(
				getContentPane());
		getContentPane().setLayout(layout);
		layout.setHorizontalGroup(layout.createParallelGroup(
				javax.swing.GroupLayout.Alignment.LEADING).addComponent(
				jPanel1, javax.swing.GroupLayout.DEFAULT_SIZE, -1,
				Short.MAX_VALUE)
				.addGroup(
						layout.createSequentialGroup()
								.addContainerGap()
								.addComponent(jButton1)
								.addPreferredGap(
										javax.swing.LayoutStyle.ComponentPlacement.RELATED)
								.addComponent(jButton3)
								.addPreferredGap(
										javax.swing.LayoutStyle.ComponentPlacement.RELATED,
										32, Short.MAX_VALUE)
								.addComponent(jLabel1)
								.addPreferredGap(
										javax.swing.LayoutStyle.ComponentPlacement.RELATED)
								.addComponent(jComboBox1,
										javax.swing.GroupLayout.PREFERRED_SIZE,
										128,
										javax.swing.GroupLayout.PREFERRED_SIZE)
								.addPreferredGap(
										javax.swing.LayoutStyle.ComponentPlacement.RELATED)
								.addComponent(jToggleButton1)
								.addPreferredGap(
										javax.swing.LayoutStyle.ComponentPlacement.RELATED)
								.addComponent(jToggleButton2)
								.addPreferredGap(
										javax.swing.LayoutStyle.ComponentPlacement.RELATED)
								.addComponent(jButton2).addContainerGap()));
		layout.setVerticalGroup(layout
				.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
				.addGroup(
						layout.createSequentialGroup()
								.addComponent(jPanel1,
										javax.swing.GroupLayout.DEFAULT_SIZE,
										-1, Short.MAX_VALUE)
								.addPreferredGap(
										javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
								.addGroup(
										layout.createParallelGroup(
												javax.swing.GroupLayout.Alignment.BASELINE)
												.addComponent(jButton1)
												.addComponent(
														jComboBox1,
														javax.swing.GroupLayout.PREFERRED_SIZE,
														javax.swing.GroupLayout.DEFAULT_SIZE,
														javax.swing.GroupLayout.PREFERRED_SIZE)
												.addComponent(jButton2)
												.addComponent(jButton3)
												.addComponent(jToggleButton1)
												.addComponent(jToggleButton2)
												.addComponent(jLabel1))
								.addGap(14, 14, 14)));

		pack();
	}

	private javax.swing.JButton jButton1;
	private javax.swing.JButton jButton2;
	private javax.swing.JButton jButton3;
	private javax.swing.JComboBox<Object> jComboBox1;
	private javax.swing.JLabel jLabel1;
	private javax.swing.JPanel jPanel1;
	private javax.swing.JPanel jPanelImage;
	private javax.swing.JScrollPane jScrollPane1;
	private javax.swing.JToggleButton jToggleButton1;
	private javax.swing.JToggleButton jToggleButton2;

	/**
	 * Paints straight onto the panel's current Graphics, outside Swing's paint cycle, so the
	 * picture stays only until Swing repaints the panel.
	 */
	private void jButton1ActionPerformed(java.awt.event.ActionEvent evt) {
		bi =JDCreateImgFrom.createImageFromWindow(w);
		
		Graphics2D g2d = (Graphics2D) jPanelImage.getGraphics();
		g2d.drawImage(bi, null, 0, 0);
	
		// drawLabels2 renumbers the marks by list order before painting them over the image.
		marks.drawLabels2(g2d);
	}

	/**
	 * Removes the selected mark by identity, then rebuilds the combo from the remaining list; the
	 * redraw that follows renumbers the labels.
	 */
	private void jButton2ActionPerformed(java.awt.event.ActionEvent evt) {
		Object o = jComboBox1.getSelectedItem();
		if(o==null){
			return;
		}
		
		
		if(o instanceof JDImgMark){
			JDImgMark immark=(JDImgMark) o;
			List<JDImgMark> mymarks = marks.getMarks();
			for (int i=0; i<mymarks.size(); i++) {
				JDImgMark jDImgMark = mymarks.get(i);
				if(jDImgMark==immark){
					mymarks.remove(i);
					break;
				}
			}
			// A removed mark can no longer be held for editing; the next click adds a new one.
			if(mark4Edit==immark){
				mark4Edit=null;
				jToggleButton1.setSelected(false);
				jToggleButton2.setSelected(false);
			}
			
			jComboBox1.removeAllItems();
			for (JDImgMark jDImgMark : mymarks) {
				jComboBox1.addItem(jDImgMark);
			}
			
			jButton1ActionPerformed(null);
			return;
		}
		
		
	}
	
	/**
	 * Selecting holds the combo's current mark; unselecting, or an empty combo, lets clicks add
	 * new marks. Changing the combo selection later does not change the held mark until a toggle
	 * is pressed again.
	 */
	private void jToggleButton1ActionPerformed(java.awt.event.ActionEvent evt) {
		if(jToggleButton1.isSelected()){
			mark4Edit=null;
			Object o = jComboBox1.getSelectedItem();
			if(o==null){
				return;
			}
			
			
			if(o instanceof JDImgMark){
				mark4Edit=(JDImgMark) o;
			}
		}else{
			mark4Edit=null;
			
		}
	}

	/**
	 * Order matters: the unmarked PNG is written before the marks are drawn into the same image,
	 * which is then written again. Example: dir "out/" and imgName "s1" give out/s1_marks.xml,
	 * out/s1_default.png and out/s1.png.
	 */
	private void jButton3ActionPerformed(java.awt.event.ActionEvent evt) {
		JDImgMarks.saveObjectTree(marks, dir+imgName+"_marks.xml");
		// Recaptures instead of using the field, so the files show the window as it is at save
		// time.
		BufferedImage bi = JDCreateImgFrom.createImageFromWindow(w);
		Graphics2D g = bi.createGraphics();
		
		try
        {
            File outputfile = new File(dir+imgName+"_default.png");
            ImageIO.write(bi, "png", outputfile);
            
            marks.drawLabels2(g);
            outputfile = new File(dir+imgName+".png");
            ImageIO.write(bi, "png", outputfile);
            
        }
        catch (IOException e)
        {
            e.printStackTrace();
            // Only PNG write failures reach this dialog; XML errors were already printed and
            // swallowed.
            JOptionPane.showMessageDialog(this, "Save to:"+dir+imgName+" failed", "Error", JOptionPane.ERROR_MESSAGE);
        }
	}
	
	/**
	 * Shares mark4Edit with EditMark, so whichever toggle changed last decides; unselecting this
	 * one drops the held mark even while EditMark stays selected.
	 */
	private void jToggleButton2ActionPerformed(java.awt.event.ActionEvent evt) {
		if(jToggleButton2.isSelected()){
			mark4Edit=null;
			Object o = jComboBox1.getSelectedItem();
			if(o==null){
				return;
			}
			
			
			if(o instanceof JDImgMark){
				mark4Edit=(JDImgMark) o;
			}
		}else{
			mark4Edit=null;
			
		}
	}

}

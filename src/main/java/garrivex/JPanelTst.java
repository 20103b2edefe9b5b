/*
 * Builds a demo panel that puts a JDPanelObjSelector, fed with fifteen JDStringForFilterTst items,
 * in a tab beside a button and a text pane. initComponents must run first because the constructor
 * then adds the selector to jTabbedPane1, which initComponents creates. Pressing the button writes
 * the text form of the selector's getSelectedObjsIds result into the text pane.
 */
package garrivex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextPane;
import javax.swing.LayoutStyle;

/**
 * test panel for JDPanelObjSelector
 */
public class JPanelTst extends JPanel {
    JDPanelObjSelector objSel;

    public JPanelTst() {
        initComponents();
        List<JDIStringForFilter> objs = new ArrayList<>();
        // Three groups of five entries, plain, with a "b" and with an "a", each ending in "::" and
        // one of tst1 to tst5.
        objs.add(new JDStringForFilterTst("tst1::tst1"));
        objs.add(new JDStringForFilterTst("tst2::tst2"));
        objs.add(new JDStringForFilterTst("tst3::tst3"));
        objs.add(new JDStringForFilterTst("tst4::tst4"));
        objs.add(new JDStringForFilterTst("tst5::tst5"));
        objs.add(new JDStringForFilterTst("tst1b::tst1"));
        objs.add(new JDStringForFilterTst("tst2b::tst2"));
        objs.add(new JDStringForFilterTst("tst3b::tst3"));
        objs.add(new JDStringForFilterTst("tst4b::tst4"));
        objs.add(new JDStringForFilterTst("tst5b::tst5"));
        objs.add(new JDStringForFilterTst("tst1a::tst1"));
        objs.add(new JDStringForFilterTst("tst2a::tst2"));
        objs.add(new JDStringForFilterTst("tst3a::tst3"));
        objs.add(new JDStringForFilterTst("tst4a::tst4"));
        objs.add(new JDStringForFilterTst("tst5a::tst5"));
        objSel = new JDPanelObjSelector(objs);
        // jTabbedPane1 exists only after initComponents above, so this call cannot move before it.
        jTabbedPane1.addTab("ObjSel", objSel);
    }

    private void initComponents() {

        jTabbedPane1 = new JTabbedPane();
        jButton1 = new JButton();
        jScrollPane1 = new JScrollPane();
        jTextPane1 = new JTextPane();

        jButton1.setText("ShowFilteredObjs");
        jButton1.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });

        jScrollPane1.setViewportView(jTextPane1);

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // Horizontally the tab pane keeps a fixed preferred width of 469 and the column to its
        // right takes the rest; the 0 to Short.MAX_VALUE gap after the button lets that column
        // stretch.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(jTabbedPane1, GroupLayout.PREFERRED_SIZE, 469, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(jButton1)
                        .addGap(0, 290, Short.MAX_VALUE))
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(jScrollPane1)
                        .addContainerGap())))
        );
        // Vertically the tab pane spans the full height, while the button sits above the scroll
        // pane, which prefers 507 and may grow without limit.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(jTabbedPane1)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jButton1)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 507, Short.MAX_VALUE)
                .addContainerGap())
        );
    }

    private void jButton1ActionPerformed(ActionEvent evt) {
        // Replaces any earlier text with the text form of whatever getSelectedObjsIds returns.
        jTextPane1.setText(objSel.getSelectedObjsIds().toString());
    }

    private JButton jButton1;
    private JScrollPane jScrollPane1;
    private JTabbedPane jTabbedPane1;
    private JTextPane jTextPane1;
}

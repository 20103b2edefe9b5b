/*
 * Runs a text terminal over a JDIBinDataStreamIn: incoming buffers feed a 30 by 90 JDVT100 screen
 * whose text is shown in a read-only text area, and typed keys are written into an outgoing
 * buffer. A 100 ms Swing timer, started in the constructor, drains the input queue, redraws, sends
 * the filled key buffer and reacts when the stream is not active. Key handling and the timer both
 * run on the Swing event thread, so they share buff and pos without locking. close stops the timer
 * and deactivates the stream.
 */
package CaldeLix;

import ZalreLio.JDActionsTable;
import ZalreLio.JDJPanel;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.GroupLayout;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.Timer;

import jdcom.JDEvent;
import jdcom.JDIBinDataStreamIn;
import jdcom.JDIBuffQueueReading;
import jdcom.JDIBuffQueueWriting;

import jdvt100lib.JDVT100;

public class JDJPanelVT100Term extends JDJPanel{

    public class JDKeyListener extends KeyAdapter{

    @Override
        public void keyTyped(final KeyEvent ke) {
        }

        @Override
        public void keyReleased(final KeyEvent ke) {
        }

        @Override
        public void keyPressed(final KeyEvent evt) {

            char c=evt.getKeyChar();
            // Keeps spare room because Enter writes two bytes.
            if(pos<buff.getData().getFreeSize()-3){
                // Enter arrives as character 10 and is sent as byte 10 followed by 13, so it takes
                // two positions.
                if((byte) c==10){
                    buff.getData().setUI_8(pos, c);
                    pos++;
                    buff.getData().setUI_8(pos, 13);
                    pos++;
                }else if(evt.getKeyCode()==KeyEvent.VK_UP){
                    System.err.println("Up");
                    buff.getData().setUI_8(pos, 200);
                    pos++;
                }else if(evt.getKeyCode()==KeyEvent.VK_DOWN){
                    System.err.println("Down");
                    buff.getData().setUI_8(pos, 208);
                    pos++;
                }else if(c!=KeyEvent.CHAR_UNDEFINED){
                    // Keys without a character (Shift, Ctrl, function keys) send nothing.
                    buff.getData().setUI_8(pos, c);
                    pos++;
                }
                // Marks the written span as head to head+pos; the timer checks the buffer's length
                // and sends it once it is non-empty.
                buff.getData().setTail(buff.getData().getHead()+pos);
            }
            System.err.println("KeyPressed:"+evt.getKeyCode());
        }
    }


    /**
     * The screen size matches the text area's 30 rows and 90 columns set in initComponents.
     */
    JDVT100 vt100=new JDVT100(30,90);

    JDIBuffQueueReading in;
    JDIBuffQueueWriting out;
    JDEvent buff;
    /**
     * Next write offset in buff; it is reset to 0 whenever the timer swaps buff for a fresh
     * buffer.
     */
    int pos;
    /**
     * Set by visibilityChange and cleared by the next tick, which then redraws once even if no
     * data arrived.
     */
    boolean visibilityChanged;
    boolean visible;


    Timer updater;
        JDIBinDataStreamIn dataStream;
    protected class TermUpdater implements ActionListener {
        @Override
        public void actionPerformed(final ActionEvent _e) {

            boolean updated=false;
            JDEvent tmpbuff=null;
            // Drains every queued buffer before redrawing, and frees each one after its bytes are
            // handed to the terminal.
            while( (tmpbuff=in.getBuff())!=null ){
                vt100.add2Term(tmpbuff.getData());
                tmpbuff.free();
                updated=true;
            }

            if(visibilityChanged){
                visibilityChanged=false;
                jTextAreaTerm.setText( vt100.getTermString() );
            }
            // While the panel is hidden, new data still updates the terminal model but not the
            // text area.
            if(visible ){
                if(updated){
                    jTextAreaTerm.setText( vt100.getTermString() );
                }
            }
            // Swaps in a new buffer before queuing the filled one, and resets pos so the next key
            // lands at its start.
            if(buff.getData().getLength()>0){
                tmpbuff=buff;
                pos=0;
                buff=out.getFreeBuffer(100);
                out.addBuff2Queue(tmpbuff);
            }
            // When the stream reports itself inactive, the screen is replaced by a disconnection
            // notice.
            if(!dataStream.isActive()){
                vt100.clearTerm();
                vt100.writeString("!!!DISCONNECTED!!!");
                jTextAreaTerm.setText( vt100.getTermString() );
                dataStream.clearDataLost();
            }
            // Activation is attempted on every tick in which the stream is not activated, so it is
            // retried every 100 ms.
            if(!dataStream.isActivated()){
                dataStream.activate();
            }

        }
    }

    public JDJPanelVT100Term(final JDIBinDataStreamIn _dataStream) {
        this.dataStream=_dataStream;
        this.in=_dataStream.getInQueueI();
        this.out=_dataStream.getOutQueueI();
        // The first outgoing buffer is taken before the key listener and timer exist, because both
        // of them use it.
        this.buff=out.getFreeBuffer(100);
        initComponents();
        jTextAreaTerm.addKeyListener(new JDKeyListener() );
        // Unlike the table panels, this timer starts here, regardless of visibility.
        updater = new Timer(100, new TermUpdater() );
        updater.start();
        _dataStream.activate();

    }

    private void initComponents() {

        jScrollPane2 = new JScrollPane();
        jTextAreaTerm = new JTextArea();

        jTextAreaTerm.setEditable(false);
        jTextAreaTerm.setBackground(new Color(0, 0, 0));
        jTextAreaTerm.setColumns(90);
        jTextAreaTerm.setFont(new Font("DialogInput", Font.PLAIN, 13)); // NOI18N
        jTextAreaTerm.setForeground(Color.orange);
        jTextAreaTerm.setRows(30);
        jScrollPane2.setViewportView(jTextAreaTerm);

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(jScrollPane2, GroupLayout.DEFAULT_SIZE, 1064, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(jScrollPane2, GroupLayout.DEFAULT_SIZE, 396, Short.MAX_VALUE)
        );
    }// </editor-fold>//GEN-END:initComponents

    @Override
    public void close(){
        updater.stop();
        dataStream.deactivate();
    }

    @Override
    public void visibilityChange(final boolean _isVisible){
        // Only records the state; the timer applies it on its next tick.
        visibilityChanged=true;
        visible=_isVisible;
    }

    @Override
    public void createJDActions(final JDActionsTable Actions) {

    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JScrollPane jScrollPane2;
    private JTextArea jTextAreaTerm;
    // End of variables declaration//GEN-END:variables

}

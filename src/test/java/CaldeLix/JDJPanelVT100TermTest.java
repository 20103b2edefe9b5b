/*
 * Drives a terminal panel through a loopback stream and checks what appears in its text area and
 * what it sends back out. Loop acts as both queues: receive() injects incoming text, and
 * addBuff2Queue records every outgoing byte in sent and then re-queues the same event as input, so
 * typed keys come back as echo. Each test gets a fresh Loop and a frame built on the EDT, with the
 * panel placed in the CENTER tab pane by a JDScreenManager; teardown closes the panel before
 * disposing the frame. await() polls the screen text from the test thread until a condition holds.
 */
package CaldeLix;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.KeyEvent;
import java.io.ByteArrayOutputStream;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.function.Predicate;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import ZalreLio.JDJPanelTabHeader;
import ZalreLio.JDScreenManager;
import ZalreLio.JDTabManager;
import jdcom.JDEvent;
import jdcom.JDIBinDataStreamIn;
import jdcom.JDIBuffQueueReading;
import jdcom.JDIBuffQueueWriting;
import valvozo.JDBuff;

class JDJPanelVT100TermTest {

    /** Loopback stream: every queued buffer comes back in the in-queue. */
    static class Loop implements JDIBinDataStreamIn, JDIBuffQueueReading, JDIBuffQueueWriting {
        /**
         * Concurrent queue because the test thread adds to it while the panel drains it through
         * getBuff.
         */
        final ConcurrentLinkedQueue<JDEvent> in=new ConcurrentLinkedQueue<>();
        /**
         * Copy of every byte handed to addBuff2Queue, in order; typedKeysAreSentByTheTimer
         * compares it byte for byte.
         */
        final ByteArrayOutputStream sent=new ByteArrayOutputStream();
        /**
         * Volatile so that flag writes made by the test thread and by the panel's code are seen
         * across threads.
         */
        volatile boolean active, activated;
        volatile int activations, deactivations;

        /**
         * poll() yields null once the queue is empty, which is how the panel sees that no input is
         * waiting.
         */
        public JDEvent getBuff() { return in.poll(); }
        /**
         * A new buffer of the requested size on every call; nothing is pooled or reused.
         */
        public JDEvent getFreeBuffer(int size) { return new JDEvent(new JDBuff(size)); }
        public void addBuff2Queue(JDEvent e) {
            // Copies bytes 0 to getLength()-1 before the event is re-queued, so sent keeps the
            // outgoing order.
            for(int i=0; i<e.getData().getLength(); i++) {
                sent.write(e.getData().getUI_8(i));
            }
            // The same event object goes back into the in-queue, so the panel reads exactly what
            // it sent.
            in.add(e);
        }
        public JDIBuffQueueReading getInQueueI() { return this; }
        public JDIBuffQueueWriting getOutQueueI() { return this; }
        /**
         * Sets both flags together; the panel activates the stream once on setup, and a second
         * time after the test clears the flags.
         */
        public void activate() { activations++; activated=active=true; }
        public void deactivate() { deactivations++; activated=active=false; }
        public boolean isActivated() { return activated; }
        public boolean isActive() { return active; }
        public void clearDataLost() { }

        /**
         * Simulates data from the remote side, one buffer slot per char. It bypasses
         * addBuff2Queue, so nothing reaches sent.
         */
        void receive(String s) {
            JDEvent e=getFreeBuffer(s.length());
            for(int i=0; i<s.length(); i++) {
                e.getData().setUI_8(i, s.charAt(i));
            }
            // Marks the written chars as the buffer's content: the tail goes length past the head,
            // e.g. 7 slots for "hello\r\n".
            e.getData().setTail(e.getData().getHead()+s.length());
            in.add(e);
        }
    }

    /**
     * JUnit makes a new test instance per test method, so each test starts with empty queues and
     * zero counters.
     */
    Loop loop=new Loop();
    JFrame frame;
    JTabbedPane tabs;
    JDJPanelVT100Term panel;

    @BeforeEach
    void show() throws Exception {
        // invokeAndWait builds and shows the whole UI on the EDT and returns only once it is done,
        // so the tests start against a visible panel.
        SwingUtilities.invokeAndWait(() -> {
            frame=new JFrame();
            // l and r are stacked in sp2 inside holder on the left, and tabs sits on the right;
            // the CENTER panel lands in tabs, which closingTheTabStopsTimerAndStream relies on.
            JTabbedPane l=new JTabbedPane(), r=new JTabbedPane();
            tabs=new JTabbedPane();
            JSplitPane sp2=new JSplitPane(JSplitPane.VERTICAL_SPLIT, l, r);
            JPanel holder=new JPanel();
            holder.add(sp2);
            JSplitPane sp1=new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, holder, tabs);
            frame.add(sp1);
            JDScreenManager sm=new JDScreenManager(frame, holder, new JDTabManager(l),
                    new JDTabManager(tabs), new JDTabManager(r), sp1, sp2);
            panel=new JDJPanelVT100Term(loop);
            panel.setName("term");
            sm.addJDJpanel(JDScreenManager.CENTER, panel);
            frame.setSize(900, 600);
            frame.setVisible(true);
        });
    }

    @AfterEach
    void hide() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            // The panel is closed before the frame is disposed, so its stream and timer are shut
            // down by the panel itself.
            panel.close();
            frame.dispose();
        });
    }

    JTextArea area() {
        // Assumes the panel's first child is a scroll pane whose view is the text area.
        return (JTextArea) ((JScrollPane) panel.getComponent(0)).getViewport().getView();
    }

    /** Waits up to 3 s for the screen text to meet the condition and returns it. */
    String await(Predicate<String> p) throws Exception {
        String[] t=new String[1];
        for(int i=0; i<60; i++) {
            SwingUtilities.invokeAndWait(() -> t[0]=area().getText());
            if(p.test(t[0])) {
                break;
            }
            Thread.sleep(50);
        }
        return t[0];
    }

    @Test
    void receivedBytesAppearWhereSequencesPutThem() throws Exception {
        // CR returns to column 0 and LF starts a new line, so the text reads "hello\n".
        loop.receive("hello\r\n");
        assertTrue(await(t -> t.startsWith("hello\n")).startsWith("hello\n"));
        // ESC[2J clears the screen and ESC[H puts the cursor home, so "top" lands at row 0.
        loop.receive("\u001b[2J\u001b[H");
        // ESC[5;10H is 1-based: it moves to row 5, column 10, so "mid" starts at index 9 of line
        // index 4.
        loop.receive("top\u001b[5;10Hmid");
        String[] l=await(t -> t.contains("mid")).split("\n");
        assertEquals("top", l[0]);
        assertEquals("         mid", l[4]);
    }

    @Test
    void typedKeysAreSentByTheTimer() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            JTextArea a=area();
            // A lone Shift press must produce no character; all four presses are dispatched inside
            // one EDT task.
            a.dispatchEvent(new KeyEvent(a, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_SHIFT, KeyEvent.CHAR_UNDEFINED));
            a.dispatchEvent(new KeyEvent(a, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_H, 'h'));
            a.dispatchEvent(new KeyEvent(a, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_I, 'i'));
            a.dispatchEvent(new KeyEvent(a, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_ENTER, '\n'));
            // Checked in the same EDT task as the dispatches, so the timer cannot have run yet and
            // nothing can have been sent.
            assertEquals(0, loop.sent.size());
        });
        assertTrue(await(t -> t.startsWith("hi\n")).startsWith("hi\n"));
        // Enter goes out as LF then CR; after the echo the screen shows "hi" and a new line.
        assertArrayEquals(new byte[] {'h', 'i', 10, 13}, loop.sent.toByteArray());
    }

    @Test
    void inactiveStreamIsShownAndActivatedAgain() throws Exception {
        // The single activation made while the panel was set up.
        assertEquals(1, loop.activations);
        // Clearing both flags simulates a dropped stream.
        loop.activated=loop.active=false;
        // The panel must report the disconnect on screen and call activate again, which the next
        // two asserts check.
        assertTrue(await(t -> t.startsWith("!!!DISCONNECTED!!!")).startsWith("!!!DISCONNECTED!!!"));
        assertTrue(loop.activated);
        assertEquals(2, loop.activations);
    }

    @Test
    void closingTheTabStopsTimerAndStream() throws Exception {
        // Closes the tab through its header component, as a user click would.
        SwingUtilities.invokeAndWait(() -> ((JDJPanelTabHeader) tabs.getTabComponentAt(0)).closeTab());
        assertEquals(0, tabs.getTabCount());
        assertFalse(panel.updater.isRunning());
        assertEquals(1, loop.deactivations);
        // Waits long enough for several timer periods; activations staying at 1 shows nothing
        // reactivated the stream after close.
        Thread.sleep(300);
        assertFalse(loop.activated);
        assertEquals(1, loop.activations);
    }
}

/*
 * Checks ElnoVia_2 message delivery: listeners are keyed by a source object and only get messages
 * sent for that source. Registering a listener immediately sends it a type 3, subtype 0 message.
 * The test also covers unregistering, identity matching of sources, and a nested send made from
 * inside a listener.
 */
package ElnoVia;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class ElnoVia_2Test {

    @Test
    void listenersGetMessagesOfTheirSourceOnly() {
        ElnoVia_2 bus = new ElnoVia_2();
        Object src = new Object();
        List<String> got = new ArrayList<>();
        boolean[] changed = new boolean[1];
        // Records "type/subtype" for each message, and whether the message is the system changed
        // message for src.
        ElnoViaListener l = m -> {
            got.add(m.getMessageType() + "/" + m.getMessageSubType());
            changed[0] = m.isMessage(JDMessage.TYPE_SYSTEM, JDMessage.SUBTYPE_SYSTEM_CHANGED, src);
        };
        // Registration alone delivers 3/0 to the new listener.
        bus.addListener(src, l);
        assertEquals(List.of("3/0"), got);
        // sendMessageChanged produces type 0, subtype 2, i.e. TYPE_SYSTEM with
        // SUBTYPE_SYSTEM_CHANGED.
        bus.sendMessageChanged(src);
        assertEquals(List.of("3/0", "0/2"), got);
        assertTrue(changed[0]);
        // A different source reaches no listener of src, so got keeps only what the next send
        // adds.
        bus.sendMessageChanged(new Object());
        // DATASOURCE/UNLOCKSTATE arrives as 1/1; isMessage is false because the type differs,
        // which is why changed[0] ends false.
        bus.sendMessage(src, JDMessage.TYPE_DATASOURCE, JDMessage.SUBTYPE_DATASOURCE_UNLOCKSTATE);
        assertEquals(List.of("3/0", "0/2", "1/1"), got);
        assertFalse(changed[0]);

        List<String> other = new ArrayList<>();
        // The new listener's registration message goes to it alone; got stays at three entries.
        bus.addListener(src, m -> other.add(m.getMessageType() + "/" + m.getMessageSubType()));
        assertEquals(3, got.size());
        // After this, l gets nothing while the other listener on src still gets 0/2.
        bus.unregisterListener(l);
        bus.sendMessageChanged(src);
        assertEquals(3, got.size());
        assertEquals(List.of("3/0", "0/2"), other);

        String s = "s";
        // isMessage compares the source by identity: an equal but distinct String does not match,
        // so changed[0] stays false.
        bus.addListener(s, m -> changed[0] = m.isMessage(0, 2, new String(s)));
        bus.sendMessageChanged(s);
        assertFalse(changed[0]);

        // a send from inside runMessage leaves the message of the remaining listeners as it was
        Object t = new Object();
        List<String> last = new ArrayList<>();
        // This listener runs first and sends to an unrelated source from inside its own delivery.
        // The second listener must still get its 3/0 from registration and then 1/2 with source t.
        bus.addListener(t, m -> bus.sendMessageChanged(new Object()));
        bus.addListener(t, m -> last.add(m.getMessageType() + "/" + m.getMessageSubType() + "/" + (m.getSrc() == t)));
        bus.sendMessage(t, JDMessage.TYPE_DATASOURCE, JDMessage.SUBTYPE_DATASOURCE_CHANGED);
        assertEquals(List.of("3/0/true", "1/2/true"), last);
    }
}

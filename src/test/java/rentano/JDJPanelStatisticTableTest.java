/*
 * Puts a statistic table panel for an event logger into the screen manager from the shared
 * panel-tables test helpers. It then switches between the event log view and the statistic view
 * with the two toolbar toggle buttons, checking which model the table shows and how many rows it
 * has. Sleeps give the statistic view time to refresh, and the helper's frame is disposed after
 * each test.
 */
package rentano;

import static CaldeLix.JDJPanelTablesTest.edt;
import static CaldeLix.JDJPanelTablesTest.find;
import static CaldeLix.JDJPanelTablesTest.screen;
import static org.junit.jupiter.api.Assertions.*;

import javax.swing.ImageIcon;
import javax.swing.JTable;
import javax.swing.JToggleButton;
import javax.swing.JToolBar;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import CaldeLix.JDJPanelTablesTest;
import ZalreLio.JDScreenManager;

class JDJPanelStatisticTableTest {

    @AfterEach
    void dispose() throws Exception {
        edt(() -> JDJPanelTablesTest.frame.dispose());
    }

    @Test
    void showsEventLogAndOnToggleTheStatistic() throws Exception {
        // Four events are logged, three with the ALL statistic type and one with NO; the event log
        // view shows all four as rows.
        JDUniEventStatsLogger log = new JDUniEventStatsLogger(null);
        log.addEvent(new JDUniEvent("motor", "start", JDUniEvent.EVTYPE_LOG_STATATISTICDATA_ALL));
        log.addEvent(new JDUniEvent("motor", "start", JDUniEvent.EVTYPE_LOG_STATATISTICDATA_ALL));
        log.addEvent(new JDUniEvent("motor", "stop", JDUniEvent.EVTYPE_LOG_STATATISTICDATA_ALL));
        log.addEvent(new JDUniEvent("pump", "on", JDUniEvent.EVTYPE_LOG_STATATISTICDATA_NO));
        JDScreenManager sm = screen();
        JDJPanelStatisticTable p = new JDJPanelStatisticTable(log);
        p.setName("Statistic");
        edt(() -> sm.addJDJpanel(JDScreenManager.CENTER, p));
        JTable t = find(p, JTable.class);
        JToolBar bar = find(p, JToolBar.class);
        // The statistic toggle comes first in the toolbar and the event-log toggle second, as
        // their icon descriptions confirm.
        JToggleButton stats = (JToggleButton) bar.getComponent(0);
        JToggleButton events = (JToggleButton) bar.getComponent(1);
        assertTrue(((ImageIcon) stats.getIcon()).getDescription().endsWith("JDIcons/statistic.png"));
        assertTrue(((ImageIcon) events.getIcon()).getDescription().endsWith("JDIcons/evlog.png"));
        assertSame(log.getLogDataModel(), t.getModel());
        assertEquals(4, t.getRowCount());

        // Selecting the statistic swaps the table's model and deselects the event toggle, so the
        // two toggles act as one exclusive pair.
        edt(stats::doClick);
        assertSame(log.getStatisticDataModel(), t.getModel());
        assertFalse(events.isSelected());
        // Waits 1.3 s for the statistic view to refresh before its rows are read.
        Thread.sleep(1300);
        assertEquals(3, t.getRowCount());
        assertTrue(t.getValueAt(0, 0).toString().contains("motor"));
        assertEquals("stop", t.getValueAt(1, 2).toString());
        assertEquals("2", t.getValueAt(2, 3).toString());

        // clicking the shown view again keeps it; the statistic follows new events while shown
        edt(stats::doClick);
        assertTrue(stats.isSelected());
        log.addEvent(new JDUniEvent("valve", "open", JDUniEvent.EVTYPE_LOG_STATATISTICDATA_ALL));
        Thread.sleep(1300);
        // After one more ALL-type event, the shown statistic grows from 3 to 5 rows.
        assertEquals(5, t.getRowCount());

        edt(events::doClick);
        assertSame(log.getLogDataModel(), t.getModel());
        // Switching back restores the log model, which now holds the fifth event.
        assertEquals(5, t.getRowCount());
    }
}

/*
 * Shows a JDResultWithInfo in a JDJPanelTable on the screen that JDJPanelTablesTest sets up, and
 * checks that a warning appears as a table row. Swing work goes through edt, and the shared frame
 * is disposed after each test.
 */
package valvozo;

import static CaldeLix.JDJPanelTablesTest.edt;
import static CaldeLix.JDJPanelTablesTest.find;
import static org.junit.jupiter.api.Assertions.*;

import javax.swing.JTable;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import CaldeLix.JDJPanelTable;
import CaldeLix.JDJPanelTablesTest;
import ZalreLio.JDScreenManager;

class JDVisualTablesTest {

    @AfterEach
    void dispose() throws Exception {
        edt(() -> JDJPanelTablesTest.frame.dispose());
    }

    @Test
    void resultWithInfoListsWarnings() throws Exception {
        JDResultWithInfo res = new JDResultWithInfo();
        JDScreenManager sm = JDJPanelTablesTest.screen();
        JDJPanelTable p = new JDJPanelTable(res);
        p.setName("Result");
        // Adding the panel and reloading both run on the event thread; the table is read
        // afterwards.
        edt(() -> sm.addJDJpanel(JDScreenManager.CENTER, p));
        JTable t = find(p, JTable.class);
        res.setRes(JDResultWithInfo.RES_OK_AND_WARN);
        res.addWarning("w");
        edt(res::reload);
        // With RES_OK_AND_WARN, the table lists the warnings in a single "Value" column.
        assertEquals("Warning", res.getResName());
        assertEquals("Value", t.getColumnName(0));
        assertEquals(1, t.getRowCount());
        assertEquals("w", t.getValueAt(0, 0));
    }
}

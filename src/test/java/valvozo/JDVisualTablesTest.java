package valvozo;

import static CaldeLix.JDJPanelTablesTest.edt;
import static CaldeLix.JDJPanelTablesTest.find;
import static org.junit.jupiter.api.Assertions.*;

import javax.swing.JTable;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import CaldeLix.JDJPanelTable;
import CaldeLix.JDJPanelTableAutoUpdate;
import CaldeLix.JDJPanelTablesTest;
import ZalreLio.JDScreenManager;
import lorvovik.JDTableCellObject;

class JDVisualTablesTest {

    @AfterEach
    void dispose() throws Exception {
        edt(() -> JDJPanelTablesTest.frame.dispose());
    }

    static String cell(JTable t, int r, int c) {
        return ((JDTableCellObject) t.getValueAt(r, c)).getValue();
    }

    @Test
    void sysInfoTableShowsUptimeAndMemory() throws Exception {
        JDScreenManager sm = JDJPanelTablesTest.screen();
        JDJPanelTableAutoUpdate p = new JDJPanelTableAutoUpdate(new JDSysInfoVisualTable());
        p.setName("SysInfo");
        edt(() -> sm.addJDJpanel(JDScreenManager.LEFT, p));
        JTable t = find(p, JTable.class);
        assertEquals(3, t.getRowCount());
        assertEquals("Uptime", cell(t, 0, 0));
        assertEquals("Max Mem", cell(t, 1, 0));
        assertEquals("Used Mem", cell(t, 2, 0));
        assertEquals(Runtime.getRuntime().maxMemory() / 1024 + " kB", cell(t, 1, 1));
        assertTrue(cell(t, 2, 1).endsWith(" kB"));
    }

    @Test
    void resultWithInfoListsWarnings() throws Exception {
        JDResultWithInfo res = new JDResultWithInfo();
        JDScreenManager sm = JDJPanelTablesTest.screen();
        JDJPanelTable p = new JDJPanelTable(res);
        p.setName("Result");
        edt(() -> sm.addJDJpanel(JDScreenManager.CENTER, p));
        JTable t = find(p, JTable.class);
        res.setRes(JDResultWithInfo.RES_OK_AND_WARN);
        res.addWarning("w");
        edt(res::reload);
        assertEquals("Warning", res.getResName());
        assertEquals("Value", t.getColumnName(0));
        assertEquals(1, t.getRowCount());
        assertEquals("w", t.getValueAt(0, 0));
    }
}

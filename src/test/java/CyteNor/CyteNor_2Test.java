/*
 * Checks CyteNor_2's start order and lookups using modules that only record their names, then two
 * small lookups: GarriVexPattern matching and JDScreenManager's parsing of screen names.
 */
package CyteNor;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import ZalreLio.JDScreenManager;
import garrivex.GarriVexPattern;

class CyteNor_2Test {

    /**
     * Minimal module; start() appends its name to a list shared by the test, so the list records
     * the start order.
     */
    static class Module implements JDIModule {
        final String name;
        final List<String> started;

        Module(String name, List<String> started) {
            this.name = name;
            this.started = started;
        }

        @Override
        public String getName() {
            return name;
        }

        @Override
        public void start(JDModuleContext context) {
            started.add(name);
        }

        @Override
        public void stop() {
        }
    }

    @Test
    void modulesStartInLayerOrderThenInsertionOrder() {
        List<String> started = new ArrayList<>();
        CyteNor_2 manager = new CyteNor_2(5);
        manager.addModule(1, new Module("b", started));
        manager.addModule(0, new Module("z", started));
        manager.addModule(1, new Module("a", started));
        manager.addModule(3, new Module("c", started));
        // The null arguments are enough because these modules ignore their context.
        manager.loadModules(null, null, null, "app");
        // Layers start in ascending order, and modules within a layer in insertion order: z (0),
        // then b and a (1), then c (3).
        assertEquals(List.of("z", "b", "a", "c"), started);
        assertEquals("a", manager.getModule("a").getName());
        assertNull(manager.getModule("unknown"));
        // With null arguments, loadLastModule must throw NullPointerException.
        assertThrows(NullPointerException.class, () -> manager.loadLastModule(null, null, null, "app"));
    }

    @Test
    void patternAcceptsCaseInsensitiveContainsAndEmpty() {
        // Matching is a case-insensitive substring test: "TST1" is found inside "tst1b::tst1".
        assertTrue(new GarriVexPattern("TST1").isAccepted("tst1b::tst1"));
        assertFalse(new GarriVexPattern("tst2").isAccepted("tst1b::tst1"));
        // An empty or null pattern accepts any text.
        assertTrue(new GarriVexPattern("").isAccepted("anything"));
        assertTrue(new GarriVexPattern(null).isAccepted("anything"));
        // Markup in the text is not stripped; "b>x" matches the raw "<b>x".
        assertTrue(new GarriVexPattern("b>x").isAccepted("<html><b>x"));
    }

    @Test
    void screenManagerNamesIgnoreCaseAndRefuseUnknown() throws Exception {
        // Screen manager names are matched without regard to case; an unknown name throws an
        // Exception with the message "unknown screen manager".
        assertEquals(JDScreenManager.RIGHT, JDScreenManager.getScreenMngerFromString("Right"));
        assertEquals(JDScreenManager.CENTER, JDScreenManager.getScreenMngerFromString("CENTER"));
        assertEquals("unknown screen manager",
                assertThrows(Exception.class, () -> JDScreenManager.getScreenMngerFromString("top")).getMessage());
    }
}

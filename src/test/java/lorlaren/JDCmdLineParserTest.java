/*
 * Checks that JDCmdLineParser runs each registered command for its "-name" switch with the
 * arguments that follow it, and that it rejects an unknown argument or switch with a logged
 * message and a false result. It also checks that a command returning false stops the run.
 */
package lorlaren;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

import valvozo.JDLoggerTest;

class JDCmdLineParserTest {

    @Test
    void runsSwitchesWithTheirParameters() {
        List<String> runs = new ArrayList<>();
        JDCmdLineParser p = new JDCmdLineParser();
        for (String c : new String[] {"a", "b", "fail"}) {
            // The anonymous command reads the inherited cmd field, which holds the name without
            // the dash.
            p.addCmd(new JDCmdLineCommmand(c) {
                @Override
                public boolean run(String[] params) {
                    runs.add(cmd + Arrays.toString(params));
                    return !cmd.equals("fail");
                }
            });
        }
        // Arguments up to the next switch go to the preceding command: 1 and 2 to a, none to b.
        assertTrue(p.runMainCmds(new String[] {"-a", "1", "2", "-b"}));
        assertEquals(List.of("a[1, 2]", "b[]"), runs);
        assertTrue(p.runMainCmds(new String[0]));
        boolean[] res = new boolean[1];
        // JDLoggerTest.out captures what is printed; an argument with no dash before any switch is
        // reported as an unknown param.
        assertEquals("unknown param:x\n", JDLoggerTest.out(() -> res[0] = p.runMainCmds(new String[] {"x"})));
        assertFalse(res[0]);
        assertEquals("unknown command:-zz\n", JDLoggerTest.out(() -> res[0] = p.runMainCmds(new String[] {"-zz"})));
        assertFalse(res[0]);
        runs.clear();
        // fail returns false, the whole run returns false, and -a never runs.
        assertFalse(p.runMainCmds(new String[] {"-fail", "-a"}));
        assertEquals(List.of("fail[]"), runs);
    }
}

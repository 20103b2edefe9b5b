/*
 * Runnable that runs each added action in the order it was added; an exception from one stops the
 * rest.
 */
package valvozo;

import java.util.ArrayList;
import java.util.List;

public class JDMultipleRunnable implements Runnable {

    List<Runnable> actions = new ArrayList<>();

    public void addRunnable(Runnable run) {
        actions.add(run);
    }

    @Override
    public void run() {
        for (Runnable action : actions) {
            action.run();
        }
    }
}

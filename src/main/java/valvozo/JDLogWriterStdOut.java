/*
 * Prints every message to standard output, with start and end markers on open and close.
 */
package valvozo;

public class JDLogWriterStdOut implements JDLogWriterPlain {

    @Override
    public void printMessage(String _msg) {
        System.out.println(_msg);
    }

    @Override
    public void open() {
        System.out.println("-=LogStart=-");
    }

    @Override
    public void close() {
        System.out.println("-=LogEnd=-");
    }
}

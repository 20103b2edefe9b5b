/*
 * Minimal log sink: open, write one message per call, close.
 */
package valvozo;

public interface JDLogWriterPlain {
    public void printMessage(String _msg);
    public void open();
    public void close();
}

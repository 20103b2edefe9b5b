/*
 * Adds leveled entries to the plain writer, each stamped with a time in milliseconds.
 */
package valvozo;

public interface JDLogWriterComplex extends JDLogWriterPlain{
    public void addD(long timeInMillis, String _msg);
    public void addI(long timeInMillis, String _msg);
    public void addW(long timeInMillis, String _msg);
    public void addE(long timeInMillis, String _msg);
    
}

package ElnoVia;

/**
 * A listener can be registered on the bus for one source at a time.
 */
public interface ElnoViaListener
{
  /**
   * Listener will be called within this method. 
   * <br>
   * The message can be a 'system-message' or a 'class-specific' message. 
   * You have a handle the message and check the type, subtype and concerning source.   
   */
	public void runMessage(JDMessage m);
}

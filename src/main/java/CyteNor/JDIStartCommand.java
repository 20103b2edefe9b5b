package CyteNor;

/**
 * Receives the complete start command as one string, not split into arguments.
 */
public interface JDIStartCommand
{
  /** Passes the full start command */
  public void setStartCommand(String fullCmd);
}

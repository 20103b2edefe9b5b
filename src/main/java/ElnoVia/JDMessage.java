package ElnoVia;

/**
 * This class is a EVENT-driven message object, 
 * which is send via the messagebus.
 * <br>
 * Usage: <br>
 * Check the constants for message-type and message-subtype.
 * Go to <code>isMessage()</code> for testing the type, subtype and source.  
 * 
 *
 */
public class JDMessage
{
  /** System message */
  public static final int TYPE_SYSTEM = 0;
  /**
   * Subtype numbers only mean something together with their type; the same values 0..2 are reused
   * under TYPE_DATASOURCE.
   */
  public static final int SUBTYPE_SYSTEM_LOCKSTATE = 0;
  public static final int SUBTYPE_SYSTEM_UNLOCKSTATE = 1;
  public static final int SUBTYPE_SYSTEM_CHANGED = 2;
  
  /** Message for dataSource */
  public static final int TYPE_DATASOURCE = 1;
  public static final int SUBTYPE_DATASOURCE_LOCKSTATE = 0;
  public static final int SUBTYPE_DATASOURCE_UNLOCKSTATE = 1;
  public static final int SUBTYPE_DATASOURCE_CHANGED = 2;
  
  public static final int TYPE_ADDVIEW = 2;
  
  /** Message sent to a listener when it has been added */
  public static final int TYPE_LISTENER_ADDED = 3;
  
  int messageType;
  int messageSubType;
  Object src;
  
	protected void setMessage(int messageType, int messageSubType, Object src)
	{
    this.messageType = messageType;
    this.messageSubType = messageSubType;
		this.src = src;
	}

  /**
   * Test the message 
   * @return false - when type and-or subtype and source does not equal to the defined values.
   */
  public boolean isMessage(int messageType, int messageSubType, Object src)
  {
    boolean res = false;
    
    if (this.messageType == messageType)
    {
      if (this.messageSubType == messageSubType)
      {
        if (this.src == src)
        {
          //all tests muss be successfull
          res = true;
        }
      }
    }
    
    return res;
  }

  public int getMessageType()
  {
    return messageType;
  }
  
  public int getMessageSubType()
  {
    return messageSubType;
  }

	public Object getSrc()
	{
		return src;
	}
}

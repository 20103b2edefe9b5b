package ElnoVia;

import java.util.Hashtable;
import java.util.Vector;

import valvozo.JDAssert;

/**
 * This class handles 'event-driven' messages between
 * various sources and destinations (listener).
 * <br>
 * The message-sources sends different types of events to defined destinations (listeners).
 * Therefore the listener has to register/listen for events.
 * The listener will be called by each event of the listen-object's.
 * <br>
 * Usage: <br>
 * Check the Classes <code>JDMessage</code> for sending-message-constants.
 * Go to <code>addListener()</code> for defining a listener. 
 * 
 *
 */
public class ElnoVia_2
{
	/**
	 * Last message sent. Each send makes a new one, so a send from inside runMessage does not
	 * change the message the remaining listeners get.
	 */
	JDMessage m = new JDMessage();
  /** Storage of all listeners for each sourceobject */
  Hashtable<Object, Vector<ElnoViaListener>> src2listeners = new Hashtable<Object, Vector<ElnoViaListener>>();
  /** Storage of all sourceobject for each listener */
  Hashtable<ElnoViaListener, Object> listeners2src = new Hashtable<ElnoViaListener, Object>();

  /**
   * Sends a message.
   * The message can be a 'system-message' or a 'class-specific' message. 
   * @param src - Sender of the message
   * @param messageType - 'system-message' or a 'class-specific' message
   * @param messageSubType -  
   */
  public void sendMessage(Object src, int messageType, int messageSubType)
  {
		m = new JDMessage();
		m.setMessage(messageType, messageSubType, src);
		proceed(m);
  }
  
  /**
   * Sends a 'system-changed' message
   * @param src - Sender of the message
   */
  public void sendMessageChanged(Object src)
  {
		m = new JDMessage();
		m.setMessage(JDMessage.TYPE_SYSTEM, JDMessage.SUBTYPE_SYSTEM_CHANGED, src);
		proceed(m);
  }
		
  /**
   * Register a listener for messages from defined source.
   * @param src - message source
   * @param listener - 
   */
  public void addListener(Object src, ElnoViaListener listener)
  {
  	Object o = listeners2src.get(listener);
  	// A listener may be registered only once; a second addListener for it, even for another
  	// source, fails this assertion.
  	JDAssert.REQUIRE(o == null, "registerd listener");
  	
    Vector<ElnoViaListener> llist = src2listeners.get(src);
    if (llist == null)
    {
      llist = new Vector<ElnoViaListener>();
      llist.add(listener);
      src2listeners.put(src, llist);
    }
    else
    {
      llist.add(listener);  
    }

    // Both maps must stay in step; unregisterListener finds the source's list only through this
    // entry.
    listeners2src.put(listener, src);
    
    //send an "listener-added"-message
		m = new JDMessage();
		m.setMessage(JDMessage.TYPE_LISTENER_ADDED, 0, src);
		listener.runMessage(m);
  }
  
  /**
   * Remove a listener.
   * <br>
   * When the listeners was not registerd, a assert will be fired!
   * 
   * @param listener - 
   */
  public void unregisterListener(ElnoViaListener listener)
  {
  	Object o = listeners2src.get(listener);
  	JDAssert.REQUIRE(o != null, "not registerd listener");
  	
    listeners2src.remove(listener);
    // The source's list is kept even when it becomes empty; proceed then just calls nobody.
    Vector<ElnoViaListener> list = src2listeners.get(o);
    list.remove(listener);
  }
  
  /**
   * Distribute the message m to all listener registered to the source within the message.
   * @param m
   */
  private void proceed(JDMessage m)
  {
    Vector<ElnoViaListener> llist = src2listeners.get(m.getSrc());
    if (llist != null)
    {
      for (int i=0;i<llist.size();i++)
      {
        ElnoViaListener elnoViaListener = llist.elementAt(i);
        elnoViaListener.runMessage(m);
      }
    }
    
  }

}

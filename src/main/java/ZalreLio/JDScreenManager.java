package ZalreLio;

import java.awt.Dimension;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JSplitPane;

import valvozo.JDAssert;
import valvozo.JDLogger;

/**
* ScreenManager has three JDTabManager components
* inside.
* 
* Responsible for the view navigation.
* Each JDTabManager gets a link to this screen
* manager, so when a JDTabManager no longer
* has to show a panel the closePanel method
* unregisters the JDJPanel from all tab managers.<br>
* <p>
* Menu choice uses the screen manager member&nbsp;
* functions to call for example:
*   {@link #toggleVisible(int) }
* </p>
* <p>
* To reposition the split pane divider:
* <ul>
* <li> {@link #setDovLocHor(int)  }</li>
* </ul>
* </p>
* <p>
* Function that may be user as callback
* by GuiAdapter derived classes
* <ul>
* <li>
* {@link #closePanel(JDJPanel panel) }
*   call this to make unavailable
* </li>
* <li>
* {@link #setDimensionsProportional(int position,double width) }
*   call this to adapt a pane dimension
* </li>
* </ul> 
* </p>
* <p>
* A position can be obtained from its name by the function
*  {@link #getScreenMngerFromString(java.lang.String)}
* </p>
*/
public class JDScreenManager {

  // offset for screen position at JdTabManager
  // enums
  public final static int LEFT    = 0; 	// for layout this is the design
  public final static int CENTER  = 1; 	// for layout this is the design
  public final static int RIGHT   = 2;	// for layout this is the design
  public final static int MAX     = 3;	// to understand how many panels possible

  /**
   * Indexed by LEFT, CENTER and RIGHT.
   */
  JDTabManager[] tabMng = new JDTabManager[MAX];

  /** 
  * last selected panel to implement, minimize, move, remove
  *  A panel can be selected in any pane
  */
  int lastSelectedIdx;      // last selected might be neither LEFT nor RIGHT nor CENTER 
  /** 
  * last selected panel to implement, minimize, move, remove
  */
  int lastSelectedTabMngIdx;// last selected might be neither LEFT nor RIGHT nor CENTER
  boolean centerHidden;
  boolean leftHidden;
  boolean rightHidden;
  
  /** keep old dimensions as int when minimizing */
  int[] dimension = new int[3];
  /** keep old dimensions as int when minimizing */
  int dimensionCenter;
  /** up hierarchy to call an JDialog */
  JFrame mainWindow;
  /** up hierarchy to reach horizontal pane separator */
  JPanel tabLRholder;
  Dimension tabLRholderDim;
  /** up hierarchy for visibility management */
  JSplitPane sp1;
  /** up hierarchy for visibility management */
  JSplitPane sp2;
  
  /** where supplemental info is located to keep consistency */
  int supplementalPane;
  /** where additional info is located, to keep consistency*/
  int infoPane;
  /** where the center is located , to keep consistency */
  int centerPane;

  public JDScreenManager(
    JFrame mainWindow,
    JPanel tabLRholder,
    JDTabManager tabMngL,
    JDTabManager tabMngC,
    JDTabManager tabMngR,
    JSplitPane sp1,
    JSplitPane sp2){

    this.sp1 = sp1;   // vertical separator between left, right and center
    this.sp2 = sp2;   // orizontal separator between supplemental window and info window

    tabMng[LEFT] = tabMngL;
    tabMng[CENTER] = tabMngC;
    tabMng[RIGHT] = tabMngR;

    // -1 in both fields means nothing is selected; the remove and move operations do nothing while
    // either is -1.
    lastSelectedIdx = -1;
    lastSelectedTabMngIdx = -1;
    tabMng[0].setSmnger(this);
    tabMng[1].setSmnger(this);
    tabMng[2].setSmnger(this);
    this.mainWindow = mainWindow;
    this.tabLRholder = tabLRholder;
    
    // default configuration: supplemental panels on the right,
    // information on the left,
    // the main panel in the center pane
    supplementalPane = RIGHT;
    infoPane = LEFT;
    centerPane = CENTER;

  }

  /**
   * Any position other than LEFT, CENTER or RIGHT falls back to the left pane.
   */
  public void addJDJpanel(int position, JDJPanel p)
  {
    switch(position)
    {
    case LEFT:
    case CENTER:
    case RIGHT:
      tabMng[position].addTab(p);
      tabMng[position].selectTab(p);
      break;
    default:
      tabMng[LEFT].addTab(p);
      tabMng[LEFT].selectTab(p);      
      break;
    }
  }

  /**
   * remove the panel from the view
   * without closing it, to later move to 
   * another supplemental view
   * @param panel JDJPanel
   * @return JDTabManager idx in tabMng[] , -1 if the panel was not deleted from anyone
   */
  public int removeFromViewAndGetTabMngIdx(JDJPanel panel){
    // A panel held by several managers is removed from all of them, and the highest index is
    // returned.
    int res=-1;
    for ( int i =0; i < MAX; i++ ){
      if ( tabMng[i].removeTab(panel) ){
        res = i;
      }
    }
    return res;
  }

  public void closePanel( JDJPanel panel ){
    // delete the panel from all the JDTabManager that has it
    for ( int i =0; i < MAX; i++ ){
      tabMng[i].removeJDJPanel(panel);
    }
  }

  /** remember the selected panel; a manager not owned by this screen manager clears the selection */
  public void setLastSelectedPanel(JDTabManager mng, int idx){
    lastSelectedIdx = -1;
    lastSelectedTabMngIdx = -1;
    for ( int i =0; i < MAX; i++ ){
      if (tabMng[i] == mng){
        lastSelectedTabMngIdx = i;
        lastSelectedIdx = idx;
        break;
      }
    }
    // mark only the owning tab manager as selected
    for ( int i =0; i < tabMng.length; i++ ){
      if ( i==lastSelectedTabMngIdx ){
        tabMng[i].setSelected(true);
      }
      else{
        tabMng[i].setSelected(false);        
      }
    }
  }
  
  /**
   * The position is not range-checked; values outside 0..2 throw ArrayIndexOutOfBoundsException.
   */
  public void setDimensionsProportional(int position, double width){
    tabMng[position].setDimensionProportional(width);
  }
  
  /** return the visual dimension of the tab Manager
   *  
   * @param position  where to find the tab manager   
   * @return in pixels the dimension as requested
   * see {@link #isVisible(int) } to ask if the dimension can be taken
   */
  public int getDimension(int position){
   return tabMng[position].getDimension();
  }

  /** select the panel with the given name in the first tab manager that has it */
  public boolean selectPanel( String panelKeyId ){
    for ( int i =0; i < MAX; i++ ){
      if ( tabMng[i].selectTab(panelKeyId) ){
        return true;
      }
    }
    return false;
  }

  /** select the panel in the first tab manager that has it */
  public boolean selectPanel( JDJPanel panel ){
    for ( int i =0; i < MAX; i++ ){
      if ( tabMng[i].selectTab(panel) ){
        return true;
      }
    }
    return false;
  }


  /** select the tab of the given header in the first tab manager that has it */
  public boolean selectPanel( JDJPanelTabHeader tabHeader ){
    for ( int i =0; i < MAX; i++ ){
      if ( tabMng[i].selectTab(tabHeader) ){
        return true;
      }
    }
    return false;
  }

  /**
   * Unlike selectPanel, this asks every manager rather than stopping at the first match.
   */
  public void closeAnyTab( JDJPanelTabHeader tabHeader ){
    for(JDTabManager jDTabManager : tabMng)
    {
      jDTabManager.closeTab(tabHeader);
    }
  }

  public JDJPanel removeFromViewAndGetLastSelectedPanel(){
    if ( lastSelectedIdx != -1 && lastSelectedTabMngIdx != -1 ){
      JDTabManager mng = tabMng[lastSelectedTabMngIdx];
      JDJPanel p = mng.removeAndGetTab(lastSelectedIdx);
      // Cleared after removal so a second call returns null instead of removing whichever tab now
      // sits at the same index.
      lastSelectedIdx = -1;
      lastSelectedTabMngIdx = -1;
      return p;
    }
    return null;
  }

  public final static int DIR_LEFT = -1;
  public final static int DIR_RIGHT = 1;

  /**
   * Moves around a ring: DIR_LEFT from LEFT (0) goes to RIGHT (2), DIR_RIGHT from RIGHT (2) goes
   * to LEFT (0). Any direction other than -1 is treated as right. A null removal adds nothing.
   */
  public void moveLastSelectedPanel(int direction){
    if ( lastSelectedIdx != -1 && lastSelectedTabMngIdx != -1 ){
      JDTabManager mng = tabMng[lastSelectedTabMngIdx];
      JDJPanel p = mng.removeAndGetTab(lastSelectedIdx);

      int newMngIdx = lastSelectedTabMngIdx ;
      if ( p != null )
      {
        if ( direction == DIR_LEFT) {
          if ( --newMngIdx < 0 ){
            newMngIdx = RIGHT;
          }
        }
        else{
          if ( ++newMngIdx == MAX ){
            newMngIdx = LEFT;
          }
        }
        tabMng[newMngIdx].addTab(p);
        tabMng[newMngIdx].selectTab(p);
      }
    }
  }


  /*
  * decide what to do against menu choice
  * choice is Left || Right || Center
  * @return true if pane was restored 
  */
  public boolean toggleVisible(int position ){
    boolean res = false;
    int newDimension = tabMng[position].getDimension();
    switch (position)
    {
    case LEFT:
      if ( tabLRholder.isVisible() ){
        if ( tabMng[LEFT].isVisible() && tabMng[RIGHT].isVisible() ){
          res = simpleSwitch(position);
        }
        else if ( tabMng[CENTER].isVisible() ){
          if ( tabMng[LEFT].isVisible() && !tabMng[RIGHT].isVisible() ){
            // Only non-zero sizes are saved, so a pane already collapsed to 0 does not overwrite
            // the remembered size.
            if ( newDimension != 0 )
              dimension[position] = newDimension;
            if ( tabMng[CENTER].getDimension() != 0 )
              dimensionCenter  = tabMng[CENTER].getDimension();
            // close left & RIGHT panel
            tabLRholder.setVisible(false);
            res = false;
          }
          else if ( !tabMng[LEFT].isVisible() && tabMng[RIGHT].isVisible() ) {
            res = simpleSwitch(position);
          }
          else if ( !tabMng[LEFT].isVisible() && !tabMng[RIGHT].isVisible()){
            JDLogger.MsgE("no visible subwindow and left panel visible");
            res = simpleSwitch(position);
          }
        }
        else if ( !tabMng[CENTER].isVisible() ){
          // With the center hidden, its size is not saved here, so the next restore uses the width
          // saved earlier.
          if ( tabMng[LEFT].isVisible() && !tabMng[RIGHT].isVisible() ) {
            tabLRholder.setVisible(false);
            res = false;
          }
          else if ( !tabMng[LEFT].isVisible() && tabMng[RIGHT].isVisible() ) {
            res = simpleSwitch(position);
          }
          else if ( !tabMng[LEFT].isVisible() && !tabMng[RIGHT].isVisible() ){
            JDLogger.MsgE("no visible subwindow and left panel visible");
            res = simpleSwitch(position);
          }
        }
      }
      else { // left & right holder hidden: restore it
        // Restoring the holder brings back the center width saved when it was hidden (0 if it
        // never was).
        tabLRholder.setVisible(true);
        tabMng[CENTER].setDimension(dimensionCenter);
        res = true;
      }
      break;
    case CENTER:
      // While the holder is visible, the center toggles on its own. Otherwise hiding it saves no
      // size, and showing it uses dimension[CENTER] as last saved by simpleSwitch (0 initially).
      if ( tabLRholder.isVisible() ){
        res = simpleSwitch(position);
      }
      else{
        if ( tabMng[position].isVisible() ){
          tabMng[position].setVisible(false);
          res = false;
        }
        else{
          tabMng[position].setVisible(true);
          tabMng[position].setDimension(dimension[position]);
          res = true;
        }
      }
      break;
    case RIGHT:
      if ( tabLRholder.isVisible() ){
        if ( tabMng[LEFT].isVisible() && tabMng[RIGHT].isVisible() ){
          res = simpleSwitch(position);
        }
        else if ( !tabMng[LEFT].isVisible() && tabMng[RIGHT].isVisible() && tabMng[CENTER].isVisible() ){
            if ( newDimension != 0 )
              dimension[position] = newDimension;
            if ( tabMng[CENTER].getDimension() != 0 )
              dimensionCenter  = tabMng[CENTER].getDimension();
            // close left & RIGHT panel
            tabLRholder.setVisible(false);
            res = false;
        }

        else if ( !tabMng[LEFT].isVisible() && tabMng[RIGHT].isVisible() && !tabMng[CENTER].isVisible() ){
            // close left & RIGHT panel
            tabLRholder.setVisible(false);
            res = false;
        }
        else if ( tabMng[LEFT].isVisible() && !tabMng[RIGHT].isVisible() ) {
          res = simpleSwitch(position);
        }
        else if ( !tabMng[LEFT].isVisible() && !tabMng[RIGHT].isVisible() ) {
          JDLogger.MsgE("no visible subwindow and left panel visible");
          res = simpleSwitch(position);
        }
      }
      else { // left & right holder hidden: restore it
        tabLRholder.setVisible(true);
        tabMng[CENTER].setDimension(dimensionCenter);
        res = true;
      }
      break;
    default:
      JDAssert.FAIL("invalid dock window position");
    }
    return res;
  }

  /**
   * Hides the pane and remembers its non-zero size, or shows it and restores that size. Returns
   * true when the pane was shown.
   */
  private boolean simpleSwitch( int position ){
    boolean res= false;
    int newDimension = tabMng[position].getDimension();
    if ( tabMng[position].isVisible() ){
      if ( newDimension != 0 )
        dimension[position] = newDimension;
      tabMng[position].setVisible(false);
      res = false;
    }
    else{
      tabMng[position].setVisible(true);
      tabMng[position].setDimension(dimension[position]);
      res = true;
    }
    return res;
  }

  public boolean isVisible( int position ){
      return tabMng[position].isVisible();
  }

  public JFrame getMainWindow()
  {
    return mainWindow;
  }

  /**
   * Returns -1 for a manager not owned by this screen manager.
   */
  public int whoIsIt( JDTabManager mng )
  {
    for ( int i =0; i < tabMng.length; i++ ){
      if ( tabMng[i] == mng ){
        return i;
      }
    }
    return -1;
  }



  /**
   * Matching ignores case. A null name throws NullPointerException, an unknown name throws
   * Exception.
   */
  public static int getScreenMngerFromString( String screenMngerString )
    throws Exception 
  {
    int res=-1;
    if ( screenMngerString.equalsIgnoreCase("center") )
      res = JDScreenManager.CENTER;
    else if ( screenMngerString.equalsIgnoreCase("left") )
      res = JDScreenManager.LEFT;
    else if ( screenMngerString.equalsIgnoreCase("right") )
      res = JDScreenManager.RIGHT;
      
    if ( res == -1 )
      throw new Exception("unknown screen manager");
    return res ;
  }
  
  /*
   * change the divider position of the second split pane
   */
  public void setDovLocVer(int pos){
    sp2.setDividerLocation(pos);
  }

  /*
   * change the divider position of the first split pane
   */
  public void setDovLocHor(int pos){
    sp1.setDividerLocation(pos);
  }
  
  /*
   * (re)arrange view
   */
  public void setSplit(boolean vertical){
    // The vertical layout puts supplemental panels RIGHT and info LEFT. The horizontal layout puts
    // both LEFT and the center content RIGHT.
    if ( vertical ){
      sp2.setOrientation(JSplitPane.VERTICAL_SPLIT);
      sp2.getOrientation();
      supplementalPane = RIGHT;
      infoPane = LEFT;
      centerPane = CENTER;
      movePanels2DesiredLocations();
    }
    else{
      sp2.setOrientation(JSplitPane.HORIZONTAL_SPLIT);
      supplementalPane = LEFT;
      infoPane = LEFT;
      centerPane = RIGHT;
      movePanels2DesiredLocations();
    }
  }
  
  public int getSupplementalPaneLocation(){
    return supplementalPane;
  }
  
  public int getInfoPaneLocation(){
    return infoPane;
  }
  public int getCenterPaneLocation(){
    return centerPane;
  }

  /*
   * after changing configuration all panel need to be
   * moved to the desired Pane
   */
  protected void movePanels2DesiredLocations(){
    // First pass: every other manager hands over its tabs for location MAX to the supplemental
    // pane. The second pass does the same with tabs for RIGHT into the info pane.
    JDTabManager tsup = tabMng[supplementalPane];
    for ( int i =0; i < tabMng.length; i++ ){
      if ( i != supplementalPane ){
        JDTabManager myTabMng = tabMng[i];
        List<JDJPanel> pns = myTabMng.removeAndGetTabs4Location(JDScreenManager.MAX);
        tsup.addTabs(pns);
      }
    }   
      
    JDTabManager tinfo= tabMng[infoPane];
    for ( int i =0; i < tabMng.length; i++ ){
      if ( i != infoPane ){
        JDTabManager myTabMng = tabMng[i];
        List<JDJPanel> pns = myTabMng.removeAndGetTabs4Location(JDScreenManager.RIGHT);
        tinfo.addTabs(pns);
      }
    }
    setLastSelectedPanel(tinfo,0) ;
  }
}

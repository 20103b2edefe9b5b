/*
 * Holds two panels that take turns in one screen-manager slot. Both are set once and one is marked
 * active. Each switchPane removes the active panel and adds the other at the tab index the manager
 * returned.
 */
package CaldeLix;

import ZalreLio.JDJPanel;
import ZalreLio.JDScreenManager;

import valvozo.JDAssert;

public class JDUniPanelSwitcher {
    private static final int NOT_ACTIVATED=-1;
    JDJPanel panes[];
    JDScreenManager mng;
    public int activePaneIdx=NOT_ACTIVATED;
    public JDUniPanelSwitcher(JDScreenManager _mng){
        panes=new JDJPanel[2];
        this.mng=_mng;
    }
    public void switchPane(){
        // Needs setAsActivated first. The other index is 1 when the active one is 0, and 0 when it
        // is 1.
        JDAssert.REQUIRE(activePaneIdx!=NOT_ACTIVATED, "switch on inactivated pane switcher");
        int idxForRemove=activePaneIdx;
        int idxForAdd;
        if(idxForRemove==1){
            idxForAdd=0;
        }else{
            idxForAdd=1;
        }
        // The removed panel's tab index is reused, so the other panel takes the same place.
        int tbMngIdx=mng.removeFromViewAndGetTabMngIdx( panes[idxForRemove] );
        mng.addJDJpanel( tbMngIdx, panes[idxForAdd] );
        activePaneIdx=idxForAdd;
    }
    
    public void setPane1(JDJPanel _p1){
        JDAssert.REQUIRE(panes[0]==null, "set twice");
        panes[0]=_p1;
    }

    public void setPane2(JDJPanel _p2){
        JDAssert.REQUIRE(panes[1]==null, "set twice");
        panes[1]=_p2;
    }
    /**
     * Allowed only once, with both panels set and idx 0 or 1.
     */
    public void setAsActivated(int idx){
        JDAssert.REQUIRE(activePaneIdx==NOT_ACTIVATED, "set twice");
        JDAssert.REQUIRE(idx>=0 && idx<2, "activation of invalid idx");
        JDAssert.REQUIRE(panes[0]!=null, "panes[0]==null");
        JDAssert.REQUIRE(panes[1]!=null, "panes[1]==null");
        activePaneIdx=idx;
    }
    
}

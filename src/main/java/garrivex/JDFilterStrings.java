package garrivex;

import java.util.ArrayList;
import java.util.List;

/**
 * Filters objects by their filter string.
 */
public class JDFilterStrings {

    /** A new list of the objects whose filter string the pattern accepts, in input order. */
    public static List<JDIStringForFilter> getFilteredListFromObjs(List<JDIStringForFilter> objs, GarriVexPattern p) {
        List<JDIStringForFilter> res = new ArrayList<>();
        for (JDIStringForFilter o : objs) {
            if (p.isAccepted(o.getString4Filter())) {
                res.add(o);
            }
        }
        return res;
    }
}

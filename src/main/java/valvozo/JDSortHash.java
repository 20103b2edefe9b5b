/*
 * Turns a table of keys to Integer values into a list of (value, key) entries sorted by value in
 * ascending order.
 */
package valvozo;

import java.util.AbstractMap;
import java.util.Collections;
import java.util.Comparator;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

public class JDSortHash {

    /**
     * Appends to the caller's list, then sorts the whole list, so entries already in it are sorted
     * along with the new ones. Collections.sort is stable, so equal values keep the table's
     * iteration order.
     */
    public static <K> void sortHashMapByIntVals(List<Map.Entry<Integer, K>> sorted, Hashtable<K, Integer> table) {

        // Add all mappings to the list as (value, key) entries
        for (Map.Entry<K, Integer> entry : table.entrySet()) {
            K k = entry.getKey();
            Integer v = entry.getValue();
            sorted.add(new AbstractMap.SimpleEntry<>(v, k));
        }

        // Sort the list using anonymous inner class
        Collections.sort(sorted, new Comparator<Map.Entry<Integer, K>>() {
            @Override
            public int compare(
                    final Map.Entry<Integer, K> o1,
                    final Map.Entry<Integer, K> o2) {
                Integer k1 = o1.getKey();
                Integer k2 = o2.getKey();

                if (k1 > k2) {
                    return 1;
                } else if (k1 < k2) {
                    return -1;
                } else {
                    return 0;
                }

            }
        });
    }

}

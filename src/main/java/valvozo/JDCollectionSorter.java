/*
 * Reorders a list by a key sequence given in another list, with subclasses supplying the key of
 * each element through getType4Order.
 */
package valvozo;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public abstract class JDCollectionSorter<T2,T1>{
    public JDCollectionSorter() {
    }
    /*
    * You can define your custom sortindex for example by enumerator.
    * 
    */
    abstract public T1 getType4Order(T2 t); 

       
    /**
     * Scans every element once per key, so the cost is keys times elements. Elements whose key is
     * absent from ordered are dropped, a key repeated in ordered repeats its matches, and elements
     * sharing a key keep their input order. In main, the lengths 4, 2, 3, 1 yield "1234", "12",
     * "123", "1".
     */
    public List<T2> sortCollectionByOrderFromAnother(List<T2> forSorting, List<T1> ordered) {
        List<T2> res = new ArrayList<>();
        for (T1 t1 : ordered) {
            for (T2 t2 : forSorting) {
                if( Objects.equals(t1, this.getType4Order(t2))) {
                    res.add(t2);
                }
            }
        }
        return res;
    }
    public static void main (String[] args) {
        JDCollectionSorter<String,Integer> byLength = new JDCollectionSorter<String,Integer>() {

            @Override
            public Integer getType4Order(String o) {
                return o.length();
            }
        };
        List<String> ls = new ArrayList<>();
        ls.add("1");
        ls.add("12");
        ls.add("123");
        ls.add("1234");
        List<Integer> li = new ArrayList<>();
        li.add(4);
        li.add(2);
        li.add(3);
        li.add(1);
        List<String> res = byLength.sortCollectionByOrderFromAnother(ls,li);
        for (String string : res) {
            System.out.println(string);
        }
    }
}

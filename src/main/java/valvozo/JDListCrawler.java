/*
 * Walks a list while offering the item after the current one. goForward advances only while a next
 * item exists; after that it parks on the last index and returns false, and getLast then returns
 * that item. For the list 1, 2, 3 the loop sees the pairs (1,2) and (2,3), and getLast yields 3.
 */
package valvozo;

import java.util.Arrays;
import java.util.List;

public class JDListCrawler<T> {
    private int idx2List;
    private List<T> myList;
    public JDListCrawler(List<T> myList)
    {
        this.myList=myList;
        // -1 means before the first item, so goForward must run before getCurrent.
        idx2List=-1;
    }
    public T getCurrent()
    {
        T res=null;
        if(idx2List+1<myList.size())
            res=myList.get(idx2List);
        return res;
    }
    public T getNext2Current()
    {
        T res=null;
        if(idx2List+1<myList.size())
            res=myList.get(idx2List+1);
        return res;
    }
    public T getLast()
    {
        T res=null;
        if(idx2List==myList.size()-1)
            res=myList.get(idx2List);
        return res;
    }
    public boolean goForward()
    {
        if(idx2List+2<myList.size())
        {
            idx2List++;
            return true;
        }
        else {
            idx2List=myList.size()-1;
            return false;
        }
    }

    public static void main(String[] args) {
        List<Integer> l= Arrays.asList(1);
        JDListCrawler<Integer> lc= new JDListCrawler<>(l);
        while(true)
        {
            if(lc.goForward()==false)
                break;
            System.out.println("thisItem:"+lc.getCurrent());
            System.out.println("nextItem:"+lc.getNext2Current());
        }
        System.out.println("lastItem:"+ lc.getLast());

    }
}

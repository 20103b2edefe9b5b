package evmevan;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.JTree;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

import valvozo.JDAssert;

import garrivex.GarriVexPattern;

public class JDTreeSelectNodeByName
{

  /**
   * Marker for "not decided at this depth", kept apart from the -1, 0 and 1 that comparePaths
   * returns.
   */
  public static final int CONTINUE = 65535;

  /**
   * @param treeModel the root node first node is tested itself
   * @return the Path where all nodes are in the TreePath are from startNode to the last Path-Element
   */
  public static TreePath getPath4String(TreeModel treeModel,String selstring)
  {
    List<Object>pathList= new ArrayList<Object>();
    GarriVexPattern ptrn=new GarriVexPattern(selstring);
    Object node = treeModel.getRoot();
    if (node != null)
    {
      // The helper adds the match first and its ancestors after it, so the list runs leaf to root.
      if (getPath4String(treeModel, node, ptrn, pathList))
      {
        // Reverse so the TreePath runs from root to the match.
        Collections.reverse(pathList);
        Object []parray=pathList.toArray();
        return new TreePath(parray);
      }
    }
    return null;
  }
  
  public static TreePath getNextPath4String(TreeModel treeModel,String selstring,TreePath currentPath)
  {
    List<Object>pathList= new ArrayList<Object>();
    GarriVexPattern ptrn=new GarriVexPattern(selstring);
    if (getNextPath4String(treeModel,ptrn, pathList,currentPath))
    {
      Collections.reverse(pathList);
      Object []parray=pathList.toArray();
      return new TreePath(parray);
    }
    return null;
  }

  /**
   * @param startNode the current node in th recursion
   * @param ptrn the filter pattern
   */
  private static boolean getPath4String(TreeModel treeModel, Object startNode, GarriVexPattern ptrn, List<Object> path)
  {
    // A node is tested before its children, so the result is the first match in depth-first
    // pre-order; a matching root ends the search at once.
    if (ptrn.isAccepted(startNode.toString()))
    {
      path.add(startNode);
      return true;
    }
    int childCount = treeModel.getChildCount(startNode);
    for (int i = 0; i < childCount; i++)
    {
      Object child = treeModel.getChild(startNode, i);
      boolean res = getPath4String(treeModel, child, ptrn, path);
      if (res)
      {
        // The parent is added after the child, which builds the list leaf to root.
        path.add(startNode);
        return true;
      }
    }
    return false;
  }
  
  /**
   * select a single node 
   */
  public static void select(JTree tree,TreePath p)
  {
    tree.setSelectionPath(p.getParentPath());
    tree.setSelectionPath(p);
    tree.collapsePath(p);
    tree.expandPath(p);
    tree.setExpandsSelectedPaths(true);
    tree.setExpandsSelectedPaths(true);
    tree.scrollPathToVisible(p);
  }
  
  /**
   * @param pathList if a new Path is found the Nodes are added to the startnode =leaf in the path the other nodes up to the root are added (in reverse order)
   * @return true if a next path was found
   */
  private static boolean getNextPath4String(TreeModel treeModel, GarriVexPattern ptrn, List<Object> pathList, TreePath currentPath)
  {
    // Search the children of the current node first, then the later siblings of each ancestor; the
    // current node itself is never matched again.
    Object o = currentPath.getLastPathComponent();
    int childCount = treeModel.getChildCount(o);
    for (int i = 0; i < childCount; i++)
    {
      if (getPath4String(treeModel, treeModel.getChild(o, i), ptrn, pathList))
      {
        // The helper added the match up to this child; appending the current path from last
        // element to root keeps the whole list leaf to root.
        Object currPathArray[]=currentPath.getPath();
        for (int j = currPathArray.length-1; j >=0 ; j--)
        {
          pathList.add(currPathArray[j]);
        }
        return true;
      }
    }
    //at end of the node at same level -> get parent 
    TreePath parentPath =currentPath.getParentPath();
    
    // The current path is the root and nothing below it matches, so there is no further match.
    if (parentPath == null) return false;
    
    Object po = null;
    do
    {
      po=parentPath.getLastPathComponent();
      // Resume at the sibling after the node we came up from.
      int startIdx = treeModel.getIndexOfChild(po, o);
      int count = treeModel.getChildCount(po);
      for (int i = startIdx+1; i < count; i++)
      {
        if (getPath4String(treeModel, treeModel.getChild(po, i), ptrn, pathList))//childen are added
        {
          Object currPathArray[]=parentPath.getPath();
          for (int j = currPathArray.length-1; j >=0 ; j--)
          {
            pathList.add(currPathArray[j]);
          }
          return true;
        }
      }
      // Climb one level so the next pass starts after this ancestor.
      o=po;
    }
    while((parentPath=parentPath.getParentPath()) != null);
   
   
    
    return false;
  }
  
  /**
   * @return all paths with names matched by the selstring
   */
  public static List<TreePath> getAllPaths4String(TreeModel treeModel,String selstring)
  {
    List<TreePath>res=new ArrayList<TreePath>();
    TreePath p =getPath4String(treeModel, selstring);
    if (p != null)
    {
      res.add(p);
      // Each next path lies later in pre-order than the previous one, so the loop ends once no
      // later match exists.
      do
      {
        p =getNextPath4String(treeModel, selstring, p);
        if (p != null)res.add(p);
      }
      while(p!=null);
    }
    
    return res;
  }
  
  /**
   * @return 1 if path1 comes folger path 2
   */
  public static  int comparePaths(TreeModel treeModel,TreePath path1,TreePath path2)
  {
    Object path1ol[]=path1.getPath();
    Object path2ol[]=path2.getPath();
    int depth = 0;
    int res = 0;
    // Walk both paths from the root down while their nodes are equal.
    do 
    {
      res =comparePaths(treeModel,path1ol,path2ol,depth);
      depth++;
    }
    while (res == CONTINUE);
    return res;
  }
  /**
   * one step in the recusion from 
   * @param path1 object path from root of the tree to node
   * @param path2 object path from root of the tree to node
   * @param depth recusion depth 0=> top
   * @return <br>
   * CONTINUE if is not yet known which path comes first <br>
   * <0 path1 comes first <br>
   * >0 path2 comes first <br>
   * 0 path1+2 are equal<br>
   */
  private static int comparePaths(TreeModel treeModel, Object[] path1, Object[] path2, int depth)
  {
    // One path is a prefix of the other: the shorter one (the ancestor) comes first, e.g. [r,a]
    // before [r,a,b] gives -1.
    if (path1.length <= depth || path2.length <= depth)
    {
      if (path1.length < path2.length)return -1;
      if (path1.length > path2.length)return 1;
      return 0;
    }
    
    Object op1 = path1[depth];
    Object op2 = path2[depth];
    if (op1.equals(op2))
    {
      return CONTINUE;
    }
    // sollte depth = 0  nie erreicht werden 
    if (depth <= 0)
    {
      JDAssert.FAIL("todo");
      return 0;
    }
    Object opp1 = path1[depth-1];
    Object opp2 = path2[depth-1];
    // Nodes that differ under the same parent are ordered by child index, e.g. index 1 against
    // index 3 gives -1.
    if (opp1.equals(opp2))
    {
      int idx1 = treeModel.getIndexOfChild(opp1, op1);
      int idx2 = treeModel.getIndexOfChild(opp2, op2);
      if (idx1 == idx2)
      {
        return 0;
      }
      if (idx1 < idx2)
      {
        return -1;
      }
      if (idx1 > idx2)
      {
        return 1;
      }
      JDAssert.FAIL("todo");
      return 0;
    }
    else
    {
      JDAssert.FAIL("todo");
      return 0;
    }
  }

  /**
   * @param indent number of spaces for nexted nodes
   * @return false when the file could not be written
   */
  public static boolean saveTree2File(TreeModel treeModel, String filename,int indent)
  {
    FileOutputStream fop = null;
    int currentIndent = 0;
    
    try {
 
        File file = new File(filename);
        // Opening the stream creates the file or truncates an existing one.
        fop = new FileOutputStream(file);
 
        // if file doesnt exists, then create it
        if (!file.exists()) {
            file.createNewFile();
        }
 
        Object root=treeModel.getRoot();
        if (root != null)
        {
          saveTree(fop,treeModel,root,currentIndent,indent);
        }
 
        fop.flush();
        fop.close();
 
        System.out.println("Done");
        return true;
 
      } catch (IOException e) {
        // Errors are printed and the caller gets false.
        e.printStackTrace();
        return false;
      }
    finally
    {
      try 
      {
        if (fop != null) {
            fop.close();
        }
      } 
      catch (IOException e) {
          e.printStackTrace();
      }
    }
  }

  /**
   * recursive save the tree starting from startNode
   */
  private static void saveTree(FileOutputStream fop, TreeModel treeModel, Object startNode, int currentIndent, int indent) throws IOException
  {
    // Indentation grows by indent per level: with indent 2, children get 2 spaces and
    // grandchildren 4.
    String sindent = "";
    for (int i = 0; i < currentIndent; i++)
    {
      sindent+=" ";
    }
    // One line per node, taken from its toString(), encoded with the platform default charset.
    fop.write((sindent+startNode.toString()+"\n").getBytes());
    int childCount = treeModel.getChildCount(startNode);
    if (childCount > 0)
    {
      currentIndent += indent;
      for (int i = 0; i < childCount; i++)
      {
        Object child=treeModel.getChild(startNode, i);
        saveTree(fop,treeModel,child,currentIndent,indent);
      }
    }
    
  }
  
}

/*
 * Browses directories in text form. It keeps a current directory and its listing, moves up or into
 * an entry chosen by number, and prints each entry through a JDDirItem that has all four columns
 * switched on. Every change of directory reloads fileList, so the printed numbers always match
 * what goTo accepts.
 */
package valvozo;

import java.io.File;

public class JDFileMng
{
	File currentDir;
	JDDirItem fileFormatter;
	File [] fileList;
	boolean showDir;
	boolean showLength;
	
	/**
	 * Throws when the given File is not a directory, so the browser never starts on a file.
	 */
	public JDFileMng(File currentDir) throws Exception
	{
		this.currentDir=currentDir;
		fileFormatter=new JDDirItem();
		fileFormatter.setShowDate(true);
		fileFormatter.setShowDir(true);
		fileFormatter.setShowLength(true);
		fileFormatter.setShowPermisions(true);
		if(!currentDir.isDirectory())
			throw new Exception("root isn't directory");
		loadCurrentDirContent();
	}
	
	public void goUp()
	{
		File res=currentDir.getParentFile();
		if(res!=null)
		{
			currentDir=res;
			loadCurrentDirContent();
		}
		else
			System.out.println("upper element reached");
	}
	// index 0 goes to the parent, other indexes are 1-based into fileList
	public void goTo(int _idx)
	{
		if(_idx==0)
			goUp();
		else
		{
			// An index above the listing's length, or below zero, throws
			// ArrayIndexOutOfBoundsException.
			File res=fileList[_idx-1];
			if(res.isDirectory())
			{
				currentDir=res;
				loadCurrentDirContent();
			}
			else
				System.out.println("is File");
		}
	}
	
	public String [] getCurrentDirContent()
	{
		return null;
	}
	public String toString()
	{

		return "CurrentDir:"+currentDir.getName();
	}
	private void loadCurrentDirContent()
	{
		// listFiles gives null for an unreadable directory, which then lists as empty.
		fileList=currentDir.listFiles();
		if(fileList==null)
			fileList=new File[0];
	}
	public void printCurrentDir()
	{
		System.out.println(currentDir.getAbsolutePath());
		// Entries print as 1-based numbers, matching goTo, where 0 is kept for the parent.
		for(int i=0;i<fileList.length;i++)
		{
			String line = fileFormatter.getString4File(fileList[i]);
			System.out.println("["+(i+1)+"] "+line);
		}
	}
	public static void main(String[] args)
	{
		try
		{
			JDFileMng fmng=new JDFileMng(new File("/"));
			System.out.println(fmng.toString());
			fmng.printCurrentDir();
			System.out.println(fmng.toString());
			
		} catch (Exception e)
		{
			e.printStackTrace();
		}

	}
}

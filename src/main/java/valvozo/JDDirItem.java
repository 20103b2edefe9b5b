/*
 * Formats one file or directory as a single tab-separated text line, with four on/off flags that
 * choose which columns appear.
 */
package valvozo;

import java.io.File;

public class JDDirItem
{
	boolean showDir;
	boolean showLength;
	boolean showPermisions;
	boolean showDate;
	
	public JDDirItem()
	{
	}

	public boolean isShowDate()
	{
		return showDate;
	}

	public void setShowDate(boolean showDate)
	{
		this.showDate = showDate;
	}

	public boolean isShowDir()
	{
		return showDir;
	}

	public void setShowDir(boolean showDir)
	{
		this.showDir = showDir;
	}

	public boolean isShowLength()
	{
		return showLength;
	}

	public void setShowLength(boolean showLength)
	{
		this.showLength = showLength;
	}

	public boolean isShowPermisions()
	{
		return showPermisions;
	}

	public void setShowPermisions(boolean showPermisions)
	{
		this.showPermisions = showPermisions;
	}
	
	/**
	 * The line holds an optional <DIR >/<FILE> tag, the name, an optional size with a B suffix,
	 * and the raw lastModified milliseconds. It ends with three flag characters in x, r, w order.
	 * For example, a readable, writable, non-executable file ends in -rw.
	 */
	String getString4File(File _f)
	{
		String res="";
		if(showDir)
		{
			if(_f.isDirectory())
				res+="<DIR >\t";
			else
				res+="<FILE>\t";
		}
		res+=_f.getName()+'\t';
		if(showLength)
			res+=_f.length()+"B\t";
		if(showDate)
			res+=_f.lastModified()+"\t";
		if(showPermisions)
		{
			if(_f.canExecute())
				res+="x";
			else
				res+="-";
			if(_f.canRead())
				res+="r";
			else
				res+="-";
			if(_f.canWrite())
				res+="w";
			else
				res+="-";
		}
			
		return res;
	}
	public String toString()
	{
		return "";
	}

}

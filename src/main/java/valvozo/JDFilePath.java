/*
 * Offers static helpers for building path strings, testing existence, removing extensions and
 * folders from names, and finding files in one directory by suffix, prefix or name. The search
 * helpers look only at the directory's direct, non-directory entries. They return null or an empty
 * list when nothing matches, when the path is not a directory, or when the directory cannot be
 * listed. Name cleanup turns accented lowercase letters into plain ASCII, and a copy helper
 * streams a file into a caller's OutputStream.
 */
package valvozo;

import java.io.File;
import java.io.FileInputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

public class JDFilePath
{

	/**
	 * Example with / as separator: "a/b" becomes "a/b/", and "a/b/" is returned unchanged.
	 */
	public static String getPathToDirWithEndSlash(String path)
	{
		if(path.endsWith(File.separator))
			return path;
		else
			return path+File.separator;
	}
	public static String getPathToFile(String path,String file)
	{
		return getPathToDirWithEndSlash(path)+file;
	}

	public static boolean exists(String path2file)
	{
		File f=new File(path2file);
		return f.exists(); 
	}
	public static boolean existsAndIsDir(String path2file)
	{
		File f=new File(path2file);
		return (f.exists() && f.isDirectory()); 
	}
	public static boolean existsAndIsFile(String path2file)
	{
		File f=new File(path2file);
		return (f.exists() && !f.isDirectory()); 
	}
	/**
	 * Keeps everything up to and including the last separator, so "a/b/c.txt" gives "a/b/". A name
	 * without a separator is returned whole, not emptied.
	 */
	public static String getPathToDirWithoutFile(String fileName)
	{
		
		int slashIdx=fileName.lastIndexOf(File.separator);
		if(slashIdx!=-1)
		{
			return fileName.substring(0,slashIdx)+File.separator;
		}
		return fileName;
	}
	/**
	 * Example: ("x", "txt") gives "x.txt", while "x.txt" is returned unchanged.
	 */
	public static String addExtensionToFilenameIfNotThere(String filename,String extension)
	{
		String res=filename;
		if(!res.endsWith("."+extension))
			res=res+"."+extension;
		return res;
	}
	/**
	 * The dot must come after the last separator. A missing separator counts as index 0, so
	 * ".bashrc" stays whole. "a.tar.gz" gives "a.tar", and "dir.d/file" is unchanged.
	 */
	public static String getPathWithoutDotExt(String fileName)
	{
		
		int dotIdx=fileName.lastIndexOf(".");
		int slashIdx=fileName.lastIndexOf(File.separator);
		if(slashIdx==-1)
			slashIdx=0;
		if(dotIdx>slashIdx)
		{	
			return fileName.substring(0,dotIdx);
		}
		return fileName;
	}

	/**
	 * Returns the first match in listFiles order. ext is tested as a name suffix and exclude as a
	 * name prefix.
	 */
	public static String getFirstFileWithExtensionInDir(String dir,String ext,String exclude)
	{
		File f=new File(dir);
		if(f.isDirectory())
		{
			
			File [] files=f.listFiles();
			// null when the directory cannot be read
			if(files==null)
				return null;
			for (File file : files)
			{
				if(!file.isDirectory())
				{
					if(file.getName().endsWith(ext) && !file.getName().startsWith(exclude))
						return file.getAbsolutePath();
				}
			}
		}
		return null;
		
	}
	/**
	 * Case is ignored only for the exact and the all-uppercase forms of ext and exclude, so with
	 * ext "txt", "A.Txt" does not match.
	 */
	public static String getFirstFileWithExtensionInDirIgnoreCase(String dir,String ext,String exclude)
	{
		File f=new File(dir);
		if(f.isDirectory())
		{
			
			File [] files=f.listFiles();
			if(files==null)
				return null;
			for (File file : files)
			{
				if(!file.isDirectory())
				{
					if((file.getName().endsWith(ext) || file.getName().endsWith(ext.toUpperCase())) && !file.getName().startsWith(exclude) && !file.getName().startsWith(exclude.toUpperCase()))
						return file.getAbsolutePath();
				}
			}
		}
		return null;
		
	}
	public static String getFirstFileWithExtensionInDir(String dir,String ext)
	{
		File f=new File(dir);
		if(f.isDirectory())
		{
			
			File [] files=f.listFiles();
			if(files==null)
				return null;
			for (File file : files)
			{
				if(!file.isDirectory())
				{
					if(file.getName().endsWith(ext))
						return file.getAbsolutePath();
				}
			}
		}
		return null;
		
	}
	public static String getFirstFileWithExtensionInDirIgnoreCase(String dir,String ext)
	{
		File f=new File(dir);
		if(f.isDirectory())
		{
			
			File [] files=f.listFiles();
			if(files==null)
				return null;
			for (File file : files)
			{
				if(!file.isDirectory())
				{
					if((file.getName().endsWith(ext) || file.getName().endsWith(ext.toUpperCase())))
						return file.getAbsolutePath();
				}
			}
		}
		return null;
		
	}
	/**
	 * Matches the exact name or its all-uppercase form only, returning the absolute path.
	 */
	public static String getFileInDirIgnoreCase(String dir,String fileName)
	{
		File f=new File(dir);
		if(f.isDirectory())
		{
			
			File [] files=f.listFiles();
			if(files==null)
				return null;
			for (File file : files)
			{
				if(!file.isDirectory())
				{
					if((file.getName().equals(fileName) || file.getName().equals(fileName.toUpperCase())))
						return file.getAbsolutePath();
				}
			}
		}
		return null;
		
	}

	/**
	 * Returns bare file names, not full paths.
	 */
	public static List<String> getAllFilesWithExtensionInDir(String dir,String ext)
	{
		List<String> res=new ArrayList<String>();
		File f=new File(dir);
		if(f.isDirectory())
		{
			
			File [] files=f.listFiles();
			if(files==null)
				return res;
			for (File file : files)
			{
				if(!file.isDirectory())
				{
					if(file.getName().endsWith(ext))
						res.add(file.getName());
				}
			}
		}
		
		return res;
		
	}
	/**
	 * Sorts by lastModified, newest first. Filtering by prefix happens after sorting, so the
	 * result keeps that order.
	 */
	public static List<String> getAllFilesSortedByCreationTime4Prefix(String dir,String prefix)
	{
		List<String> res=new ArrayList<String>();
		File f=new File(dir);
		if(f.isDirectory())
		{
			File [] files=f.listFiles();
			if(files==null)
				return res;
			// newest first, by last modification time
			Arrays.sort(files, new Comparator<File>() {
				public int compare(File o1, File o2)
				{
					if(o1.lastModified()<o2.lastModified())
						return 1;
					else if(o1.lastModified()>o2.lastModified())
						return -1;
					else 
						return 0;
				}
			});

			for (File file : files)
			{
				if(!file.isDirectory())
				{
					if(file.getName().startsWith(prefix))
						res.add(file.getName());
				}
			}
		}
		
		return res;
		
	}

	/**
	 * Lowercases before the accent mapping, so only lowercase accented letters need a rule.
	 * Example: "Čaj Ú.txt" becomes "caj_u.txt".
	 */
	public static String getFileNameWithoutSpacesAndUtf8Chars(String name)
	{
		String res=name.replace(' ', '_');
		res=res.toLowerCase();;
		res=res.replace('ě', 'e');
		res=res.replace('ú', 'u');
		res=res.replace('ľ', 'l');
		res=res.replace('š', 's');
		res=res.replace('č', 'c');
		res=res.replace('ť', 't');
		res=res.replace('ž', 'z');
		res=res.replace('ý', 'y');
		res=res.replace('á', 'a');
		res=res.replace('í', 'i');
		res=res.replace('é', 'e');
		res=res.replace('ô', 'o');
		res=res.replace('ů', 'u');
		res=res.replace('ň', 'n');
		res=res.replace('ĺ', 'l');
		res=res.replace('ď', 'd');
		res=res.replace('ó', 'o');
		res=res.replace('ú', 'u');
		res=res.replace('ř', 'r');
		return res;
	}
	/**
	 * Returns true only after read reports the end of the file. The OutputStream is left open for
	 * the caller.
	 */
	public static boolean copyFile2OutputStream(File fr,OutputStream os)
	{
		boolean res=false;;
	        try (FileInputStream fis = new FileInputStream(fr))
	        {
	            boolean done = false;
	            byte[] buff = new byte[1000];
	            while(!done)
	            {
	                int count = fis.read(buff);
	                if(count > 0)
	                {
	                	os.write(buff, 0, count);
	                }
	                else
	                {
	                    done = true;
	                    res=true;
	                }
	            }
	            
	        }
	        catch(Exception e)
	        {
	            e.printStackTrace();
	        }
	        
		return res;

	}


	public static void main(String[] args)
	{
		// With / as separator, this prints "asddsfsd/sdfdsfsdf/".
		String res=getPathToDirWithoutFile("asddsfsd/sdfdsfsdf/aaaa.jdb");
		System.out.println(res);

	}

}

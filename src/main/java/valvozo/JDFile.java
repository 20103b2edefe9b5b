/*
 * Wraps one file with an input stream and an output stream opened together: open and create set f,
 * fis and fos, write appends bytes through fos, and close releases both. Static helpers read a
 * file into a String, a Vector, a List or an array, drain an InputStream into an array, and write
 * a stream or a byte array to a path. Instance methods report failures through JDAssert.FAIL. The
 * stream-to-file helper reports through JDLogger and returns false.
 */
package valvozo;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

public class JDFile
{

	File f;
	FileInputStream fis;
	FileOutputStream fos;
	public JDFile()
	{

	}
	/**
	 * Returns false without opening streams when the file does not exist. An existing file keeps
	 * its content; writes are appended to it.
	 */
	public boolean open(String _name)
	{
		boolean res=false;
		f=new File(_name);
		if(f.exists())
		{
			try
			{
				res=true;
				fis=new FileInputStream(f);
				fos=new FileOutputStream(f,true);
			} catch (Exception e)
			{
				JDAssert.FAIL("file not found"+_name);
			}
		}
		return res;
	}
	/**
	 * Returns false with no streams opened when the file already exists, because createNewFile
	 * then returns false.
	 */
	public boolean create(String _name)
	{
		boolean res=false;
		f=new File(_name);
		try
		{
			if(f.createNewFile())
			{
				res=true;
				fis=new FileInputStream(f);
				fos=new FileOutputStream(f);
			}
		} catch (Exception e)
		{
			JDAssert.FAIL("file not found"+_name);
		}
		return res;
	}
	/**
	 * Needs an earlier successful open or create, so that both streams exist.
	 */
	public void close()
	{
		try
		{
			fis.close();
			fos.close();
		} catch (Exception e)
		{
			JDAssert.FAIL(e.getMessage());
		}

	}
	public void write(String _str)
	{
		try
		{
		// getBytes encodes with the platform default charset.
		fos.write(_str.getBytes());
		} catch (Exception e)
		{
			JDAssert.FAIL(e.getMessage());
		}

	}
    /**
     * FileReader decodes with the default charset; the text is gathered in 1024-char chunks.
     */
    public static String readFileAsString(String filePath) throws java.io.IOException{
        StringBuffer fileData = new StringBuffer(1000);
        try (BufferedReader reader = new BufferedReader(
                new FileReader(filePath))) {
            char[] buf = new char[1024];
            int numRead=0;
            while((numRead=reader.read(buf)) != -1){
                String readData = String.valueOf(buf, 0, numRead);
                fileData.append(readData);
                buf = new char[1024];
            }
        }
        return fileData.toString();
    }
    /**
     * Boxes every byte into the Vector, one element per byte of the file.
     */
    public static Vector<Byte> readFileAsVector(String filePath) throws java.io.IOException
    {
    	Vector<Byte> res=new Vector<Byte>();
    	File f=new File(filePath);
    	try (FileInputStream is = new FileInputStream(f)) {
	   		byte [] b=new byte[100];
	   		int numRead=0;
	   		while((numRead=is.read(b)) != -1 ){
	   			for(int i=0;i<numRead;i++)
	   			{
	   				res.add(b[i]);
	   			}
	   		}
    	}
    	return res;
    }
    public static List<Byte> readFileAsList(String filePath) throws java.io.IOException
    {
    	File f=new File(filePath);
    	// The file length serves only as the list's starting capacity, cast to int.
    	long length=f.length();
    	List<Byte> res=new ArrayList<Byte>((int)length);
    	try (FileInputStream is = new FileInputStream(f)) {
	   		byte [] b=new byte[100];
	   		int numRead=0;
	   		while((numRead=is.read(b)) != -1 ){
	   			for(int i=0;i<numRead;i++)
	   			{
	   				res.add(b[i]);
	   			}
	   		}
    	}
    	return res;
    }
    /**
     * The array is sized from the length read before opening the file, so the file must not grow
     * while it is read.
     */
    public static byte[] readFileAsArray(String filePath) throws java.io.IOException
    {
    	File f=new File(filePath);
    	long length=f.length();
    	byte []res=new byte[(int)length];
    	int idx=0;
    	try (FileInputStream is = new FileInputStream(f)) {
	   		byte [] b=new byte[100];
	   		int numRead=0;
	   		while((numRead=is.read(b)) != -1 ){
	   			for(int i=0;i<numRead;i++)
	   			{
	   				res[idx]=b[i];
	   				idx++;
	   			}
	   		}
    	}
    	return res;
    }
	/**
	 * Closes the stream when done. Bytes go through a list with room for 100000 entries, then are
	 * copied out by toByteArray.
	 */
	public static byte [] readArrayFromInputStream(InputStream is) throws java.io.IOException
	{
		List<Byte> listRes=new ArrayList<Byte>(100000);
		try (is)
		{
			byte [] b=new byte[100];
			int numRead=0;
			while((numRead=is.read(b)) != -1 )
			{
				for(int i=0;i<numRead;i++)
				{
					listRes.add(b[i]);
				}
			}
		}
		return JDFile.toByteArray(listRes);


	}
	/**
	 * Builds the target path from dir plus fileName and deletes any existing file first. It
	 * returns true only when the copy finishes. The free-space figures come from the filesystem
	 * holding ".", and are logged as new minus old: a 1000-byte write logs about -1000B.
	 */
	public static boolean readFileFromInputStreamAndWriteIt2File(InputStream is,String fileName,String dir)
	{
			boolean res=false;
			String path=JDFilePath.getPathToFile(dir,fileName);
		    Path p=Paths.get(path);
		    
		    
		    File f=new File(".");
		    long freeSpace=f.getFreeSpace();
		    try (is)
		    {
		        boolean exists = Files.exists(p);
		        if(exists)
		        {
		        	JDLogger.MsgI("File exists:"+p.toString());
		        	try
					{
						Files.deleteIfExists(p);
				        long freeSpace2 = f.getFreeSpace();
			    		JDLogger.MsgI("deleted:"+(freeSpace2-freeSpace)+"B");
					} catch (IOException e)
					{
						e.printStackTrace();
					}
		        }
		    	Files.copy(is, p, StandardCopyOption.REPLACE_EXISTING);
		        long freeSpace2 = f.getFreeSpace();
	    		JDLogger.MsgI("allocated as tmp:"+(freeSpace2-freeSpace)+"B");
		        res=true;
		    } catch(Exception ex)
		    {
		    	JDLogger.MsgW("file copy failed:"+ex.getMessage());
		    }
			return res;
	}
	/**
	 * Writes only when createNewFile makes a new file; an existing file is left untouched and no
	 * failure is reported.
	 */
	public static void writeFile(String file,byte [] data)
	{
		File f=new File(file);
		try
		{
			if(f.createNewFile())
			{
				try (FileOutputStream fos=new FileOutputStream(f))
				{
					fos.write(data);
				}

				
			}
		} catch (Exception e)
		{
			JDAssert.FAIL("writing failed"+file);
		}
	}
	/**
	 * Unboxes each element; a null element makes the assignment throw NullPointerException.
	 */
	public static byte[] toByteArray(List<Byte> in)
	{
	    final int n = in.size();
	    byte ret[] = new byte[n];
	    for (int i = 0; i < n; i++)
	    {
	        ret[i] = in.get(i);
	    }
	    return ret;
	}

}

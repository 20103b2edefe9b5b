/*
 * Computes a message digest over a file's or a stream's bytes, using MD5 by default or any
 * algorithm name that MessageDigest.getInstance accepts. The result comes back as raw bytes or
 * wrapped in a JDDigest. One MessageDigest instance is reset at the start of each sum, so one
 * object must not run two sums at once from different threads. A failure to build the digest or to
 * read the input prints the stack trace and ends the JVM with System.exit(1) instead of throwing.
 */
package valvozo;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;

public class JDDigestFile
{
	public static final String DIGEST_MD5="MD5";
	public static final String DIGEST_SHA1="SHA-1";
	public static final String DIGEST_DEFAULT=DIGEST_MD5;

	MessageDigest md;
	public JDDigestFile()
	{
		try
		{
			md = MessageDigest.getInstance(DIGEST_MD5);
		} catch (Exception e)
		{
			e.printStackTrace();
			System.exit(1);
		}

	}
	public JDDigestFile(String algorithm)
	{
		try
		{
			md = MessageDigest.getInstance(algorithm);
		} catch (Exception e)
		{
			e.printStackTrace();
			System.exit(1);
		}

	}
	/**
	 * Reads the file in 1024-byte chunks; an empty file yields the digest of no input, which is
	 * still 16 bytes for MD5.
	 */
	public byte[] sum(File _f)
	{
		byte [] buffer=new byte[1024];
		md.reset();
		try
		{
			FileInputStream fis=new FileInputStream(_f);
		    while (true)
		    {
		        int len = fis.read(buffer);
		        if (len == -1) break;
		        md.update(buffer, 0, len);
		    }	
		    fis.close();
		} catch (Exception e)
		{

			e.printStackTrace();
			System.exit(1);
		}
		return md.digest();
	}
	public JDDigest sumAsJDDigest(File _f)
	{
		return new JDDigest(sum(_f));
	}
	public JDDigest sumAsJDDigest(InputStream is)
	{
		return new JDDigest(sumInputStream(is));
	}
	/**
	 * Reads the stream to its end and then closes it, so the caller cannot reuse the stream
	 * afterwards.
	 */
	public byte[] sumInputStream(InputStream is)
	{
	    byte [] buffer=new byte[1024];
		md.reset();
		try
		{
		    while (true)
		    {
		        int len = is.read(buffer);
		        if (len == -1) break;
		        md.update(buffer, 0, len);
		    }	
		    is.close();
		} catch (Exception e)
		{

			e.printStackTrace();
			System.exit(1);
		}
		return md.digest();

	}
	public JDDigest sumAsJDDigest(String _s)
	{
		File _f=new File(_s);
		return new JDDigest(sum(_f));
	}
	public static void main(String[] args)
	{
		File f=new File("rbv200.dec");
		JDDigestFile md5 =new JDDigestFile();
		byte [] thedigest=md5.sum(f);
		int byte1;
		System.out.println("length:"+thedigest.length);
		
		// Java bytes are signed, so negative values get 256 added: -1 becomes 255 and prints as
		// ff. No leading zero is added, so 0x0a prints as a.
		for (int i = 0; i < thedigest.length; i++) {
			// print each byte as unsigned hex
			if (thedigest[i]<0)
			{
				byte1=thedigest[i]+256;
			}
			else
				byte1=thedigest[i];
		   System.out.println(Integer.toHexString(byte1));
		}
	}
}

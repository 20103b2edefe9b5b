/*
 * Copies a URL's content into a local file on its own thread, either directly or through an HTTP
 * proxy. The caller starts it with startMe, polls isRunning until it turns false, then reads
 * getStatus and getMessage. The run method writes status and message before it clears running, so
 * a poller that sees false finds the final outcome.
 */
package valvozo;

import java.io.FileOutputStream;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.SocketAddress;
import java.net.URL;
import java.nio.channels.Channels;
import java.nio.channels.ReadableByteChannel;

public class JDDownloader extends Thread
{
	public static final int INITIALIZED=0;
	public static final int RUNNING=1;
	public static final int FAILED=2;
	public static final int COMPLETED=3;
	volatile boolean running;
	int status;
	String message;
	String src;
	String dst;
	Proxy proxy;
	public JDDownloader(String srcHtttp,String dstInFs)
	{
		src=srcHtttp;
		dst=dstInFs;
		status=INITIALIZED;
	}
	public JDDownloader(String src,String dst,String proxyAddr,int proxyPort)
	{
		this(src,dst);
		SocketAddress addr = new InetSocketAddress(proxyAddr, proxyPort);
		proxy = new Proxy(Proxy.Type.HTTP, addr);
	}
	public boolean isRunning()
	{
		return running;
	}
	public int getStatus()
	{
		return status;
	}
	public String getMessage()
	{
		return message;
	}
	public void run()
	{
		try 
	    {
	    	URL website = new URL(src);
	    	ReadableByteChannel rbc;
	    	if(proxy==null)
	    		rbc = Channels.newChannel(website.openStream());
	    	else
	    		rbc = Channels.newChannel(website.openConnection(proxy).getInputStream());
	        // The try-with-resources closes both the existing channel and the file. transferFrom
	        // keeps copying until the source has no more bytes, up to Long.MAX_VALUE.
	        try (rbc; FileOutputStream fos = new FileOutputStream(dst))
	        {
	        	fos.getChannel().transferFrom(rbc, 0, Long.MAX_VALUE);
	        }
	        status=COMPLETED;
	        message="OK";
	        running=false;
	    } catch (Exception e)
		{
			e.printStackTrace();
			status=FAILED;
			message=e.getMessage();
			running=false;
		}	
	}
	/**
	 * running is set before start(), so a poll made right after startMe sees true even if run has
	 * not begun yet.
	 */
	public void startMe()
	{
		running=true;
		start();
	}
	public static void main(String[] args)
	{
		JDDownloader dwn=new JDDownloader("http://feeds.bbci.co.uk/news/rss.xml","tst.xml","127.0.0.1",5865);
		try
		{
			dwn.startMe();
			// Polls once a second; at least one "running" line prints even for a download that
			// finishes at once.
			while(dwn.isRunning())
			{
				Thread.sleep(1000);
				System.out.println("download is running...");
			}
			if(dwn.getStatus()==COMPLETED)
				System.out.println("downloaded...");
			else
			{
				System.out.println("download failed");
				System.out.println("Msg:"+dwn.getMessage());
			}
		} catch (Exception e)
		{
			e.printStackTrace();
		}

	}
}

package FenmeZa;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;

/**
 * API for GraphWiz (C-src)
 *
 */
public class JDGraphWiz
{
  /**
   * Run by name, so the dot program must be found on the system path.
   */
  private static String DOT = "dot";

  /**
   * Create a graph-image as PNG
   * @param graph - graph information 
   * 
   * @return graph image as PNG
   */
  public static byte[] readGraphImage(String graph)
  {
  	int maxImgDataLength = 1024*1024*4;
    // The result is this whole buffer of at least 4 MB (1024*1024*4 = 4,194,304 bytes), doubled
    // while a larger image is read; the image is only the first pos bytes, the rest stays zero.
    byte[] img = new byte[maxImgDataLength];
    Process p = null;
  	
    try
    {
      Runtime rt = Runtime.getRuntime();
      p = rt.exec(DOT + " -Tpng");
      InputStream is = p.getInputStream();
      OutputStream os = p.getOutputStream();

      os.write(graph.getBytes());
      // Closing stdin ends dot's input; otherwise dot keeps waiting and read() never returns -1.
      os.close();

			System.out.println("waiting 4 dot...");
			int pos = 0;
			boolean end = false;
			do 
			{
				int readB = is.read(); 
		    
		    if (readB == -1)
		    {
		    	end = true;
		    }
		    else
		    {
		    	if (pos == img.length)
		    	{
		    		img = Arrays.copyOf(img, img.length * 2);
		    	}
		    	img[pos] = (byte) readB;
		    	pos++;
		    }
			}while(!end);
			
			System.out.println("length=" + pos);
		  
      p.waitFor();
      return img;
    }
    catch (IOException ioe)
    {
      System.err.println("Error: in I/O processing..");
      ioe.printStackTrace();
    }
    catch (InterruptedException ie)
    {
      System.err.println("Error: the execution of the external program was interrupted");
      ie.printStackTrace();
    }
    finally
    {
      // Destroying the process also closes its input, output and error streams.
      if (p != null)
      {
        p.destroy();
      }
    }
    
    // null means dot could not be run or the wait was interrupted.
    return null;
  }
  
  /**
   * Create a demo graph
   * @return graph image as PNG
   */
  public static byte[] readGraphImageDemo()
  {
    String graph = "digraph fsa {a; b; c; a->b->c [color=red]; }"; 
    return readGraphImage(graph);
  }

  public static void main(String[] args)
  {
 
  }
}

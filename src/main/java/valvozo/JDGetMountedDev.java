/*
 * Runs the mount command and splits its standard output into lines. For each line of the form
 * "/dev/X on Y type Z W", it collects the mount point Y. Every line and every match is also
 * printed to standard output.
 */
package valvozo;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class JDGetMountedDev{

    private static final String MOUNT = "mount";

    public static List<String> getDevs(){
List<String> res=new ArrayList<String>();
   
        try{
            Runtime rt = Runtime.getRuntime();
            Process p = rt.exec(MOUNT);
            InputStream is = p.getInputStream();
            int ch, length=0, pos=0;
            StringBuffer sbuff = new StringBuffer();

            // Each byte becomes one char. A last line with no trailing newline is never parsed.
            while((ch = is.read()) != -1 )
            {
                if((char)ch == '\n'){
                    System.out.println(sbuff.toString());
                	String dev = parseMountLine4DevPath(sbuff.toString());
                	if(dev!=null)
                		res.add(dev);
                    sbuff = new StringBuffer();
                } else{
                    sbuff.append((char)ch);
                }
            }
            // Its output has ended: release the process and its streams.
            p.destroy();
        }catch(IOException ioe){
            System.err.println("Error: in I/O processing..");
            ioe.printStackTrace();
        }
return res;
    }

    private static String parseMountLine4DevPath(String mountOut){
        // Example: "/dev/sda1 on /home type ext4 (rw)" gives sda1, /home and ext4, and returns
        // /home. Lines not starting with /dev/ return null.
        Pattern p = Pattern.compile("/dev/(.*) on (.*) type (.*) (.*)");
        Matcher m = p.matcher(mountOut);
        if (m.matches()) {
            String r1 = m.group(1);
            String r2 = m.group(2);
            String r3 = m.group(3);
            System.out.println("r1 = " + r1);
            System.out.println("r2 = " + r2);
            System.out.println("r3 = " + r3);
            return r2;
        }
        return null;
    }

    public static void main(String args[]){
    	List<String> devs=JDGetMountedDev.getDevs();
    	System.out.println(devs);
        
    }
}

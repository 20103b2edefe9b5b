/*
 * Rotating file logger: each open creates a file named log_ plus the current time in milliseconds.
 * The file goes inside logDir when one is given, created with a single mkdir if missing, or else
 * into the working directory. printMessage echoes every message to standard output and appends it
 * to the file. It switches to a new file through close and open when the file would exceed 1 GiB
 * or is older than one day. Exceptions, and writes while closed, print a message and exit the JVM
 * with code 1.
 */
package valvozo;

import java.io.File;
import java.io.FileOutputStream;

public class JDLogWriterFileMultiple implements JDLogWriterComplex {
    private static final int maxFileLengthInB= (1024*1024*1024);//1GB
    private static final int maxFileAge=(60*60*24*1000);//1day
    private final String outFileNameTemplate="log_%s"+".txt";
    private String logDir;

    public JDLogWriterFileMultiple()
    {
        this(null);
    }
    public JDLogWriterFileMultiple(String logDir)
    {
        this.logDir=logDir;
    }
    @Override
    public void addD(long timeInMillis, String _msg) {
        printMessage(JDTimeDate.getDateString(timeInMillis)+" "+_msg);
    }

    @Override
    public void addI(long timeInMillis, String _msg) {
        printMessage(JDTimeDate.getDateString(timeInMillis)+" "+_msg);
    }

    @Override
    public void addW(long timeInMillis, String _msg) {
        printMessage(JDTimeDate.getDateString(timeInMillis)+" "+_msg);
    }

    @Override
    public void addE(long timeInMillis, String _msg) {
        printMessage(JDTimeDate.getDateString(timeInMillis)+" "+_msg);
    }

    private FileOutputStream fos;
    private String outFileName;
    private boolean opened;
    private int bcountInCurrentFile;
    @Override
    public void printMessage(String _msg) {
        System.out.println(_msg);
        if(opened) {
            try {
                String str = _msg + "\n";
                byte[] msgAsByteArr=str.getBytes();
                // The size check counts the new message first: at 1073741820 bytes, a 10-byte
                // message gives 1073741830, above the 1073741824 limit, so the file rotates and
                // the count restarts at 10. Age is checked on each message, not by a timer.
                bcountInCurrentFile+=msgAsByteArr.length;
                if(bcountInCurrentFile>maxFileLengthInB||fileIsTooOld())
                {
                    close();
                    open();
                    bcountInCurrentFile=msgAsByteArr.length;
                }
                fos.write(msgAsByteArr);
            }
            catch (Exception e)
            {
                System.out.println("Write 2 file:"+outFileName+" Exception: "+e.getMessage());
                System.exit(1);
            }
        }
        else
        {
            System.out.println("Write 2 closed file:"+outFileName);
            System.exit(1);
        }
    }
    /**
     * Set on each open; it stays 0 before the first open, which fileIsTooOld treats as not old.
     */
    private long createTimeStamp=0;
    @Override
    public void open() {
        if(!opened) {
            System.out.println("-=LogStart=-");
            outFileName=String.format(outFileNameTemplate,System.currentTimeMillis());
            opened=false;
            File f=null;
            if(logDir!=null)
            {
                File logDirFile= new File(logDir);
                if(!logDirFile.exists())
                    logDirFile.mkdir();
                f = new File(JDFilePath.getPathToFile(logDir, outFileName));
                createTimeStamp=System.currentTimeMillis();
            }
            else{
               f = new File(outFileName);
               createTimeStamp=System.currentTimeMillis();
            }

            try {
                // A file of the same name, as when two opens fall in the same millisecond, is
                // deleted first.
                if (f.exists())
                    f.delete();
                if (f.createNewFile()) {
                    fos = new FileOutputStream(f);

                }
            }
            catch (Exception e)
            {
                opened=false;
                System.out.println("open failed");
                System.out.println(e.getMessage());
                System.exit(1);
            }
            opened=true;
        }
    }


    @Override
    public void close() {
        System.out.println("-=LogEnd=-");
        if(opened) {
            opened=false;
            try {

                fos.close();
            }
            catch (Exception e)
            {
                System.out.println("open failed");
                System.out.println(e.getMessage());
                System.exit(1);
            }
        }
    }

    private boolean fileIsTooOld() {
        boolean res=false;
        if(createTimeStamp>0)
        {
            long currentTimeMillis=System.currentTimeMillis();
            // Uses wall-clock time, so a clock change moves the rotation point.
            if(currentTimeMillis-createTimeStamp>maxFileAge)
                res=true;
        }
        return res;
    }
}

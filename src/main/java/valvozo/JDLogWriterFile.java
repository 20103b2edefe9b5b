/*
 * File logger that writes each message as one line to a single file created by open and released
 * by close. The four level methods all prefix the formatted time and do not record the level.
 * Writing while not opened, or an exception while opening or writing, prints a message and ends
 * the JVM with exit code 1.
 */
package valvozo;

import java.io.File;
import java.io.FileOutputStream;

public class JDLogWriterFile implements JDLogWriterComplex {

    private boolean useDefaultHomeLocation=true;
    private String defaultLogName="log.txt";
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
    /**
     * Encoded with the platform default charset, one line per call.
     */
    @Override
    public void printMessage(String _msg) {
        if(opened) {
            try {
                String str=_msg+"\n";
                fos.write(str.getBytes());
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

    @Override
    public void open() {
        // A second open while already opened does nothing and keeps the current file.
        if(!opened) {
            System.out.println("-=LogStart=-");
            // The path is built by JDFilePath from the user.home property and the log name;
            // otherwise the name resolves against the working directory. A name set by
            // setDefaultLogName takes effect on the next open.
            if (useDefaultHomeLocation) {
                String defaultDir = System.getProperty("user.home");
                outFileName = JDFilePath.getPathToFile(defaultDir, defaultLogName);
            } else {
                outFileName=defaultLogName;
            }
            opened=false;
            File f = new File(outFileName);
            try {
                // An earlier log of the same name is deleted, so each open starts an empty file.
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
        // The end marker is printed even when the writer was never opened.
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

    public boolean isUseDefaultHomeLocation() {
        return useDefaultHomeLocation;
    }

    public void setUseDefaultHomeLocation(boolean useDefaultHomeLocation) {
        this.useDefaultHomeLocation = useDefaultHomeLocation;
    }

    public void setDefaultLogName(String name)
    {
        defaultLogName=name;
    }
}

/*
 * Writes each event as one text line and rolls over to a new timestamped file once the current
 * file exceeds a byte limit. The constructor opens the first file. addEvent writes and then checks
 * the size, and createNewLogFile closes the old stream before opening the next. Failures are
 * reported through JDLogger, not thrown.
 */
package rentano;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Calendar;

import valvozo.JDFilePath;
import valvozo.JDLogger;
import valvozo.JDTimeDate;

public class JDUniEventStatsLog2TxtFile implements JDIUniEventStatsLoggerWriter {

    String logDir;

    String logFileName;

    File file;

    FileOutputStream fos;

    int maxBytesInFile;

    int createdLogFilesCount;

    int bytesInCurrentFileCount;

    int itemCounter;

    public JDUniEventStatsLog2TxtFile(String logDir, String logFileName, int maxBytesInFile) {
        this.logDir = logDir;
        this.maxBytesInFile = maxBytesInFile;
        this.logFileName = logFileName;

        createNewLogFile();
    }

   

    public void close(){
        try {
            if(fos != null){
                fos.close();
            }
        } catch (Exception e) {
            JDLogger.MsgE("closing log file" + file.getName() + " failed" + e.getMessage());
        }
    }

    public void createNewLogFile() {
        close();
        // Name is the base name, an underscore, a time stamp and .txt, placed in logDir.
        String pathToFile = JDFilePath.getPathToFile(logDir, logFileName + "_" + JDTimeDate.geTimeDateString4FileNameGenearation(Calendar.getInstance()) + ".txt");
        file = new File(pathToFile);
        JDLogger.MsgW("creating new log file:" + file.getName());
        try {
            // Incremented before the attempt, so a failed creation still counts.
            createdLogFilesCount++;
            bytesInCurrentFileCount = 0;
            file.createNewFile();
            fos = new FileOutputStream(file);
        } catch (Exception e) {
            JDLogger.MsgE("creating log file:" + file.getName()+ " failed!!");
        }
    }

    private void writeString(String str) {
        try {
            // Counts bytes in the platform default charset, the same bytes written to the file.
            byte[] bytes = str.getBytes();
            bytesInCurrentFileCount += bytes.length;
            fos.write(bytes);
        } catch (Exception e) {
            JDLogger.MsgE("Writing to log file:" + file.getName() +" failed!!");
        }
    }

    public String getLogDeviceName() {
        return logFileName;
    }

    public int getMaxBytesInFile() {
        return maxBytesInFile;
    }

    public int getCreatedLogFilesCount() {
        return createdLogFilesCount;
    }

    public int getBytesInCurrentFileCount() {
        return bytesInCurrentFileCount;
    }
    
   @Override
   public void addEvent(JDUniEvent ev) {

        itemCounter++;
        String toLogString = ev.toLogString() + "\n";
        // The size check follows the write, so a file can overrun the limit by one line. With a
        // limit of 100 and 90 bytes written, a 30-byte line still lands there (120) before the
        // next file opens.
        writeString(toLogString);
        // rotate to a new file once the size limit is exceeded
        if (bytesInCurrentFileCount > maxBytesInFile) {
            createNewLogFile();
            bytesInCurrentFileCount = 0;
        }
    }
    
}

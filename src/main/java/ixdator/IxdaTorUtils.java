package ixdator;

import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.nio.file.attribute.BasicFileAttributes;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import valvozo.JDTimeDate;

public class IxdaTorUtils {
    /*
    * This method returns list of files from given directory whose lower-cased name ends with the given extension
    */
    public static List<File> getFileList(String dir, final String extension) {
        File fdir = new File(dir);
        // listFiles returns null when dir is not a readable directory, and Arrays.asList then
        // throws NullPointerException.
        File[] files = fdir.listFiles(new FilenameFilter() {
            @Override
            public boolean accept(File dir, String name) {
                // Only the file name is lower-cased, so the extension must be given in lower case:
                // ".zip" matches "A.ZIP", but ".ZIP" matches nothing.
                return name.toLowerCase().endsWith(extension);
            }
        });
        // The returned list is fixed-size, so add and remove on it throw
        // UnsupportedOperationException.
        return Arrays.asList(files);
    }
    /*
    * This method returns list of all files from given directory
    */
    public static List<File> getFileList(String dir ) {
        File fdir = new File(dir);
        File[] files = fdir.listFiles();
        return Arrays.asList(files);
    }
    /*
    * This method returns length in Bytes
    */
    public long getLengthInB(List<File> src ) {
        long lengthB=0;
        for (File file : src) {
            if( file.isFile() ) {
                lengthB = lengthB + file.length();
            }
        }
        return lengthB;
    }
    /*
    * This method deletes all regular files from the given list.
    */
    public static void deleteFileList(List<File> files ) throws IOException {
        for (File file : files) {
            if( file.isFile() ) {
                Path filep = Paths.get(file.toURI());
                // Files.delete throws on the first failure, so later files in the list stay
                // undeleted.
                Files.delete(filep);
            }
        }
    }
    /*
    * This method returns list of all files from given list except the newest one.
    */
    public static List<File> removeNewestFromList(List<File> src ) {
        List<File> res = new ArrayList<>(src.size());    
        File newestFile = null;
        // Only a strictly later time replaces the newest, so among equal times the first one in
        // the list is treated as newest.
        long newestModifTime = 0;
        for (File file : src) {
            if( file.isFile() ) {
                try {
                    Path filep = Paths.get(file.toURI());
                    BasicFileAttributes attrs = Files.readAttributes(filep , BasicFileAttributes.class);
                    long lastModifiedTime = attrs.lastModifiedTime().toMillis();
                    if( lastModifiedTime > newestModifTime) {
                        newestModifTime=lastModifiedTime;
                        newestFile=file;
                    }
                } catch (IOException ex) {
                    Logger.getLogger(IxdaTorUtils.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
        }
        // If no regular file's attributes could be read, the result is empty rather than the whole
        // list; directories are always dropped.
        if( newestFile != null ) {
            for (File file : src) {
                if( file.isFile() && ( ! file.equals(newestFile)) ) {
                    res.add(file);
                }
            }
        }
        return res;
    }
    /*
    * This method returns list of files modified within the last 24 hours.
    */
    public static List<File> removeAllOlderThan24hour(List<File> src ) {
         long timeinmillis = System.currentTimeMillis()-24*60*60*1000;
        return removeAllOlderThan(timeinmillis,src);
    }
    /*
    * This method returns list of files modified within the last 7 days.
    */
    public static List<File> removeAllOlderThan7Days(List<File> src ) {
         long timeinmillis = System.currentTimeMillis()-7*24*60*60*1000;
        return removeAllOlderThan(timeinmillis,src);
    }
    /*
    * This method returns list of files modified after the given time in milliseconds.
    */
    public static List<File> removeAllOlderThan(long timeinmillis, List<File> src ) {
        List<File> res = new ArrayList<>(src.size());    
        for (File file : src) {
            if( file.isFile() ) {
                try {
                    Path filep = Paths.get(file.toURI());
                    BasicFileAttributes attrs = Files.readAttributes(filep , BasicFileAttributes.class);
                    long lastModifiedTime = attrs.lastModifiedTime().toMillis();
                    // Keeps only files strictly newer than the cutoff; files whose attributes
                    // cannot be read are logged and left out.
                    if( lastModifiedTime > timeinmillis) {
                        res.add(file);
                    }
                } catch (IOException ex) {
                    Logger.getLogger(IxdaTorUtils.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
        }
        return res;
    }
    /*
    * This method prints path and last modification time of each file to stdout.
    */
    public static void showFileTime(List<File> src ) {
        System.out.println("Files:");
        for (File file : src) {
            if( file.isFile() ) {
                try {
                    System.out.print(file.getAbsolutePath());
                    Path filep = Paths.get(file.toURI());
                    BasicFileAttributes attrs = Files.readAttributes(filep , BasicFileAttributes.class);
                    long lastModifiedTime = attrs.lastModifiedTime().toMillis();
                    System.out.println(   " : "+JDTimeDate.geTimeDateString(lastModifiedTime));
                } catch (IOException ex) {
                    Logger.getLogger(IxdaTorUtils.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
        }
    }
    /*
    * This method checks if destination dir exists and if not then creates. 
    * In case of error returns false
    */
    public static boolean createDirIfNotExist(String dir) {
        File theDir = new File(dir);
        // if the directory does not exist, create it
        if (!theDir.exists()) {
            try{
                // mkdir creates only the last path element, so the parent directory must already
                // exist.
                return theDir.mkdir();
            } catch(SecurityException se){
                return false;
            } 
        }else {
            if( theDir.isDirectory() ) {
                return true;
            }
        }
        return false;
    }
    /*
    * This method copies list of files into dst dir
    */
    public static void copyFileList2Dir(List<File> src, String dirdst) {
        boolean res = createDirIfNotExist(dirdst);
        if(res) {
            for (File file : src) {
                Path srcPath = Paths.get(file.toURI());
                try {
                    // Files are copied flat by name, so files with the same name from different
                    // directories overwrite each other; a failed copy is logged and the loop
                    // continues.
                    Files.copy(srcPath, Paths.get(dirdst,file.getName()), StandardCopyOption.REPLACE_EXISTING );
                } catch (IOException ex) {
                    Logger.getLogger(IxdaTorUtils.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
        }
    }
    
}

/*
 * Wraps a copy of a file list into a destination directory so it can run on its own thread,
 * handing the shared IxdaTorInfo model to the copy routine.
 */
package ixdator;

import java.io.File;
import java.util.List;

import valvozo.JDLogger;

public class IxdaTorRunnable implements Runnable {
    private List<File> srcFiles;
    private String dstDir;
    private IxdaTorInfo info;

    public IxdaTorRunnable(List<File> srcFiles, String dstDir, IxdaTorInfo info) {
        this.srcFiles=srcFiles;
        this.dstDir=dstDir;
        this.info=info;
    }

    public IxdaTorInfo getInfo() {
        return info;
    }

    @Override
    public void run() {
        // Exceptions are logged, not rethrown.
        try {
            IxdaTorZip.copyFileList2DirZipEveryFile(srcFiles, dstDir, info);
        } catch (Exception e) {
            JDLogger.MsgE("Backup failed:"+e.getMessage());
        }

    }

}

/*
 * Zips each file of a list into its own archive inside a target folder, reporting progress through
 * an IxdaTorInfo table model. The info object is updated on the calling thread, and after each
 * update a fireTableDataChanged call is queued on the Swing event thread so the table showing it
 * redraws.
 */
package ixdator;

import java.io.File;
import java.io.FileInputStream;
import java.util.List;

import javax.swing.SwingUtilities;

import quarebex.JDZipFile;

public class IxdaTorZip {
    /*
    * This method zips every source file into its own dstDir/<name>.zip, replacing an older one,
    * skips folders, and shows the progress in info
    */
    public static void copyFileList2DirZipEveryFile(List<File> srcFiles, String dstDir, IxdaTorInfo info) throws Exception {
        File dir = new File(dstDir);
        // An existing directory is used as it is; a failed mkdirs stops the run before any
        // progress is reported.
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new Exception("cannot create " + dstDir);
        }
        info.setOutOf(srcFiles.size());
        info.setActionStatusString("running");
        SwingUtilities.invokeLater(info::fireTableDataChanged);
        int idx = 0;
        for (File f : srcFiles) {
            // The counter rises before the folder check, so skipped folders still move the
            // progress on, and the last item always shows srcFiles.size() out of the same total.
            idx++;
            info.setItem("zip", f.getName(), idx);
            SwingUtilities.invokeLater(info::fireTableDataChanged);
            if (f.isDirectory()) continue;
            try (FileInputStream in = new FileInputStream(f)) {
                JDZipFile zip = new JDZipFile(new File(dir, f.getName() + ".zip").getPath());
                try {
                    zip.copyToZip(f.getName(), in);
                } finally {
                    zip.close();
                }
            }
        }
        info.setActionStatusString("done");
        SwingUtilities.invokeLater(info::fireTableDataChanged);
    }
}

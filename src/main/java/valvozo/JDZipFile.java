/*
 * Returns one zip archive entry as an in-memory stream, read fully into bytes so the archive can
 * close; any failure prints a trace and yields null.
 */
package valvozo;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class JDZipFile {
  public static InputStream getZippedInputStream(String zipName, String zippedEntity) {
    try (ZipFile zipFile = new ZipFile(zipName)) {
      ZipEntry entry = zipFile.getEntry(zippedEntity);
      
      // read whole, so that the zip file closes here
      return new ByteArrayInputStream(zipFile.getInputStream(entry).readAllBytes());
    }
    catch (Exception e) {
      e.printStackTrace();
    }
    return null;
  }
}

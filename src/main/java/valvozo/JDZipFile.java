package valvozo;

import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class JDZipFile {
  public static InputStream getZippedInputStream(String zipName, String zippedEntity) {
    try {
      ZipFile zipFile = new ZipFile(zipName);
      // getEntry returns null for an unknown entry, and getInputStream then throws.
      ZipEntry entry = zipFile.getEntry(zippedEntity);
      
      InputStream input = zipFile.getInputStream(entry);
      return input;
    }
    catch (Exception e) {      
    }
    return null;
  }
}

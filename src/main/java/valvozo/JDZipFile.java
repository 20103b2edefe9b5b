package valvozo;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class JDZipFile {
  public static InputStream getZippedInputStream(String zipName, String zippedEntity) {
    try {
      ZipFile zipFile = new ZipFile(zipName);
      try {
        // getEntry returns null for an unknown entry, and getInputStream then throws.
        ZipEntry entry = zipFile.getEntry(zippedEntity);

        InputStream input = zipFile.getInputStream(entry);
        // closing the stream closes the zip file too
        return new FilterInputStream(input) {
          @Override
          public void close() throws IOException {
            zipFile.close();
          }
        };
      }
      catch (Exception e) {
        zipFile.close();
        throw e;
      }
    }
    catch (Exception e) {
      e.printStackTrace();
    }
    return null;
  }
}

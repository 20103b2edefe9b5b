package quarebex;

/**
 * Changes an existing zip archive.
 */
public interface JDIModifyZipFile {

    void remove(String entity);
}

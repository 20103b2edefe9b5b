/*
 * Reads and writes a five-byte archive header through a JDBuff: three fixed signature bytes, a
 * version byte and a section-count byte. write2Buff puts all five bytes in order at the buffer's
 * current position. readFromBuff checks the signature at absolute offsets 0 to 2, then takes
 * version and section count from the current position. On a bad signature or version it logs a
 * warning and returns false.
 */
package alvonix;

import valvozo.JDBuff;
import valvozo.JDLogger;

class JDAFileHeader {
    
    /**
     * Starts at the supported version, so a header built for writing reports it before any read.
     */
    private int version=ARCH_FILE_VERSION;
    
    private static final int ARCH_FILE_VERSION=1;
    
    /**
     * Written as one unsigned byte by write2Buff.
     */
    private int secCount;
    
    public JDAFileHeader() {
    }
    
    //<editor-fold defaultstate="collapsed" desc="getters and setters">
    public int getVersion() {
        return version;
    }
    
    public int getSecCount() {
        return secCount;
    }
    
    public void setSecCount(int secCount) {
        this.secCount = secCount;
    }
//</editor-fold>

    public boolean readFromBuff(JDBuff header) {
        // The signature is read by absolute index, so these three reads do not depend on the
        // buffer's current position.
        int ch1=header.getUI_8(0);
        int ch2=header.getUI_8(1);
        int ch3=header.getUI_8(2);
        if (ch1==13 && ch2==10 && ch3==15) {
            version=header.getUI_8_onCurrentPos();
            // Only version 1 is accepted. On rejection, version keeps the value that was read and
            // secCount keeps its old value.
            if (version==ARCH_FILE_VERSION) {
                secCount=header.getUI_8_onCurrentPos();
                return true;
            } else {
                JDLogger.MsgW("invalid archive version:"+version);
                return false;
            }
        } else {
            JDLogger.MsgW("invalid archive signature");
            return false;
        }
    }
    
    public void write2Buff(JDBuff header) {
        header.setUI_8_onCurrentPos(13);
        header.setUI_8_onCurrentPos(10);
        header.setUI_8_onCurrentPos(15);
        // Writes the constant rather than the field, so the written version is always
        // ARCH_FILE_VERSION.
        header.setUI_8_onCurrentPos(ARCH_FILE_VERSION);
        header.setUI_8_onCurrentPos(secCount);
    }
    
    
}

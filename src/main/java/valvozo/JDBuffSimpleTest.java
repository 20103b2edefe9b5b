/*
 * Manual check that fills two sub-buffers of one 150-sized JDBuff with the values 1 and 2, then
 * prints each sub-buffer and the parent buffer.
 */
package valvozo;

public class JDBuffSimpleTest {
    public static void main( String[] args ) {
        JDBuff buff = new JDBuff(150);
        JDBuff sbuff1 = buff.createSubBuff(50, 10);
        for( int i=0; i<10; i++  ) {
            sbuff1.setUI_8(i, 1);
        }
        JDBuff sbuff2 = buff.createSubBuff(40, 10);
        for( int i=0; i<10; i++  ) {
            sbuff2.setUI_8(i, 2);
        }
        sbuff2.writePcktData2StdOut();
        sbuff1.writePcktData2StdOut();
        buff.writePcktData2StdOut();
    }
}

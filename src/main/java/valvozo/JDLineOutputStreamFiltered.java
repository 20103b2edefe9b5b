/*
 * Output stream that gathers bytes into newline-terminated lines and forwards each complete line
 * to the wrapped stream only when the regex is found somewhere in it, or, if negated, only when it
 * is not found. Bytes after the last newline stay in the buffer until a newline arrives. main runs
 * a negated filter that drops the line containing " #*" and prints the other four.
 */
package valvozo;

import java.io.IOException;
import java.io.OutputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class JDLineOutputStreamFiltered extends OutputStream {

    private byte[] lineBuff;
    private int position;
    private String regex;
    private Pattern pattern;
    private OutputStream out;
    private boolean negated;
    public JDLineOutputStreamFiltered(boolean negated,String regex, OutputStream out, int maxLineSize)
    {
        this.regex=regex;
        this.out=out;
        lineBuff=new byte[maxLineSize];
        pattern= Pattern.compile(regex);
        this.negated=negated;
    }
    public synchronized void write(int b) throws IOException {
        // Reached once the buffer holds length-1 bytes: this byte fills the last slot and the
        // whole chunk goes out without matching. With maxLineSize 5000, the 5000th byte of a long
        // line flushes it, and bytes from 5001 onward start a fresh chunk.
        if(position>lineBuff.length-2)
        {
            lineBuff[position++]=(byte)b;
            out.write(lineBuff,0,position);
            position=0;
        }
        else
        if(b=='\n')
        {
            lineBuff[position++]=(byte)b;
            // Decoded with the default charset, and the trailing newline is part of the text the
            // regex sees.
            String line= new String(lineBuff,0,position);
            Matcher m= pattern.matcher(line);
            if(negated) {
                if (!m.find()) {
                    out.write(lineBuff, 0, position);
                }
            }
            else
            {
                if(m.find())
                    out.write(lineBuff,0,position);
            }
            position=0;
        }
        else
            lineBuff[position++]=(byte)b;
    }

    /**
     * Synchronized with write, so the new filter applies from the next completed line.
     */
    public synchronized void setFilter(boolean negated,String filter)
    {
        this.negated=negated;
        this.regex=filter;
        pattern= Pattern.compile(regex);
    }
    public static void main(String[] args) throws IOException {
        JDLineOutputStreamFiltered osFiltered= new JDLineOutputStreamFiltered(true,".* #\\*.*", new OutputStream() {
            @Override
            public void write(int b) throws IOException {
                System.out.print((char)b);
            }
        },5000);
        String tst0="01 0124.01234.01234.00 A CL/Rhapsody XXX #* *asdfsdfsdfsdfsdf\n";
        String tst1="01 0124.01234.01234.00 B CL/Rhapsody asdfsdfsdfsdfsdf\n";
        String tst2="01 0124.01234.01234.00 B IL asdfsdfsdfsdfsdf\n";
        String tst3="01 0124.01234.01234.00 B LM asdfsdfsdfsdfsdf\n";
        String tst4="01 0124.01234.01234.00 B CM asdfsdfsdfsdfsdf\n";
        String[] tsts={tst0,tst1,tst2,tst3,tst4};
        for (String tst : tsts) {
            osFiltered.write(tst.getBytes());
        }
    }
}

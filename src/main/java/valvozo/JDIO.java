/*
 * Helpers for text and byte streams: reading a whole UTF-8 stream into one string, regex-based
 * text substitution, and splitting a raw byte stream into CR LF terminated lines held in a JDBuff.
 * The methods share no state and can be called in any order.
 */
package valvozo;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

public class JDIO {

    /**
     * Reads line by line and joins the lines with no separator, so line breaks are lost: the lines
     * a and b come back as ab. An empty stream yields an empty string, and an IOException is
     * printed and gives null. The stream is closed on return because closing the reader closes it.
     */
    public static String getInputStreamAsString(InputStream in) {
        String res=null;
        try (BufferedReader r =new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
            String str=null;
            StringBuilder sb =new StringBuilder(8192);
            while ((str = r.readLine()) != null) {
                sb.append(str);
            }
            res=sb.toString();
        } catch (IOException ioe) {
            ioe.printStackTrace();
        }
        return res;
    }
    /**
     * placeHolder is a regular expression and txt a replacement string, so replaceAll reads a $ or
     * backslash in txt as a group reference or escape.
     */
    public static String replacePlaceHolder(String src,String placeHolder,String txt)
    {
        return src.replaceAll(placeHolder,txt);
    }
    /**
     * Same replaceAll rules: every PATH_2_PACKAGE is replaced, and a $ or backslash in
     * path2package is interpreted.
     */
    public static String replacePath2Package(String src,String path2package)
    {
        return src.replaceAll("PATH_2_PACKAGE",path2package);
    }
    /**
     * Reads one byte at a time until a CR LF pair and returns the line with the CR LF kept. It
     * returns null when the stream is already at its end and no byte was read, or when a read
     * fails; the bytes of a line cut by a failed read are dropped.
     */
    public static JDBuff getLineBuffFromStream(InputStream in)
    {
        byte[] b= new byte[1];
        JDBuff buff= new JDBuff(2048);
        // Tracks progress through CR LF: 0 means no pending CR, 1 follows a CR, and 2 is reached
        // when LF comes right after it. Any other byte after a CR, another CR included, drops back
        // to 0.
        int lineEndCounter=0;
        while(true)
        {
            try {
                int readCount = in.read(b);
                if(readCount==-1)
                {
                    if(buff.getCurrentPosition()==0)
                        return null;
                    else
                    {
                        buff.resetCurrentPosition();
                        return buff;
                    }
                }
                else
                if(readCount!=1)
                {
                    JDAssert.FAIL("WTF?");
                    buff.resetCurrentPosition();
                    return buff;
                }
                else
                {

                    if(lineEndCounter==0)
                    {
                        if(b[0]=='\r')
                            lineEndCounter++;
                    }
                    else
                    if(lineEndCounter==1)
                    {
                        if(b[0]=='\n')
                            lineEndCounter++;
                        else
                            lineEndCounter=0;
                    }
                    buff.incrementTail();
                    buff.setByte_onCurrentPos(b[0]);
                    if(lineEndCounter==2)
                    {
                        lineEndCounter=0;
                        buff.resetCurrentPosition();
                        return buff;
                    }

                }
            } catch (IOException ex) {
                ex.printStackTrace();
                return null;
            }
       }
    }
}

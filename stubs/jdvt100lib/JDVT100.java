// Small replacement for the missing jdvt100lib library: only what this project's code calls.
package jdvt100lib;

import java.util.Arrays;

import valvozo.JDBuff;

/**
 * VT100 screen of rows by columns with a cursor. Received bytes are printed at the cursor; control
 * characters and ESC [ sequences move it and erase. A sequence may be split between buffers.
 */
public class JDVT100 {

    static final int NORMAL=0;
    static final int ESC=1;
    static final int CSI=2;
    static final int SKIP=3;

    int rows;
    int cols;
    char[][] screen;
    int row;
    /** Equals cols after the last column was written; the next printable character wraps. */
    int col;
    int state;
    StringBuilder params=new StringBuilder();

    public JDVT100(int rows, int cols) {
        this.rows=rows;
        this.cols=cols;
        screen=new char[rows][cols];
        clearTerm();
    }

    /**
     * Feeds the buffer's bytes 0..length-1 to the terminal.
     */
    public void add2Term(JDBuff buff) {
        for(int i=0; i<buff.getLength(); i++) {
            put(buff.getUI_8(i));
        }
    }

    /**
     * The screen as rows lines joined by '\n', trailing blanks left out.
     */
    public String getTermString() {
        StringBuilder sb=new StringBuilder();
        for(int r=0; r<rows; r++) {
            if(r>0) {
                sb.append('\n');
            }
            int len=cols;
            while(len>0 && screen[r][len-1]==' ') {
                len--;
            }
            sb.append(screen[r], 0, len);
        }
        return sb.toString();
    }

    /**
     * Blanks the screen, puts the cursor home and forgets any sequence begun.
     */
    public void clearTerm() {
        for(char[] line : screen) {
            Arrays.fill(line, ' ');
        }
        row=0;
        col=0;
        state=NORMAL;
    }

    /**
     * Prints the string at the cursor as if its characters had been received.
     */
    public void writeString(String s) {
        for(int i=0; i<s.length(); i++) {
            put(s.charAt(i));
        }
    }

    void put(int c) {
        switch(state) {
        case ESC:
            state=NORMAL;
            if(c=='[') {
                state=CSI;
                params.setLength(0);
            }else if(c=='(' || c==')') {
                state=SKIP;
            }else if(c=='c') {
                clearTerm();
            }
            return;
        case SKIP:
            state=NORMAL;
            return;
        case CSI:
            if(c>=0x40 && c<=0x7E) {
                state=NORMAL;
                csi(c);
            }else {
                params.append((char) c);
            }
            return;
        default:
        }
        if(c==27) {
            state=ESC;
        }else if(c=='\n' || c==11 || c==12) {
            lineFeed();
        }else if(c=='\r') {
            col=0;
        }else if(c=='\b') {
            col=Math.max(0, Math.min(col, cols-1)-1);
        }else if(c=='\t') {
            col=Math.min(cols-1, (col/8+1)*8);
        }else if((c>=0x20 && c<0x7F) || c>=0xA0) {
            if(col>=cols) {
                col=0;
                lineFeed();
            }
            screen[row][col++]=(char) c;
        }
    }

    void lineFeed() {
        if(row<rows-1) {
            row++;
            return;
        }
        char[] top=screen[0];
        System.arraycopy(screen, 1, screen, 0, rows-1);
        Arrays.fill(top, ' ');
        screen[rows-1]=top;
    }

    /**
     * The n-th number of the parameters, def when missing or 0.
     */
    int param(int n, int def) {
        String[] p=params.toString().replace("?", "").split(";");
        if(n>=p.length || p[n].isEmpty()) {
            return def;
        }
        try {
            int v=Integer.parseInt(p[n]);
            return v==0 ? def : v;
        }catch(NumberFormatException e) {
            return def;
        }
    }

    void csi(int c) {
        int n=param(0, 1);
        int x=Math.min(col, cols-1);
        switch(c) {
        case 'A':
            row=Math.max(0, row-n);
            break;
        case 'B':
            row=Math.min(rows-1, row+n);
            break;
        case 'C':
            col=Math.min(cols-1, x+n);
            break;
        case 'D':
            col=Math.max(0, x-n);
            break;
        case 'H':
        case 'f':
            row=Math.min(rows, n)-1;
            col=Math.min(cols, param(1, 1))-1;
            break;
        case 'J':
            int j=param(0, 0);
            for(int r=0; r<rows; r++) {
                if((j==0 && r>row) || (j==1 && r<row) || j==2) {
                    Arrays.fill(screen[r], ' ');
                }
            }
            if(j!=2) {
                eraseLine(j, x);
            }
            break;
        case 'K':
            eraseLine(param(0, 0), x);
            break;
        default:
            // m (colours) and every other sequence are read and ignored
        }
    }

    /**
     * Erases in the cursor's line: 0 from x to the end, 1 from the start to x, 2 all of it.
     */
    void eraseLine(int mode, int x) {
        if(mode==0) {
            Arrays.fill(screen[row], x, cols, ' ');
        }else if(mode==1) {
            Arrays.fill(screen[row], 0, x+1, ' ');
        }else if(mode==2) {
            Arrays.fill(screen[row], ' ');
        }
    }
}

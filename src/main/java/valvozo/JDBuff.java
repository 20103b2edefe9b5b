package valvozo;

/**
 * Byte buffer with views. Sub-buffers share the data array; head, tail and end are absolute
 * indexes into it, the current position and indexed access are counted from head.
 */
public class JDBuff {

    byte[] data;
    int head;
    int tail;
    int end;
    int pos;
    boolean root;

    /**
     * Empty buffer with room for size bytes.
     */
    public JDBuff(int size) {
        data=new byte[size];
        end=size;
        root=true;
    }

    private JDBuff(byte[] data, int head, int length) {
        this.data=data;
        this.head=head;
        tail=head+length;
        end=tail;
    }

    /**
     * View of length bytes from offset, sharing this buffer's data.
     */
    public JDBuff createSubBuff(int offset, int length) {
        if(offset<0 || length<0 || head+offset+length>end) {
            throw new IndexOutOfBoundsException("offset:"+offset+" length:"+length);
        }
        return new JDBuff(data, head+offset, length);
    }

    private int idx(int idx) {
        if(idx<0 || head+idx>=end) {
            throw new IndexOutOfBoundsException("idx:"+idx);
        }
        return head+idx;
    }

    public void setUI_8(int idx, int v) {
        data[idx(idx)]=(byte) v;
    }

    public int getUI_8(int idx) {
        return data[idx(idx)] & 0xFF;
    }

    public int getUI_8_onCurrentPos() {
        return getUI_8(pos++);
    }

    public void setUI_8_onCurrentPos(int v) {
        setByte_onCurrentPos((byte) v);
    }

    public void setByte_onCurrentPos(byte b) {
        data[idx(pos)]=b;
        pos++;
        tail=Math.max(tail, head+pos);
    }

    public int getCurrentPosition() {
        return pos;
    }

    public void resetCurrentPosition() {
        pos=0;
    }

    /**
     * Moves the tail one byte on; a root buffer doubles its storage when full, a view throws.
     */
    public void incrementTail() {
        if(tail>=end) {
            if(!root) {
                throw new IndexOutOfBoundsException("tail:"+tail);
            }
            byte[] n=new byte[Math.max(1, data.length*2)];
            System.arraycopy(data, 0, n, 0, data.length);
            data=n;
            end=n.length;
        }
        tail++;
    }

    public int getHead() {
        return head;
    }

    public void setTail(int absTail) {
        tail=absTail;
    }

    public int getLength() {
        return tail-head;
    }

    public int getFreeSize() {
        return end-head;
    }

    /**
     * Prints head, tail, length and capacity, then the bytes head..end in hex, 16 per line.
     */
    public void writePcktData2StdOut() {
        StringBuilder sb=new StringBuilder();
        sb.append("head:").append(head).append(" tail:").append(tail)
                .append(" len:").append(getLength()).append(" cap:").append(end-head).append('\n');
        for(int i=head; i<end; i++) {
            sb.append(String.format("%02X", data[i] & 0xFF));
            sb.append((i-head)%16==15 || i==end-1 ? '\n' : ' ');
        }
        System.out.print(sb);
    }
}

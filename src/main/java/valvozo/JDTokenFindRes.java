/*
 * Mutable result of a token search, holding a pattern index, a position and a value, each -1 when
 * it is not set.
 */
package valvozo;

class JDTokenFindRes
{
    int value;
    int position;
    int patternIdx;

    public JDTokenFindRes() {
        this(-1,-1,-1);
    }

    /**
     * Parameter order is position, patternIdx, value, unlike setRes, which takes patternIdx first.
     */
    public JDTokenFindRes(int position, int patternIdx, int value) {
        this.patternIdx = patternIdx;
        this.position = position;
        this.value = value;
    }
    
    public void setRes(int patternIdx, int position, int value)
    {
        this.patternIdx = patternIdx;
        this.position = position;
        this.value = value;
    }

    /**
     * Leaves value as it was, e.g. -1 from the default constructor.
     */
    public void setRes(int patternIdx, int position)
    {
        this.patternIdx = patternIdx;
        this.position = position;
    }
    
    public int getPatternIdx() {
        return patternIdx;
    }

    public int getPosition() {
        return position;
    }

    public int getValue() {
        return value;
    }    
    
}

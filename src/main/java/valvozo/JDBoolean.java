/*
 * Three-state flag whose constants carry the levels -1, 0 and 1; toInt maps a boolean onto the
 * FALSE and TRUE levels.
 */
package valvozo;

public enum JDBoolean {
    INVALID(-1),
    FALSE(0), 
    TRUE(1), ;

    private int level;

    JDBoolean(int level) {
        System.out.println("level="+level);
        this.level = level;
    }

    public int getLevel() {
        return level;
    }
    public static int toInt(boolean b) {
        if(b) return 1;
        return 0;
    }
    
}

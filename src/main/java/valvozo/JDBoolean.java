package valvozo;

public enum JDBoolean {
    INVALID(-1),
    FALSE(0), 
    TRUE(1), ;

    private int level;

    JDBoolean(int level) {
        // Runs once for each constant when the enum initializes, printing three lines.
        System.out.println("level="+level);
        this.level = level;
    }

    public int getLevel() {
        return level;
    }
    public static int toInt(boolean b) {
        // Matches the levels of TRUE (1) and FALSE (0).
        if(b) return 1;
        return 0;
    }
    
}

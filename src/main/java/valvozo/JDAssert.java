/*
 * Contract checks that, on a false condition, log a message and the current stack trace, close the
 * log and end the JVM with status 1; PRINT_STACK_TRACE logs the trace and returns. Each method
 * builds its trace by throwing and catching a fresh Exception and turning it into text through
 * getStackTraceAsString.
 */
package valvozo;

import java.io.PrintWriter;
import java.io.StringWriter;

public class JDAssert {
    public static void REQUIRE(boolean _res, String _msg) {
        if( _res == true )
            return;
        JDLogger.MsgE("REQUIRE failed:"+_msg);
        // Throwing and catching here captures the stack at this call, so the log shows which
        // caller failed the check.
        try {
            throw new Exception();
        }catch( Exception e ) {
            String stackTraceAsString = getStackTraceAsString(e);
            JDLogger.MsgE(stackTraceAsString);
            JDLogger.closeLog();
            System.exit(1);
        }
    }
    public static void ENSURE(boolean _res, String _msg) {
        if( _res == true )
            return;
        JDLogger.MsgE("ENSURE failed:"+_msg);
        try {
            throw new Exception();
        }catch( Exception e ) {
            String stackTraceAsString = getStackTraceAsString(e);
            JDLogger.MsgE(stackTraceAsString);
            JDLogger.closeLog();
            System.exit(1);
        }
    }
    /**
     * Unlike REQUIRE and ENSURE, this takes no condition and exits unconditionally.
     */
    public static void FAIL(String _msg) {
        JDLogger.MsgE("ENSURE failed:"+_msg);
        try {
            throw new Exception();
        }catch( Exception e ) {
            String stackTraceAsString = getStackTraceAsString(e);
            JDLogger.MsgE(stackTraceAsString);
            JDLogger.closeLog();
            System.exit(1);
        }
    }
    
    /*
    *This method writes the current stack trace to the log.
    */
    public static void PRINT_STACK_TRACE(){
        JDLogger.MsgE("STACK_TRACE:");
        try {
            throw new Exception();
        }catch( Exception e ) {
            String stackTraceAsString = getStackTraceAsString(e);
            JDLogger.MsgE(stackTraceAsString);
            return;
        }
    }
    
    
    /*
    * This method returns string representaion of stack trace
    */
    public static String getStackTraceAsString(Exception e) {
        // printStackTrace writes into the PrintWriter, which forwards to the in-memory
        // StringWriter whose text is returned.
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        e.printStackTrace(pw);
        return sw.toString();
    }
}

/*
 * Static logging facade in which each of the four levels has its own flag, and all flags start
 * off, so nothing is printed until a setter enables a level. The Msg methods prefix the text with
 * a level letter and pass it to printMsg. printMsg prints to standard output when no writer is
 * registered and otherwise sends the text to every registered writer. JDLogWriterComplex writers
 * receive a timestamp and a level-specific call, while plain writers get only the text.
 */
package valvozo;

import java.util.Vector;

public class JDLogger {

    /**
     * Priority codes passed to printMsg, whose switch maps each one to the matching add method of
     * a complex writer.
     */
    public static final int ERR = 0;
    public static final int WRN = 1;
    public static final int INF = 2;
    public static final int DBG = 3;

    static boolean dbgMsgs = false;
    static boolean infoMsgs = false;
    static boolean warnMsgs = false;
    static boolean errMsgs = false;

    private static Vector<JDLogWriterPlain> logDev = new Vector<JDLogWriterPlain>();
    /**
     * Set once at class initialisation and used as the zero point for getUpTimeInMillis.
     */
    private static long startTime = System.currentTimeMillis();

    public static void setAll(boolean _onff) {
        setDbgMsgs(_onff);
        setInfMsgs(_onff);
        setWrnMsgs(_onff);
        setWrnMsgs(_onff);
        setErrMsgs(_onff);
    }

    /**
     * The writer is opened as it is registered. It stays in the list until removeLogDev.
     */
    public static void addLogDev(JDLogWriterPlain _logWriter) {
        logDev.add(_logWriter);
        _logWriter.open();
    }

    /**
     * Unregisters the writer and closes it.
     */
    public static synchronized void removeLogDev(JDLogWriterPlain _logWriter) {
        logDev.remove(_logWriter);
        _logWriter.close();
    }

    /**
     * Closes every registered writer but leaves each one in the list, so later printMsg calls
     * still reach them; removeLogDev is what drops a writer.
     */
    public static void closeLog() {
        if (logDev.size() > 0) {
            for (int i = 0; i < logDev.size(); i++) {
                logDev.get(i).close();
            }
        }
    }

    public static void setDbgMsgs(boolean _onff) {
        dbgMsgs = _onff;
    }

    public static void setInfMsgs(boolean _onff) {
        infoMsgs = _onff;
    }

    public static void setWrnMsgs(boolean _onff) {
        warnMsgs = _onff;
    }

    public static void setErrMsgs(boolean _onff) {
        errMsgs = _onff;
    }

    // Debug messages
    public static synchronized void printMsg(int prio, String _msg) {
        // With no writer registered the text goes to standard output whatever prio is, so an
        // invalid prio is only caught when a complex writer is present.
        if (logDev.size() == 0) {
            System.out.println(_msg);
        } else {
            for (int i = 0; i < logDev.size(); i++) {
                JDLogWriterPlain lw = logDev.get(i);
                if (lw instanceof JDLogWriterComplex) {
                    JDLogWriterComplex lwc = (JDLogWriterComplex) lw;
                    switch (prio) {
                        case ERR:
                            lwc.addE(System.currentTimeMillis(), _msg);
                            break;
                        case WRN:
                            lwc.addW(System.currentTimeMillis(), _msg);
                            break;
                        case INF:
                            lwc.addI(System.currentTimeMillis(), _msg);
                            break;
                        case DBG:
                            lwc.addD(System.currentTimeMillis(), _msg);
                            break;
                        default:
                            // A prio outside ERR..DBG reaches here, possibly after earlier writers
                            // in the list were already handled.
                            JDAssert.FAIL("invalid message type");
                            break;
                    }
                } else {
                    logDev.get(i).printMessage(_msg);
                }
            }
        }
    }

    public static void MsgD(String _msg) {
        if (dbgMsgs) {
            printMsg(DBG, "D: " + _msg);
        }
    }

    public static void MsgI(String _msg) {
        if (infoMsgs) {
            printMsg(INF, "I: " + _msg);
        }
    }

    public static void MsgW(String _msg) {
        if (warnMsgs) {
            printMsg(WRN, "W: " + _msg);
        }
    }

    public static void MsgE(String _msg) {
        if (errMsgs) {
            printMsg(ERR, "E: " + _msg);
        }
    }

    public static void MsgException(Exception _ex) {
        MsgException(null, _ex);
    }

    public static void MsgException(String _msgStr, Exception _ex) {
        if (errMsgs) {
            if (_msgStr != null) {
                printMsg(ERR, "E: " + _msgStr);
            }
            // Prints the exception message, which may read "null", then the stack frames from
            // index 1 onward, each as its own ERR line; frame 0 is not printed.
            if (_ex != null) {
                printMsg(ERR, "E: " + _ex.getMessage());
                StackTraceElement[] stack = _ex.getStackTrace();
                for (int i = 1; i < stack.length; i++) {
                    StackTraceElement frame = stack[i];
                    printMsg(ERR, "E: " + frame);
                }
            }
        }
    }

    // Debug messages with originating object
    public static void MsgD(JDIObject o, String _msg) {
        if (dbgMsgs) {
            printMsg(DBG, "D: " + _msg);
        }
    }

    public static void MsgI(JDIObject o, String _msg) {
        if (infoMsgs) {
            printMsg(INF, "I: " + _msg);
        }
    }

    public static void MsgW(JDIObject o, String _msg) {
        if (warnMsgs) {
            printMsg(WRN, "W: " + _msg);
        }
    }

    /**
     * This overload puts the originating object's class name and getName() into the text, so o
     * must not be null here.
     */
    public static void MsgE(JDIObject o, String _msg) {
        if (errMsgs) {
            printMsg(ERR, "E: (" + o.getClass().getName() + ":" + o.getName() + "):" + _msg);
        }
    }

    /**
     * Milliseconds since the class was loaded; getUpTimeAsString formats the same value through
     * JDTimeDate.getDiffString.
     */
    public static long getUpTimeInMillis() {
        return System.currentTimeMillis() - startTime;
    }

    public static String getUpTimeAsString() {
        return JDTimeDate.getDiffString(getUpTimeInMillis());
    }

}

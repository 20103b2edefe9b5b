/*
 * Shows an error dialog on a newly started thread so the caller carries on without waiting for the
 * user to close it; ErrMsg is the Runnable that displays the message.
 */
package valvozo;

import javax.swing.JOptionPane;

public class JDAsyncErrMsg {
    public static class ErrMsg implements Runnable {
        private String msg;
        public ErrMsg(String msg) {
            this.msg=msg;
        }

        @Override
        public void run() {
            JOptionPane.showMessageDialog(null, msg,
                    "Error", JOptionPane.ERROR_MESSAGE);

        }

    }
    public static void showErrAsyncMsg(String msg) {
        Thread t = new Thread(new ErrMsg(msg));
        t.start();
    }
    public static void main( String[] args ) {
        showErrAsyncMsg("asadf");
        System.out.println("hello");
    }
}

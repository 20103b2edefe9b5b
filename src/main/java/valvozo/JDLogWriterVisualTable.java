/*
 * Swing table model that is also a log writer. Each add method and printMessage store a LogItem in
 * a JDCyclicArray of capacity 100, calling remove first when the array reports full. The table
 * shows one row per stored item, with priority, time and message columns colored by priority.
 * Adding does not notify the table, so reload must be called to fire a data-changed event after
 * new entries or after clearLog. open and close only print a word to standard output.
 */
package valvozo;

import java.awt.Color;
import java.io.File;
import java.io.FileOutputStream;

import javax.swing.JOptionPane;
import javax.swing.event.TableModelListener;
import javax.swing.table.AbstractTableModel;

import lorvovik.JDTableCellObject;

public class JDLogWriterVisualTable extends AbstractTableModel implements JDLogWriterComplex {

    JDCyclicArray<LogItem> messages= new JDCyclicArray<>(100);

    public static final String[] columnHeaders={"Pr","Time","Value"};

    public void clearLog()
    {
        messages=new JDCyclicArray<>(100);
    }
    public void saveLog(String _file)
    {
        File f= new File(_file);
        // Only a file that does not exist yet is written; for an existing path nothing is saved
        // and no warning appears. Each line is the priority prefix followed by the message,
        // without the time, for example Err: disk full.
        if(!f.exists())
        {
            try {
                f.createNewFile();

                try (FileOutputStream fos= new FileOutputStream(f)) {
                    // Holds the lock of the add methods, so no entry is added while the log is
                    // saved.
                    synchronized (this) {
                        for (int i = 0; i < messages.size(); i++) {
                            LogItem logItem=messages.get(i);
                            fos.write(logItem.getPriorityString().getBytes());
                            fos.write(logItem.getMsg().getBytes());
                            fos.write("\n".getBytes());
                        }
                    }
                }
            }
            catch (Exception e)
            {
                // A failure to create or write the file ends here with a warning dialog.
                JOptionPane.showMessageDialog(null,"Save to file:"+_file+" failed","Warning",JOptionPane.WARNING_MESSAGE);
            }



        }
    }


    @Override
    public synchronized void addE(long timeInMillis, String _msg) {
        if(messages.isFull())
            messages.remove();
        messages.add(new LogItem(LogItem.ERR,timeInMillis,_msg));
    }

    @Override
    public synchronized void addI(long timeInMillis, String _msg) {
        if(messages.isFull())
            messages.remove();
        messages.add(new LogItem(LogItem.INF,timeInMillis,_msg));
    }

    @Override
    public synchronized void addW(long timeInMillis, String _msg) {
        if(messages.isFull())
            messages.remove();
        messages.add(new LogItem(LogItem.WRN,timeInMillis,_msg));
    }

    @Override
    public synchronized void addD(long timeInMillis, String _msg) {
        if(messages.isFull())
            messages.remove();
        messages.add(new LogItem(LogItem.DBG,timeInMillis,_msg));
    }

    @Override
    public synchronized void close() {
        System.out.println("close");
    }

    @Override
    public void open() {
        System.out.println("open");
    }
    public void reload()
    {
       fireTableDataChanged();
    }

    /**
     * Plain messages are stored as debug entries stamped with the current time.
     */
    @Override
    public synchronized void printMessage(String _msg) {
        if(messages.isFull())
            messages.remove();
        messages.add(new LogItem(LogItem.DBG,System.currentTimeMillis(),_msg));
    }

    @Override
    public synchronized int getRowCount() {
        return messages.size();
    }

    @Override
    public void addTableModelListener(TableModelListener l) {
        super.addTableModelListener(l);
    }

    /**
     * Synchronized with the add methods so the row cannot change while the cell is built. The
     * background follows priority, red for errors, orange for warnings, white for info and gray
     * for debug, with black text.
     */
    @Override
    public synchronized Object getValueAt(int rowIndex, int columnIndex) {
        int prio=messages.get(rowIndex).getPriority();
        JDTableCellObject res= new JDTableCellObject();
        switch (prio)
        {
            case LogItem.ERR:
                res.setBg(Color.RED);
                res.setFg(Color.BLACK);
                break;
            case LogItem.WRN:
                res.setBg(Color.ORANGE);
                res.setFg(Color.BLACK);
                break;
            case LogItem.INF:
                res.setBg(Color.WHITE);
                res.setFg(Color.BLACK);
                break;
            case LogItem.DBG:
                res.setBg(Color.GRAY);
                res.setFg(Color.BLACK);
                break;
            default:break;
        }
        // Column 0 gives the prefix, such as Wrn: , column 1 the formatted time and column 2 the
        // message; any other column yields a colored cell with no value.
        switch (columnIndex)
        {
            case 0:
            {
                res.setValue(messages.get(rowIndex).getPriorityString());
                break;
            }
            case 1:
            {
                res.setValue(messages.get(rowIndex).getTimeString());
                break;
            }
            case 2:
            {
                res.setValue(messages.get(rowIndex).getMsg());
                break;
            }
        }
        return res;
    }

    /**
     * Every cell is read-only, so JTable never starts an edit that would call setValueAt.
     */
    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {

    }

    @Override
    public void removeTableModelListener(TableModelListener l) {
        super.removeTableModelListener(l);
    }

    @Override
    public int getColumnCount() {
        return columnHeaders.length;
    }

    @Override
    public String getColumnName(int column) {
        return columnHeaders[column];
    }

    /**
     * JTable picks its renderer by this class, so cells go to whatever renderer is registered for
     * JDTableCellObject.
     */
    @Override
    public Class<?> getColumnClass(int columnIndex) {
        return JDTableCellObject.class;
    }

    /**
     * One log entry; the priority constants double as indexes into msgNames, so only 0 to 3 are
     * valid.
     */
    class LogItem
    {
        public static final int ERR=0;
        public static final int WRN=1;
        public static final int INF=2;
        public static final int DBG=3;
        private final String[] msgNames={"Err: ","Wrn: ","Inf: ","Dbg: "};
        int priority;
        long time;
        String msg;
        public LogItem(int priority,long time,String msg)
        {
            this.priority=priority;
            this.time=time;
            this.msg=msg;
        }

        public String getMsg() {
            return msg;
        }

        public int getPriority() {
            return priority;
        }

        public long getTime() {
            return time;
        }

        public String getTimeString() {
            return JDTimeDate.getDateString(time);
        }

        public String getPriorityString() {
            return msgNames[priority];
        }
    }
}

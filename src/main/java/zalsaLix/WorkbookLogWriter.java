package zalsaLix;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileLock;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.jfree.data.time.Millisecond;

import lombok.SneakyThrows;

/**
 * Writes one sheet: rows 0, 1 and 3 hold the header, and sample rows start at row 4.
 */
public class WorkbookLogWriter {

    private short notesColumn;
    private File file;
    private FileOutputStream stream;
    private FileLock lock;
    private final HSSFWorkbook workbook = new HSSFWorkbook();
    /**
     * Replaced by the first sample's timebase, so time-row values are relative to the first
     * sample.
     */
    private Millisecond timebase = new Millisecond();
    private HashMap columnIndexByName = new HashMap();

    @SneakyThrows
    public WorkbookLogWriter(File logFile, List channels, String instrument) {
        // Holds an exclusive lock on the file until close(), and writes the header to disk at
        // once.
        file = logFile;
        stream = new FileOutputStream(file);
        lock = stream.getChannel().lock();
        workbook.createSheet();

        writeHeader(workbook, channels, instrument);
        write();
    }

    /**
     * Rewrites the whole workbook from the start of the file on every call.
     */
    public void write() throws IOException {
        long t = System.currentTimeMillis();
        stream.getChannel().position(0);

        // Holds the workbook lock so writeSample and appendNote cannot change it while it is
        // serialized.
        synchronized (workbook) {
            workbook.write(stream);
        }

        System.out.println("Time to write file: " + (System.currentTimeMillis() - t));
    }

    /**
     * Writes one last time before releasing the lock and closing the stream that owns it.
     */
    public void close() throws IOException {
        write();
        lock.release();
        stream.close();
    }

    /**
     * Adds the note to the Notes cell of the last row; before any sample, that row is the header
     * row.
     */
    public void appendNote(String note) {
        synchronized (workbook) {
            HSSFSheet sheet = workbook.getSheetAt(0);
            HSSFRow lastRow = sheet.getRow(sheet.getLastRowNum());
            HSSFCell noteCell = lastRow.getCell(notesColumn);
            if (noteCell == null) {
                lastRow.createCell(notesColumn).setCellValue(note);
            } else {
                // Wrap text is enabled so that each newline-separated note appears on its own
                // line.
                noteCell.getCellStyle().setWrapText(true);
                noteCell.setCellValue(noteCell.getStringCellValue().
                        concat("\n").
                        concat(note));
            }
        }
    }

    /**
     * Samples with the same relative time share one row; a new time starts a new row.
     */
    public void writeSample(Sample s) {
        HSSFRow timeRow = null;
        double time = 0;

        // Example: timebase 1000 and sample timebase 1500 give relativeTime 500.
        long relativeTime = s.getTimebase().getFirstMillisecond() - timebase.getFirstMillisecond();

        synchronized (workbook) {
            HSSFSheet sheet = workbook.getSheetAt(0);
            // A last row below 4 means no sample row exists yet, so this sample starts the time
            // axis at 0.
            if (sheet.getLastRowNum() < 4) {
                timeRow = createTimeRow(sheet, 0);
                timebase = s.getTimebase();
            } else {
                timeRow = sheet.getRow(sheet.getLastRowNum());
                time = timeRow.getCell(0).getNumericCellValue();
                if (time != relativeTime) {
                    timeRow = createTimeRow(sheet, relativeTime);
                }
            }
            // The channel name must be one that writeHeader stored; an unknown name makes the
            // unboxing throw NullPointerException.
            HSSFCell dataCell = timeRow.createCell((Integer) columnIndexByName.get(s.getChannel().getName()));
            dataCell.setCellValue(s.getValue());
        }
    }

    /**
     * Appends a row after the current last row, with the time in column 0.
     */
    private static HSSFRow createTimeRow(HSSFSheet sheet, long time) {
        HSSFRow timeRow = sheet.createRow(sheet.getLastRowNum() + 1);
        timeRow.createCell(0).setCellValue(time);
        return timeRow;
    }

    /**
     * Row 0 holds the instrument, row 1 the start time, row 2 stays empty, and row 3 holds the
     * column titles.
     */
    private void writeHeader(HSSFWorkbook workbook, List channels, String instrument) {
        HSSFSheet sheet = workbook.getSheetAt(0);

        HSSFRow row = sheet.createRow(0);
        HSSFCell cell = row.createCell(0);

        cell.setCellValue(instrument);

        row = sheet.createRow(1);
        row.createCell(0).setCellValue("Log Started:");
        row.createCell(1).setCellValue(timebase.toString());

        row = sheet.createRow(3);

        // Example: two channels give Time at 0, the channels at 1 and 2, and Notes at 3.
        int col = 0;
        columnIndexByName.clear();
        columnIndexByName.put("Time", col);
        row.createCell(col++).setCellValue("Time");
        for (Iterator<Channel> p = channels.iterator(); p.hasNext();) {
            Channel channel = p.next();
            columnIndexByName.put(channel.getName(), col);
            row.createCell(col++).setCellValue(channel.getName());
        }

        row.createCell(col).setCellValue("Notes");
        notesColumn = (short) col;
    }
}

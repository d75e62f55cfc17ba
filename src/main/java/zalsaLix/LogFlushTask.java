package zalsaLix;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.TimerTask;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Rewrites the whole workbook on the "Logging Timer" thread; write() waits for the workbook lock
 * while samples are added.
 */
class LogFlushTask extends TimerTask {

    final RecordingController recorder;

    LogFlushTask(RecordingController recorder) {
        this.recorder = recorder;
    }

    @Override
    public void run() {
        try {
            recorder.writer.write();
        } catch (FileNotFoundException ex) {
            Logger.getLogger(RecordingController.class.getName()).log(Level.SEVERE,
                    null, ex);
        } catch (IOException ex) {
            Logger.getLogger(RecordingController.class.getName()).log(Level.SEVERE,
                    null, ex);
        }
    }
}

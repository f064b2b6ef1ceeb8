/*
 * Timer task whose run method does nothing when scheduled.
 */
import java.util.TimerTask;

class EmptyTask extends TimerTask {
    public void run() {
	// do nothing
    }
}

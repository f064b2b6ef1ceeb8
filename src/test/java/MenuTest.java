/*
 * JUnit tests of the MIDlet's screen flow from its real start: the splash, the menu it hands over
 * to, new game, help, about, exit, and pause and resume. Each test boots a fresh emulator through
 * Phone and calls Phone.sync so the display's event queue is drained before the current screen is
 * checked.
 */
import static org.junit.Assert.*;

import org.junit.Test;
import org.microemu.MIDletAccess;
import org.microemu.MIDletBridge;

/** Jobs 1 to 5 and 17: splash, new game, help, about, exit, pause and resume, from the real start of the MIDlet. */
public class MenuTest {

    @Test
    public void splashGivesWayToTheMenuAfterTwoSeconds() throws Exception {
        Phone phone = new Phone();
        phone.sync();
        assertTrue(phone.current() instanceof SplashScreen);
        // One second in the splash is still up; phone.menu then waits up to 5 s for the switch.
        Thread.sleep(1000);
        assertTrue(phone.current() instanceof SplashScreen);
        assertEquals("炒饭乐园", phone.menu().getTitle());
    }

    @Test
    public void aKeyOnTheSplashShowsTheMenuAtOnce() throws Exception {
        Phone phone = new Phone();
        phone.sync();
        phone.keys(Phone.SELECT);
        assertTrue(phone.current() instanceof MenuForm);
        // find returns null when no command with that label is on the screen.
        assertNull("no game yet, no Continue", phone.find("继续游戏"));
    }

    @Test
    public void aResumeShowsAFreshSplashThatGivesWayToTheSameMenu() throws Exception {
        Phone phone = new Phone();
        phone.sync();
        phone.keys(Phone.SELECT);
        MenuForm menu = phone.menu();
        // MIDletAccess lets the test call pauseApp and startApp as the platform would.
        MIDletAccess access = MIDletBridge.getMIDletAccess(phone.midlet);
        // the first splash was left by a key, then by its timer; the last resumed splash is left by a key
        for (int round = 0; round < 3; round++) {
            access.pauseApp();
            access.startApp();
            phone.sync();
            assertTrue(phone.current() instanceof SplashScreen);
            if (round < 2) {
                // In rounds 0 and 1 the splash must give way by its timer within 3 s.
                Phone.waitFor("the menu after 2 s", 3000, new Phone.Condition() {
                    public boolean holds() {
                        return phone.current() instanceof MenuForm;
                    }
                });
            } else {
                // two keys before the menu shows: neither may throw on the event thread
                phone.access().keyPressed(Phone.SELECT);
                phone.access().keyPressed(Phone.SELECT);
                phone.sync();
            }
            // The same MenuForm instance must come back every round, not a new one.
            assertSame(menu, phone.current());
        }
        assertEquals("炒饭乐园", menu.getTitle());
    }

    @Test
    public void newGameShowsAFreshGame() throws Exception {
        Phone phone = new Phone();
        GameState game = phone.newGame();
        assertEquals(1, game.tab);
        assertEquals(1, game.currentLocation);
        assertEquals(0, game.reportCustomers);
    }

    @Test
    public void helpAndAboutReturnToTheSameMenu() throws Exception {
        Phone phone = new Phone();
        MenuForm menu = phone.menu();
        phone.command("游戏说明");
        assertTrue(phone.current() instanceof HelpForm);
        phone.command("返回");
        assertSame(menu, phone.current());
        phone.command("关于");
        assertTrue(phone.current() instanceof AboutForm);
        // The About screen's back command is labelled in English, unlike the Help screen's.
        phone.command("back");
        assertSame(menu, phone.current());
    }

    @Test
    public void exitDestroysTheMidlet() throws Exception {
        final Phone phone = new Phone();
        phone.menu();
        // Calls commandAction directly instead of through command, which would sync on the display
        // afterwards.
        phone.access().commandAction(phone.find("退出"), phone.current());
        Phone.waitFor("the MIDlet to go", 5000, new Phone.Condition() {
            public boolean holds() {
                // The MIDlet counts as gone once the bridge holds no context for it.
                return MIDletBridge.getMIDletContext(phone.midlet) == null;
            }
        });
        assertNotSame(phone.midlet, MIDletBridge.getCurrentMIDlet());
    }
}

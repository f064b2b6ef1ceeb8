/*
 * Drives the game as a player would for the JUnit tests: it boots GameMIDlet inside
 * MicroEmulator's headless emulator in the same JVM and feeds key presses and soft-key commands
 * into the display. Every key and command is followed by sync, which waits until the display's
 * event queue has caught up, so the game's fields can be read right after a call. waitFor is the
 * shared polling loop behind sync, menu and the tests' own waits.
 */
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.device.ui.CommandUI;

/**
 * Test helper: starts GameMIDlet in MicroEmulator's headless emulator, in this JVM, and works it
 * as a player does, by key codes and soft-key commands.
 */
class Phone {

    /**
     * Number keys, which GameState maps to moves itself, so the tests do not depend on the
     * emulator's game-action mapping.
     */
    static final int LEFT = Canvas.KEY_NUM4, RIGHT = Canvas.KEY_NUM6, DOWN = Canvas.KEY_NUM8, SELECT = Canvas.KEY_NUM5;

    final GameMIDlet midlet;

    /** rms is "memory", or "file" for a record store kept on disk under user.home. */
    Phone(String rms) {
        // Headless mode lets the emulator start with no screen attached.
        System.setProperty("java.awt.headless", "true");
        // The system class loader gives the MIDlet the same classes the tests use, so fields such
        // as GameState.money can be read and set directly.
        Headless.main(new String[] {"--rms", rms, "--appclassloader", "system", "GameMIDlet"});
        midlet = (GameMIDlet) MIDletBridge.getCurrentMIDlet();
    }

    Phone() {
        this("memory");
    }

    Displayable current() {
        return Display.getDisplay(midlet).getCurrent();
    }

    DisplayAccess access() {
        return MIDletBridge.getMIDletAccess(midlet).getDisplayAccess();
    }

    void keys(int... keyCodes) throws InterruptedException {
        for (int i = 0; i < keyCodes.length; i++) {
            // Press and release, then wait for the event queue, one key at a time.
            access().keyPressed(keyCodes[i]);
            access().keyReleased(keyCodes[i]);
            sync();
        }
    }

    /** Waits until the display's event queue has handled what was put on it before. */
    void sync() throws InterruptedException {
        // twice: a screen set by an event comes onto the queue behind the first round
        for (int round = 0; round < 2; round++) {
            // A one-element array lets the anonymous Runnable set a flag that the waiting loop can
            // read.
            final boolean[] ran = new boolean[1];
            Display.getDisplay(midlet).callSerially(new Runnable() {
                public void run() {
                    ran[0] = true;
                }
            });
            waitFor("the event queue", 5000, new Condition() {
                public boolean holds() {
                    return ran[0];
                }
            });
        }
    }

    /** The soft-key command with this label on the current screen, or null. */
    Command find(String label) {
        // Searches only the commands of the screen shown now and matches labels exactly.
        Vector commands = access().getCurrentUI().getCommandsUI();
        for (int i = 0; i < commands.size(); i++) {
            Command c = ((CommandUI) commands.elementAt(i)).getCommand();
            if (c.getLabel().equals(label)) {
                return c;
            }
        }
        return null;
    }

    /** Chooses the soft-key command with this label on the current screen. */
    void command(String label) throws InterruptedException {
        Command c = find(label);
        if (c == null) {
            throw new AssertionError("no command " + label + " on " + current());
        }
        access().commandAction(c, current());
        sync();
    }

    MenuForm menu() throws InterruptedException {
        waitFor("the menu", 5000, new Condition() {
            public boolean holds() {
                return current() instanceof MenuForm;
            }
        });
        return (MenuForm) current();
    }

    GameState newGame() throws InterruptedException {
        menu();
        command("新游戏");
        return (GameState) current();
    }

    /** Orders on the Supplies tab and presses its button; the game is on the tab bar of tab 1. */
    void buy(int riceSteps, int bSteps, int cSteps, int servingSteps) throws InterruptedException {
        // From tab 1's bar, two rights reach Supplies, one down lands on the button and one more
        // on the stock A row.
        keys(RIGHT, RIGHT, DOWN, DOWN);
        int[] steps = {riceSteps, bSteps, cSteps, servingSteps};
        // Each step adds 50 of stock A or 10 of the others; the DOWN after row 4 moves cursor to
        // 6, past the last row, and gives the focus back to the tab bar.
        for (int row = 0; row < 4; row++) {
            for (int i = 0; i < steps[row]; i++) {
                keys(RIGHT);
            }
            keys(DOWN);
        }
        // DOWN re-enters on the button, SELECT buys, five DOWNs leave the tab again and two LEFTs
        // go from Supplies back to Result.
        keys(DOWN, SELECT, DOWN, DOWN, DOWN, DOWN, DOWN, LEFT, LEFT);
    }

    interface Condition {
        boolean holds();
    }

    /**
     * Polls every 20 ms and fails with an AssertionError naming what it waited for once millis
     * have passed.
     */
    static void waitFor(String what, long millis, Condition condition) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (!condition.holds()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            Thread.sleep(20);
        }
    }
}

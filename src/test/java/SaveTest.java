/*
 * JUnit tests of saving and continuing. Save writes the game to the record store, the menu's
 * Continue brings the same GameState back with the saved values, and with file-backed record
 * stores a second emulator reads what the first one wrote. A class-wide setup points user.home at
 * a fresh temporary directory, so those files stay out of the real home.
 */
import static org.junit.Assert.*;

import java.io.File;

import javax.microedition.lcdui.Alert;
import javax.microedition.rms.RecordStore;

import org.junit.BeforeClass;
import org.junit.Test;

/** Jobs 14 to 16: save, continue (also after the emulator restarts) and back to the menu. */
public class SaveTest {

    @BeforeClass
    public static void keepRecordStoresInATemporaryHome() throws Exception {
        // createTempFile reserves a unique name, and deleting the file and making a directory in
        // its place gives an empty home.
        File home = File.createTempFile("friedrice", "home");
        home.delete();
        home.mkdirs();
        System.setProperty("user.home", home.getPath());
    }

    @Test
    public void backReturnsToTheSameMenuWhichNowOffersContinue() throws Exception {
        Phone phone = new Phone();
        MenuForm menu = phone.menu();
        GameState game = phone.newGame();
        game.money = 1234;
        phone.command("返回");
        assertSame(menu, phone.current());
        phone.command("继续游戏");
        // No save exists yet, so load leaves the game in hand as it is, money 1234 included.
        assertSame("with no save the game in hand goes on", game, phone.current());
        assertEquals(1234, game.money);
    }

    @Test
    public void aSavedGameComesBackOnContinue() throws Exception {
        Phone phone = new Phone();
        GameState game = phone.newGame();
        // Leaves 100 of stock A, which Continue must bring back.
        phone.buy(2, 1, 1, 3);
        game.items[7] = 1;
        game.popularity[0] = 77;
        phone.command("保存");
        assertTrue(phone.current() instanceof Alert);
        assertEquals("friedrice_state", RecordStore.listRecordStores()[0]);
        phone.command("OK");
        int money = game.money;
        // Changing the fields after the save proves that Continue reads them back from the record.
        game.money = 0;
        game.stockA = 0;
        game.items[7] = 0;
        phone.command("返回");
        phone.command("继续游戏");
        assertSame(game, phone.current());
        assertEquals(money, game.money);
        assertEquals(100, game.stockA);
        assertEquals(1, game.items[7]);
        assertEquals(77, game.popularity[0]);
    }

    @Test
    public void aSavedGameOutlivesARestartWithFileBackedRecordStores() throws Exception {
        Phone phone = new Phone("file");
        GameState game = phone.newGame();
        game.money = 9000;
        // Goes to the Upgrade tab, row 2, and buys item 0 for 1000 out of the 9000, then returns
        // to Result.
        phone.keys(Phone.LEFT, Phone.DOWN, Phone.DOWN, Phone.SELECT, Phone.DOWN, Phone.RIGHT);
        phone.buy(2, 1, 1, 3);
        phone.command("开始");
        phone.keys(Phone.SELECT);
        assertEquals(2, game.day);
        int money = game.money;
        phone.command("保存");

        // A second emulator in the same JVM reads the same files under the temporary home.
        Phone restarted = new Phone("file");
        restarted.menu();
        restarted.command("继续游戏");
        GameState again = (GameState) restarted.current();
        // A different GameState, filled only from the saved record.
        assertNotSame(game, again);
        assertEquals(money, again.money);
        assertEquals(2, again.day);
        assertEquals(1, again.items[0]);
        assertEquals(game.reportCustomers, again.reportCustomers);
    }
}

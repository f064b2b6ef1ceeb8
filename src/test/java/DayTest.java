/*
 * JUnit tests that run whole game days through Phone in the headless emulator and then check the
 * date, the report and the money. Each test starts a new game, buys supplies with Phone.buy from
 * the Result tab bar, presses Start, and then either waits for running to drop or skips the day
 * with a key.
 */
import static org.junit.Assert.*;

import javax.microedition.lcdui.Alert;

import org.junit.Test;

/** Jobs 11 to 13: a day run through StallView and BalanceTable, skipped, and its report. */
public class DayTest {

    /**
     * Polls running for up to 60 s; a full day at 50 ms per frame takes about 20 s.
     */
    static void waitForTheEvening(final GameState game) throws InterruptedException {
        Phone.waitFor("the day to end", 60000, new Phone.Condition() {
            public boolean holds() {
                return !game.running;
            }
        });
    }

    @Test
    public void aDayRunsToItsReportAndTheNextDayFollows() throws Exception {
        Phone phone = new Phone();
        GameState game = phone.newGame();
        // Buys 200 of stock A, 10 of B, 10 of C and 50 servings for (2000 + 200 + 200 + 500) / 10
        // = 290.
        phone.buy(4, 1, 1, 5);
        int money = game.money;
        phone.command("开始");
        assertTrue(game.running);
        assertEquals(1, game.startNotice);
        waitForTheEvening(game);
        assertEquals(2, game.day);
        assertEquals(1, game.tab);
        assertEquals(1, game.reportReady);
        assertTrue(game.reportCustomers > 0);
        assertEquals(game.reportCustomers * game.sellPrice, game.revenue);
        assertEquals(game.revenue - game.expenses, game.grossProfit);
        assertEquals(game.grossProfit - game.reportFee, game.netProfit);
        assertEquals(money + game.revenue - game.dailyFee, game.money);
        // Each customer uses one of the 50 servings bought.
        assertEquals(50 - game.reportCustomers, game.servingsLeft);

        // Another 50 of stock A keeps it at one batch of 50 or more, so startDay accepts the
        // second day.
        phone.buy(1, 0, 0, 0);
        phone.command("开始");
        assertTrue("the second day runs", game.running);
        phone.keys(Phone.DOWN);
        assertEquals(3, game.day);
    }

    @Test
    public void aKeySkipsTheRestOfTheDayAndSettlesItOnce() throws Exception {
        Phone phone = new Phone();
        final GameState game = phone.newGame();
        // Goes to the Rent tab, moves to place 2, rents it for 100, leaves the tab and passes over
        // Upgrade to Result, where buy expects to start.
        phone.keys(Phone.LEFT, Phone.LEFT, Phone.DOWN, Phone.RIGHT, Phone.DOWN, Phone.SELECT, Phone.DOWN, Phone.RIGHT, Phone.RIGHT);
        assertEquals(100, game.dailyFee);
        phone.buy(2, 1, 1, 5);
        int money = game.money;
        phone.command("开始");
        Phone.waitFor("a few frames", 5000, new Phone.Condition() {
            public boolean holds() {
                return game.frameCounter > 20;
            }
        });
        // The frame is past 20 and well below 390, so the key ends the day at once.
        phone.keys(Phone.SELECT);
        assertFalse(game.running);
        assertEquals(2, game.day);
        Thread.sleep(300);
        assertEquals(100, game.reportFee);
        assertEquals(money + game.revenue - 100, game.money);
    }

    @Test
    public void theDayIsRefusedWhileStockDoesNotCoverOneBatch() throws Exception {
        Phone phone = new Phone();
        GameState game = phone.newGame();
        // No stock A against a batch of 50, so startDay refuses with an Alert.
        phone.buy(0, 1, 1, 5);
        phone.command("开始");
        assertTrue(phone.current() instanceof Alert);
        assertFalse(game.running);
        assertEquals(0, game.stockA);
        phone.command("OK");
        phone.buy(2, 0, 0, 0);
        game.servingsLeft = 0;
        phone.command("开始");
        assertFalse("no servings left", game.running);
    }

    @Test
    public void theBiggestStallRunsAWholeDay() throws Exception {
        Phone phone = new Phone();
        GameState game = phone.newGame();
        // items[5] makes stall type 3, the largest number of tables.
        game.items[5] = 1;
        game.items[6] = 1;
        phone.buy(4, 1, 1, 5);
        phone.command("开始");
        waitForTheEvening(game);
        assertEquals(2, game.day);
        assertEquals(1, game.reportReady);
    }

    // past tables * 30 customers StallView.fillSlots never ends
    @Test(timeout = 30000)
    public void crowdsAreCappedToTheTablesAndTheYearTurns() throws Exception {
        // Place 8 at full popularity and satisfaction draws the largest crowd; the timeout catches
        // a spawn count that outgrows the tables.
        Phone phone = new Phone();
        GameState game = phone.newGame();
        game.popularity[7] = 100;
        game.satisfaction[7] = 100;
        game.money = 5000;
        // From 31 December a single day turns the year.
        game.day = 31;
        game.month = 12;
        // Follows the rent path but goes left from place 1, which wraps to place 8 at a rent of
        // 1000.
        phone.keys(Phone.LEFT, Phone.LEFT, Phone.DOWN, Phone.LEFT, Phone.DOWN, Phone.SELECT, Phone.DOWN, Phone.RIGHT, Phone.RIGHT);
        assertEquals(8, game.currentLocation);
        phone.buy(4, 1, 1, 5);
        phone.command("开始");
        assertTrue(game.running);
        phone.keys(Phone.SELECT);
        assertEquals(1, game.day);
        assertEquals(1, game.month);
        assertEquals(2, game.year);
        assertEquals(1000, game.reportFee);
    }
}

/*
 * JUnit tests of the five tabs between days: moving between tabs and rows, setting the recipe,
 * buying supplies, renting a place and buying upgrades. Each test plays key sequences through
 * Phone, then checks GameState's fields, the Alerts shown and, once, the drawn pixels.
 */
import static org.junit.Assert.*;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Image;

import org.junit.Test;

/** Jobs 6 to 10: the five tabs and what the player sets and buys on them. */
public class TabsTest {

    static final int LEFT = Phone.LEFT, RIGHT = Phone.RIGHT, DOWN = Phone.DOWN, SELECT = Phone.SELECT;

    @Test
    public void keysMoveBetweenTabsAndThroughTheirRows() throws Exception {
        Phone phone = new Phone();
        GameState game = phone.newGame();
        phone.keys(LEFT);
        assertEquals("4 wraps from Result to Upgrade", 5, game.tab);
        phone.keys(RIGHT, RIGHT);
        assertEquals(2, game.tab);
        // Joystick codes go through getGameAction instead of the number-key mapping; right then
        // left leaves the game on tab 2.
        phone.keys(game.getKeyCode(Canvas.RIGHT), game.getKeyCode(Canvas.LEFT));
        assertEquals("the joystick works too", 2, game.tab);
        // The first DOWN enters Recipe at row 1, and three more reach row 4.
        phone.keys(DOWN, DOWN, DOWN, DOWN);
        assertEquals(2, game.actSts);
        assertEquals(4, game.cursor);
        phone.keys(DOWN);
        assertEquals("past the last row the tab bar has the focus again", 1, game.actSts);
        phone.keys(LEFT, DOWN);
        assertEquals("Result has no rows to enter", 1, game.actSts);
    }

    @Test
    public void recipeRowsSetPriceAndBatches() throws Exception {
        Phone phone = new Phone();
        GameState game = phone.newGame();
        int price = game.sellPrice, a = game.batchA, b = game.batchB, c = game.batchC;
        // Price +5, stock A batch +25 twice, batch B -1 and batch C +1, each on its own row.
        phone.keys(RIGHT, DOWN, RIGHT, DOWN, RIGHT, RIGHT, DOWN, LEFT, DOWN, RIGHT);
        assertEquals(price + 5, game.sellPrice);
        assertEquals(a + 50, game.batchA);
        assertEquals(b - 1, game.batchB);
        assertEquals(c + 1, game.batchC);
    }

    @Test
    public void suppliesAreBoughtAtTheirPricesPerTenUnits() throws Exception {
        Phone phone = new Phone();
        GameState game = phone.newGame();
        int money = game.money;
        phone.buy(2, 1, 1, 3);
        assertEquals(100, game.stockA);
        assertEquals(10, game.stockB);
        assertEquals(10, game.stockC);
        assertEquals(30, game.servingsLeft);
        // 100 * 10 + 10 * 20 + 10 * 20 + 30 * 10 = 1700 for tens of units, so 170 is taken from
        // 500.
        assertEquals(money - (100 * game.priceA + 10 * game.priceB + 10 * game.priceC + 30 * game.servingCost) / 10, game.money);
    }

    @Test
    public void suppliesAreRefusedWhileMoneyIsShort() throws Exception {
        Phone phone = new Phone();
        GameState game = phone.newGame();
        game.money = 10;
        // Orders 50 of stock A costing 50, leaves the tab, re-enters on the button and tries to
        // buy with only 10.
        phone.keys(RIGHT, RIGHT, DOWN, DOWN, RIGHT, DOWN, DOWN, DOWN, DOWN, DOWN, SELECT);
        assertTrue(phone.current() instanceof Alert);
        assertEquals(10, game.money);
        assertEquals(0, game.stockA);
        phone.command("OK");
        assertSame(game, phone.current());
    }

    @Test
    public void rentBrowsesThePlacesAndRentsOne() throws Exception {
        Phone phone = new Phone();
        GameState game = phone.newGame();
        phone.keys(LEFT, LEFT, DOWN, LEFT);
        assertEquals("4 wraps to the last place", 8, game.dIndex);
        // Two more lefts browse to place 6; the rented place stays 1 until the button is pressed.
        phone.keys(LEFT, LEFT);
        assertEquals(1, game.currentLocation);
        phone.keys(DOWN, SELECT);
        assertEquals(6, game.currentLocation);
        // RENTS[5], the rent of place 6.
        assertEquals(700, game.dailyFee);
        // the art is blank, so any dark pixel where the place's name stands is its text
        Image shot = Image.createImage(game.getWidth(), game.getHeight());
        game.paint(shot.getGraphics());
        int[] name = new int[40 * 10];
        // Copies a 40 by 10 pixel block at (20, 80), with 40 ints per row.
        shot.getRGB(name, 0, 40, 20, 80, 40, 10);
        int dark = 0;
        for (int i = 0; i < name.length; i++) {
            // With alpha masked off, anything but pure white counts as drawn.
            dark += (name[i] & 0xFFFFFF) != 0xFFFFFF ? 1 : 0;
        }
        assertTrue("the Chinese place name is drawn", dark > 0);
    }

    @Test
    public void upgradeIsBoughtOnceAndOnlyWithTheMoney() throws Exception {
        Phone phone = new Phone();
        GameState game = phone.newGame();
        game.money = 8000;
        // Goes to the Upgrade tab, moves four rights from 1 to 5, goes to row 2 and buys:
        // UPGRADE_PRICES[4] is 7000, which leaves 1000.
        phone.keys(LEFT, DOWN, RIGHT, RIGHT, RIGHT, RIGHT, DOWN, SELECT);
        assertEquals("the bigger stall", 1, game.items[4]);
        assertEquals(1000, game.money);
        phone.keys(SELECT);
        assertTrue("owned", phone.current() instanceof Alert);
        phone.command("OK");
        assertEquals(1000, game.money);
        // DOWN moves past row 2 to the bar, DOWN re-enters at row 1 with upgIndex still 5, and
        // LEFT goes to 4.
        phone.keys(DOWN, DOWN, LEFT);
        assertEquals(4, game.upgIndex);
        // UPGRADE_PRICES[3] is 5000, so the purchase is refused and nothing changes.
        phone.keys(DOWN, SELECT);
        assertTrue("5000 is more than 1000", phone.current() instanceof Alert);
        assertEquals(0, game.items[3]);
        assertEquals(1000, game.money);
    }
}

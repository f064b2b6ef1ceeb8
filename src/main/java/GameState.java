/*
 * Holds the whole game on one MIDP Canvas and switches between two modes on the running flag.
 * Between days, keyPressed moves the tab and the cursor, change adjusts the row under the cursor
 * and select buys or rents, while paint redraws the current tab through ScreenPainter. The Start
 * command calls startDay, which sizes the crowd through BalanceTable, prepares StallView and
 * starts a Timer whose tick draws frames 0 to 400 into an off-screen buffer. endDay then updates
 * satisfaction, popularity and the date. tick, skipDay and commandAction synchronize on this
 * object, so the timer thread and the event thread never overlap, and save and load write and read
 * one fixed sequence of ints.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;

/**
 * The game itself. Between days it shows the five tabs Result, Recipe, Supplies, Rent and Upgrade
 * drawn by ScreenPainter; during a day a timer drives StallView one frame at a time, 0..400.
 * actSts 1 means the tab bar has the focus, 2 that the cursor is inside the tab.
 */
public class GameState extends Canvas implements CommandListener {

    /**
     * Name of the record store that save creates and load opens; the saved game always lives in
     * record 1 of it.
     */
    static final String STORE_NAME = "friedrice_state";
    /**
     * Timer period; 401 frames at 50 ms make an unskipped day last about 20 seconds.
     */
    static final int FRAME_MS = 50;
    // the sell price at which the price neither draws nor drives customers away
    static final int FAIR_PRICE = 15;
    // the rents and prices written in ScreenPainter's rentDescriptions and upgradeDescriptions
    static final int[] RENTS = {0, 100, 250, 400, 500, 700, 900, 1000};
    /**
     * Indexed by upgIndex - 1; items holds 1 at the same index once that upgrade is bought.
     */
    static final int[] UPGRADE_PRICES = {1000, 3000, 2000, 5000, 7000, 10000, 3500, 2750, 7500, 6000};
    /**
     * February always has 28 days; endDay rolls the date by this table alone.
     */
    static final int[] DAYS_IN_MONTH = {31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31};
    // cursor rows of each tab: Result has none, Supplies has the button and four rows
    static final int[] ROWS = {0, 4, 5, 2, 2};

    /* --- read and written by StallView and ScreenPainter --- */
    int money = 500;
    int sellPrice = FAIR_PRICE;
    int day = 1, month = 1, year = 1;
    int stockA, stockB, stockC;
    int batchA = 50, batchB = 2, batchC = 2;
    // prices per 10 units
    int priceA = 10, priceB = 20, priceC = 20, servingCost = 10;
    /**
     * startDay refuses a day unless this is above zero.
     */
    int servingsLeft;
    int startNotice;
    /**
     * Apart from startDay clearing reportReady and load restoring them, this class only reads
     * these; they feed the Result tab and the save.
     */
    int reportReady, reportCustomers, revenue, expenses, grossProfit, reportFee, netProfit;
    /**
     * select copies this from RENTS when a place is rented, so it always matches currentLocation's
     * entry.
     */
    int dailyFee = RENTS[0];
    /**
     * 1-based place index; startDay and endDay use currentLocation - 1 into popularity and
     * satisfaction.
     */
    int currentLocation = 1;
    /**
     * One value per place, kept within 0..100 by bound after each day; the constructor starts
     * popularity at 20 and satisfaction at 50.
     */
    int[] popularity = new int[8];
    int[] satisfaction = new int[8];
    /**
     * 1 marks an owned upgrade; indexes 4 and 5 decide the stall type in startDay.
     */
    int[] items = new int[10];
    ScreenPainter painter;

    /* --- tabs --- */
    int tab = 1, actSts = 1, cursor = 1;
    /**
     * 1-based browsing positions that change moves through with wraparound; only select commits
     * them.
     */
    int dIndex = 1, upgIndex = 1;
    // the supplies order: stock A, B, C and servings
    int[] order = new int[4];

    /* --- the day --- */
    volatile boolean running;
    volatile int frameCounter;
    private StallView stallView;
    private BalanceTable balance = new BalanceTable();
    private Timer timer;
    /**
     * Created once at canvas size on the first day and reused; tick draws into it and paint copies
     * it to the screen.
     */
    private Image buffer;

    private GameMIDlet midlet;
    private MenuForm menu;
    private Command startCommand = new Command("开始", Command.SCREEN, 1);
    private Command saveCommand = new Command("保存", Command.SCREEN, 2);
    private Command backCommand = new Command(LocalizedStrings.getString(LocalizedStrings.BACK_INDEX), Command.BACK, 3);

    public GameState(GameMIDlet midlet, MenuForm menu) {
        this.midlet = midlet;
        this.menu = menu;
        for (int i = 0; i < 8; i++) {
            satisfaction[i] = 50;
            popularity[i] = 20;
        }
        painter = new ScreenPainter(this);
        addCommand(startCommand);
        addCommand(saveCommand);
        addCommand(backCommand);
        setCommandListener(this);
    }

    /**
     * While a day runs only the buffered frame and the day notice are shown; otherwise the status
     * row and the current tab are drawn from scratch.
     */
    protected void paint(Graphics g) {
        if (running) {
            g.drawImage(buffer, 0, 0, Graphics.TOP | Graphics.LEFT);
            if (startNotice == 1) {
                painter.drawText(g, "day " + day, 1, 60, 60);
            }
            return;
        }
        g.setColor(255, 255, 255);
        g.fillRect(0, 0, getWidth(), getHeight());
        // text without bitmap glyphs is drawn in the current colour
        g.setColor(0, 0, 0);
        // the same places StallView uses for money and stock during the day
        painter.drawNumber(g, money, 2, 42, 10);
        painter.drawNumber(g, stockA, 2, 85, 13);
        painter.drawNumber(g, stockB, 2, 108, 13);
        painter.drawNumber(g, stockC, 2, 134, 13);
        painter.drawNumber(g, servingsLeft, 2, 159, 13);
        painter.drawText(g, day + "/" + month + "/" + year, 1, 100, 180);
        // tab always stays within 1..5 because keyPressed only wraps it inside that range.
        switch (tab) {
            case 1: painter.drawResult(g, reportCustomers, revenue, expenses, grossProfit, reportFee, netProfit, actSts); break;
            case 2: painter.drawRecipe(g, sellPrice, batchA, batchB, batchC, cursor, actSts); break;
            case 3: painter.drawSupplies(g, order[0], order[1], order[2], order[3], orderCost(), cursor, actSts); break;
            case 4: painter.drawRent(g, cursor, actSts, dIndex, currentLocation); break;
            case 5: painter.drawUpgrade(g, cursor, actSts, upgIndex, actSts); break;
        }
    }

    /**
     * 4 and 6 move between tabs, 8 enters a tab and moves down its rows (past the last row it
     * goes back to the tab bar), 4 and 6 change the row's value and 5 presses the tab's button.
     * While a day runs any key skips the rest of it.
     */
    protected void keyPressed(int keyCode) {
        // skipDay swallows every key while a day runs, even after frame 390, where it does nothing
        // else.
        if (skipDay()) {
            return;
        }
        int action = getGameAction(keyCode);
        // not every phone maps the number keys to game actions
        switch (keyCode) {
            case KEY_NUM4: action = LEFT; break;
            case KEY_NUM6: action = RIGHT; break;
            case KEY_NUM8: action = DOWN; break;
            case KEY_NUM5: action = FIRE; break;
        }
        if (actSts == 1) {
            if (action == LEFT) {
                // Wraps left: tab 1 gives (1 + 3) % 5 + 1 = 5, and tab 5 gives 4.
                tab = (tab + 3) % 5 + 1;
            } else if (action == RIGHT) {
                // Wraps right: tab 5 gives 5 % 5 + 1 = 1.
                tab = tab % 5 + 1;
            } else if (action == DOWN && ROWS[tab - 1] > 0) {
                // Entering a tab always starts on its first row; Result, with 0 rows, cannot be
                // entered.
                actSts = 2;
                cursor = 1;
            }
        } else if (action == DOWN) {
            // Leaving past the last row leaves cursor one above the range, which entering the tab
            // again resets to 1.
            cursor++;
            if (cursor > ROWS[tab - 1]) {
                actSts = 1;
            }
        } else if (action == LEFT || action == RIGHT) {
            // RIGHT raises and LEFT lowers the value under the cursor.
            change(action == RIGHT ? 1 : -1);
        } else if (action == FIRE) {
            select();
        }
        repaint();
    }

    private void change(int dir) {
        switch (tab) {
            case 2:
                if (cursor == 1) {
                    // The price moves in steps of 5 with a floor of 5 and no ceiling.
                    sellPrice = Math.max(5, sellPrice + 5 * dir);
                } else if (cursor == 2) {
                    // drawRecipe shows a glass for every 50, half a glass for 25
                    batchA = Math.max(0, Math.min(450, batchA + 25 * dir));
                } else if (cursor == 3) {
                    // Spoon counts stay within 0..9.
                    batchB = Math.max(0, Math.min(9, batchB + dir));
                } else {
                    batchC = Math.max(0, Math.min(9, batchC + dir));
                }
                break;
            case 3:
                // Row 1 is the button, so only rows 2..5 change order[0..3]; stock A moves in 50s
                // and the rest in 10s, none below zero.
                if (cursor > 1) {
                    order[cursor - 2] = Math.max(0, order[cursor - 2] + (cursor == 2 ? 50 : 10) * dir);
                }
                break;
            case 4:
                if (cursor == 1) {
                    // Cycles over 1..8 both ways: dIndex 1 with dir -1 gives (1 + 7 - 1) % 8 + 1 =
                    // 8, and dIndex 8 with dir +1 gives 1.
                    dIndex = (dIndex + 7 + dir) % 8 + 1;
                }
                break;
            case 5:
                if (cursor == 1) {
                    // The same wrap over 1..10: upgIndex 1 going left gives (1 + 9 - 1) % 10 + 1 =
                    // 10.
                    upgIndex = (upgIndex + 9 + dir) % 10 + 1;
                }
                break;
        }
    }

    private void select() {
        // The whole order is bought or none of it: {100, 10, 10, 30} at the default prices costs
        // 170, and any cost above money refuses everything.
        if (tab == 3 && cursor == 1) {
            int cost = orderCost();
            if (cost > money) {
                notice("钱不够");
                return;
            }
            money -= cost;
            stockA += order[0];
            stockB += order[1];
            stockC += order[2];
            servingsLeft += order[3];
            // A fresh array clears the order, so the next purchase starts from zero.
            order = new int[4];
        } else if (tab == 4 && cursor == 2) {
            // Renting charges nothing at once; only dailyFee changes, for example dIndex 6 gives
            // RENTS[5] = 700.
            currentLocation = dIndex;
            dailyFee = RENTS[dIndex - 1];
        } else if (tab == 5 && cursor == 2) {
            // An owned item is never bought twice, and money is checked before it is taken.
            if (items[upgIndex - 1] == 1) {
                notice("已经拥有");
            } else if (money < UPGRADE_PRICES[upgIndex - 1]) {
                notice("钱不够");
            } else {
                money -= UPGRADE_PRICES[upgIndex - 1];
                items[upgIndex - 1] = 1;
            }
        }
    }

    /**
     * Prices are per 10 units, so the sum is divided by 10 and truncated; order {50, 0, 0, 0} at
     * priceA 10 costs 50.
     */
    int orderCost() {
        return (order[0] * priceA + order[1] * priceB + order[2] * priceC + order[3] * servingCost) / 10;
    }

    /**
     * Commands are ignored while a day runs, so no save, second day or menu switch can start
     * mid-day.
     */
    public synchronized void commandAction(Command c, Displayable d) {
        if (running) {
            return;
        }
        if (c == startCommand) {
            startDay();
        } else if (c == saveCommand) {
            save();
        } else if (c == backCommand) {
            menu.buildMenu(midlet);
            midlet.show(menu);
        }
    }

    private void notice(String text) {
        midlet.show(new Alert(null, text, null, AlertType.INFO));
    }

    /**
     * Begins a day at the rented place. StallView.setup takes the first batch without a check,
     * so the day is refused while the stock does not cover one batch or no servings are left.
     */
    private void startDay() {
        if (stockA < batchA || stockB < batchB || stockC < batchC || servingsLeft <= 0) {
            notice("原料不够");
            return;
        }
        int loc = currentLocation - 1;
        // Index 5 outranks index 4: owning both still gives type 3.
        int stallType = items[5] == 1 ? 3 : (items[4] == 1 ? 2 : 1);
        // customers come by the place, its satisfaction and popularity, the price and the stall
        int guests = balance.computeProfit(satisfaction[loc], popularity[loc],
                10 * currentLocation + balance.getRate(sellPrice - FAIR_PRICE), stallType);
        // fillSlots has 30 columns a table and would never end past them
        int spawnCount = Math.max(0, Math.min(guests, stallType * 3 * 30));
        // Clamped at zero like spawnCount, but not capped by the tables.
        int scheduleSize = Math.max(0, guests + balance.getSales(popularity[loc]));
        // one batch serves a round of 10
        int unitCost = (batchA * priceA + batchB * priceB + batchC * priceC) / 100 + servingCost / 10;
        // StallView is built once and reset through setup on later days.
        if (stallView == null) {
            stallView = new StallView(stallType, currentLocation, spawnCount, scheduleSize, sellPrice - unitCost, unitCost, this);
        } else {
            stallView.setup(stallType, currentLocation, spawnCount, scheduleSize, sellPrice - unitCost, unitCost, this);
        }
        if (buffer == null) {
            buffer = Image.createImage(getWidth(), getHeight());
        }
        // Set before running goes true, so the first tick already sees a fresh day counted from
        // frame 0.
        startNotice = 1;
        reportReady = 0;
        frameCounter = 0;
        running = true;
        // A new Timer is made each day because endDay cancels the old one, and a cancelled
        // java.util.Timer cannot be scheduled again.
        timer = new Timer();
        timer.schedule(new TimerTask() {
            public void run() {
                tick();
            }
        }, 0, FRAME_MS);
    }

    // Each frame is drawn once into the buffer, so StallView sees every frame exactly once.
    private synchronized void tick() {
        if (!running) {
            return;
        }
        // The buffer is cleared to white before StallView paints frame frameCounter into it.
        Graphics g = buffer.getGraphics();
        g.setColor(255, 255, 255);
        g.fillRect(0, 0, getWidth(), getHeight());
        stallView.paint(g, frameCounter);
        repaint();
        // Frame 400 is drawn before the day ends, so frames 0 through 400 all reach StallView.
        if (frameCounter == 400) {
            endDay();
        } else {
            frameCounter++;
        }
    }

    // Before frame 390 has settled the day, a key runs the rest of it at once.
    private synchronized boolean skipDay() {
        if (!running) {
            return false;
        }
        // advance gets the current frame so StallView can run the remaining ones itself; after
        // frame 390 the key is swallowed and the timer finishes the day.
        if (frameCounter <= 390) {
            stallView.advance(frameCounter);
            endDay();
        }
        return true;
    }

    private void endDay() {
        // Cleared first, so a tick already waiting on the lock returns at once.
        running = false;
        timer.cancel();
        int loc = currentLocation - 1;
        // a recipe far from 2 glasses and 2 + 2 spoons, or a dear price, leaves customers unhappy
        int taste = Math.abs(batchA / 25 - 4) + Math.abs(batchB - 2) + Math.abs(batchC - 2);
        // Both changes are clamped by bound, so the place's satisfaction stays within 0..100.
        satisfaction[loc] = bound(satisfaction[loc] + balance.getStep(taste) + balance.getRate(sellPrice - FAIR_PRICE));
        // happy customers bring others
        popularity[loc] = bound(popularity[loc] + balance.getSales(satisfaction[loc]));
        day++;
        // Year turn: 31/12 becomes day 32, then day 1 of month 13, then day 1 of month 1 of the
        // next year.
        if (day > DAYS_IN_MONTH[month - 1]) {
            day = 1;
            month++;
            if (month > 12) {
                month = 1;
                year++;
            }
        }
        // Every finished day returns to the Result tab with the tab bar focused.
        tab = 1;
        actSts = 1;
        repaint();
    }

    /**
     * Clamps to 0..100: 120 gives 100, and -5 gives 0.
     */
    private static int bound(int value) {
        return Math.max(0, Math.min(100, value));
    }

    /**
     * Writes the whole game to the record store; the player must save, or the game is lost.
     */
    void save() {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(bytes);
            // This order is the record's format; load reads the same 25 values by position, so
            // both lists must change together.
            int[] values = {money, sellPrice, day, month, year, stockA, stockB, stockC, batchA, batchB, batchC,
                    priceA, priceB, priceC, servingCost, servingsLeft, currentLocation, dailyFee, reportReady,
                    reportCustomers, revenue, expenses, grossProfit, reportFee, netProfit};
            writeAll(out, values);
            // 10 + 8 + 8 more ints follow, 51 ints or 204 bytes in all.
            writeAll(out, items);
            writeAll(out, popularity);
            writeAll(out, satisfaction);
            byte[] data = bytes.toByteArray();
            RecordStore store = RecordStore.openRecordStore(STORE_NAME, true);
            // In a new store the first added record gets id 1, which setRecord and load then
            // address directly.
            if (store.getNumRecords() == 0) {
                store.addRecord(data, 0, data.length);
            } else {
                store.setRecord(1, data, 0, data.length);
            }
            store.closeRecordStore();
            notice("已保存");
        } catch (Exception e) {
            e.printStackTrace();
            notice("保存失败");
        }
    }

    /**
     * Reads the saved game back; with no saved game the game in hand stays as it is.
     */
    public void load() {
        try {
            // With create false a missing store throws, which lands in the catch and leaves every
            // field as it was.
            RecordStore store = RecordStore.openRecordStore(STORE_NAME, false);
            DataInputStream in = new DataInputStream(new ByteArrayInputStream(store.getRecord(1)));
            store.closeRecordStore();
            // The 25 scalars are read into v first and assigned only after all of them were read.
            int[] v = new int[25];
            readAll(in, v);
            money = v[0]; sellPrice = v[1]; day = v[2]; month = v[3]; year = v[4];
            stockA = v[5]; stockB = v[6]; stockC = v[7]; batchA = v[8]; batchB = v[9]; batchC = v[10];
            priceA = v[11]; priceB = v[12]; priceC = v[13]; servingCost = v[14]; servingsLeft = v[15];
            currentLocation = v[16]; dailyFee = v[17]; reportReady = v[18]; reportCustomers = v[19];
            revenue = v[20]; expenses = v[21]; grossProfit = v[22]; reportFee = v[23]; netProfit = v[24];
            readAll(in, items);
            readAll(in, popularity);
            readAll(in, satisfaction);
            // A loaded game opens on the Result tab with the tab bar focused.
            tab = 1;
            actSts = 1;
        } catch (Exception e) {
            System.out.println("no saved game: " + e);
        }
    }

    /**
     * Each int takes 4 bytes, high byte first, as DataOutputStream writes it.
     */
    private static void writeAll(DataOutputStream out, int[] values) throws IOException {
        for (int i = 0; i < values.length; i++) {
            out.writeInt(values[i]);
        }
    }

    /**
     * Fills the array to its own length, so the record must hold at least that many ints.
     */
    private static void readAll(DataInputStream in, int[] values) throws IOException {
        for (int i = 0; i < values.length; i++) {
            values[i] = in.readInt();
        }
    }
}

/*
 * Runs one day of a food stall. On each frame, paint draws the location, the stall and its tables,
 * and serves the seated customers that fillSlots scattered over 10-frame time columns. It also
 * moves the walkers that scheduleSpawns placed on three lanes and draws the money, stock and date
 * figures. Each serve adds sellPrice to game.money and uses up one of movesLeft and one of
 * game.servingsLeft; when movesLeft reaches 0, tryNextRound buys another batch of ingredients and
 * starts a cooldown before serving resumes. settleSale writes the day's report into the shared
 * GameState, either at frame 390 or at the end of advance, which serves the rest of the day
 * without drawing. The constructor runs setup, which must precede paint because it allocates the
 * arrays paint reads, and setup can be called again to start a fresh stall on the same view.
 */
import java.io.IOException;
import java.util.Random;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * =============================================================================
 * STALL VIEW
 * =============================================================================
 *
 * Layar gameplay utama: menggambar stall, meja, pelanggan yang duduk dan
 * pelanggan yang lewat, lalu menghitung penjualan dan biaya harian.
 *
 * IDENTITAS SINGKAT:
 *   stallType    = tipe stall (1 = 3 meja, 2 = 6 meja, 3 = 9 meja)
 *   spawnCount   = jumlah pelanggan yang duduk di meja selama satu hari
 *   scheduleSize = dasar jumlah pelanggan yang lewat dari 3 arah (dibagi 3 per jalur)
 *
 *   - setup()  = memuat gambar lokasi/stall dan menyiapkan data meja & jadwal.
 */
public class StallView {

    /* --- State utama --- */
    private GameState game;
    /**
     * Selects the stall picture and how many tables paint draws and fillSlots fills: type 1 uses
     * slots rows 0..2, type 2 rows 0..5 and type 3 rows 0..8.
     */
    private int stallType;
    /**
     * Only read in setup, to pick the location picture; settleSale indexes popularity by
     * game.currentLocation, not by this value.
     */
    private int locationId;
    private int spawnCount;       // jumlah pelanggan yang duduk di meja
    private int movesLeft = 10;   // berapa pelanggan lagi yang masih bisa disajikan putaran ini
    /**
     * tryNextRound sets it to 10, and paint and advance then lower it by 10, 5 or 2 per column
     * depending on items 1 and 0, so it takes 1, 2 or 5 columns to reach 0. Every step size
     * divides 10, so the value lands exactly on 0, the only value at which serving resumes.
     */
    private int cooldown = 0;     // jeda setelah ganti putaran sebelum pelanggan dilayani lagi
    private int servedCount = 0;  // total pelanggan yang sukses disajikan sejak usaha ini dipasang
    /**
     * Multiplies the whole expense sum in settleSale; setup starts it at 1 and each successful
     * tryNextRound adds one.
     */
    private int round = 1;        // jumlah putaran bahan yang dipakai (pengali biaya)

    /* --- Gambar --- */
    private Image stallImage;     // gambar stall sesuai tipe (stall1/2/3)
    private Image tableImage;     // meja tempat pelanggan makan
    private Image screenImage;    // layar
    private Image rentImage;      // gambar lokasi sesuai ID (neighborhood/…/cafe)
    private Image plateImage;     // piring minat pelanggan
    private Image boardImage, neonImage, speakerImage;  // image upgrade widget
    /**
     * Digit images 0..9 and the minus sign drawn by drawNumber.
     */
    private Image digit0, digit1, digit2, digit3, digit4, digit5, digit6, digit7, digit8, digit9, minusImage; // bantuin nampilin angka
    /**
     * Passing-walker sprites for customer types 1..6, chosen by getPathImage; the stand and walk
     * frames alternate on each painted frame.
     */
    private Image walkFrame1, standFrame1, walkFrame2, standFrame2;
    private Image walkFrame3, standFrame3, walkFrame4, standFrame4;
    /**
     * Seated-customer sprites for order values 1..6, drawn by drawSlot.
     */
    private Image tableFrame1, tableFrame2, tableFrame3, tableFrame4, tableFrame5, tableFrame6;
    private Image walkFrame5, standFrame5, walkFrame6, standFrame6;





    /* --- Data meja --- */
    private int[][] slots = new int[9][41];      // 9 slot meja x 41 siklus; =0 kosong,1..6 pesanan

    /* --- Animasi pelanggan yang berjalan di tiga jalur --- */
    private int[][] flyingA;
    /**
     * Each walker array has 5 rows for 10 walkers. Row 0 is 1 while the walker is active and 0
     * when its place is free, rows 1 and 2 hold the x and y position, row 3 is the stand/walk
     * toggle and row 4 the customer type. Lane 0 of spawnSchedule feeds flyingA, lane 1 feeds
     * flyingC and lane 2 feeds flyingB.
     */
    private int[][] flyingB;
    private int[][] flyingC;

    /* --- Jadwal: indeks tick -> jenis pelanggan (1..6) yang muncul di jalur ini (lihat scheduleSpawns) --- */
    private int[][] spawnSchedule;

    /* --- Counter animasi --- */
    private int[] slotCounters;

    /* --- Nilai yang ditampilkan sebagai bar di bawah layar --- */
    private int unitProfit;
    private int unitCost;

    /**
     * Bikin halaman usaha baru saat pemain memasang usaha pertama kali.
     */
    public StallView(int stallType, int locationId, int spawnCount, int scheduleSize, int unitProfit, int unitCost, GameState game) {
        // These images are loaded once per view, outside setup, so reusing the view through setup
        // does not reload them. A failed load is caught and ignored, and the throw skips the rest
        // of the block, so that image and every image loaded after it stay null.
        try {
            tableImage           = Image.createImage("/meja_anime.png");
            tableFrame1          = Image.createImage("/org_meja1.png");
            tableFrame2          = Image.createImage("/org_meja2.png");
            tableFrame3          = Image.createImage("/org_meja3.png");
            tableFrame4          = Image.createImage("/org_meja4.png");
            tableFrame5          = Image.createImage("/org_meja5.png");
            tableFrame6          = Image.createImage("/org_meja6.png");
            walkFrame1           = Image.createImage("/org_jalan1.png");
            standFrame1          = Image.createImage("/org_diem1.png");
            walkFrame2           = Image.createImage("/org_jalan2.png");
            standFrame2          = Image.createImage("/org_diem2.png");
            walkFrame3           = Image.createImage("/org_jalan3.png");
            standFrame3          = Image.createImage("/org_diem3.png");
            walkFrame4           = Image.createImage("/org_jalan4.png");
            standFrame4          = Image.createImage("/org_diem4.png");
            walkFrame5           = Image.createImage("/org_jalan5.png");
            standFrame5          = Image.createImage("/org_diem5.png");
            walkFrame6           = Image.createImage("/org_jalan6.png");
            standFrame6          = Image.createImage("/org_diem6.png");

            plateImage    = Image.createImage("/piring_anime.png");
            screenImage   = Image.createImage("/layar_animasi.png");
            digit0 = Image.createImage("/0.png");
            digit1 = Image.createImage("/1.png");
            digit2 = Image.createImage("/2.png");
            digit3 = Image.createImage("/3.png");
            digit4 = Image.createImage("/4.png");
            digit5 = Image.createImage("/5.png");
            digit6 = Image.createImage("/6.png");
            digit7 = Image.createImage("/7.png");
            digit8 = Image.createImage("/8.png");
            digit9 = Image.createImage("/9.png");
            minusImage = Image.createImage("/minus.png");
            boardImage            = Image.createImage("/board.png");
            neonImage            = Image.createImage("/neon.png");
            speakerImage            = Image.createImage("/speaker.png");
        }catch (IOException e){
        }
        // Everything that varies per stall is set in setup, so the constructor only loads the
        // shared images before calling it.
        setup(stallType, locationId, spawnCount, scheduleSize, unitProfit, unitCost, game);
    }

    /**
     * Menyiapkan state awal untuk satu usaha baru di lokasi.
     */
    public void setup(int stallType, int locationId, int spawnCount, int scheduleSize, int unitProfit, int unitCost, GameState game) {
        // The counters return to their starting values so that each call begins a fresh day: 10
        // moves, no cooldown, nothing served and round 1.
        this.stallType    = stallType;
        this.locationId = locationId;
        this.spawnCount  = spawnCount;
        this.unitProfit = unitProfit;
        this.unitCost = unitCost;
        this.movesLeft   = 10;
        this.cooldown    = 0;
        this.servedCount = 0;
        this.round = 1;

        /* Gambar lokasi */
        try {
            // A locationId outside 1..8 matches no case and keeps the previous rentImage, which is
            // still null on the first call from the constructor.
            switch (locationId) {
                case 1: rentImage = Image.createImage("/rent_neighborhood.png"); break;
                case 2: rentImage = Image.createImage("/rent_sidewalk.png");     break;
                case 3: rentImage = Image.createImage("/rent_camp.png");         break;
                case 4: rentImage = Image.createImage("/rent_university.png");   break;
                case 5: rentImage = Image.createImage("/rent_expo.png");         break;
                case 6: rentImage = Image.createImage("/rent_stadium.png");      break;
                case 7: rentImage = Image.createImage("/rent_cafe.png");         break;
                case 8: rentImage = Image.createImage("/rent_mall.png");         break;
            }

            /* Gambar stall sesuai tipe */
            switch (this.stallType) {
                // A stallType outside 1..3 keeps the previous stallImage. paint and fillSlots have
                // no case for such a type, so no tables are drawn or filled.
                case 1: stallImage = Image.createImage("/stall1.png"); break;
                case 2: stallImage = Image.createImage("/stall2.png"); break;
                case 3: stallImage = Image.createImage("/stall3.png"); break;
            }
        } catch (IOException e) {}

        // New arrays on every call drop any walkers and schedule entries left from an earlier
        // stall; Java fills new int arrays with zeros.
        flyingA = new int[5][10];
        flyingB = new int[5][10];
        flyingC = new int[5][10];
        // The 401 columns let updateFlyers index the schedule by every frameCounter from 0 to 400.
        // It reads the array with frameCounter directly, so paint must never receive a larger or a
        // negative value.
        spawnSchedule = new int[3][401];
        slotCounters = new int[9];
        for (int j = 0; j < 2; j++) {
            for (int i = 0; i < 401; i++){
                 spawnSchedule[j][i] = 0;
            }
        }

        for (int j = 0; j < 4; j++) {
            for (int i = 0; i < 10; i++){
                flyingA[j][i] = 0;
                flyingC[j][i] = 0;
            }
        }
        this.game = game;
        /* Format data setiap slot : 0 : tidak ada pelanggan,
         * 1,2,...,6 : ada pelanggan dengan pesanan dari baris menu */
        for (int j = 0; j < 9; j++) {
            // slots is kept across setup calls rather than reallocated. It has to be cleared
            // before fillSlots, which retries any cell already taken.
            for (int i = 0; i < 40; i++){
                slots[j][i] = 0;
            }
        }

        // fillSlots reads stallType and spawnCount, so it must come after the assignments above.
        fillSlots();
        scheduleSpawns(scheduleSize);

        // The first round's ingredients are taken here without the stock check that tryNextRound
        // makes, so a stock can fall below zero. This first batch is the one that settleSale
        // charges while round is still 1.
        game.stockA -= game.batchA;
        game.stockC -= game.batchC;
        game.stockB -= game.batchB;
        movesLeft = 10;
    }

    /**
     * Menggambar semua elemen visual dalam satu frame animasi
     * dan melayani pelanggan yang sedang duduk di meja.
     */
    public void paint(Graphics g, int frameCounter) {
        // Each column of slots lasts 10 frames, so frameCounter 137 reads column 13, and a
        // customer stored in column 13 is on screen for frames 130 to 139.
        int time = frameCounter / 10;

        // When the round's moves are used up, a new round is tried only once no table is
        // mid-serve. The reset every 10 frames clears the counters, so this happens no later than
        // the frame after the next column starts. If stock is short, tryNextRound changes nothing
        // and the attempt repeats on later frames.
        if (movesLeft == 0) {
            int counters = 0;
            for (int i = 0; i < 9; i++){
                counters += slotCounters[i];
            }
            if(counters == 0) {
                tryNextRound();
            }
        }
        // game.startNotice is cleared during column 2, that is, on the first frame from 20 to 29
        // on which paint runs.
        if(game.startNotice == 1) {
            if(time == 2) {
                game.startNotice = 0;
            }
        }
        // The day's report is written only on frame 390; a frameCounter sequence that skips this
        // exact value settles nothing here.
        if(frameCounter == 390) {
            settleSale();
        }

        // Clearing every counter at the start of each column makes the customer in the new column
        // count as a fresh serve. This runs before the tables below, so their first increment
        // yields 1.
        if(frameCounter % 10 == 0){
            for(int i=0;i<9;i++){
                slotCounters[i]=0;
            }
        }

        // The location picture is drawn first so that the stall, customers, walkers and overlay
        // all paint over it.
        g.drawImage(rentImage, 4, 32, Graphics.TOP|Graphics.LEFT);

        switch (stallType) {
            case 1:
                // offX and offY are declared inside case 1 but are in scope for the whole switch
                // block; cases 2 and 3 assign them before using them to shift the upgrade images.
                int offX;
                int offY;
                g.drawImage(stallImage,  85, 55, Graphics.TOP|Graphics.LEFT);
                offX = 9;
                offY = 10;
                // Items 6, 7 and 8 draw the board, neon and speaker upgrades; settleSale also
                // raises popularity once for each of them owned.
                if(game.items[6] == 1){g.drawImage(boardImage,     127, 78, Graphics.TOP|Graphics.LEFT);} // board(x,y)
                if(game.items[7] == 1){g.drawImage(neonImage,   106, 36, Graphics.TOP|Graphics.LEFT);} // neon(x,y)
                if(game.items[8] == 1){g.drawImage(speakerImage,  95, 85, Graphics.TOP|Graphics.LEFT);} // speaker(x,y)
                // A table shows its customer when no cooldown runs, servings remain, its cell in
                // this column holds an order, and either the round still has moves or this
                // customer is already mid-serve. That last clause keeps a customer who took the
                // round's final move on screen for the rest of the column. Otherwise the counter
                // returns to 0.
                if ((movesLeft <= 0 && slotCounters[0] <= 0) || cooldown != 0 || game.servingsLeft <= 0 || slots[0][time]<1){slotCounters[0] = 0;}
                else {drawSlot(g, 1, slots[0][time]);slotCounters[0]++;
                    // Only the first frame of a visit makes a sale: counter 1 adds one served
                    // customer, uses one move and one serving, and adds sellPrice to money. The
                    // later frames of the column only redraw the customer.
                    if(slotCounters[0] == 1) {
                        servedCount++;
                        movesLeft--;
                        game.servingsLeft--;
                        game.money += game.sellPrice;
                    }
                }
                if ((movesLeft <= 0 && slotCounters[1] <= 0) || cooldown != 0 || game.servingsLeft <= 0 || slots[1][time]<1){slotCounters[1] = 0;}
                else {drawSlot(g, 2, slots[1][time]);slotCounters[1]++;
                    if(slotCounters[1] == 1) {
                        servedCount++;
                        movesLeft--;
                        game.servingsLeft--;
                        game.money += game.sellPrice;
                    }
                }
                if ((movesLeft <= 0 && slotCounters[2] <= 0) || cooldown != 0 || game.servingsLeft <= 0 || slots[2][time]<1){slotCounters[2] = 0;}
                else {drawSlot(g, 3, slots[2][time]);slotCounters[2]++;
                    if(slotCounters[2] == 1) {
                        servedCount++;
                        movesLeft--;
                        game.servingsLeft--;
                        game.money += game.sellPrice;
                    }
                }
                // The table is drawn after the customers so that it covers their lower half, and
                // the plates are drawn after the table so that they sit on top of it.
                g.drawImage(tableImage, 60, 90, Graphics.TOP|Graphics.LEFT);
                // This is the same test as the serve above, written the other way round. The
                // counter has already moved past 0 on this frame, so a customer who was just
                // served still gets a plate.
                if ((movesLeft > 0 || slotCounters[0] > 0) && cooldown == 0 && game.servingsLeft > 0 && slots[0][time]>=1)
                    drawPlate(g, 1);
                if ((movesLeft > 0 || slotCounters[1] > 0) && cooldown == 0 && game.servingsLeft > 0 && slots[1][time]>=1)
                    drawPlate(g, 2);
                if ((movesLeft > 0 || slotCounters[2] > 0) && cooldown == 0 && game.servingsLeft > 0 && slots[2][time]>=1)
                    drawPlate(g, 3);
                break;
            // Case 2 repeats case 1's first row and then adds a second row of three tables, with
            // its table image at (40, 100).
            case 2:
                g.drawImage(stallImage,  83, 48, Graphics.TOP|Graphics.LEFT);
                offX = 5;
                offY = 9;
                if(game.items[6] == 1){g.drawImage(boardImage,     142-offX, 85-offY, Graphics.TOP|Graphics.LEFT);} // board(x,y)
                if(game.items[7] == 1){g.drawImage(neonImage,   119-offX, 42-offY, Graphics.TOP|Graphics.LEFT);} // neon(x,y)
                if(game.items[8] == 1){g.drawImage(speakerImage,  108-offX, 96-offY, Graphics.TOP|Graphics.LEFT);} // speaker(x,y)
                if(cooldown == 0 && (movesLeft > 0 || slotCounters[0] > 0) && game.servingsLeft > 0 && slots[0][time]>=1) {drawSlot(g, 1, slots[0][time]);
                    slotCounters[0]++;
                    if(slotCounters[0] == 1) {
                        servedCount++;
                        movesLeft--;
                        game.servingsLeft--;
                        game.money += game.sellPrice;
                    }
                }else{slotCounters[0]=0;}
                if(cooldown == 0 && (movesLeft > 0 || slotCounters[1] > 0) && game.servingsLeft > 0 && slots[1][time]>=1) {drawSlot(g, 2, slots[1][time]);
                    slotCounters[1]++;
                    if(slotCounters[1] == 1) {
                        servedCount++;
                        movesLeft--;
                        game.servingsLeft--;
                        game.money += game.sellPrice;
                    }
                }else{slotCounters[1]=0;}
                if(cooldown == 0 && (movesLeft > 0 || slotCounters[2] > 0) && game.servingsLeft > 0 && slots[2][time]>=1) {drawSlot(g, 3, slots[2][time]);
                    slotCounters[2]++;
                    if(slotCounters[2] == 1) {
                        servedCount++;
                        movesLeft--;
                        game.servingsLeft--;
                        game.money += game.sellPrice;
                    }
                }else{slotCounters[2]=0;}
                g.drawImage(tableImage, 60, 90, Graphics.TOP|Graphics.LEFT);


                if(cooldown == 0 && (movesLeft > 0 || slotCounters[0] > 0) && game.servingsLeft > 0 && slots[0][time]>=1) drawPlate(g, 1);
                if(cooldown == 0 && (movesLeft > 0 || slotCounters[1] > 0) && game.servingsLeft > 0 && slots[1][time]>=1) drawPlate(g, 2);
                if(cooldown == 0 && (movesLeft > 0 || slotCounters[2] > 0) && game.servingsLeft > 0 && slots[2][time]>=1) drawPlate(g, 3);

                // The seat number passed to drawSlot and drawPlate is one more than the slots row,
                // so row 3 is drawn at seat 4.
                if(cooldown == 0 && (movesLeft > 0 || slotCounters[3] > 0) && game.servingsLeft > 0 && slots[3][time]>=1) {drawSlot(g, 4, slots[3][time]);
                    slotCounters[3]++;
                    if(slotCounters[3] == 1) {
                        servedCount++;
                        movesLeft--;
                        game.servingsLeft--;
                        game.money += game.sellPrice;
                    }
                }else{slotCounters[3]=0;}
                if(cooldown == 0 && (movesLeft > 0 || slotCounters[4] > 0) && game.servingsLeft > 0 && slots[4][time]>=1) {drawSlot(g, 5, slots[4][time]);
                    slotCounters[4]++;
                    if(slotCounters[4] == 1) {
                        servedCount++;
                        movesLeft--;
                        game.servingsLeft--;
                        game.money += game.sellPrice;
                    }
                }else{slotCounters[4]=0;}
                if(cooldown == 0 && (movesLeft > 0 || slotCounters[5] > 0) && game.servingsLeft > 0 && slots[5][time]>=1) {drawSlot(g, 6, slots[5][time]);
                    slotCounters[5]++;
                    if(slotCounters[5] == 1) {
                        servedCount++;
                        movesLeft--;
                        game.servingsLeft--;
                        game.money += game.sellPrice;
                    }
                }else{slotCounters[5]=0;}
                g.drawImage(tableImage, 40, 100, Graphics.TOP|Graphics.LEFT);

                if(cooldown == 0 && (movesLeft > 0 || slotCounters[3] > 0) && game.servingsLeft > 0 && slots[3][time]>=1) drawPlate(g, 4);
                if(cooldown == 0 && (movesLeft > 0 || slotCounters[4] > 0) && game.servingsLeft > 0 && slots[4][time]>=1) drawPlate(g, 5);
                if(cooldown == 0 && (movesLeft > 0 || slotCounters[5] > 0) && game.servingsLeft > 0 && slots[5][time]>=1) drawPlate(g, 6);

                break;
            // Case 3 adds a third row, slots rows 6 to 8, with its table image at (20, 110). The
            // negative offX moves the upgrades to the right: the board's x becomes 146 - (-4) =
            // 150.
            case 3:
                g.drawImage(stallImage,  81, 40, Graphics.TOP|Graphics.LEFT);
                offX = -4;
                offY = 11;
                if(game.items[6] == 1){g.drawImage(boardImage,     146-offX, 80-offY, Graphics.TOP|Graphics.LEFT);} // board(x,y)
                if(game.items[7] == 1){g.drawImage(neonImage,   121-offX, 38-offY, Graphics.TOP|Graphics.LEFT);} // neon(x,y)
                if(game.items[8] == 1){g.drawImage(speakerImage,  110-offX, 96-offY, Graphics.TOP|Graphics.LEFT);} // speaker(x,y)

                // ===== BARIS 1: table 1,2,3 =====
                if(cooldown == 0 && (movesLeft > 0 || slotCounters[0] > 0) && game.servingsLeft > 0 && slots[0][time]>=1) {drawSlot(g, 1, slots[0][time]);
                    slotCounters[0]++;
                    if(slotCounters[0] == 1) {
                        servedCount++;
                        movesLeft--;
                        game.servingsLeft--;
                        game.money += game.sellPrice;
                    }
                }else{slotCounters[0]=0;}
                if(cooldown == 0 && (movesLeft > 0 || slotCounters[1] > 0) && game.servingsLeft > 0 && slots[1][time]>=1) {drawSlot(g, 2, slots[1][time]);
                    slotCounters[1]++;
                    if(slotCounters[1] == 1) {
                        servedCount++;
                        movesLeft--;
                        game.servingsLeft--;
                        game.money += game.sellPrice;
                    }
                }else{slotCounters[1]=0;}
                if(cooldown == 0 && (movesLeft > 0 || slotCounters[2] > 0) && game.servingsLeft > 0 && slots[2][time]>=1) {drawSlot(g, 3, slots[2][time]);
                    slotCounters[2]++;
                    if(slotCounters[2] == 1) {
                        servedCount++;
                        movesLeft--;
                        game.servingsLeft--;
                        game.money += game.sellPrice;
                    }
                }else{slotCounters[2]=0;}
                g.drawImage(tableImage, 60, 90, Graphics.TOP|Graphics.LEFT);


                if(cooldown == 0 && (movesLeft > 0 || slotCounters[0] > 0) && game.servingsLeft > 0 && slots[0][time]>=1) drawPlate(g, 1);
                if(cooldown == 0 && (movesLeft > 0 || slotCounters[1] > 0) && game.servingsLeft > 0 && slots[1][time]>=1) drawPlate(g, 2);
                if(cooldown == 0 && (movesLeft > 0 || slotCounters[2] > 0) && game.servingsLeft > 0 && slots[2][time]>=1) drawPlate(g, 3);


                // ===== BARIS 2: table 4,5,6 =====
                if(cooldown == 0 && (movesLeft > 0 || slotCounters[3] > 0) && game.servingsLeft > 0 && slots[3][time]>=1) {drawSlot(g, 4, slots[3][time]);
                    slotCounters[3]++;
                    if(slotCounters[3] == 1) {
                        servedCount++;
                        movesLeft--;
                        game.servingsLeft--;
                        game.money += game.sellPrice;
                    }
                }else{slotCounters[3]=0;}
                if(cooldown == 0 && (movesLeft > 0 || slotCounters[4] > 0) && game.servingsLeft > 0 && slots[4][time]>=1) {drawSlot(g, 5, slots[4][time]);
                    slotCounters[4]++;
                    if(slotCounters[4] == 1) {
                        servedCount++;
                        movesLeft--;
                        game.servingsLeft--;
                        game.money += game.sellPrice;
                    }
                }else{slotCounters[4]=0;}
                if(cooldown == 0 && (movesLeft > 0 || slotCounters[5] > 0) && game.servingsLeft > 0 && slots[5][time]>=1) {drawSlot(g, 6, slots[5][time]);
                    slotCounters[5]++;
                    if(slotCounters[5] == 1) {
                        servedCount++;
                        movesLeft--;
                        game.servingsLeft--;
                        game.money += game.sellPrice;
                    }
                }else{slotCounters[5]=0;}
                g.drawImage(tableImage, 40, 100, Graphics.TOP|Graphics.LEFT);


                if(cooldown == 0 && (movesLeft > 0 || slotCounters[3] > 0) && game.servingsLeft > 0 && slots[3][time]>=1) drawPlate(g, 4);
                if(cooldown == 0 && (movesLeft > 0 || slotCounters[4] > 0) && game.servingsLeft > 0 && slots[4][time]>=1) drawPlate(g, 5);
                if(cooldown == 0 && (movesLeft > 0 || slotCounters[5] > 0) && game.servingsLeft > 0 && slots[5][time]>=1) drawPlate(g, 6);


                // ===== BARIS 3: table 7,8,9 =====
                if(cooldown == 0 && (movesLeft > 0 || slotCounters[6] > 0) && game.servingsLeft > 0 && slots[6][time]>=1) {drawSlot(g, 7, slots[6][time]);
                    slotCounters[6]++;
                    if(slotCounters[6] == 1) {
                        servedCount++;
                        movesLeft--;
                        game.servingsLeft--;
                        game.money += game.sellPrice;
                    }
                }else{slotCounters[6]=0;}
                if(cooldown == 0 && (movesLeft > 0 || slotCounters[7] > 0) && game.servingsLeft > 0 && slots[7][time]>=1) {drawSlot(g, 8, slots[7][time]);
                    slotCounters[7]++;
                    if(slotCounters[7] == 1) {
                        servedCount++;
                        movesLeft--;
                        game.servingsLeft--;
                        game.money += game.sellPrice;
                    }
                }else{slotCounters[7]=0;}
                if(cooldown == 0 && (movesLeft > 0 || slotCounters[8] > 0) && game.servingsLeft > 0 && slots[8][time]>=1) {drawSlot(g, 9, slots[8][time]);
                    slotCounters[8]++;
                    if(slotCounters[8] == 1) {
                        servedCount++;
                        movesLeft--;
                        game.servingsLeft--;
                        game.money += game.sellPrice;
                    }
                }else{slotCounters[8]=0;}
                g.drawImage(tableImage, 20, 110, Graphics.TOP|Graphics.LEFT);


                if(cooldown == 0 && (movesLeft > 0 || slotCounters[6] > 0) && game.servingsLeft > 0 && slots[6][time]>=1) drawPlate(g, 7);
                if(cooldown == 0 && (movesLeft > 0 || slotCounters[7] > 0) && game.servingsLeft > 0 && slots[7][time]>=1) drawPlate(g, 8);
                if(cooldown == 0 && (movesLeft > 0 || slotCounters[8] > 0) && game.servingsLeft > 0 && slots[8][time]>=1) drawPlate(g, 9);
                break;
        }
        //jalan
        updateFlyers(frameCounter);
        //animasi pelanggan: only active walkers ([0] == 1) are drawn
        for(int i=0;i<10;i++){
            // Row 3 alternates the sprite. A value of 0 draws the standing frame and sets the
            // toggle to 1; a value of 1 draws the walking frame and counts up to 2, which goes
            // back to 0. Lane A and lane B walkers therefore switch frames on every painted frame.
            if(flyingA[0][i]==1 && flyingA[3][i]>0){
                g.drawImage(getPathImage(flyingA[4][i], 1),flyingA[1][i],flyingA[2][i],Graphics.TOP|Graphics.LEFT);
                flyingA[3][i]++;
                if(flyingA[3][i]==2){flyingA[3][i]=0;}
                }else if(flyingA[0][i]==1 && flyingA[3][i]==0){g.drawImage(getPathImage(flyingA[4][i], 0),flyingA[1][i],flyingA[2][i],Graphics.TOP|Graphics.LEFT);flyingA[3][i]=1;}
            if(flyingB[0][i]==1 && flyingB[3][i]>0){
                g.drawImage(getPathImage(flyingB[4][i], 1),flyingB[1][i],flyingB[2][i],Graphics.TOP|Graphics.LEFT);
                flyingB[3][i]++;
                if(flyingB[3][i]==2){flyingB[3][i]=0;}
            }else if(flyingB[0][i]==1 && flyingB[3][i]==0){g.drawImage(getPathImage(flyingB[4][i], 0),flyingB[1][i],flyingB[2][i],Graphics.TOP|Graphics.LEFT);flyingB[3][i]=1;}

            // Lane C reaches the same alternation by setting the toggle straight back to 0 after
            // drawing the walking frame.
            if(flyingC[0][i]==1 && flyingC[3][i]>0){
                g.drawImage(getPathImage(flyingC[4][i], 1),flyingC[1][i],flyingC[2][i],Graphics.TOP|Graphics.LEFT);
                flyingC[3][i]=0;
            }else if(flyingC[0][i]==1 && flyingC[3][i]==0){g.drawImage(getPathImage(flyingC[4][i], 0),flyingC[1][i],flyingC[2][i],Graphics.TOP|Graphics.LEFT);flyingC[3][i]=1;}
        }

        //bar sisa pelanggan putaran ini
        g.drawImage(screenImage, 0, 0, Graphics.TOP | Graphics.LEFT);
        // The move bar is drawn as a pale background, then a black shadow and an orange fill
        // offset from it by one pixel.
        g.setColor(255, 255, 200);
        g.fillRect(5, 2, 11, 23);
        g.setColor(0,0,0);
        // The fill is 2 pixels tall for each remaining move minus the cooldown, and it is anchored
        // at the bottom. With movesLeft 6 and cooldown 0, the height is 12, the shadow starts at y
        // 12 and the fill at y 11. Just after tryNextRound, with 10 moves and a cooldown of 10,
        // the height is 0, and the bar grows back as the cooldown runs down.
        g.fillRect(7, 4+(10-movesLeft+cooldown)*2, 8, 2*(movesLeft-cooldown));
        g.setColor(255, 126, 0);
        g.fillRect(6, 3+(10-movesLeft+cooldown)*2, 8, 2*(movesLeft-cooldown));
        // The two bottom bars show unitProfit and unitCost at half scale, so a value of 40 is 20
        // pixels wide; setup stores both values and nothing here changes them.
        g.fillRect(4, 175, unitProfit/2, 3);
        g.fillRect(59, 175, unitCost/2, 3);

        //items
        if(cooldown > 0){
            // The cooldown falls once per column, on frames that are multiples of 10, with item 1
            // taking precedence over item 0. The fall comes after the serving checks, so serving
            // resumes on the frame after the cooldown reaches 0.
            if(frameCounter % 10 == 0){
                if(game.items[1]==1) {
                    cooldown-=10;
                } else if(game.items[0]==1) {
                    cooldown-=5;
                } else {
                    cooldown-=2;
                }
            }
        }
        //numbers
        g.setColor(255, 255, 255);
        // Money is drawn with a spacing of 2, which gives 7 pixels per digit; the three stocks and
        // servingsLeft sit on one row at y 13.
        drawNumber(g, game.money, 2, 42, 10);
        drawNumber(g, game.stockA, 2, 85, 13);
        drawNumber(g, game.stockB, 2, 108, 13);
        drawNumber(g, game.stockC, 2, 134, 13);
        drawNumber(g, game.servingsLeft, 2, 159, 13);

        // Day, month and year are drawn at 5 pixels per digit. A value below 10 gets a padding 0
        // drawn with a spacing of 1, at x + 6, which is one pixel left of where a tens digit would
        // sit. For day 7, '7' is drawn at 118 and the padding '0' at 114.
        if(game.day < 10) {drawNumber(g, 0, 1, 108, 180);}
        drawNumber(g, game.day, 0, 113, 180);
        if(game.month < 10) {drawNumber(g, 0, 1, 131, 180);}
        drawNumber(g, game.month, 0, 136, 180);
        if(game.year < 10) {drawNumber(g, 0, 1, 154, 180);}
        drawNumber(g, game.year, 0, 159, 180);

        //jumlah pelanggan
        game.painter.drawText(g, "customer "+servedCount, 1, 0, 160);
    }

    /**
     * frame == 0 picks the standing frame and any other frame the walking one. A type outside
     * 1..6 falls back to the type 2 images.
     */
    private Image getPathImage(int type, int frame) {
        Image result;
        switch(type) {
            case 1:  result = (frame==0) ? standFrame1 : walkFrame1; break;
            case 2:  result = (frame==0) ? standFrame2 : walkFrame2; break;
            case 3:  result = (frame==0) ? standFrame3 : walkFrame3; break;
            case 4:  result = (frame==0) ? standFrame4 : walkFrame4; break;
            case 5:  result = (frame==0) ? standFrame5 : walkFrame5; break;
            case 6:  result = (frame==0) ? standFrame6 : walkFrame6; break;
            default: result = (frame==0) ? standFrame2 : walkFrame2; break;
        }
        return result;
    }

    /* memunculkan dan memajukan setiap pelanggan yang berjalan di jalur */
    private void updateFlyers(int frameCounter) {
        // A nonzero schedule entry at this frame spawns one walker of that type into the first
        // free place among lane A's 10. Setting i to 20 ends the search after the first claim, and
        // when all 10 places are busy the entry is dropped.
        if (spawnSchedule[0][frameCounter]>0) {
            for(int i=0;i<10;i++){
                if(flyingA[0][i]==0){
                    flyingA[0][i]=1;
                    flyingA[1][i]=45;
                    flyingA[2][i]=140;
                    flyingA[4][i]=spawnSchedule[0][frameCounter];
                    i=20;
                }
            }
        }
        // Lane A walkers move 3 right and 2 up per frame and are freed once x passes 180; from x
        // 45 this takes 46 frames, ending at x 183.
        for(int i=0;i<10;i++){
            if(flyingA[0][i]==1){
                flyingA[1][i] += 3;
                flyingA[2][i] -= 2;
                if(flyingA[1][i] > 180) flyingA[0][i] = 0;
            }
        }
        // Lane 1 of the schedule feeds flyingC, whose walkers start at (176, 110).
        if (spawnSchedule[1][frameCounter]>0) {
            for(int i=0;i<10;i++){
                if(flyingC[0][i]==0){
                    flyingC[0][i]=1;
                    flyingC[1][i]=176;
                    flyingC[2][i]=110;
                    flyingC[4][i]=spawnSchedule[1][frameCounter];
                    i=20;
                }
            }
        }
        // Lane C walkers move 3 left and 2 down and are freed by their y rather than their x; from
        // y 110 they pass 150 after 21 frames, at y 152.
        for(int i=0;i<10;i++) {
            if(flyingC[0][i]==1){
                flyingC[1][i] -= 3;
                flyingC[2][i] += 2;
                if(flyingC[2][i] > 150) flyingC[0][i] = 0;
            }
        }

        // Lane 2 of the schedule feeds flyingB, whose walkers start at (90, 140).
        if (spawnSchedule[2][frameCounter]>0) {
            for(int i=0;i<10;i++){
                if(flyingB[0][i]==0){
                    flyingB[0][i]=1;
                    flyingB[1][i]=90;
                    flyingB[2][i]=140;
                    flyingB[4][i]=spawnSchedule[2][frameCounter];
                    i=20;
                }
            }
        }
        // Lane B walkers move twice as fast as lane A, 6 right and 4 up per frame, and leave after
        // 16 frames, when x reaches 186.
        for(int i=0;i<10;i++) {
            if(flyingB[0][i]==1){
                flyingB[1][i] += 6;
                flyingB[2][i] -= 4;
                if(flyingB[1][i] > 180) flyingB[0][i] = 0;
            }
        }
    }

    /* menggambar piring di depan meja nomor seat */
    private void drawPlate(Graphics g, int seat) {
        // The plate uses drawSlot's seat coordinates and is drawn 3 pixels left of and 17 pixels
        // below the customer's corner. A seat outside 1..9 leaves x and y at 0, which places the
        // plate at (-3, 17).
        int x = 0, y = 0;
        switch(seat){ case 1: x=75; y=76; break; case 2: x=86; y=81; break; case 3: x=97; y=86; break; case 4: x = 56; y=86; break; case 5: x = 67; y=91; break; case 6: x=78; y=96; break; case 7: x=35; y=94; break; case 8: x = 46; y=99; break; case 9: x=57; y=105; break;}
        g.drawImage(plateImage, x - 3, y + 17, Graphics.TOP | Graphics.LEFT);
    }

    /* menggambar pelanggan jenis state di meja nomor seat */
    private void drawSlot(Graphics g, int seat, int state) {
        // Keep this coordinate table in step with drawPlate, or plates stop lining up with
        // their customers. A state outside 1..6 draws nothing.
        int x = 0, y = 0;
        switch (seat){
            case 1: x=75; y=76; break; case 2: x=86; y=81; break; case 3: x=97; y=86; break;
            case 4: x = 56; y=86; break; case 5: x = 67; y=91; break; case 6: x=78; y=96; break;
            case 7: x=35; y=94; break; case 8: x = 46; y=99; break; case 9: x=57; y=105; break;
        }
        switch(state){
            case 1: g.drawImage(tableFrame1, x, y, Graphics.TOP|Graphics.LEFT); break;
            // Order images 2 to 5 are shifted 2 pixels to the right, and image 4 also moves 1
            // pixel up, to line them up with the seat.
            case 2: g.drawImage(tableFrame2, x+2, y, Graphics.TOP|Graphics.LEFT); break;
            case 3: g.drawImage(tableFrame3, x+2, y, Graphics.TOP|Graphics.LEFT); break;
            case 4: g.drawImage(tableFrame4, x+2, y-1, Graphics.TOP|Graphics.LEFT); break;
            case 5: g.drawImage(tableFrame5, x+2, y, Graphics.TOP|Graphics.LEFT); break;
            case 6: g.drawImage(tableFrame6, x, y, Graphics.TOP|Graphics.LEFT); break;

        }
    }
    /**
     * Menaruh pelanggan di slot-slot meja secara acak sesuai spawnCount.
     */
    private void fillSlots() {
        Random random = new Random();
        for (int i=0;i<spawnCount;i++){
            int j;
            // The column is |nextInt() % 30| + 5, which falls in 5..34, so seated customers appear
            // only from frame 50 to frame 349.
            int rand = random.nextInt() % 30;
            if(rand < 0 ) {rand *= -1;}
            rand += 5;
            // A stallType outside 1..3 matches no case, so the loop runs spawnCount times and
            // fills nothing.
            switch (stallType) {
                case 1:
                    // The table index is drawn the same way within the stall's table count, and an
                    // order value from 1 to 6 goes into a free cell.
                    j = random.nextInt() % 3;
                    if(j < 0 ) {j *= -1;}
                    if (slots[j][rand] == 0) {
                        slots[j][rand] = random.nextInt(6) + 1;
                    } else {
                        // An occupied cell repeats this customer with new random numbers, so
                        // exactly spawnCount cells end up filled. This requires spawnCount to be
                        // at most 30 cells per table, that is 90, 180 or 270 by stall type; above
                        // that the loop never ends.
                        i--;
                    }
                    break;
                case 2:
                    j = random.nextInt() % 6;
                    if(j < 0 ) {j *= -1;}
                    if (slots[j][rand] == 0) {
                        slots[j][rand] = random.nextInt(6) + 1;
                    } else {
                        i--;
                    }
                    break;
                case 3:
                    j = random.nextInt() % 9;
                    if(j < 0 ) {j *= -1;}
                    if (slots[j][rand] == 0) {
                        slots[j][rand] = random.nextInt(6) + 1;
                    } else {
                        i--;
                    }
                    break;
            }
        }
    }

    /**
     * Menjadwalkan pelanggan yang lewat dari 3 arah pada tick acak.
     * @param total dibagi 3 menjadi jumlah jadwal per jalur.
     */
    private void scheduleSpawns(int total) {
        Random random = new Random();
        // Integer division: a total of 10 gives 3 tries per lane, and a total below 3 gives none.
        int perLane = total/3;
            for (int i = 0; i < perLane; i++) {
                int rand1 = random.nextInt() % 70;
                int rand2 = random.nextInt() % 70;
                int rand3 = random.nextInt() % 70;
                int rand4 = random.nextInt() % 6;
                int rand5 = random.nextInt() % 6;
                int rand6 = random.nextInt() % 6;
                if (rand1 < 0){rand1 *= -1;}
                if (rand2 < 0){rand2 *= -1;}
                if (rand3 < 0){rand3 *= -1;}
                if (rand4 < 0){rand4 *= -1;}
                if (rand5 < 0){rand5 *= -1;}
                if (rand6 < 0){rand6 *= -1;}

                // Spawn frames become 10 + 5k for k in 0..69, that is 10, 15 and so on up to 355,
                // always inside the 401 schedule columns, so walkers spawn only on multiples of 5.
                rand1 *= 5;
                rand1 += 10;
                rand2 *= 5;
                rand2 += 10;
                rand3 *= 5;
                rand3 += 10;

                // Types are 1..6. Two draws on the same frame overwrite each other, so a lane can
                // get fewer walkers than perLane.
                spawnSchedule[0][rand1] = rand4+1;
                spawnSchedule[1][rand2] = rand5+1;
                spawnSchedule[2][rand3] = rand6+1;
            }
    }
    /**
     * Draws number right-aligned. The units digit goes at x + 5 + distance, and each further
     * digit one step of 5 + distance to the left. y is the top. Example: number = 42, distance 2,
     * x = 100 puts '2' at 107 and '4' at 100.
     */
    public void drawNumber(Graphics g, int number, int distance, int x, int y) {
        int step = 5;
        int negative = 0;
        //if the value is 0, automatically draw the image
        step+=distance;
        // The digit loop below draws nothing for 0, so zero is drawn here, at the units position.
        if(number==0) g.drawImage(digit0, x+step, y, Graphics.TOP|Graphics.LEFT);
        //flip the negative value
        if(number<0) {
            // The sign is removed before the digit loop because % on a negative value gives
            // negative remainders, which match no case.
            number *= -1;
            negative=1;
        }
        //draw digits from right to left
        while(number != 0){
            int rem = number % 10;
            number /= 10;
            switch (rem) {
                case 0: g.drawImage(digit0, x+step, y, Graphics.TOP|Graphics.LEFT); break;
                case 1: g.drawImage(digit1, x+step, y, Graphics.TOP|Graphics.LEFT); break;
                case 2: g.drawImage(digit2, x+step, y, Graphics.TOP|Graphics.LEFT); break;
                case 3: g.drawImage(digit3, x+step, y, Graphics.TOP|Graphics.LEFT); break;
                case 4: g.drawImage(digit4, x+step, y, Graphics.TOP|Graphics.LEFT); break;
                case 5: g.drawImage(digit5, x+step, y, Graphics.TOP|Graphics.LEFT); break;
                case 6: g.drawImage(digit6, x+step, y, Graphics.TOP|Graphics.LEFT); break;
                case 7: g.drawImage(digit7, x+step, y, Graphics.TOP|Graphics.LEFT); break;
                case 8: g.drawImage(digit8, x+step, y, Graphics.TOP|Graphics.LEFT); break;
                case 9: g.drawImage(digit9, x+step, y, Graphics.TOP|Graphics.LEFT); break;
            }
            // Each digit moves the pen one step to the left, so after the loop x + step is the
            // place just left of the highest digit.
            x-=step;
        }
        //if negative
        if (negative != 0) {
            // For -7 with distance 2 at x 100, '7' is drawn at 107, x then becomes 93, and the
            // minus sign lands at 100.
            g.drawImage(minusImage, x + step, y, Graphics.TOP | Graphics.LEFT);
        }
    }
    /**
     * Finishes the day without drawing, starting from the column that frame phase lies in: phase
     * 137 starts at column 13 and runs through column 39. Each column takes one cooldown step, as
     * paint does every 10 frames. If no cooldown is left, every occupied table in that column is
     * served while moves and servings last, and a new round is tried when the moves run out.
     * settleSale runs once at the end, and neither the walkers nor slotCounters are touched.
     */
    public void advance(int phase){
        for(int i = phase / 10; i < 40; i++){
            if(cooldown > 0){
                if(game.items[1]==1) {
                    cooldown-=10;
                } else if(game.items[0]==1) {
                    cooldown-=5;
                } else {
                    cooldown-=2;
                }
            }
            if(cooldown == 0) {
                for(int j = 0; j < 9; j++) {
                    // Scanning all nine tables adds nothing for smaller stalls, since fillSlots
                    // leaves their extra tables at 0.
                    if(slots[j][i] > 0 && movesLeft > 0 && game.servingsLeft > 0) { // slots[j][i] isi pesanan meja j
                        movesLeft--;
                        game.servingsLeft--;
                        game.money += game.sellPrice;
                        servedCount++;
                    }
                }
            }
            // This is checked once per column, so after a successful new round the cooldown of 10
            // blocks serving until a later column brings it to 0.
            if(movesLeft == 0) tryNextRound();
        }
        settleSale();
    }
    private void settleSale() {
        // Revenue is recomputed from servedCount, the total since setup, at the current sellPrice;
        // money itself already rose by sellPrice on each serve.
        game.revenue = servedCount * game.sellPrice;
        //item 3 menyisakan bahan terbuang 10%, item 2 menyisakan 40%, tanpa item semuanya terbuang
        int wasteRate;
        // Items 3 and 2 limit how much of the leftover ingredient A is discarded, with item 3
        // taking precedence; only stockA is cut.
        if(game.items[3]==1) wasteRate=10;
        else if(game.items[2]==1) wasteRate=40;
        else wasteRate=100;
        // Integer division rounds the cut down: stockA 25 at rate 40 loses 10 and keeps 15, and at
        // rate 100 it loses all 25.
        int wasteCut=game.stockA*wasteRate/100;
        game.stockA-=wasteCut;
        // Each term is divided by 10 on its own before the sum is multiplied by round, so the
        // serving and waste terms also scale with round. For example, with round 2: batchA 10 at
        // priceA 30 gives 30, batchB 5 at 20 gives 10, batchC 4 at 15 gives 6, 12 served at
        // servingCost 5 gives 6, and wasteCut 10 at 30 gives 30. The sum of 82 doubles to 164.
        game.expenses = round * (game.batchA*game.priceA/10 + game.batchB*game.priceB/10 + game.batchC*game.priceC/10 + servedCount*game.servingCost/10 + wasteCut*game.priceA/10);
        game.grossProfit = game.revenue - game.expenses;
        // The report fields are filled and reportReady is set to 1; of these amounts, only
        // dailyFee is actually taken from money here.
        game.reportFee = game.dailyFee;
        game.netProfit = game.grossProfit - game.reportFee;
        game.reportReady = 1;
        game.reportCustomers = servedCount;
        game.money -= game.dailyFee;
        // Popularity at the current location, whose index is 1-based, rises by one for each
        // upgrade owned; after that, both popularity and satisfaction are capped at 100.
        if(game.items[6]==1) game.popularity[game.currentLocation-1]++;
        if(game.items[7]==1) game.popularity[game.currentLocation-1]++;
        if(game.items[8]==1) game.popularity[game.currentLocation-1]++;
        if(game.satisfaction[game.currentLocation-1] > 100) game.satisfaction[game.currentLocation-1] = 100;
        if(game.popularity[game.currentLocation-1] > 100) game.popularity[game.currentLocation-1] = 100;
    }

    /**
     * Dipanggil saat jatah pelanggan putaran ini habis.
     * Lanjut ke putaran berikutnya kalau bahan cukup untuk satu putaran lagi;
     * kalau tidak, tidak terjadi apa-apa.
     */
    private void tryNextRound() {
        /* Cek apakah bahan cukup untuk putaran berikutnya. */
        if (game.stockA >= game.batchA && game.stockC >= game.batchC && game.stockB >= game.batchB) {
            // Reached only when all three stocks cover a full batch. Otherwise nothing changes and
            // movesLeft stays 0, so paint keeps calling this on each frame with no customer
            // mid-serve, and advance calls it once per column.
            game.stockA -= game.batchA;
            game.stockC -= game.batchC;
            game.stockB -= game.batchB;
            // A new round restores 10 moves but sets a cooldown of 10, which the move bar shows as
            // empty and which blocks serving until it runs down; round++ raises the expense
            // multiplier in settleSale.
            movesLeft  = 10;
            cooldown   = 10;
            round++;
        }
    }
}

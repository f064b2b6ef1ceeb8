/*
 * Paints the game's screens on an MIDP Graphics context. The constructor loads the fixed bitmaps
 * from the application's resources into fields. Each screen method then draws a background panel
 * at (2, 65), a tab highlight along y 26, and values and cursor markers on top. Text and numbers
 * go through drawText and drawNumber, which place digit and letter bitmaps one at a time. Callers
 * pass every figure as an argument: only drawUpgrade reads the shared GameState, and only drawRent
 * loads a picture while drawing.
 */
import java.io.IOException;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Between calls it keeps only the loaded images and the last rent location picture, so once the
 * constructor has run the screen methods can be called in any order.
 */
public class ScreenPainter {
	
    /**
     * Loading happens here in one pass, so the screen methods draw images already in memory,
     * except drawRent's location picture.
     */
    public ScreenPainter(GameState state) {
		this.state = state;
		
		// Twenty-six slots, one per letter; drawText picks the slot by the letter's place in the
		// alphabet, for either case.
		letterImages = new Image[26];
		
		// All loads share one try block. The first IOException skips the rest, leaving that image
		// and every later field null, and the exception is dropped with no message.
		try{
			
            // load the images
            suppliesBar = Image.createImage("/supplies_bar.png");
			rentButton = Image.createImage("/rent_button.png");
            // suppliesBar and suppliesBarIcon are read from the same file but are separate Image
            // objects. suppliesBar marks cursor rows on the rent and upgrade screens, and
            // suppliesBarIcon does so on the supplies screen.
            suppliesBarIcon = Image.createImage("/supplies_bar.png");
			suppliesButton = Image.createImage("/supplies_button.png");
			upgradeButton = Image.createImage("/upgrade_button.png");
			
			// drawText and drawNumber share the digit bitmaps; drawNumber picks one by the
			// remainder of a division by ten.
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
            // Only drawNumber uses the minus sign, placing it to the left of the leading digit of
            // a negative value.
            minusSign = Image.createImage("/minus.png");
			
			letterImages[0] = Image.createImage("/a.png");
			letterImages[1] = Image.createImage("/b.png");
			letterImages[2] = Image.createImage("/c.png");
			letterImages[3] = Image.createImage("/d.png");
			letterImages[4] = Image.createImage("/e.png");
			letterImages[5] = Image.createImage("/f.png");
			letterImages[6] = Image.createImage("/g.png");
			letterImages[7] = Image.createImage("/h.png");
			letterImages[8] = Image.createImage("/i.png");
			letterImages[9] = Image.createImage("/j.png");
			letterImages[10] = Image.createImage("/k.png");
			letterImages[11] = Image.createImage("/l.png");
			letterImages[12] = Image.createImage("/m.png");
			letterImages[13] = Image.createImage("/n.png");
			letterImages[14] = Image.createImage("/o.png");
			letterImages[15] = Image.createImage("/p.png");
			letterImages[16] = Image.createImage("/q.png");
			letterImages[17] = Image.createImage("/r.png");
			letterImages[18] = Image.createImage("/s.png");
			letterImages[19] = Image.createImage("/t.png");
			letterImages[20] = Image.createImage("/u.png");
			letterImages[21] = Image.createImage("/v.png");
			letterImages[22] = Image.createImage("/w.png");
			letterImages[23] = Image.createImage("/x.png");
			letterImages[24] = Image.createImage("/y.png");
			letterImages[25] = Image.createImage("/z.png");
			
			// highlight
			checkmark = Image.createImage("/centang.png");
			// The checkmark loaded just above is drawn at the same spot, (42, 124), by both
			// drawRent and drawUpgrade. Each highlight is a tab overlay placed at y 26, with x
			// offsets 2, 37, 67, 106 and 131 setting the tabs side by side.
			highlightResult = Image.createImage("/highlight_result.png");
			highlightRecipe = Image.createImage("/highlight_recipe.png");
			highlightSupplies = Image.createImage("/highlight_supplies.png");
			highlightRent = Image.createImage("/highlight_rent.png");
            highlightUpgrade = Image.createImage("/highlight_upgrade.png");
			
			//ikon recipe
			arrowLeft = Image.createImage("/recipe_panahkiri.png");
			// Arrow pairs frame the recipe row the cursor is on, and the glass and spoon icons are
			// repeated to show amounts.
			arrowRight = Image.createImage("/recipe_panahkanan.png");
			glassFull = Image.createImage("/recipe_gelaspenuh.png");
			glassHalf = Image.createImage("/recipe_gelasserengahpenuh.png");
			spoonFull = Image.createImage("/recipe_sendokpenuh.png");
			
			// halaman
			resultScreen = Image.createImage("/resultscreen.png");
			// Each panel is drawn first by its method. Every overlay and number must be drawn
			// after it, or the panel covers them.
			recipeScreen = Image.createImage("/recipescreen.png");
			suppliesScreen = Image.createImage("/suppliesscreen.png");
			rentScreen = Image.createImage("/rentscreen.png");
            upgradeScreen = Image.createImage("/upgradescreen.png");
			
			// gambar upgrade
			upgradeRH1500 = Image.createImage("/up_RH1500.png");
			// The ten upgrade pictures map one to one onto upgIndex 1..10 in drawUpgrade's switch,
			// in the same order as upgradeNames and upgradeDescriptions.
			upgradeRH2000 = Image.createImage("/up_RH2000.png");
			upgradeRC1 = Image.createImage("/up_RC1.png");
			upgradeRC2 = Image.createImage("/up_RC2.png");
			upgradeT2 = Image.createImage("/up_T2.png");
			upgradeT3 = Image.createImage("/up_T3.png");
			upgradePN = Image.createImage("/up_PN.png");
			upgradeLN = Image.createImage("/up_LN.png");
			upgradeMA = Image.createImage("/up_MA.png"); 
			upgradeCR = Image.createImage("/up_CR.png");
		}
		catch (IOException e){}
    }
    
    /**
     * Draws the report screen from the values passed in. Its tab highlight shows only when actSts
     * is 1, whereas the cursor screens test actSts against 2.
     */
    public void drawResult(Graphics g, int customers, int revenue, int expenses, int grossProfit, int fee, int total, int actSts)
    {
        g.drawImage(resultScreen, 2, 65, Graphics.TOP | Graphics.LEFT);

        if(actSts == 1){
            g.drawImage(highlightResult, 2, 26, Graphics.TOP | Graphics.LEFT);
        }
        // Report rows are 11 px apart, right-aligned at x 140 + 7.
        drawNumber(g, customers, 2, 140, 94);
        drawNumber(g, revenue, 2, 140, 105);
        drawNumber(g, expenses, 2, 140, 116);
        drawNumber(g, grossProfit, 2, 140, 127);
        drawNumber(g, fee, 2, 140, 138);
        // The Total label uses type 1, a 6 px pitch, so its first glyph lands at x 7. Its value is
        // right-aligned on the same row, one pixel lower.
        drawText(g, "Total", 1, 1, 72);
        drawNumber(g, total, 2, 140, 73);
    }
    
    
    /**
     * Draws the recipe screen: the price, a glass row whose length follows banyakGelas, two spoon
     * rows, and arrows around the cursor row when actSts is 2. The recipe tab highlight is always
     * shown.
     */
    public void drawRecipe(Graphics g, int hargaJual, int banyakGelas, int banyakSendokAtas, int banyakSendokBawah, int cursor, int actSts)
    {
        
        g.drawImage(recipeScreen, 2, 65, Graphics.TOP | Graphics.LEFT);
        g.drawImage(highlightRecipe, 37, 26, Graphics.TOP | Graphics.LEFT);
        //gambar gelas+presentase
        int i = banyakGelas / 25; int j;
        for (j=0; j < i; j+=2)
            g.drawImage(glassFull,83 + j*4,94,Graphics.TOP | Graphics.LEFT);
        if(i % 2 == 1){
            g.drawImage(glassHalf,75 + j*4,94,Graphics.TOP | Graphics.LEFT);
        }
        // The price is right-aligned, so with type 2 its last digit lands at x 47.
        drawNumber(g, hargaJual, 2, 40, 83);
        //gambar sendok
        for(int k=0; k<banyakSendokAtas; k++){
            // One spoon per unit, 8 px apart from x 83 on the upper row at y 115. Counts of zero
            // or less draw nothing.
            g.drawImage(spoonFull,83 + k*8, 115, Graphics.TOP | Graphics.LEFT);
        }
        //gambar sendok
        for(int l=0; l<banyakSendokBawah; l++){
            // The lower spoon row follows the same spacing at y 138.
            g.drawImage(spoonFull,83 + l*8, 138, Graphics.TOP | Graphics.LEFT);
        }
        if(actSts == 2){
            // Cursor 1 frames the price row at y 73. Cursors 2 to 4 frame the three quantity rows
            // at y 84, 105 and 126, which are 21 px apart. Any other cursor value draws no arrows.
            switch(cursor){
                //gambar panah
                case 1:
                    g.drawImage(arrowLeft,11,73, Graphics.TOP | Graphics.LEFT);
                    g.drawImage(arrowRight,60,73, Graphics.TOP | Graphics.LEFT);
                    break;
                case 2:
                    g.drawImage(arrowLeft,84,84, Graphics.TOP | Graphics.LEFT);
                    g.drawImage(arrowRight,155,84, Graphics.TOP | Graphics.LEFT);
                    break;
                case 3:
                    g.drawImage(arrowLeft,84,105, Graphics.TOP | Graphics.LEFT);
                    g.drawImage(arrowRight,156,105, Graphics.TOP | Graphics.LEFT);
                    break;
                case 4:
                    g.drawImage(arrowLeft,84,126, Graphics.TOP | Graphics.LEFT);
                    g.drawImage(arrowRight,156,126, Graphics.TOP | Graphics.LEFT);
                    break;
            }
        }
    }
    
    /**
     * Draws the supplies screen with five counts. jumlahSP goes at the top left, and the other
     * four form a column whose last digits sit at x 135, rows 11 px apart. The supplies tab
     * highlight is always shown.
     */
    public void drawSupplies(Graphics g, int jumlahGM, int jumlahC1, int jumlahC2, int jumlahCR, int jumlahSP, int cursor, int actSts)
    {
        g.drawImage(suppliesScreen, 2, 65, Graphics.TOP | Graphics.LEFT);
        g.drawImage(highlightSupplies, 67, 26, Graphics.TOP | Graphics.LEFT);
        drawNumber(g, jumlahSP, 2, 45, 77);
        drawNumber(g, jumlahGM, 2, 128, 104);
        drawNumber(g, jumlahC1, 2, 128, 115);
        drawNumber(g, jumlahC2, 2, 128, 126);
        drawNumber(g, jumlahCR, 2, 128, 137);
        if(actSts == 2){
            // Cursor 1 marks the button beside the top count. Cursors 2 to 5 draw the bar at x 3,
            // 2 px above each of the four quantity rows.
            switch(cursor){
                case 1:
                    g.drawImage(suppliesButton,112,82, Graphics.TOP | Graphics.LEFT);
                    break;
                case 2:
                    g.drawImage(suppliesBarIcon,3,102, Graphics.TOP | Graphics.LEFT);
                    break;
                case 3:
                    g.drawImage(suppliesBarIcon,3,113, Graphics.TOP | Graphics.LEFT);
                    break;
                case 4:
                    g.drawImage(suppliesBarIcon,3,124, Graphics.TOP | Graphics.LEFT);
                    break;
                case 5:
                    g.drawImage(suppliesBarIcon,3,135, Graphics.TOP | Graphics.LEFT);
                    break;
            }
        }
    }

    /**
     * Draws the rent screen for location dIndex. dIndex must be 1..8, because placeNames and
     * rentDescriptions are read at dIndex - 1.
     */
    public void drawRent(Graphics g, int cursor, int actSts, int dIndex, int tIndex)
    {
        g.drawImage(rentScreen, 2, 65, Graphics.TOP | Graphics.LEFT);
        g.drawImage(highlightRent, 106, 26, Graphics.TOP | Graphics.LEFT);
        drawText(g, placeNames[dIndex-1], 1, 14, 80);
		drawText(g, rentDescriptions[dIndex-1], 1, 60, 91);
        // Each case reads the location picture from resources on every call and keeps it in
        // rentLocation. If a read fails, rentLocation still holds the picture loaded by an earlier
        // call, and that one is drawn.
        switch(dIndex){
            case 1:
				try{
					rentLocation = Image.createImage("/srent_neighbourhood.png");
				}
				catch (IOException e){}
				g.drawImage(rentLocation, 12, 95, Graphics.TOP | Graphics.LEFT);
                break;
            case 2:
				try{
					rentLocation = Image.createImage("/srent_sidewalk.png");
				}
				catch (IOException e){}
				g.drawImage(rentLocation, 12, 95, Graphics.TOP | Graphics.LEFT);
                break;
            case 3:
				try{
					rentLocation = Image.createImage("/srent_camping.png");
				}
				catch (IOException e){}
				g.drawImage(rentLocation, 12, 95, Graphics.TOP | Graphics.LEFT);
                break;
            case 4:
				try{
					rentLocation = Image.createImage("/srent_university.png");
				}
				catch (IOException e){}
				g.drawImage(rentLocation, 12, 95, Graphics.TOP | Graphics.LEFT);
                break;
            case 5:
				try{
					rentLocation = Image.createImage("/srent_exhibtion.png");
				}
				catch (IOException e){}
				g.drawImage(rentLocation, 12, 95, Graphics.TOP | Graphics.LEFT);
                break;
            case 6:
				try{
					rentLocation = Image.createImage("/srent_stadium.png");
				}
				catch (IOException e){}
				g.drawImage(rentLocation, 12, 95, Graphics.TOP | Graphics.LEFT);
                break;
            case 7:
				try{
					rentLocation = Image.createImage("/srent_cafe.png");
				}
				catch (IOException e){}
				g.drawImage(rentLocation, 12, 95, Graphics.TOP | Graphics.LEFT);
                break;
            case 8:
				try{
					rentLocation = Image.createImage("/srent_mall.png");
				}
				catch (IOException e){}
				g.drawImage(rentLocation, 12, 95, Graphics.TOP | Graphics.LEFT);
                break;
        }
        // The checkmark appears only when the shown location equals tIndex.
        if(dIndex == tIndex){
            g.drawImage(checkmark, 42, 124, Graphics.TOP | Graphics.LEFT);
        }
        // Cursor 1 marks the top row with the bar image, and cursor 2 marks the rent button.
        if(actSts == 2){
            switch(cursor){
                case 1:
                    g.drawImage(suppliesBar,3,77, Graphics.TOP | Graphics.LEFT);
                    break;
                case 2:
                    g.drawImage(rentButton,113,132, Graphics.TOP | Graphics.LEFT);
                    break;
            }
        }
    }

    /**
     * Draws the upgrade screen for upgIndex. The tab highlight depends on upgSts being 1, and the
     * checkmark on state.items holding 1 for this upgrade.
     */
    public void drawUpgrade(Graphics g, int cursor, int actSts, int upgIndex, int upgSts)
    {
		g.drawImage(upgradeScreen, 2, 65, Graphics.TOP | Graphics.LEFT);
		if(upgSts == 1){
			g.drawImage(highlightUpgrade, 131, 26, Graphics.TOP | Graphics.LEFT);
		}
		// upgIndex is 1-based and must be in 1..10, matching upgradeNames, upgradeDescriptions,
		// state.items and the cases below.
		drawText(g, upgradeNames[upgIndex-1], 1, 14, 80);
		drawText(g, upgradeDescriptions[upgIndex-1], 1, 60, 91);
		switch(upgIndex){
            case 1:
                g.drawImage(upgradeRH1500, 12, 95, Graphics.TOP | Graphics.LEFT);
				break;
			case 2:
				g.drawImage(upgradeRH2000, 12, 95, Graphics.TOP | Graphics.LEFT);
				break;
			case 3:
				g.drawImage(upgradeRC1, 12, 95, Graphics.TOP | Graphics.LEFT);
				break;
			case 4:
				g.drawImage(upgradeRC2, 12, 95, Graphics.TOP | Graphics.LEFT);
				break;
			case 5:
				g.drawImage(upgradeT2, 12, 95, Graphics.TOP | Graphics.LEFT);
				break;
			case 6:
				g.drawImage(upgradeT3, 12, 95, Graphics.TOP | Graphics.LEFT);
				break;
			case 7:
				g.drawImage(upgradePN, 12, 95, Graphics.TOP | Graphics.LEFT);
				break;
			case 8:
				g.drawImage(upgradeLN, 12, 95, Graphics.TOP | Graphics.LEFT);
				break;
			case 9:
				g.drawImage(upgradeMA, 12, 95, Graphics.TOP | Graphics.LEFT);
				break;
			case 10:
				g.drawImage(upgradeCR, 12, 95, Graphics.TOP | Graphics.LEFT);
				break;
		}
		// Only the value 1 shows the checkmark; any other value, such as 0, leaves it off.
		if(state.items[upgIndex-1] == 1){
            g.drawImage(checkmark, 42, 124, Graphics.TOP | Graphics.LEFT);
        }
		// Uses the rent screen's cursor layout, with the upgrade button one pixel left of and
		// above where the rent button goes.
		if(actSts == 2){
            switch(cursor){
                case 1:
                    g.drawImage(suppliesBar,3,77, Graphics.TOP | Graphics.LEFT);
					break;
				case 2:
					g.drawImage(upgradeButton,112,131, Graphics.TOP | Graphics.LEFT);
					break;
			}
		}
    }
    
    /**
     * Draws word left to right from bitmap glyphs, or in the phone's font where a character has
     * none, starting at centerX + 5 + type. Letters ignore case, and '|' starts a new line. word
     * must not be null.
     */
    public void drawText(Graphics g, String word, int type, int centerX, int startY)
    {
		
        // With spacing 5, adjust is the pen step: 6 px for type 1 and 7 px for type 2.
        int spacing = 5;
        int vertical = 0;  
        int adjust = spacing + type;
        // tempCX keeps the starting x so that a '|' can send the pen back to the first column.
        int tempCX = centerX;
        
        // Characters without a case, such as punctuation or Chinese text, have no bitmap glyph and
        // are drawn in the phone's small font, taking up their own width.
        for(int i=0; i < word.length(); i++){
			
            // Digits and letters draw a bitmap at centerX + adjust and leave centerX unchanged;
            // the shared step after the switch then moves the pen. For "Hi" with centerX 14 and
            // type 1, the H lands at x 20 and the i at x 26.
            switch(word.charAt(i)){
                case '0':
                    g.drawImage(digit0,centerX+adjust,startY+vertical, Graphics.TOP | Graphics.LEFT);
                    break;
                case '1':
                    g.drawImage(digit1,centerX+adjust,startY+vertical, Graphics.TOP | Graphics.LEFT);
                    break;
                case '2':
                    g.drawImage(digit2,centerX+adjust,startY+vertical, Graphics.TOP | Graphics.LEFT);
                    break;
                case '3':
                    g.drawImage(digit3,centerX+adjust,startY+vertical, Graphics.TOP | Graphics.LEFT);
                    break;
                case '4':
                    g.drawImage(digit4,centerX+adjust,startY+vertical, Graphics.TOP | Graphics.LEFT);
                    break;
                case '5':
                    g.drawImage(digit5,centerX+adjust,startY+vertical, Graphics.TOP | Graphics.LEFT);
                    break;
                case '6':
                    g.drawImage(digit6,centerX+adjust,startY+vertical, Graphics.TOP | Graphics.LEFT);
                    break;
                case '7':
                    g.drawImage(digit7,centerX+adjust,startY+vertical, Graphics.TOP | Graphics.LEFT);
                    break;
                case '8':
                    g.drawImage(digit8,centerX+adjust,startY+vertical, Graphics.TOP | Graphics.LEFT);
                    break;
                case '9':
                    g.drawImage(digit9,centerX+adjust,startY+vertical, Graphics.TOP | Graphics.LEFT);
                    break;
				case 'A':
				case 'a':
					g.drawImage(letterImages[0],centerX+adjust,startY+vertical, Graphics.TOP | Graphics.LEFT);
					break;
				case 'B':
				case 'b':
					g.drawImage(letterImages[1],centerX+adjust,startY+vertical, Graphics.TOP | Graphics.LEFT);
					break;
				case 'C':
				case 'c':
					g.drawImage(letterImages[2],centerX+adjust,startY+vertical, Graphics.TOP | Graphics.LEFT);
					break;
				case 'D':
				case 'd':
					g.drawImage(letterImages[3],centerX+adjust,startY+vertical, Graphics.TOP | Graphics.LEFT);
					break;
				case 'E':
				case 'e':
					g.drawImage(letterImages[4],centerX+adjust,startY+vertical, Graphics.TOP | Graphics.LEFT);
					break;
				case 'F':
				case 'f':
					g.drawImage(letterImages[5],centerX+adjust,startY+vertical, Graphics.TOP | Graphics.LEFT);
					break;
				case 'G':
				case 'g':
					g.drawImage(letterImages[6],centerX+adjust,startY+vertical, Graphics.TOP | Graphics.LEFT);
					break;
				case 'H':
				case 'h':
					g.drawImage(letterImages[7],centerX+adjust,startY+vertical, Graphics.TOP | Graphics.LEFT);
					break;
				case 'I':
				case 'i':
					g.drawImage(letterImages[8],centerX+adjust,startY+vertical, Graphics.TOP | Graphics.LEFT);
					// The 'i' glyph is narrow, so the pen is pulled back 2 px and the next
					// character starts 4 px later instead of 6.
					centerX -= 2;
					break;
				case 'J':
				case 'j':
					g.drawImage(letterImages[9],centerX+adjust,startY+vertical, Graphics.TOP | Graphics.LEFT);
					break;
				case 'K':
				case 'k':
					g.drawImage(letterImages[10],centerX+adjust,startY+vertical, Graphics.TOP | Graphics.LEFT);
					break;
				case 'L':
				case 'l':
					g.drawImage(letterImages[11],centerX+adjust,startY+vertical, Graphics.TOP | Graphics.LEFT);
					break;
				case 'M':
				case 'm':
					g.drawImage(letterImages[12],centerX+adjust,startY+vertical, Graphics.TOP | Graphics.LEFT);
					break;
				case 'N':
				case 'n':
					g.drawImage(letterImages[13],centerX+adjust,startY+vertical, Graphics.TOP | Graphics.LEFT);
					break;
				case 'O':
				case 'o':
					g.drawImage(letterImages[14],centerX+adjust,startY+vertical, Graphics.TOP | Graphics.LEFT);
					break;
				case 'P':
				case 'p':
					g.drawImage(letterImages[15],centerX+adjust,startY+vertical, Graphics.TOP | Graphics.LEFT);
					break;
				case 'Q':
				case 'q':
					g.drawImage(letterImages[16],centerX+adjust,startY+vertical, Graphics.TOP | Graphics.LEFT);
					break;
				case 'R':
				case 'r':
					g.drawImage(letterImages[17],centerX+adjust,startY+vertical, Graphics.TOP | Graphics.LEFT);
					break;
				case 'S':
				case 's':
					g.drawImage(letterImages[18],centerX+adjust,startY+vertical, Graphics.TOP | Graphics.LEFT);
					break;
				case 'T':
				case 't':
					g.drawImage(letterImages[19],centerX+adjust,startY+vertical, Graphics.TOP | Graphics.LEFT);
					break;
				case 'U':
				case 'u':
					g.drawImage(letterImages[20],centerX+adjust,startY+vertical, Graphics.TOP | Graphics.LEFT);
					break;
				case 'V':
				case 'v':
					g.drawImage(letterImages[21],centerX+adjust,startY+vertical, Graphics.TOP | Graphics.LEFT);
					break;
				case 'W':
				case 'w':
					g.drawImage(letterImages[22],centerX+adjust,startY+vertical, Graphics.TOP | Graphics.LEFT);
					break;
				case 'X':
				case 'x':
					g.drawImage(letterImages[23],centerX+adjust,startY+vertical, Graphics.TOP | Graphics.LEFT);
					break;
				case 'Y':
				case 'y':
					g.drawImage(letterImages[24],centerX+adjust,startY+vertical, Graphics.TOP | Graphics.LEFT);
					break;
				case 'Z':
				case 'z':
					g.drawImage(letterImages[25],centerX+adjust,startY+vertical, Graphics.TOP | Graphics.LEFT);
					break;
                case '|':
                    // line break: back to the start column, one row down
                    centerX = tempCX - adjust;
                    vertical += 8;
					break;
                case ' ':
                    // A space moves the pen only adjust - 3 px, which is 3 px for type 1.
                    centerX -= 3;
					break;
				default:
					// The font is set on g again for each such character, and g keeps that font
					// after drawText returns.
					g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
					g.drawChar(word.charAt(i), centerX+adjust, startY+vertical, Graphics.TOP | Graphics.LEFT);
					// Subtracting adjust here and adding it back after the switch moves the pen by
					// exactly the character's width in that font.
					centerX += g.getFont().charWidth(word.charAt(i)) - adjust;
					break;
			}
			// Every character advances the pen by adjust; the default case above takes it back and
			// moves on by the character's width instead.
			centerX += adjust;
            
        }
	}
    
    /**
     * Draws number right-aligned: the last digit's left edge is at centerX + 5 + type, and each
     * earlier digit sits one step further left, so callers pass the right side of a column. For
     * 305 with type 2 at x 140, the 5 goes at 147, the 0 at 140 and the 3 at 133.
     */
    public void drawNumber(Graphics g, int number, int type, int centerX, int startY)
    {
        int spacing = 5;
        int adjust = spacing+type;
		// Zero needs its own case because the digit loops stop as soon as number is 0 and would
		// draw nothing.
		if(number == 0){
            g.drawImage(digit0,centerX+adjust,startY, Graphics.TOP | Graphics.LEFT);
        }else if(number > 0){
            // digits are drawn right to left, starting with the last one
            while (number != 0) {
				// Taking the remainder before dividing peels digits off from the least significant
				// end, which is why the pen moves left.
				int n = number % 10;
				number /= 10;
        
				switch(n) {
        
					case 0 :
						g.drawImage(digit0,centerX+adjust,startY, Graphics.TOP | Graphics.LEFT);
						break;
					case 1 :
						g.drawImage(digit1,centerX+adjust,startY, Graphics.TOP | Graphics.LEFT);
						break;
					case 2 :
						g.drawImage(digit2,centerX+adjust,startY, Graphics.TOP | Graphics.LEFT);
						break;
					case 3 :
						g.drawImage(digit3,centerX+adjust,startY, Graphics.TOP | Graphics.LEFT);
						break;
					case 4 :
						g.drawImage(digit4,centerX+adjust,startY, Graphics.TOP | Graphics.LEFT);
						break;
					case 5 :
						g.drawImage(digit5,centerX+adjust,startY, Graphics.TOP | Graphics.LEFT);
						break;
					case 6 :
						g.drawImage(digit6,centerX+adjust,startY, Graphics.TOP | Graphics.LEFT);
						break;
					case 7 :
						g.drawImage(digit7,centerX+adjust,startY, Graphics.TOP | Graphics.LEFT);
						break;
					case 8 :
						g.drawImage(digit8,centerX+adjust,startY, Graphics.TOP | Graphics.LEFT);
						break;
					case 9 :
						g.drawImage(digit9,centerX+adjust,startY, Graphics.TOP | Graphics.LEFT);
						break;
				}
                centerX -= adjust;
			}
            
        }else if(number < 0){
            // The sign is dropped so that the same digit peeling works. For -42 at x 140 with type
            // 2, the 2 goes at 147 and the 4 at 140.
            number *= -1; int n;
			while (number != 0) {
				n = number % 10;
				number /= 10;
        
				switch(n) {
        
					case 0 :
						g.drawImage(digit0,centerX+adjust,startY, Graphics.TOP | Graphics.LEFT);
						break;
					case 1 :
						g.drawImage(digit1,centerX+adjust,startY, Graphics.TOP | Graphics.LEFT);
						break;
					case 2 :
						g.drawImage(digit2,centerX+adjust,startY, Graphics.TOP | Graphics.LEFT);
						break;
					case 3 :
						g.drawImage(digit3,centerX+adjust,startY, Graphics.TOP | Graphics.LEFT);
						break;
					case 4 :
						g.drawImage(digit4,centerX+adjust,startY, Graphics.TOP | Graphics.LEFT);
						break;
					case 5 :
						g.drawImage(digit5,centerX+adjust,startY, Graphics.TOP | Graphics.LEFT);
						break;
					case 6 :
						g.drawImage(digit6,centerX+adjust,startY, Graphics.TOP | Graphics.LEFT);
						break;
					case 7 :
						g.drawImage(digit7,centerX+adjust,startY, Graphics.TOP | Graphics.LEFT);
						break;
					case 8 :
						g.drawImage(digit8,centerX+adjust,startY, Graphics.TOP | Graphics.LEFT);
						break;
					case 9 :
						g.drawImage(digit9,centerX+adjust,startY, Graphics.TOP | Graphics.LEFT);
						break;
				}
                centerX -= adjust;
			}
            // After the loop the pen is one step left of the leading digit, so the minus sign
            // lands there, at x 133 in the -42 example.
            g.drawImage(minusSign,centerX+adjust,startY, Graphics.TOP | Graphics.LEFT);
        }
    }

    
    
    
	// private fields
	private GameState state;

	private Image arrowLeft, arrowRight, glassFull, glassHalf, spoonFull;
	/**
	 * rentLocation is the only image the constructor does not load; drawRent replaces it on each
	 * call.
	 */
	private Image recipeScreen, resultScreen, suppliesBarIcon, suppliesButton, suppliesScreen, rentScreen, 
                    upgradeScreen, suppliesBar, rentButton, rentLocation;
	/**
	 * The digit images are picked by switch statements rather than an array, so drawText and
	 * drawNumber each repeat the digit-to-image mapping.
	 */
	private Image digit0, digit1, digit2, digit3, digit4, digit5, digit6, digit7, digit8, digit9, minusSign, checkmark;
	private Image highlightResult, highlightRecipe, highlightSupplies, highlightRent, highlightUpgrade;
	private Image upgradeRH1500, upgradeRH2000, upgradeRC1, upgradeRC2, upgradeT2, upgradeT3, upgradePN, upgradeLN, upgradeMA, upgradeCR;
	/**
	 * Index 0 holds the 'a' glyph and index 25 the 'z' glyph.
	 */
	private Image[] letterImages;
    private Image upgradeButton;
	
	/**
	 * Eight names, one for each dIndex 1..8, in the same order as rentDescriptions and drawRent's
	 * picture cases.
	 */
	private static final String[] placeNames = {"邻居", "人行道", "野外", "大学", "展览会", "体育场", "咖啡厅", "购物中心"};
	/**
	 * Ten names for upgIndex 1..10, in the same order as upgradeDescriptions and the upgrade
	 * pictures. drawText draws their Latin letters and digits as bitmaps and all other characters
	 * in the phone's font.
	 */
	private static final String[] upgradeNames = {"炉", "炉", "Rice Cooker XLT20", "Rice Cooker XLT50", "更大的摊位", "最大的摊位", "霓虹灯招牌", "菜谱", "扬声器", "现金记录"};
	/**
	 * Each description is one drawText string. '|' breaks the line, and the number of breaks sets
	 * how far down the price line sits; four breaks put it 32 px below the first row.
	 */
	private static final String[] rentDescriptions = {"在右边的位置 |开始你的 |生意||租金免费",
                                                    "工人们固定 |吃午饭的地方 |方||每天租金100",
                                                    "任何人都可以在 |这里找到热的食物 |而且环境舒适||每天租金250",              
                                                    "学生们特别 |喜爱的餐厅|||每天租金400",              
                                                    "全镇人都来|的剧院 !|||每天租金500",              
                                                    "Give some energy |for the suppoters|||Rent 700 each day",
                                                    "连富翁们都喜欢 |这个油炸米饭!|||每天租金900",
                                                    "适合所有年龄段|而且全天营业|||每天租金1000"};
	/**
	 * Same format as rentDescriptions. Entries with four breaks put the price 32 px down, and
	 * those with three put it 24 px down.
	 */
	private static final String[] upgradeDescriptions = {"用来迅速|供应食物的|工具||价格 1000", 
                                                        "确实能帮助你|加快服务速度|的基本工具|价格 3000",
                                                        "为你明天|节约%50的|大米||价格 2000",
                                                        "更少的浪费,|为明天节约 |%80||价格 5000",
                                                        "大的生意|需要大的|摊位||价格 7000",
                                                        "拥有这个摊位|为越来越多的|顾客服务||价格 10000",
                                                        "更多的顾客|注意到你的|招牌||价格 3500",
                                                        "让顾客知道|你卖什么 !|||价格2750",
                                                        "为顾客提供|最好的音乐|伴奏||价格 7500",
                                                        "不让顾客|为了付账等|太多的时间||价格 6000"};

	

}

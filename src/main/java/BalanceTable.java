/**
 * Maps random inputs to game adjustments by snapping each input to a threshold in row 0 of a table
 * and returning the value in the same column, or 0 when nothing matches. salesTable is shared by
 * getSales and computeProfit, which both round up to the next threshold; the class holds no
 * changing state.
 */
public class BalanceTable {

    /**
     * Row 0 lists every integer from -5 to 5, so any input clamped by getStep finds a column.
     */
    private int[][] stepTable = {
        {-5, -4, -3, -2, -1,  0,  1,  2,  3,  4,  5},
        {-5, -3, -1,  2,  3,  5,  3,  2, -1, -3, -5}
    };

    private int[][] rateTable = {
	{-20, -10, -5,  0,  5, 10, 20},
        { 10,   6,  4,  2, -5,-10,-20}
    };

    // row 0 holds the thresholds, the other rows the values looked up by them
    private int[][] salesTable = {
	{10, 20, 30, 50, 70, 90, 100},
	{-10, -5, -2, 2,  3,  5,  8},
	{-2,  -2,  0, 2,  2,  4,  6},
        { 2,   1,  0, 2,  5,  5,  5},
        {-2,  -1,  0, 2,  5, 10, 20}
    };
    

    public BalanceTable() {
    }

    /**
     * Clamps to -5..5 and returns the paired row 1 value; for example 9 becomes 5 and yields -5,
     * while 2 yields 2.
     */
    public int getStep(int rand) {
        if (rand < -5) {
            rand = -5;
        } else if (rand > 5) {
            rand = 5;
        }

        for (int i = 0; i < 11; i++) {
            if (stepTable[0][i] == rand) {
                return stepTable[1][i];
            }
        }

        return 0;
    }

    /**
     * Negative values move toward zero to the next threshold, and values above 5 drop to the next
     * lower one; for example -7 becomes -5 and yields 4, and 15 becomes 10 and yields -10.
     */
    public int getRate(int rand) {
        if (rand < -20) {
            rand = -20;
        } else if (rand < -10) {
            rand = -10;
        } else if (rand < -5) {
            rand = -5;
        } else if (rand < 0) {
            rand = 0;
        } else if (rand > 20) {
            rand = 20;
        } else if (rand > 10) {
            rand = 10;
        } else if (rand > 5) {
            rand = 5;
        }

        for (int i = 0; i < 7; i++) {
            if (rateTable[0][i] == rand) {
                return rateTable[1][i];
            }
        }

        return 0;
    }

    /**
     * Input below 100 is rounded up to the next threshold in row 0 and row 1 is returned; for
     * example 25 becomes 30 and yields -2.
     */
    public int getSales(int rand) {
        if (rand < 10) {
            rand = 10;
        } else if (rand < 20) {
            rand = 20;
        } else if (rand < 30) {
            rand = 30;
        } else if (rand < 50) {
            rand = 50;
        } else if (rand < 70) {
            rand = 70;
        } else if (rand < 90) {
            rand = 90;
        } else if (rand < 100) {
            rand = 100;
        }

        for (int i = 0; i < 7; i++) {
            if (salesTable[0][i] == rand) {
                return salesTable[1][i];
            }
        }

        return 0;
    }
    
    // compute Profit;
    public int computeProfit(int priceRand, int promoRand, int currentProfit, int trend){
	
        // Starts from currentProfit; both inputs then get the same upward rounding as getSales.
        int result = currentProfit;

	
        if (priceRand < 10) {
            priceRand = 10;
        } else if (priceRand < 20) {
            priceRand = 20;
        } else if (priceRand < 30) {
            priceRand = 30;
        } else if (priceRand < 50) {
            priceRand = 50;
        } else if (priceRand < 70) {
            priceRand = 70;
        } else if (priceRand < 90) {
            priceRand = 90;
        } else if (priceRand < 100) {
            priceRand = 100;
        }
	
	if (promoRand < 10) {
            promoRand = 10;
        } else if (promoRand < 20) {
            promoRand = 20;
        } else if (promoRand < 30) {
            promoRand = 30;
        } else if (promoRand < 50) {
            promoRand = 50;
        } else if (promoRand < 70) {
            promoRand = 70;
        } else if (promoRand < 90) {
            promoRand = 90;
        } else if (promoRand < 100) {
            promoRand = 100;
        }
	
        // A price match adds row 2 times (row 3 + trend - 1), and a promotion match adds row 4;
        // for example profit 100, price 45 rounded to 50 and trend 1 add 2 * (2 + 0) = 4, and
        // promotion 80 rounded to 90 adds 10, giving 114.
        for (int i = 0; i < 7; i++) {
            if (salesTable[0][i] == priceRand) {
                result = result + (salesTable[2][i]) * (salesTable[3][i]+(trend-1));
            }
            if (salesTable[0][i] == promoRand) {
                result = result + salesTable[4][i];
            }
		
        }

        return result;

    }
    
}

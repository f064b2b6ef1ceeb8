/**
 * Supplies the menu labels and fixed help and about texts from static tables, addressed by the
 * index constants below. getString reads the platform locale, looks it up in a short locale list
 * and returns the label at the given index; no instance is needed.
 */
public class LocalizedStrings {
	
	/*
	 * Indices into the labels table used to build the menu
	 */
    public static final int NEW_GAME_INDEX = 0;
    public static final int SETTINGS_INDEX = 1;
    public static final int RANKING_INDEX = 2;
    public static final int HELP_INDEX = 3;
    public static final int ABOUT_INDEX = 4;
    public static final int CONTINUE_INDEX = 5;
    public static final int BACK_INDEX = 6;
    public static final int MORE_INDEX = 7;
    public static final int EXIT_INDEX = 8;
    public static final int LEVEL_INDEX = 9;
    public static final int SOUND_INDEX = 10;
    public static final int VIBRATION_INDEX = 11;
    public static final int TITLE_INDEX = 12;
    
    public static final String aboutText = "炒饭乐园 v 1.0\n 示例工作室\n ";
    
    public static final String helpText = "To start a game select’ New game’ from the option list\nAt this game our purpose is to make our business bigger and make profit. At first you will give some money to begin your business. Your business is to sell the fried rice. First you have to have enough supply to start your day. So everyday before begin your day, make sure you have enough supply to begin the business. Maybe at first you don’t have too many customers, so you have to work it out from your recipe or by upgrading your stuff. After you have bigger business you can consider moving to a better place. The better the place, the higher the rent you have to pay. So, good luck on your business, hopefully you can be a succesful businessman from this.\n\nControls:\nMove the joystick left, right and down to navigate the menu. Keys <4>, <6> and <8> work in the same direction as the joystick. Press the joystick or the <5> key to select.\n\n You have to select save to save your game. If you quit without save, all of your data will be erased.";
            
    /**
     * Compared with equals against the platform value, so a code must match exactly: "fi-FI"
     * matches, but a bare "fi" does not.
     */
    private static final String[] locales = 
        {"en", "fi-FI", "fr", "de"};

    /**
     * The order must match the index constants: thirteen entries, from NEW_GAME_INDEX 0 to
     * TITLE_INDEX 12; reordering either one shifts every menu label.
     */
    private static final String[] labels =
        {"新游戏", "设置", "排行榜", "游戏说明",
         "关于", "继续游戏", "返回", "More",
         "退出", "关卡", "声音", "震动", "炒饭乐园"};
		

    /**
     * An index outside 0 to 12 throws ArrayIndexOutOfBoundsException from the labels lookup.
     */
    public static String getString(int index) {
        String current_locale = System.getProperty("microedition.locale");

        // if platform does not give us a locale for some reason...
        if (current_locale == null) {
            // An empty string keeps the equals call in the loop from throwing on a null locale; it
            // matches none of the listed codes.
            current_locale = "";
        }

        // Stays -1 when no listed code matches the platform locale.
        int locale_index = -1;

        // search for current locale from list of available locales
        for (int i = 0; i < locales.length; i++) {
            if (current_locale.equals(locales[i])) {
                locale_index = i;
                break;
            }
        }

        // locale not found: use the default labels
        if (locale_index == -1) {
            return labels[index];
        }

        // find correct location of label from labels table using index given
        // as parameter
        return labels[index];
}
	
	
	
	
}

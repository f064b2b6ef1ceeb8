/*
 * Builds and drives the main menu. Construction checks the record stores for a saved game, puts up
 * the splash picture and registers the commands. commandAction then opens the game, help or about
 * screen, or ends the MIDlet. Commands are told apart by their label text, so every label from
 * LocalizedStrings must stay distinct. Help and about forms are created anew on each request and
 * given this menu to return to.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.ImageItem;
import javax.microedition.lcdui.Item;
import javax.microedition.rms.RecordStore;

public class MenuForm extends Form implements CommandListener {

    private GameMIDlet midlet = null;
    private GameState  game = null;
    private boolean    hasSavedGame = false;
    
    private Command  continueCommand = new Command(LocalizedStrings.getString(LocalizedStrings.CONTINUE_INDEX), Command.SCREEN, 1);
    private Command  newGameCommand = new Command(LocalizedStrings.getString(LocalizedStrings.NEW_GAME_INDEX), Command.SCREEN, 2);    
    private Command  helpCommand = new Command(LocalizedStrings.getString(LocalizedStrings.HELP_INDEX), Command.SCREEN, 3);
    private Command  aboutCommand = new Command(LocalizedStrings.getString(LocalizedStrings.ABOUT_INDEX), Command.SCREEN, 5);    
    private Command  exitCommand = new Command(LocalizedStrings.getString(LocalizedStrings.EXIT_INDEX), Command.BACK, 7);
    
    /**
     * Counts buildMenu calls; the splash picture is appended only on the first one.
     */
    int timesShown = 0;    
  
    public MenuForm(String title, GameMIDlet midlet) {
        super(title);

        buildMenu(midlet);
    }

    public void buildMenu(GameMIDlet midlet) {
        this.midlet = midlet;

        setCommandListener(this);

	   ImageItem item = null;
	   Image     picture = null;
	   String record[] = new String[2];
	   String str = null;
	 
	  try{
		// listRecordStores returns null when the suite owns no record stores, which the null check
		// below covers.
		record = RecordStore.listRecordStores();	
	  }catch(Exception e){
		e.printStackTrace();
	  }
	  // look for an existing saved game record store
	  if(record != null){
		int i;
	        for (i = 0; i < record.length; i++) {
			str = record[i];
			
			if(str.compareTo(GameState.STORE_NAME) ==0){
				hasSavedGame = true;
				// Pushes the index past the array length to leave the loop once the store is
				// found.
				i = 2000;
			}
		}
	}

	    try {
		   	picture = Image.createImage("/splash.png");
		    }
		catch (Exception exc) {
		   exc.printStackTrace();    
		}

		if(picture != null && timesShown == 0){
			item = new ImageItem("", picture, Item.LAYOUT_CENTER, "");   
			append(item);
		}
		timesShown++;
        // Continue is offered only when a game object exists or a saved store was found.
        if (game != null || hasSavedGame) {
            addCommand(continueCommand);
        }
	     addCommand(newGameCommand);

        addCommand(helpCommand);
	  addCommand(aboutCommand);
        addCommand(exitCommand);
    }

    public void commandAction(Command c, Displayable d) {
        String command = c.getLabel();
        if (command.equals(LocalizedStrings.getString(LocalizedStrings.CONTINUE_INDEX))) {

            // Reuses an existing game object and calls load on it before showing it.
            if (game == null) {
		
                game = new GameState(midlet, this);
            }
            game.load();
            midlet.show(game);

        } else if (command.equals(LocalizedStrings.getString(LocalizedStrings.NEW_GAME_INDEX))) {
            // New game always replaces any earlier game object without loading saved data.
            game = new GameState(midlet, this);
            midlet.show(game);
        } else if (command.equals(LocalizedStrings.getString(LocalizedStrings.HELP_INDEX))) {
            midlet.show(new HelpForm(LocalizedStrings.getString(LocalizedStrings.HELP_INDEX), midlet, this));
        } else if (command.equals(LocalizedStrings.getString(LocalizedStrings.ABOUT_INDEX))) {
            midlet.show(new AboutForm(LocalizedStrings.getString(LocalizedStrings.ABOUT_INDEX), midlet, this));
        } else if (command.equals(LocalizedStrings.getString(LocalizedStrings.EXIT_INDEX))) {
            // notifyDestroyed ends the MIDlet without the platform calling destroyApp.
            midlet.notifyDestroyed(); 
        }
    }
}

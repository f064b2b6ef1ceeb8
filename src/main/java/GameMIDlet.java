/*
 * Entry point that owns the Display and switches screens. startApp fetches the display once,
 * builds the splash screen on first start and shows it. showMenu later builds the menu lazily,
 * shows it and drops the splash reference. Every screen change goes through show.
 */
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;

public class GameMIDlet extends MIDlet {

    private Display    display = null;
    private MenuForm   menu = null;
    private GameState  game = null;
    private SplashScreen splash = null;

    public GameMIDlet() {
    }

    protected void startApp() throws MIDletStateChangeException {
	      if (display == null) {
	          display = Display.getDisplay(this);
	      }
	
	     if (splash == null) {
	         splash = new SplashScreen(this);
	  	}

		 show(splash);
    }

    protected void pauseApp() {
    }

    protected void destroyApp(boolean unconditional)
        throws MIDletStateChangeException{
    }

    /**
     * Needs startApp to have run first, since display is null until then.
     */
    public void show(Displayable screen) {
        display.setCurrent(screen);
    }

    public void showMenu() {

        if (menu == null) {
            menu = new MenuForm(LocalizedStrings.getString(LocalizedStrings.TITLE_INDEX), this);
        }
        show(menu);
	     if(splash != null){
	    		 splash = null;
	     }
    }

    public boolean isPaused() {
        return false;
    }

    public boolean hasGame() {
        return (game != null);
    }
}

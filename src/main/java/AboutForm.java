/*
 * Shows a fixed version and studio notice on a form with one back command; the form is its own
 * command listener and asks the midlet to redisplay the menu passed in when it was built.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;

public class AboutForm extends Form implements CommandListener {

  private Command    backCommand = new Command("back",
                                               Command.BACK, 1);
  private GameMIDlet midlet = null;
  private MenuForm   menu = null;

  public AboutForm(String title, GameMIDlet midlet, MenuForm menu) {
    super(title);
    this.midlet = midlet;
    this.menu = menu;
    addCommand(backCommand);
    setCommandListener(this);

    append("炒饭天堂 v 1.0\n 示例工作室\n ");
   }         

  public void commandAction(Command c, Displayable d) {
    if (c == backCommand) 
        midlet.show(menu);
  }
}

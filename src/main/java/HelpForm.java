/*
 * Displays the game instructions with a single back command; as its own command listener it
 * returns to the menu passed in, through the midlet's show method.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;

public class HelpForm extends Form implements CommandListener {

  private Command    backCommand = new Command("返回",
                                               Command.BACK, 1);
  private GameMIDlet midlet = null;
  private MenuForm   menu = null;

  public HelpForm(String title, GameMIDlet midlet, MenuForm menu) {
    super(title);
    this.midlet = midlet;
    this.menu = menu;
    addCommand(backCommand);

    append("从菜单列表中选择新游戏\n这个游戏的目的是把生意做大并且得到更大的利润. 你的生意是卖油炸米饭. 首先要保证有足够的原料开始你的生意. 所以在每天开始前, 要确定你有足够的原料开始生意.也须在开始的时候你不会有很多的顾客, 所以你要提高你的厨艺改善你的原料 . 在你生意做大以后可以搬到一个更好的地方. 更好的地方需要你付更高的租金. 好了，祝你在生意中有好的运气, 希望你能从这里开始变成一个成功的商人.\n\nControls:\n  Keys <4>, <6> and <8>控制方向和选择 . 按确定键或者 <5> 键 选择.\n\n 你必须选择保存你的游戏. 如果你没有保存, 你的所有数据会丢失.");
    setCommandListener(this);
  }

  /**
   * Only the back command is handled; any other command is ignored, and the same menu instance is
   * redisplayed rather than rebuilt.
   */
  public void commandAction(Command c, Displayable d) {
    if (c == backCommand) 
        midlet.show(menu);
  }
}

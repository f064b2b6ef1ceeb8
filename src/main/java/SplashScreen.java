/*
 * Shows a splash image centred on a full-screen canvas, then opens the midlet's menu after two
 * seconds or on the first key press, cancelling the shared timer on either path.
 */
import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class SplashScreen extends Canvas
{
	GameMIDlet midlet;
	private Timer splashTimer;
	
	private Image splashImage;
	
	public SplashScreen( GameMIDlet m )
	{
		setFullScreenMode(true);
		
		midlet = m;
		
		try{
			// If loading fails, the trace is printed and paint draws nothing.
			splashImage = Image.createImage("/splash.png");
		}catch (Exception e){
			e.printStackTrace();
		}
        
		startTimer();
	}
	
	protected void paint(Graphics g)
	{
		if(splashImage != null){
			g.drawImage(splashImage, getWidth()/2, getHeight()/2, Graphics.VCENTER | Graphics.HCENTER);
		}
	}
	
	protected void keyPressed(int key){
		// Cancelling first stops a still-pending task from calling showMenu again.
		splashTimer.cancel();
		midlet.showMenu();
	}
	
	// Switches to the next screen automatically after two seconds
	private void startTimer(){
		TimerTask timerTask = new TimerTask(){
		    public void run(){
		    	// The timer has done its one task; cancelling ends its thread.
		    	splashTimer.cancel();
		    	midlet.showMenu();
		    }
		};
		
		splashTimer = new Timer();
		// One-shot run after 2000 ms.
		splashTimer.schedule(timerTask, 2000L);
	}
}

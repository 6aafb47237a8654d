/*
 * Splash screen for startup. The constructor loads images/Splash.jpg from the configured root
 * folder into a centred JWindow, shows it and waits about two seconds before returning. stop()
 * hides it. If the image URL cannot be built, no window is created, and both the constructor and
 * stop() return early on the null window.
 */
package com.elvono.demo.easyworks;

import com.elvono.swing.plaf.basic.tools.SwingUtils;
import com.elvono.swing.plaf.basic.window.WelcomeScreen;
import com.elvono.swing.plaf.basic.window.XMLToBean;

import java.io.File;
import java.net.URL;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JWindow;

public class WelcomeDemo implements WelcomeScreen {
    JLabel splashLabel;
    JWindow splashScreen;

    public WelcomeDemo() {
        createWelcomeScreen();
        
        /* There is no welcome screen */
        if(splashScreen == null){
        	return;
        }

        splashScreen.setVisible(true);
        
        // Because run() is called directly instead of start(), the sleep runs on the constructing
        // thread, so construction ends roughly 2000 ms after the splash appears.
        new Thread(){
        	public void run(){
		        try{
		            sleep(2000);
		        }catch(InterruptedException e){
		            e.printStackTrace();
		        }
        	}
        }.run();
    }
    
    private void createWelcomeScreen(){
        Icon icon = createImageIcon("Splash.jpg",
                                           "Splash.accessible_description");
        // A null icon leaves splashScreen null, which the constructor and stop() check for.
        if(icon == null){
        	return;
        }
        /* Initialize the label */
        splashLabel = new JLabel(icon);
        
        /* Initialize the splash screen */
        splashScreen = new JWindow();
        splashScreen.getContentPane().add(splashLabel);
        splashScreen.pack();
        
        /* Set to screen center */
        SwingUtils.setToScreenCenter(splashScreen);
    }
    
    public ImageIcon createImageIcon(String filename, String description) {
        String path = "images/" + filename;
		URL url = null;

		/* Get system path */ 
		try{ 
			url = new File(XMLToBean.getInstance().getRootFolder() + path).toURI().toURL();
		}catch(Exception e){
			e.printStackTrace();
		}

		if(url == null){
			return null;
		}
		
		return new ImageIcon(url); 
    }

	@Override
	public void stop() {
		/* There is no welcome screen */
		if(splashScreen == null){
			return;
		}
		splashScreen.setVisible(false);
	} 
}

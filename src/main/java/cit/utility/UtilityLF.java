/*
 * Keeps the installed Swing look-and-feel names in a static array with a selected index into it,
 * and applies the selection through UIManager; initLF fills both and must run before either setLF.
 */
package cit.utility;

import javax.swing.UIManager;

public class UtilityLF {
	public static String[] LookAndFeelName=null;
	public static int currentLookAndFeelIndex=3;
	
	public static void initLF(){
		UIManager.LookAndFeelInfo[] laf = UIManager.getInstalledLookAndFeels();
		LookAndFeelName = new String[laf.length];
		// Stays -1 when no installed look and feel is named Windows, so setLF returns and the
		// current one is kept.
		currentLookAndFeelIndex = -1;
		for (int i = 0; i < laf.length; i++) {
			LookAndFeelName[i] = laf[i].getName();
			if(laf[i].getName().equals("Windows")){
				currentLookAndFeelIndex = i;
			}
		}
		setLF(currentLookAndFeelIndex);
	}
	
	public static String getLFName(){
		return UIManager.getLookAndFeel().getName();
	}
	
	public static void setLF(int _currentLookAndFeelIndex){
		if(_currentLookAndFeelIndex<0 || LookAndFeelName.length<=0)
			return;
		// An index past the end falls back to the first entry, e.g. 7 with 4 names selects 0.
		if(_currentLookAndFeelIndex>=LookAndFeelName.length && LookAndFeelName.length>0 )
			_currentLookAndFeelIndex = 0;
		currentLookAndFeelIndex = _currentLookAndFeelIndex;
		setLF();
	}
	
	public static void setLF(){
		if(currentLookAndFeelIndex<0 || currentLookAndFeelIndex>=LookAndFeelName.length)
			return;
		
		UIManager.LookAndFeelInfo[] laf = UIManager.getInstalledLookAndFeels();
		for (int i = 0; i < laf.length; i++) {
			if(laf[i].getName().equals(LookAndFeelName[currentLookAndFeelIndex])){
				try{
					javax.swing.UIManager.setLookAndFeel(laf[i].getClassName());
				}catch (Exception e) {
				}
			}
		}
	}



}

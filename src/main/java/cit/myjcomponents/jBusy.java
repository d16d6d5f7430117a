/*
 * Swing panel with a busy indicator: a 16-pixel animated icon label beside an indeterminate
 * progress bar. The constructor lays out both components, loads fifteen animation frames and an
 * idle icon from classpath resources, and creates a timer that advances the frame every 30 ms.
 * setBusy(true) starts the animation at frame 0 and shows the bar. setBusy(false) stops the timer,
 * restores the idle icon, and hides and resets the bar. isRunning reports the timer state.
 */
package cit.myjcomponents;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.GroupLayout;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.SwingConstants;
import javax.swing.Timer;

public class jBusy extends JPanel
{

	private final Timer busyIconTimer;
	private final Icon idleIcon;
	private final Icon[] busyIcons = new Icon[15];
        private int busyIconIndex = 0;
        private JProgressBar progressBar;
        private JLabel statusAnimationLabel;

	public jBusy()
	{
		// Must run first, because the label and bar fields are used below.
		initComponents();
		int busyAnimationRate = 30;
		for (int i = 0; i < busyIcons.length; i++)
		{
			busyIcons[i] = new ImageIcon(getClass().getResource(
					"/cit/myjcomponents/resources/busyicons/busy-icon"
							+ Integer.toString(i) + ".png"));
		}
		busyIconTimer = new Timer(busyAnimationRate, new ActionListener()
		{

			public void actionPerformed(ActionEvent e)
			{
				// Wraps around with modulo, so (14 + 1) % 15 = 0 and the animation loops back to
				// the first frame.
				busyIconIndex = (busyIconIndex + 1) % busyIcons.length;
				statusAnimationLabel.setIcon(busyIcons[busyIconIndex]);
				repaint();

			}
		});
		idleIcon = new ImageIcon(getClass().getResource(
				"/cit/myjcomponents/resources/busyicons/idle-icon.png"));
		statusAnimationLabel.setIcon(idleIcon);

		progressBar.setIndeterminate(true);
		// The bar stays hidden until setBusy(true) shows it.
		progressBar.setVisible(false);
	}
	
	public boolean isRunning(){
		return busyIconTimer.isRunning();
	}
	
	public void setBusy(boolean value){
		if(value){
			// Resets to frame 0 only when the timer is not already running, so repeated calls do
			// not restart the cycle.
			if(!busyIconTimer.isRunning()){
				statusAnimationLabel.setIcon(busyIcons[0]);
				busyIconIndex = 0;
				statusAnimationLabel.setIcon(busyIcons[busyIconIndex]);
				busyIconTimer.start();
			}
			progressBar.setVisible(true);
			progressBar.setIndeterminate(true);
		}
		else{
			busyIconTimer.stop();
			statusAnimationLabel.setIcon(idleIcon);
			progressBar.setVisible(false);
			progressBar.setIndeterminate(false);
			progressBar.setValue(0);
		}
	}

	private void initComponents()
	{

		statusAnimationLabel = new JLabel();
		progressBar = new JProgressBar();

		statusAnimationLabel.setHorizontalAlignment(SwingConstants.LEFT);
		statusAnimationLabel.setName("statusAnimationLabel"); // NOI18N

		progressBar.setName("progressBar"); // NOI18N

		GroupLayout layout = new GroupLayout(this);
		this.setLayout(layout);
		// The label is fixed at 16 pixels, followed by a 4-pixel gap; the bar starts at 90 pixels
		// and grows to fill the width, with a 10-pixel right margin.
		layout.setHorizontalGroup(layout.createParallelGroup(
				GroupLayout.Alignment.LEADING).addGroup(
				layout.createSequentialGroup()
						.addComponent(statusAnimationLabel,
								GroupLayout.PREFERRED_SIZE, 16,
								GroupLayout.PREFERRED_SIZE).addGap(4, 4, 4)
						.addComponent(progressBar, GroupLayout.DEFAULT_SIZE,
								90, Short.MAX_VALUE).addGap(10, 10, 10)));

		layout.setVerticalGroup(layout.createParallelGroup(
				GroupLayout.Alignment.LEADING).addComponent(statusAnimationLabel,
				GroupLayout.PREFERRED_SIZE, 16, GroupLayout.PREFERRED_SIZE).addComponent(progressBar,
				GroupLayout.PREFERRED_SIZE, 16, GroupLayout.PREFERRED_SIZE));

	}

}

package obletia.ui.fenster;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.SystemColor;
import java.awt.Toolkit;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;

/**
 * GUI-Klasse: Zweig im Programm-Verzeichnis "fenster"<br><br>
 * Dieses Fenster zeigt einen "Lade-Status" an, bei Vorgaengen, die keine bestimmte
 * Dauer haben.
 * 
 */


public class FensterVerlaufdialog extends JFrame
{
	/**
	 * Values run 0..100 by default; the bar only ever counts upward in this class.
	 */
	private JProgressBar ladeBalken = new JProgressBar();
	private JLabel statusSchriftAnzeige = new JLabel();
	/**
	 * Milliseconds slept per single step; 30 ms over 100 steps makes a full run take about 3 s.
	 */
	private int zaehlGeschwindigkeit = 30;
	private Thread thread;
	
	/**
	 * Konstruktor erstellt ein Fenster in dem der Status des Ladevorgangs
	 * graphisch dargestellt wird.
	 */
	public FensterVerlaufdialog()
	{
		// Keeps the thread that built the window. Thread.sleep is static, so later calls on this
		// field pause whichever thread calls them.
		thread = Thread.currentThread();
		JPanel contentPane = (JPanel) this.getContentPane();
		// Null layout: every component is placed by the absolute bounds set below.
		contentPane.setLayout(null);
		this.getContentPane().setBackground(SystemColor.lightGray);
		this.setSize(new Dimension(280, 150));

		//ladeBalken: Ein schoener Ladebalken, der den Lade-Status darstellen soll
		ladeBalken.setForeground(SystemColor.BLUE);
		ladeBalken.setBackground(SystemColor.white);
		ladeBalken.setBorderPainted(true);
		ladeBalken.setStringPainted(true);
		ladeBalken.setBounds(new Rectangle(25, 40, 230, 16));

		//statuschriftanzeige
		statusSchriftAnzeige.setForeground(SystemColor.black);
		statusSchriftAnzeige.setText("");
		statusSchriftAnzeige.setFont(new Font("SansSerif", 0, 12));
		statusSchriftAnzeige.setBounds(new Rectangle(25, 60, 230, 16));
		
		//DEKO
		JLabel silikon = new JLabel();
		silikon.setText("Bitte warten ...");
		silikon.setFont(new Font("SansSerif", 0, 15));
		silikon.setBounds(new Rectangle(100, 14, 230, 16));
		/*Zusammenbauen ;) */
		contentPane.add(silikon, null);
		contentPane.add(statusSchriftAnzeige, null);
		contentPane.add(ladeBalken, null);
		// Centres using the fixed 280x150 size, so setSize must come first.
		this.getZentrierung();
		}
	
	/**
	* Methode die den Lade-Status sowie einen Text darstellt.
	* @param text Info-Text zum aktuellen Vorgang
	* @param soll_wert 0 >= soll_wert <= 100 entspricht der Prozent-Zahl, die der Ladebalken erreichen soll.       
	*/
	public void setLadeStatus(String text, int soll_wert)
		{
		statusSchriftAnzeige.setText(text);
		// Targets at or below the current value are ignored, so the bar never moves back; a
		// negative target does nothing.
		if (soll_wert > ladeBalken.getValue())
			{
			// Targets above 100 are capped, e.g. 130 animates only to 100.
			if(soll_wert <= 100)
				this.getZwischenschritt(ladeBalken.getValue(),soll_wert);
			else
				this.getZwischenschritt(ladeBalken.getValue(),100);
			}
		// Reaching 100 closes the window, so any later call works on a disposed frame.
		if(ladeBalken.getValue()== 100)
			this.getEnde();
		}
	
	/**
	* Methode die den Lade-Status darstellt.
	* @param soll_wert 0 >= soll_wert <= 100 entspricht der Prozent-Zahl, die der Ladebalken erreichen soll.       
	*/
	public void setLadeStatus(int soll_wert)
		{
		// Same rules as the text variant: only forward movement, capped at 100.
		if (soll_wert > ladeBalken.getValue())
			{
			if(soll_wert <= 100)
				this.getZwischenschritt(ladeBalken.getValue(),soll_wert);
			else
				this.getZwischenschritt(ladeBalken.getValue(),100);
			}
		if(ladeBalken.getValue()== 100)
			this.getEnde();
		}
	
	/**
	* Methode die den StatusText entfernt.
	*/
	public void removeStatusText()
		{
		statusSchriftAnzeige.setText("");
		}
	
	/**
	 * setzt den uebergebenen Text ins StatusFeld
	 * @param text: der Text
	 */
	public void setStatusText(String text)
		{
		statusSchriftAnzeige.setText(text);
		}
	
	/**
	 * setzt die uebergebene Zaehlgeschwindigkeit
	 * @param geschwindigkeit Millisekunden pro Zaehlschritt
	 */
	public void setZaehlGeschwindigkeit(int geschwindigkeit)
		{
		this.zaehlGeschwindigkeit = geschwindigkeit;
		}
	
	/**
	 * liefert die Zaehlgeschwindigkeit zurueck
	 * @return int Millisekunde
	 */
	public int getZaehlGeschwindigkeit ()
		{
		return this.zaehlGeschwindigkeit;
		}
	
	/**
	 * haelt den Thread um den uebergebenen Wert (ms) an.
	 * @param ms Millisekunden
	 */
	public void getPause(long ms)
		{
		try
			{
			// An interrupt only ends the pause early and is otherwise ignored.
			thread.sleep(ms);
			}
		catch(InterruptedException e)
			{
			}
		}
	
	/**
	* Methode die das Ladefenster schliesst.
	*/
	private void getEnde()
		{
		try
			{
			// Short hold so the full bar is still visible before the window goes away.
			thread.sleep(350);
			this.dispose();
			}
		catch(InterruptedException e)
			{
			}
		}
	
	/**
	* Methode die die einzelnen Zwischenschritte fuer den Ladebalken berechnet.
	* @param i Wert von dem der Ladebalken kommt
	* @param soll_wert Wert zu dem der Ladebalken hin soll 
	*/
	private void getZwischenschritt(int i, int soll_wert)
		{
		try
			{
			// Steps through i..soll_wert inclusive, one recursion level and one sleep per value.
			// Example: 20 to 50 gives 31 steps, about 930 ms at 30 ms each.
			if (i <= soll_wert)
				{
				this.ladeBalken.setValue(i);
				thread.sleep(zaehlGeschwindigkeit);
				this.getZwischenschritt(i+1, soll_wert);
				}
		}
		catch(InterruptedException e)
			{
			}
		}
	
	/**
	 * Fenster wird zentriert
	 */
	private void getZentrierung()
		{
		Dimension bildschirm = Toolkit.getDefaultToolkit().getScreenSize();
		Dimension fensterGroesse = this.getSize();
		// Clamping to the screen keeps the computed position from going negative.
		if (fensterGroesse.height > bildschirm.height) 
			{
			fensterGroesse.height = bildschirm.height;
			}
		if (fensterGroesse.width > bildschirm.width) 
			{
			fensterGroesse.width = bildschirm.width;
			}
		this.setLocation((bildschirm.width - fensterGroesse.width) / 2, (bildschirm.height - fensterGroesse.height) / 2);	
		}
}

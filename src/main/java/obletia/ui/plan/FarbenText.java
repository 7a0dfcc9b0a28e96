/*
 * Builds a read-only legend that explains what each cell color in the plan table means. Ten
 * non-editable text areas are stacked top to bottom in a white panel with a titled, lowered bevel
 * border. Each area that describes a color has a 10-pixel strip on its right edge in the matching
 * TableMyCellRenderer color constant. The introductory lines and the closing hint have no strip.
 */
package obletia.ui.plan;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Insets;

import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.border.CompoundBorder;
import javax.swing.border.MatteBorder;
import javax.swing.border.SoftBevelBorder;
import javax.swing.border.TitledBorder;

public class FarbenText extends JPanel {
	
  private JTextArea jTextAreaExit;

	private JTextArea jTextAreaRot;

	private JTextArea jTextAreaGelbRotEinleitung;

	private JTextArea jTextAreaViolett;

	private JTextArea jTextAreaGruen;

	private JTextArea jTextAreaGelb;

	private JTextArea jTextAreaBraun;

	private JTextArea jTextAreaLila;

	private JTextArea jTextAreaBraunEinleitung;

	private JTextArea jTextAreaLilaVioletEinleitung;

  public FarbenText() {
		super();
		initComponents();
	}

	/**
	 * All areas are created first and then configured and added one by one; BoxLayout.Y_AXIS
	 * follows add order, so moving an add call moves that block in the legend.
	 */
	private void initComponents() {
	  jTextAreaGruen = new JTextArea();
	  jTextAreaGelbRotEinleitung = new JTextArea();
	  jTextAreaGelb = new JTextArea();
	  jTextAreaRot = new JTextArea();
	  jTextAreaLilaVioletEinleitung = new JTextArea();
	  jTextAreaLila = new JTextArea();
	  jTextAreaViolett = new JTextArea();
	  jTextAreaBraunEinleitung = new JTextArea();
	  jTextAreaBraun = new JTextArea();
	  jTextAreaExit = new JTextArea();

    this.setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
    this.setBackground(new Color(255, 255, 255));
	  this.setBorder(new CompoundBorder(new SoftBevelBorder(
            SoftBevelBorder.LOWERED), new TitledBorder(
          "Informationen über die Aussagen der Farben:")));
    // A preferred size of 400 by 700 leaves room for all ten blocks, but the layout and the
    // enclosing container decide the final size.
    this.setPreferredSize(new Dimension(400, 700));
    
	  jTextAreaGruen.setEditable(false);
	  // Line wrap combined with word wrap makes long sentences break at word boundaries within the
	  // panel's width instead of widening it.
	  jTextAreaGruen.setLineWrap(true);
	  jTextAreaGruen.setText("Grün bedeutet passend.");
	  jTextAreaGruen.setWrapStyleWord(true);
    // Insets(0, 0, 0, 10) paints only the right side, 10 pixels wide, so each explanation carries
    // a strip in the color it describes.
    jTextAreaGruen.setBorder(new MatteBorder(new Insets(0, 0, 0, 10), TableMyCellRenderer.MY_GREEN));		
    this.add(jTextAreaGruen);

	  jTextAreaGelbRotEinleitung.setEditable(false);
	  jTextAreaGelbRotEinleitung.setLineWrap(true);
	  // This introduction has no colored border because it covers the yellow and red rules
	  // together rather than one color.
	  jTextAreaGelbRotEinleitung.setText("Globale Kriterien färben gelb bzw. rot:\n"
	  		+"Zunächst wird nach den globalen Kriterien für die Hauptveranstaltungen (darf" +
	  		"Überlappen nicht markiert) ausgesondert, die einen ganzen Tag zunächst gelb oder sogar rot färben: ");
	  jTextAreaGelbRotEinleitung.setWrapStyleWord(true);
    this.add(jTextAreaGelbRotEinleitung);

	  jTextAreaGelb.setEditable(false);
	  jTextAreaGelb.setLineWrap(true);
	  jTextAreaGelb.setText("Hat ein Tag innerhalb einer Studentengruppe" +
	  		" mehr als 8 Stunden Hauptveranstaltung bzw. einen Rahmen," +
	  		" also ein Intervall zwischen frühester und spätester Hauptveranstaltung," +
	  		" von mehr als 8 Stunden," +
	  		" dann werden alle Termine des Tages gelb gefärbt. ");
	  jTextAreaGelb.setWrapStyleWord(true);
    // Yellow strip for the 8-hour rule; the red block below uses the same form for the 10-hour
    // rule.
    jTextAreaGelb.setBorder(new MatteBorder(new Insets(0, 0, 0, 10), TableMyCellRenderer.MY_YELLOW));		

    this.add(jTextAreaGelb);

	  jTextAreaRot.setEditable(false);
	  jTextAreaRot.setLineWrap(true);
	  jTextAreaRot.setText("Werden die letzten zwei Kriterien mit 10 Stunden " +
	  		"überschritten dann werden alle Termine des Tages rot gefärbt. ");
	  jTextAreaRot.setWrapStyleWord(true);
    jTextAreaRot.setBorder(new MatteBorder(new Insets(0, 0, 0, 10), TableMyCellRenderer.MY_RED));
    this.add(jTextAreaRot);

    jTextAreaLilaVioletEinleitung.setEditable(false);
    jTextAreaLilaVioletEinleitung.setLineWrap(true);
    jTextAreaLilaVioletEinleitung.setText("Lokale Kriterien färben lila bzw. violett:");
    jTextAreaLilaVioletEinleitung.setWrapStyleWord(true);
    this.add(jTextAreaLilaVioletEinleitung);
      
	  jTextAreaLila.setEditable(false);
	  jTextAreaLila.setLineWrap(true);
	  jTextAreaLila.setText("Werden zwei aufeinanderfolgende Termine derselben Studentengruppe" +
	  		" mit Standortwechsel \"erwischt\", dann werden sie blau gefärbt." +
	  		" Dies überschreibt dann ein globales Kriterium. ");
	  jTextAreaLila.setWrapStyleWord(true);
     // The Lila text takes its strip color from the MY_ROSA constant.
     jTextAreaLila.setBorder(new MatteBorder(new Insets(0, 0, 0, 10), TableMyCellRenderer.MY_ROSA));

    this.add(jTextAreaLila);

	  jTextAreaViolett.setEditable(false);
	  jTextAreaViolett.setLineWrap(true);
	  jTextAreaViolett.setText("Werden Termine mit sehr wichtigen Konflikten entdeckt," +
	  		" dann werden sie violett gefärbt, das sind im einzelnen: " +
	  		"\n-Termine zu Dozentensperrzeiten und Raumsperrzeiten" +
	  		"\n-Hauptveranstaltungskonflikte" +
	  		"\n-Raumkonflikte" +
	  		"\n-Dozentenkonflikte");
	  jTextAreaViolett.setWrapStyleWord(true);
     // The Violett text takes its strip color from MY_ROTBLAU.
     jTextAreaViolett.setBorder(new MatteBorder(new Insets(0, 0, 0, 10), TableMyCellRenderer.MY_ROTBLAU));

    this.add(jTextAreaViolett);

    jTextAreaBraunEinleitung.setEditable(false);
    // Short one-line texts, such as this heading and the closing hint, skip line wrapping because
    // they fit on one line.
    jTextAreaBraunEinleitung.setText("Weiches Kriterium braun:");
    this.add(jTextAreaBraunEinleitung);
	  
	  jTextAreaBraun.setEditable(false);
	  jTextAreaBraun.setLineWrap(true);
	  jTextAreaBraun.setText(
	  	"Findet ein Termin einer Hauptveranstaltung zu einem Zeitslot statt," +
	  	" das als letzter Termin die drei Zeitslots von 11 Uhr bis 2 Uhr mit Hauptveranstaltungen füllen würde," +
	  	" färbt sich die entsprechende Zelle braun. ");
	  jTextAreaBraun.setWrapStyleWord(true);
    // The Braun text takes its strip color from MY_GELB_BRAUN.
    jTextAreaBraun.setBorder(new MatteBorder(new Insets(0, 0, 0, 10), TableMyCellRenderer.MY_GELB_BRAUN));

    this.add(jTextAreaBraun);

	  jTextAreaExit.setEditable(false);
	  // Plain hint text at the bottom of the legend; this panel adds no key handling itself.
	  jTextAreaExit.setText("[ESCAPE schließt dieses Fenster]");
    this.add(jTextAreaExit);
  }

}

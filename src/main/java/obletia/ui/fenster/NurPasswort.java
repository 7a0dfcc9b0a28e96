package obletia.ui.fenster;

import javax.swing.ToolTipManager;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * Dokument für <a href=EingabePasswort.html><b>EingabePasswort</b></a>.
 * Setzt beim Eintrag einen Fehler-ToolTip wieder auf den normalen Text zurück.
 */
class NurPasswort extends PlainDocument
{
	/** Verbindung zum Feld, das geändert werden soll
	 */
	private EingabePasswort field;
	/** Der Normalwert für die Tooltiptexte.
	 */
	private String normal = "", 
	/** Fehlertext für max. Eingabe überschritten
	 */
		           zuLang = "Eingabe zu lang, max. 255 Zeichen"; 
	/** Merker für manuelle Änderungen des ToolTips
	 */
	private boolean changed = false;

	/**
	 *	Konstruktor mit Übergabe des Texteintragsobjektes
	 *@param field Das zugehörige Eingabefeld.
	 **/
	public NurPasswort(EingabePasswort field)
	{
		super();
		this.field = field;
	}
	/**
	 * Setzt den normalen ToolTip-Text, sofern noch keiner gesetzt ist.
	 */
	public void setFieldToolTipText(String normal)
	{
		// Only the first non-empty text is kept as the normal tooltip.
		if (this.normal.equals( "" ) )
			this.normal = normal;
	}

	/**
	**@param offs offset von wo der Eintrag beginnen soll
	**@param entry Der Eintrag selber
	**@param attributes die Attribute, die in diesem Dokument benutzt werden.
 	*/
	public void insertString(int offs, String entry, AttributeSet attributes) throws BadLocationException
	{
		char[] zeichen = entry.toCharArray();
		char[] s = new char[zeichen.length];
		int count = 0;
		// Every character is copied unchanged, and the length is not checked here.
		for (int i=0; i<s.length; i++)
		{
			s[count++] = zeichen[i];
			// Only the too-long message is reset to the normal text. Other tooltips stay
			// untouched.
			if (field.getToolTipText().equals( zuLang ))
			{
				changed = true;
				field.setToolTipText( normal );
			}else
				changed = false;
			if (changed)
			{
				field.refreshToolTip();
				// This sets the shared delay, which affects tooltips everywhere.
				ToolTipManager.sharedInstance().setDismissDelay( 4000 );
				field.invokeToolTip();
			}
		}
		super.insertString(offs,new String(s,0,count),attributes);
	}
}

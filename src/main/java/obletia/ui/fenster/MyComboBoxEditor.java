package obletia.ui.fenster;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.lang.reflect.Method;

import javax.swing.BorderFactory;
import javax.swing.ComboBoxEditor;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JSpinner;
import javax.swing.JTextField;

/**
* Klasse, die einen eigenen Editor fuer die JComboBox implementiert.
* Eine Instanz dieser Klasse kann der setEditor-Methode einer JComboBox hinzugefuegt werden.
*/
public class MyComboBoxEditor implements ComboBoxEditor, FocusListener, TextFeldSchnittstelle
	{
	// zwischengespeicherte Klasse java.lang.String
	static Class stringClass;
	// "Instanzvariablen"
	protected JTextField editor;
	/**
	 * Last value taken from the list; getItem uses its type to convert edited text back.
	 */
	private Object oldValue;
	private JDialog jDialog;
	private JComboBox box;

	/**
	* Konstruktor
	* @param variantenstart Angabe der zu erzeugenden Variante der Liste (0 oder ein anderer Wert) 
	* @param jDialog das Fenster, aus dem die Liste erzeugt wird
	* @param box die JComboBox, in die die erweiterte Liste von this implementiert werden soll
	*/
	public MyComboBoxEditor(int variantenstart,JDialog jDialog,JComboBox box)
		{
		this.jDialog = jDialog;
		this.box = box;
		// Both variants differ only in their tooltip text; both limit input to 255 characters.
		if(variantenstart == 0)
			{
			editor = new EingabeName(this,"Beispielliste fuer aka. Grade.\nZusätzliche einfach eingeben\nund mit Enter bestätigen.");
			((EingabeName)editor).setMaxLaenge(255);
			}
		else
			{
			editor = new EingabeName(this,"Beispielliste fuer Fakultäten\nZusätzliche einfach eingeben\nund mit Enter bestätigen.");
			((EingabeName)editor).setMaxLaenge(255);
			}
		editor.setBorder(BorderFactory.createMatteBorder(1,1,1,0,Color.DARK_GRAY));
		}

	/* (liefert das Textfeld des Editors) */
	public Component getEditorComponent()
		{
		return editor;
		}

	/**
	* u.a. wird diese Methode aufgerufen, wenn man auf einen Listen-Eintrag klickt.
	* Der Eintrag wird als String erwartet, in den Editor uebernommen und als alter Wert gespeichert.
	*/
	public void setItem(Object anObject)
		{
		// The cast needs a String item; any other type throws ClassCastException. On null the
		// previous oldValue stays.
		if (anObject != null)
			{
			editor.setText((String) anObject);
			oldValue = anObject;
			}
		else editor.setText("");
		}

	/** liest und gibt die neue Eingabe zurueck */
	public Object getItem()
		{
		Object newValue = editor.getText();
		// String or unset old values: the typed text is returned as it is.
		if (oldValue != null && !(oldValue instanceof String))
			{
			// The original value is not a string. Should return the value in it's
			// original type.
			if (newValue.equals(oldValue.toString()))
				{
				return oldValue;
				}
		  else
				{
				// Must take the value from the editor and get the value and cast it to the
				// new type.
				Class cls = oldValue.getClass();
				try
					{
					// Looks for a static valueOf(String) on the old value's class, e.g.
					// Integer.valueOf("42") gives Integer 42. The String class is looked up once
					// and cached.
					Method method =
						cls.getMethod("valueOf", new Class[]{
							stringClass == null ? (stringClass = classForName("java.lang.String")) : stringClass});
					// valueOf is static, so the target object is ignored by invoke.
					newValue = method.invoke(oldValue, new Object[]{editor.getText()});
					}
				catch (Exception ex)
					{
					// Fail silently and return the newValue (a String object)
					}
				}
			}
			// Falls back to the plain text when no conversion applies or it failed.
			return newValue;
		}

	/** selektiert das gesamte Textfeld und bekommt den Fokus */
	public void selectAll()
		{
		editor.selectAll();
		editor.requestFocus();
		}

	/**
	 * Focus events need no handling; the class only implements the listener.
	 */
	public void focusGained(FocusEvent e){}
	public void focusLost(FocusEvent e){}
	/**
	 * Listeners go straight to the text field, so Enter in the field fires the combo box's action.
	 */
	public void addActionListener(ActionListener l){editor.addActionListener(l);}
	public void removeActionListener(ActionListener l){editor.removeActionListener(l);}

	/** Schnittstelle. Ist das Feld leer, wird der ausgewaehlte Eintrag der Liste eingesetzt und markiert */
	public void fieldEmpty(JTextField withText)
		{
		// With nothing selected the index is -1 and no item comes back, so the field stays empty.
		Object temp = box.getItemAt(box.getSelectedIndex());
		if(temp != null)
			{
			String item = temp.toString();
			editor.setText(item);
			editor.selectAll();
			}
		}
	
	public void fieldNotEmpty(javax.swing.JTextField withText){}
	public void spinnerLeer(javax.swing.JSpinner withOutData){}
	
	public void fieldActionPerformed()
		{
		// Only these four dialog types get the event; with any other dialog the key does nothing.
		if(jDialog instanceof DozentAendern)
			((DozentAendern)jDialog).fieldActionPerformed();
		else if(jDialog instanceof DozentErstellen)
			((DozentErstellen)jDialog).fieldActionPerformed();
		else if(jDialog instanceof StudentenGruppeAendern)
			((StudentenGruppeAendern)jDialog).fieldActionPerformed();
		else if(jDialog instanceof StudentenGruppeErstellen)
			((StudentenGruppeErstellen)jDialog).fieldActionPerformed();
		}
	
	public void fieldESCPerformed()
		{
		if(jDialog instanceof DozentAendern)
			((DozentAendern)jDialog).fieldESCPerformed();
		else if(jDialog instanceof DozentErstellen)
			((DozentErstellen)jDialog).fieldESCPerformed();
		else if(jDialog instanceof StudentenGruppeAendern)
			((StudentenGruppeAendern)jDialog).fieldESCPerformed();
		else if(jDialog instanceof StudentenGruppeErstellen)
			((StudentenGruppeErstellen)jDialog).fieldESCPerformed();
		}
	
	public void fieldPlusPerformed()
		{
		if(jDialog instanceof DozentAendern)
			((DozentAendern)jDialog).fieldPlusPerformed();
		else if(jDialog instanceof DozentErstellen)
			((DozentErstellen)jDialog).fieldPlusPerformed();
		else if(jDialog instanceof StudentenGruppeAendern)
			((StudentenGruppeAendern)jDialog).fieldPlusPerformed();
		else if(jDialog instanceof StudentenGruppeErstellen)
			((StudentenGruppeErstellen)jDialog).fieldPlusPerformed();
		}
		
	/**
	 * Left and right keys are not handled in this editor.
	 */
	public void fieldLinksPerformed()
		{
		}
	
	public void fieldRechtsPerformed()
		{
		}
	
	/*
	* Laedt die Klasse mit dem uebergebenen Namen.
	* @param name voll qualifizierter Klassenname
	* @return die geladene Klasse
	*/
	static Class classForName(String name)
		{
		try
			{
			Class clazz = Class.forName(name);
			return clazz;
			}
		catch (ClassNotFoundException ex)
			{
			// Turns the checked exception into an Error, so callers need no try block; for
			// java.lang.String it is not expected to be thrown.
			throw new NoClassDefFoundError(ex.getMessage());
			}
		}
	}

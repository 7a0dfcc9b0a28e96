package obletia.ui.plan;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.JComponent;
import javax.swing.JToolTip;
import javax.swing.plaf.basic.BasicToolTipUI;

/**
 * Tooltip, der seinen Text an jedem Zeilenumbruch (\n) in einzelne Zeilen
 * aufteilt. Fuehrende Leerzeichen einer Zeile bleiben erhalten.
 */
public class MultiLineToolTip extends JToolTip {

	/**
	 * Setzt bei jedem Wechsel des Look and Feel wieder die mehrzeilige
	 * Darstellung; Farben, Schrift und Rahmen kommen weiter aus dem Look and
	 * Feel.
	 */
	public void updateUI() {
		setUI(new MultiLineToolTipUI());
	}

	/**
	 * Zeichnet den Text Zeile fuer Zeile untereinander.
	 */
	static class MultiLineToolTipUI extends BasicToolTipUI {

		public void paint(Graphics g, JComponent c) {
			FontMetrics fm = c.getFontMetrics(c.getFont());
			Insets insets = c.getInsets();
			String[] zeilen = getZeilen(c);

			g.setFont(c.getFont());
			g.setColor(c.getForeground());
			int y = insets.top + fm.getAscent();
			for (int i = 0; i < zeilen.length; i++) {
				g.drawString(zeilen[i], insets.left + 3, y);
				y += fm.getHeight();
			}
		}

		public Dimension getPreferredSize(JComponent c) {
			FontMetrics fm = c.getFontMetrics(c.getFont());
			Insets insets = c.getInsets();
			String[] zeilen = getZeilen(c);

			int breite = 0;
			for (int i = 0; i < zeilen.length; i++) {
				breite = Math.max(breite, fm.stringWidth(zeilen[i]));
			}
			return new Dimension(insets.left + insets.right + breite + 6,
					insets.top + insets.bottom + zeilen.length * fm.getHeight());
		}

		/**
		 * Ein Tooltip ohne Text hat keine Zeilen.
		 */
		private String[] getZeilen(JComponent c) {
			String text = ((JToolTip) c).getTipText();
			if (text == null) {
				return new String[0];
			}
			return text.split("\n");
		}
	}
}

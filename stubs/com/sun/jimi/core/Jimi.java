/*
 * Stand-in fuer die Bildbibliothek Jimi, die keine Registry liefert (siehe README).
 * Nur der aufgerufene Teil: putImage schreibt das Bild ueber javax.imageio in die Datei
 * (tga und psd ueber die Schreiber von TwelveMonkeys), was dort keinen Schreiber hat
 * (pcx, xbm) ueber commons-imaging.
 */
package com.sun.jimi.core;

import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

import org.apache.commons.imaging.ImageFormats;
import org.apache.commons.imaging.Imaging;

public class Jimi
{
  /**
   * Schreibt das Bild im Format des MIME-Typs (z.B. "image/png") in die Datei.
   * @throws JimiException wenn weder javax.imageio noch commons-imaging das Format schreiben kann
   */
  public static void putImage(String mimeTyp, Image bild, String dateiname) throws JimiException
  {
    String format = mimeTyp.substring(mimeTyp.indexOf('/') + 1);
    // Formate ohne Alphakanal (jpeg, bmp) nehmen nur ein RGB-Bild an.
    BufferedImage rgb = new BufferedImage(bild.getWidth(null), bild.getHeight(null), BufferedImage.TYPE_INT_RGB);
    rgb.getGraphics().drawImage(bild, 0, 0, null);
    File datei = new File(dateiname);
    try {
      if (!ImageIO.write(rgb, format, datei)) {
        Imaging.writeImage(rgb, datei, ImageFormats.valueOf(format.toUpperCase()));
      }
    } catch (IllegalArgumentException e) {
      throw new JimiException("Kein Schreiber fuer " + mimeTyp);
    } catch (IOException e) {
      throw new JimiException(e.getMessage());
    }
  }
}

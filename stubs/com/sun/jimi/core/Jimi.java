/*
 * Stand-in fuer die Bildbibliothek Jimi, die keine Registry liefert (siehe README).
 * Nur der aufgerufene Teil: putImage schreibt das Bild ueber javax.imageio in die Datei.
 */
package com.sun.jimi.core;

import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

public class Jimi
{
  /**
   * Schreibt das Bild im Format des MIME-Typs (z.B. "image/png") in die Datei.
   * @throws JimiException wenn javax.imageio das Format nicht schreiben kann
   */
  public static void putImage(String mimeTyp, Image bild, String dateiname) throws JimiException
  {
    String format = mimeTyp.substring(mimeTyp.indexOf('/') + 1);
    // Formate ohne Alphakanal (jpeg, bmp) nehmen nur ein RGB-Bild an.
    BufferedImage rgb = new BufferedImage(bild.getWidth(null), bild.getHeight(null), BufferedImage.TYPE_INT_RGB);
    rgb.getGraphics().drawImage(bild, 0, 0, null);
    try {
      if (!ImageIO.write(rgb, format, new File(dateiname))) {
        throw new JimiException("Kein Schreiber fuer " + mimeTyp);
      }
    } catch (IOException e) {
      throw new JimiException(e.getMessage());
    }
  }
}

/*
 * Stand-in fuer das Oyoaha-Look-and-Feel, das keine Registry liefert (siehe README).
 * Ein schlichtes Metal-Look-and-Feel; das Theme wird nicht ausgewertet.
 */
package com.oyoaha.swing.plaf.oyoaha;

import java.io.File;

import javax.swing.plaf.metal.MetalLookAndFeel;

public class OyoahaLookAndFeel extends MetalLookAndFeel
{
  public void setOyoahaTheme(File theme)
  {
  }

  public String getName()
  {
    return "Oyoaha";
  }
}

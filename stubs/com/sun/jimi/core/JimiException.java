/*
 * Stand-in fuer die Bildbibliothek Jimi, die keine Registry liefert (siehe README).
 * Meldet, dass ein Bild nicht geschrieben werden konnte.
 */
package com.sun.jimi.core;

public class JimiException extends Exception
{
  public JimiException(String nachricht)
  {
    super(nachricht);
  }
}

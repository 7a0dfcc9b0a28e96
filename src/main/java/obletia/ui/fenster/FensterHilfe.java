/*
 * Shows the program's HTML help in a single window: a tree of topics and a glossary search tab on
 * the left, a read-only HTML viewer on the right and a Zurück button below the tabs. The
 * constructor first builds the category list, then the per-category topic lists in eintraege
 * together with the flat lookup list gesamtListe, and from those builds the tree. Every page load
 * passes through getURL, and each way of navigating (tree click, link click, glossary search,
 * getSeite, start page) pushes the shown page's ID onto verlauf, which getVerlaufSchritt pops to
 * go back. Only one window exists; callers reach it through getInstance, and other code can jump
 * to a topic by its ID with getSeite.
 */
package obletia.ui.fenster;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowFocusListener;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.LinkedList;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeSelectionModel;

/**
 * Singleton frame: the constructor is private, so the only window is the one kept in instance.
 */
public class FensterHilfe
    extends JFrame {

  /**
   * Read-only viewer in which every help page is shown through getURL.
   */
  private JEditorPane htmlPanel;
  /**
   * The single window, created lazily by getInstance and also used by the focus listener to
   * refresh the look and feel.
   */
  private static FensterHilfe instance;
  private URL pfad;
  /**
   * Topic lists indexed by category ID: index 0 holds the glossary terms searched by getSuche,
   * indices 1 to 14 the topics shown in the tree. Its length comes from kategorien, so kategorien
   * must be filled before the array is created.
   */
  private LinkedList[] eintraege;
  /**
   * Categories whose position in the list equals their ID, which getKnoten uses as the index into
   * eintraege.
   */
  private LinkedList kategorien;
  private JTextField textFeld;
  /**
   * Index in eintraege[0] where the next search starts; it is set to one past the last hit, so
   * repeated Suchen clicks with the same text step through all matching terms.
   */
  private int glossarPosition;
  /**
   * Last search text, already lowercased when case is ignored; a text different from this one
   * restarts the search at index 0.
   */
  private String suchBegriff = "";
  private JCheckBox check;
  /**
   * Flat list of every page ID with its URL, used to find the URL for an ID in getSeite and
   * getSeiteIntern and the IDs for a clicked link. It also holds IDs that are not in the tree,
   * such as 4, 7, 8 and 14, which share a page with a tree entry.
   */
  private LinkedList gesamtListe = new LinkedList();
  /**
   * Page history as a stack of Integer IDs; the last element is the page currently shown, and
   * Zurück removes it to reach the one before.
   */
  private LinkedList verlauf = new LinkedList();

  /**
   * Builds the lists, the tree, the glossary tab and the split layout, then shows the window; the
   * start page is loaded once during construction, so verlauf begins with ID 12.
   */
  private FensterHilfe() {
    super("Obletia Online-Hilfe");

    // Each time the window gains focus its whole component tree is re-styled with the current look
    // and feel, so a look-and-feel change made while the help was open is applied to it.
    addWindowFocusListener(new WindowFocusListener(){
      public void windowLostFocus(WindowEvent e){}
      public void windowGainedFocus(WindowEvent e){
        SwingUtilities.updateComponentTreeUI(instance);
      }
    });

    // The icon is loaded from the class path by an absolute resource name.
    setIconImage(Toolkit.getDefaultToolkit()
                 .createImage(getClass().getResource
                                  ("/obletia/ui/hauptfenster/icons/Obletia-Kunststoff-V2.jpg")));

    // Order matters: getKategorienListe fills kategorien, its size of 15 sizes eintraege, and only
    // then can getEintragListe write into eintraege[0] to eintraege[14].
    kategorien = new LinkedList();
    getKategorienListe();
    eintraege = new LinkedList[kategorien.size()];
    getEintragListe();

    // Searching starts at the first glossary entry, the Glossar page itself.
    glossarPosition = 0;

    // The root shows only the title text; getKnoten hangs one child per category from 1 to 14
    // below it, each with its topics as leaves.
    DefaultMutableTreeNode top = new DefaultMutableTreeNode("Obletia Hilfe");
    getKnoten(top);
    final JTree baum = new JTree(top);
    // Single selection, so getLastSelectedPathComponent names the one node that was clicked.
    baum.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
    baum.addTreeSelectionListener(new TreeSelectionListener() {

      public void valueChanged(TreeSelectionEvent e) {
        DefaultMutableTreeNode knoten = (DefaultMutableTreeNode)baum
                                        .getLastSelectedPathComponent();

        /* Nothing is selected. */
        if (knoten == null)
          return;

        // The user object is a String for the root and the category nodes, and a KnotenInfo for
        // each topic.
        Object hilfsobjekt = knoten.getUserObject();
        // Leaves carry KnotenInfo objects; the cast holds because every category filled in
        // getEintragListe has at least one topic, so no category node is a leaf. The page is
        // loaded first and its ID then recorded as the new current page.
        if (knoten.isLeaf()) {
          KnotenInfo informationen = (KnotenInfo) hilfsobjekt;
          getURL(informationen.knotenURL);

          verlauf.addLast(new Integer(informationen.ID));
        }

        // Selecting the root shows the start page, which records ID 12 by itself; category nodes,
        // being neither leaf nor root, load nothing.
        if (knoten.isRoot()){
          getStartseite();
        }
      }
    });

    JScrollPane baumAnsichtScrollPane = new JScrollPane(baum);

    // Created after the tree listener is registered but before getStartseite, which needs it to
    // load the first page.
    htmlPanel = new JEditorPane();
    htmlPanel.setEditable(false);

    // Loads the first page and records ID 12, so verlauf holds one entry before Zurück can be
    // pressed.
    getStartseite();

    JScrollPane htmlAnsichtScrollPane = new JScrollPane(htmlPanel);

    JTabbedPane karteikarten = new JTabbedPane();

    // Glossary tab holding the search field, the Suchen button and the case checkbox.
    final JPanel glossar = new JPanel();
    JPanel buttons = new JPanel();
    // Fixed 100x40 size keeps the Zurück strip small in the vertical split.
    buttons.setMaximumSize(new Dimension(100, 40));
    buttons.setMinimumSize(new Dimension(100, 40));

    textFeld = new JTextField();
    // Bounds are absolute pixel positions inside the glossary panel, whose layout is set to null
    // below.
    textFeld.setBounds(new Rectangle(15, 60, 192, 21));

    JButton zurueck = new JButton();
    zurueck.setBounds(new Rectangle(55, 5, 112, 30));
    zurueck.setText("Zurück");

    // Going back also resets the glossary search, so the next Suchen click starts again from the
    // first term.
    zurueck.addActionListener(new ActionListener()

    {
      public void actionPerformed(ActionEvent e) {
        glossarPosition = 0;
        getVerlaufSchritt();
      }
    });

    JButton suchen = new JButton();
    suchen.setBounds(new Rectangle(50, 130, 112, 30));
    suchen.setText("Suchen");

    suchen.addActionListener(new ActionListener()

    {
      public void actionPerformed(ActionEvent e) {
        getSuche();
      }
    });

    check = new JCheckBox("Gross-/Kleinschreibung beachten", false);
    check.setBounds(2, 95, 241, 20);

    // Whenever the Glossar tab becomes visible, the glossary page with ID 28 is shown.
    glossar.addComponentListener(new ComponentListener() {

      public void componentHidden(ComponentEvent e){}

      public void componentMoved(ComponentEvent e){}

      public void componentResized(ComponentEvent e){}

      public void componentShown(ComponentEvent e){
        getSeite(28); // 28 Id des Glossarknotens
        // getSeite already records 28 when the page is found, so this adds a second 28; on Zurück,
        // getSeiteIntern sees that 28 is the page on screen and steps back once more, passing over
        // the second entry.
        verlauf.addLast(new Integer(28));
      }
    });

    glossar.add(textFeld, null);
    glossar.add(suchen, null);
    glossar.add(check, null);
    // With the layout set to null, each component keeps the bounds given to it above instead of
    // being placed by the default flow layout.
    glossar.setLayout(null);

    buttons.add(zurueck, null);
    buttons.setLayout(null);

    // Tab order: Inhalt, the tree, first, then Glossar.
    karteikarten.addTab("Inhalt", null, baumAnsichtScrollPane, "");
    karteikarten.addTab("Glossar", null, glossar, "");

    JSplitPane split1 = new JSplitPane(JSplitPane.VERTICAL_SPLIT);
    split1.setTopComponent(karteikarten);
    split1.setBottomComponent(buttons);
    // A resize weight of 1.0 gives all extra height to the tabs, leaving the button strip at its
    // own size.
    split1.setResizeWeight(1.0);

    // Navigation on the left, page viewer on the right; the divider is placed 230 pixels from the
    // left edge below.
    JSplitPane split2 = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT);
    split2.setTopComponent(split1);
    split2.setBottomComponent(htmlAnsichtScrollPane);

    Dimension minimumSize = new Dimension(100, 50);
    // Minimum sizes let the divider shrink either side down to 100x50 but not below.
    htmlAnsichtScrollPane.setMinimumSize(minimumSize);
    baumAnsichtScrollPane.setMinimumSize(minimumSize);

    // Pages are rendered as HTML, which is also what makes their links fire hyperlink events.
    htmlPanel.setContentType("text/html");

    htmlPanel.setEditable(false);
    htmlPanel.addHyperlinkListener(new HyperlinkListener() {
      public void hyperlinkUpdate(HyperlinkEvent e) {
        // Only clicks (ACTIVATED) navigate; hover events (ENTERED, EXITED) go to the return. The
        // loop records the ID of every gesamtListe entry with the clicked URL, so a link to
        // dozentanlegen.htm pushes both 3 and 4, while a link to a page not in gesamtListe loads
        // without any history entry.
        if (e.getEventType() == HyperlinkEvent.EventType.ACTIVATED) {
          for (int i = 0; i < gesamtListe.size(); i++) {
            KnotenInfo info = (KnotenInfo) gesamtListe.get(i);
            if (info.knotenURL.equals(e.getURL())) {
              verlauf.addLast(new Integer(info.ID));
            }
          }
          // The page is loaded whether or not any ID was found for it.
          getURL(e.getURL());
        }
        else {
          return;
        }
      }
    });

    split2.setDividerLocation(230);
    getContentPane().add(split2, BorderLayout.CENTER);

    setSize(new Dimension(700, 480));
    show();
  }

  /**
   * Creates the window on first use; on every call it refreshes the look and feel, shows the
   * window and brings it to the front, so repeated help requests reuse one window.
   */
  public static FensterHilfe getInstance() {
    if (instance == null) {
      instance = new FensterHilfe();
    }
    SwingUtilities.updateComponentTreeUI(instance);
    instance.show();
    instance.toFront();
    return instance;
  }

  /**
   * Goes back one page: removes the current ID and shows the one now last. When at most one entry
   * remains, the start page is shown, which pushes 12 again. Example: with verlauf [12, 31, 33]
   * the 33 is removed, size minus one is 1, so getSeiteIntern(31) shows funktionsueberblick.htm;
   * from [12, 31] the 31 is removed, [12] leads to the start page, and verlauf becomes [12, 12].
   */
  private void getVerlaufSchritt() {
    verlauf.removeLast();
    if ((verlauf.size() - 1) <= 0) {
      getStartseite();
    }
    else getSeiteIntern(((Integer) verlauf.getLast()).intValue());
  }

  /**
   * Finds the next glossary term whose name contains the search text, starting at glossarPosition.
   * Without the checkbox the text is lowercased here and each name below, so the match ignores
   * case.
   */
  private void getSuche() {
    String suchText = textFeld.getText();
    if (!check.isSelected()) {
      suchText = suchText.toLowerCase();
    }

    // A new text restarts from the first term; the same text continues after the last hit.
    // Example: "Raum" with case ignored becomes "raum"; the first hit is Lehrraum at index 34,
    // glossarPosition becomes 35, and the next click with the same text starts at Lehrraumliste.
    if (!suchText.equals(suchBegriff)) {
      glossarPosition = 0;
    }

    suchBegriff = suchText;

    // glossarPosition stays at most the list size, since it is set to i + 1 with i below the size;
    // any larger value is reset to 0.
    if (glossarPosition > eintraege[0].size()) {
      glossarPosition = 0;
    }

    // The loop runs one step past the last index: reaching i equal to the size means no further
    // match, so a hint is shown and the position wraps to 0 for the next click. An empty search
    // text is contained in every name, so it matches index 0, the Glossar page itself, and then
    // each term in turn.
    for (int i = glossarPosition; i < eintraege[0].size() + 1; i++) {
      if (i == eintraege[0].size()) {
        glossarPosition = 0;
        JOptionPane.showMessageDialog(null, "Ende der Datei erreicht",
                                      "Hinweis", JOptionPane.INFORMATION_MESSAGE);
        break;
      }
      KnotenInfo info = (KnotenInfo) eintraege[0].get(i);
      String text = new String(info.knotenName);
      // The checkbox decides the comparison: unchecked compares the lowercased name with the
      // lowercased text, checked compares both exactly as typed.
      if (!check.isSelected()) {
        if ( (text.toLowerCase()).indexOf(suchText) != -1) {
          // On a hit the page is loaded, its ID recorded, and the next search is set to begin just
          // after this index.
          getURL(info.knotenURL);
          verlauf.addLast(new Integer(info.ID));
          glossarPosition = i + 1;
          break;
        }
      }
      else if (text.indexOf(suchText) != -1) {
        getURL(info.knotenURL);
        verlauf.addLast(new Integer(info.ID));
        glossarPosition = i + 1;
        break;
      }
    }
  }

  /**
   * Jumps to a help page by ID. The scan has no break, so the last entry with a matching ID wins.
   * An unknown ID shows the start page, which records 12, and then records 200, an ID no entry
   * has; going back onto 200 later finds no URL in getSeiteIntern and shows the start page again.
   */
  public void getSeite(int ID) {
    URL u = null;

    for (int i = 0; i < (gesamtListe.size()); i++) {
      KnotenInfo info = (KnotenInfo) gesamtListe.get(i);
      if (ID == info.ID) {
        u = info.knotenURL;
      }
    }

    // getURL reports IOException itself; this catch turns any runtime exception raised while
    // loading into a message on standard error.
    try {
      if (u != null) {
        getURL(u);
        verlauf.addLast(new Integer(ID));
      }
      else {
        getStartseite();
        verlauf.addLast(new Integer(200));
      }
    }
    catch (Exception e) {
      System.err.println("Konnte Hilfe URL nicht erstellen");
    }
  }

  /**
   * Shows the page for an ID taken from verlauf without recording it again, since it is already
   * the last history entry. If that page is already on screen, as when one link pushed several IDs
   * for the same file or the Glossar tab pushed 28 twice, it steps back once more instead,
   * repeating until another page appears or the start page is reached.
   */
  private void getSeiteIntern(int ID) {
    URL u = null;

    for (int i = 0; i < gesamtListe.size(); i++) {
      KnotenInfo info = (KnotenInfo) gesamtListe.get(i);
      if (ID == info.ID) {
        u = info.knotenURL;

      }
    }
    // The comparison is by URL, so IDs sharing a file, such as 10, 7, 8 and 14 for
    // einstellung.htm, count as the same page here.
    if (!htmlPanel.getPage().equals(u)) {
      try {
        if (u != null) {
          getURL(u);
        }
        else {
          getStartseite();
        }
      }
      catch (Exception e) {
        System.err.println("Konnte Hilfe URL nicht erstellen");
      }
      return;
    }
    else getVerlaufSchritt();
  }

  /**
   * Fills the topic lists and gesamtListe. Tree topics are added both to their category list and
   * to gesamtListe as separate KnotenInfo objects; entries added to gesamtListe alone, like the
   * start page (12) and the second IDs 4, 20, 16, 22, 18, 24 and 2, are not shown in the tree and
   * serve ID lookups and link matching.
   */
  private void getEintragListe() {
    // Each category needs its own empty list before any addLast below writes into it.
    for (int i = 0; i < eintraege.length; i++) {
      eintraege[i] = new LinkedList();
    }

    //Einleitung
    gesamtListe.addLast(
        new KnotenInfo("Startseite", "startseite.html", 12));

    eintraege[1].addLast(
        new KnotenInfo("Disclaimer", "disclaimer.htm", 29));
    gesamtListe.addLast(
        new KnotenInfo("Disclaimer", "disclaimer.htm", 29));
    eintraege[1].addLast(
        new KnotenInfo("Was ist Obletia?", "wasistsesam.htm", 30));
    gesamtListe.addLast(
        new KnotenInfo("Was ist Obletia?", "wasistsesam.htm", 30));
    eintraege[1].addLast(
        new KnotenInfo("Funktionsüberblick", "funktionsueberblick.htm", 31));
    gesamtListe.addLast(
        new KnotenInfo("Funktionsüberblick", "funktionsueberblick.htm", 31));
    eintraege[1].addLast(
        new KnotenInfo("Systemvoraussetzungen", "systemvoraussetzungen.htm", 32));
    gesamtListe.addLast(
        new KnotenInfo("Systemvoraussetzungen", "systemvoraussetzungen.htm", 32));

    //Vorbereitungen
    eintraege[2].addLast(
        new KnotenInfo("Installation", "installation.htm", 33));
    gesamtListe.addLast(
        new KnotenInfo("Installation", "installation.htm", 33));
    eintraege[2].addLast(
        new KnotenInfo("Starten des Programms", "startendesprogramms.htm", 34));
    gesamtListe.addLast(
        new KnotenInfo("Starten des Programms", "startendesprogramms.htm", 34));

    //Quickstart
    eintraege[3].addLast(
        new KnotenInfo("Quickstart Seite 1", "quickstart1.htm", 35));
    gesamtListe.addLast(
        new KnotenInfo("Quickstart Seite 1", "quickstart1.htm", 35));
    eintraege[3].addLast(
        new KnotenInfo("Quickstart Seite 2", "quickstart2.htm", 36));
    gesamtListe.addLast(
        new KnotenInfo("Quickstart Seite 2", "quickstart2.htm", 36));
    eintraege[3].addLast(
        new KnotenInfo("Quickstart Seite 3", "quickstart3.htm", 37));
    gesamtListe.addLast(
        new KnotenInfo("Quickstart Seite 3", "quickstart3.htm", 37));
    eintraege[3].addLast(
        new KnotenInfo("Quickstart Seite 4", "quickstart4.htm", 38));
    gesamtListe.addLast(
        new KnotenInfo("Quickstart Seite 4", "quickstart4.htm", 38));
    eintraege[3].addLast(
        new KnotenInfo("Quickstart Seite 5", "quickstart5.htm", 39));
    gesamtListe.addLast(
        new KnotenInfo("Quickstart Seite 5", "quickstart5.htm", 39));
    eintraege[3].addLast(
        new KnotenInfo("Quickstart Seite 6", "quickstart6.htm", 40));
    gesamtListe.addLast(
        new KnotenInfo("Quickstart Seite 6", "quickstart6.htm", 40));

    //Hauptfenster
    eintraege[4].addLast(
        new KnotenInfo("Hauptfenster Seite 1", "hauptfenster1.htm", 41));
    gesamtListe.addLast(
        new KnotenInfo("Hauptfenster Seite 1", "hauptfenster1.htm", 41));
    eintraege[4].addLast(
        new KnotenInfo("Hauptfenster Seite 2", "hauptfenster2.htm", 42));
    gesamtListe.addLast(
        new KnotenInfo("Hauptfenster Seite 2", "hauptfenster2.htm", 42));
    eintraege[4].addLast(
        new KnotenInfo("Hauptfenster Seite 3", "hauptfenster3.htm", 43));
    gesamtListe.addLast(
        new KnotenInfo("Hauptfenster Seite 3", "hauptfenster3.htm", 43));
    eintraege[4].addLast(
        new KnotenInfo("Hauptfenster Seite 4", "hauptfenster4.htm", 44));
    gesamtListe.addLast(
        new KnotenInfo("Hauptfenster Seite 4", "hauptfenster4.htm", 44));
    eintraege[4].addLast(
        new KnotenInfo("Hauptfenster Seite 5", "hauptfenster5.htm", 45));
    gesamtListe.addLast(
        new KnotenInfo("Hauptfenster Seite 5", "hauptfenster5.htm", 45));
    eintraege[4].addLast(
        new KnotenInfo("Hauptfenster Seite 6", "hauptfenster6.htm", 46));
    gesamtListe.addLast(
        new KnotenInfo("Hauptfenster Seite 6", "hauptfenster6.htm", 46));

    //Semester
    eintraege[5].addLast(
        new KnotenInfo("Semester Anlegen", "semesteranlegen.htm", 47));
    gesamtListe.addLast(
        new KnotenInfo("Semester Anlegen", "semesteranlegen.htm", 47));
    eintraege[5].addLast(
        new KnotenInfo("Semester Ändern", "semesteraendern.htm", 48));
    gesamtListe.addLast(
        new KnotenInfo("Semester Ändern", "semesteraendern.htm", 48));
    eintraege[5].addLast(
        new KnotenInfo("Semester Laden", "semesterladen.htm", 49));
    gesamtListe.addLast(
        new KnotenInfo("Semester Laden", "semesterladen.htm", 49));
    eintraege[5].addLast(
        new KnotenInfo("Semester Löschen", "semesterloeschen.htm", 50));
    gesamtListe.addLast(
        new KnotenInfo("Semester Löschen", "semesterloeschen.htm", 50));

    //Dozenten
    eintraege[6].addLast(
        new KnotenInfo("Dozent Anlegen/Ändern", "dozentanlegen.htm", 3));
    gesamtListe.addLast(
        new KnotenInfo("Dozent Anlegen/Ändern", "dozentanlegen.htm", 3));
    // A second ID for the same page, absent from the tree, so getSeite(3) and getSeite(4) both
    // show dozentanlegen.htm.
    gesamtListe.addLast(
        new KnotenInfo("Dozent Anlegen/Ändern", "dozentanlegen.htm", 4));
    eintraege[6].addLast(
        new KnotenInfo("Dozent Löschen", "dozentloeschen.htm", 51));
    gesamtListe.addLast(
        new KnotenInfo("Dozent Löschen", "dozentloeschen.htm", 51));

    //Standort/ Raum
    eintraege[7].addLast(
        new KnotenInfo("Standort Anlegen/Ändern", "standortanlegen.htm", 19));
    gesamtListe.addLast(
        new KnotenInfo("Standort Anlegen/Ändern", "standortanlegen.htm", 19));
    gesamtListe.addLast(
        new KnotenInfo("Standort Anlegen/Ändern", "standortanlegen.htm", 20));
    eintraege[7].addLast(
        new KnotenInfo("Standort Löschen", "standortloeschen.htm", 52));
    gesamtListe.addLast(
        new KnotenInfo("Standort Löschen", "standortloeschen.htm", 52));
    eintraege[7].addLast(
        new KnotenInfo("Raum Anlegen/Ändern", "raumanlegen.htm", 15));
    gesamtListe.addLast(
        new KnotenInfo("Raum Anlegen/Ändern", "raumanlegen.htm", 15));
    gesamtListe.addLast(
        new KnotenInfo("Raum Anlegen/Ändern", "raumanlegen.htm", 16));
    eintraege[7].addLast(
        new KnotenInfo("Raum Löschen", "raumloeschen.htm", 53));
    gesamtListe.addLast(
        new KnotenInfo("Raum Löschen", "raumloeschen.htm", 53));

    //Studentengruppen
    eintraege[8].addLast(
        new KnotenInfo("Studentengruppe Anlegen/Ändern", "gruppeanlegen.htm", 21));
    gesamtListe.addLast(
        new KnotenInfo("Studentengruppe Anlegen/Ändern", "gruppeanlegen.htm", 21));
    gesamtListe.addLast(
        new KnotenInfo("Studentengruppe Anlegen/Ändern", "gruppeanlegen.htm", 22));
    eintraege[8].addLast(
        new KnotenInfo("Studentengruppe Löschen", "gruppeloeschen.htm", 54));
    gesamtListe.addLast(
        new KnotenInfo("Studentengruppe Löschen", "gruppeloeschen.htm", 54));

    //Veranstaltungen
    eintraege[9].addLast(
        new KnotenInfo("Reihe Anlegen/Ändern", "reiheanlegen.htm", 17));
    gesamtListe.addLast(
        new KnotenInfo("Reihe Anlegen/Ändern", "reiheanlegen.htm", 17));
    gesamtListe.addLast(
        new KnotenInfo("Reihe Anlegen/Ändern", "reiheanlegen.htm", 18));
    eintraege[9].addLast(
        new KnotenInfo("Reihe Löschen", "reiheloeschen.htm", 55));
    gesamtListe.addLast(
        new KnotenInfo("Reihe Löschen", "reiheloeschen.htm", 55));
    eintraege[9].addLast(
        new KnotenInfo("Veranstaltung Anlegen/Ändern", "veranstaltunganlegen.htm", 23));
    gesamtListe.addLast(
        new KnotenInfo("Veranstaltung Anlegen/Ändern", "veranstaltunganlegen.htm", 23));
    gesamtListe.addLast(
        new KnotenInfo("Veranstaltung Anlegen/Ändern", "veranstaltunganlegen.htm", 24));
    eintraege[9].addLast(
        new KnotenInfo("Veranstaltung Löschen", "veranstaltungloeschen.htm", 56));
    gesamtListe.addLast(
        new KnotenInfo("Veranstaltung Löschen", "veranstaltungloeschen.htm", 56));

    //Aufgaben
    eintraege[10].addLast(
        new KnotenInfo("Aufgabe Anlegen/Ändern", "aufgabeanlegen.htm", 1));
    gesamtListe.addLast(
        new KnotenInfo("Aufgabe Anlegen/Ändern", "aufgabeanlegen.htm", 1));
    gesamtListe.addLast(
        new KnotenInfo("Aufgabe Anlegen/Ändern", "aufgabeanlegen.htm", 2));
    eintraege[10].addLast(
        new KnotenInfo("Aufgabe Löschen", "aufgabeloeschen.htm", 57));
    gesamtListe.addLast(
        new KnotenInfo("Aufgabe Löschen", "aufgabeloeschen.htm", 57));
    eintraege[10].addLast(
        new KnotenInfo("Status einer Aufgabe Ändern", "aufgabestatus.htm", 58));
    gesamtListe.addLast(
        new KnotenInfo("Status einer Aufgabe Ändern", "aufgabestatus.htm", 58));

    //Weitere Fenster
    eintraege[11].addLast(
        new KnotenInfo("Einstellungs-Fenster", "einstellung.htm", 10));
    gesamtListe.addLast(
        new KnotenInfo("Einstellungs-Fenster", "einstellung.htm", 10));
    // IDs 7, 8 and 14 lead to the same settings page as 10 and appear only in gesamtListe.
    gesamtListe.addLast(
        new KnotenInfo("Einstellungs-Fenster", "einstellung.htm", 7));
    gesamtListe.addLast(
        new KnotenInfo("Einstellungs-Fenster", "einstellung.htm", 8));
    gesamtListe.addLast(
        new KnotenInfo("Einstellungs-Fenster", "einstellung.htm", 14));
    eintraege[11].addLast(
        new KnotenInfo("Fortgeschrittene Optionen", "fortgeschritteneoptionen.htm", 11));
    gesamtListe.addLast(
        new KnotenInfo("Fortgeschrittene Optionen", "fortgeschritteneoptionen.htm", 11));
    eintraege[11].addLast(
        new KnotenInfo("Exportieren Fenster", "exportieren.htm", 6));
    gesamtListe.addLast(
        new KnotenInfo("Exportieren Fenster", "exportieren.htm", 6));
    eintraege[11].addLast(
        new KnotenInfo("Drucken Fenster", "drucken.htm", 5));
    gesamtListe.addLast(
        new KnotenInfo("Drucken Fenster", "drucken.htm", 5));
    eintraege[11].addLast(
        new KnotenInfo("Kommentar Fenster", "kommentar.htm", 9));
    gesamtListe.addLast(
        new KnotenInfo("Kommentar Fenster", "kommentar.htm", 9));
    eintraege[11].addLast(
        new KnotenInfo("Termin Fenster", "termin.htm", 13));
    gesamtListe.addLast(
        new KnotenInfo("Termin Fenster", "termin.htm", 13));
    eintraege[11].addLast(
        new KnotenInfo("Vorschläge", "vorschlag.htm", 59));
    gesamtListe.addLast(
        new KnotenInfo("Vorschläge", "vorschlag.htm", 59));

    //Plandialoge
    eintraege[12].addLast(
        new KnotenInfo("Dozentenplan", "dozentenplan.htm", 25));
    gesamtListe.addLast(
        new KnotenInfo("Dozentenplan", "dozentenplan.htm", 25));
    eintraege[12].addLast(
        new KnotenInfo("Raumplan", "raumplan.htm", 27));
    gesamtListe.addLast(
        new KnotenInfo("Raumplan", "raumplan.htm", 27));
    eintraege[12].addLast(
        new KnotenInfo("Studentengruppenplan", "stundenplan.htm", 26));
    gesamtListe.addLast(
        new KnotenInfo("Studentengruppenplan", "stundenplan.htm", 26));

    //Professionelles Arbeiten
    eintraege[13].addLast(
        new KnotenInfo("Veranstaltungen verteilen", "veranstaltungenverteilen.htm", 154));
    gesamtListe.addLast(
        new KnotenInfo("Veranstaltungen verteilen", "veranstaltungenverteilen.htm", 154));
    eintraege[13].addLast(
        new KnotenInfo("Undo / Redo", "undoredo.htm", 155));
    gesamtListe.addLast(
        new KnotenInfo("Undo / Redo", "undoredo.htm", 155));
    eintraege[13].addLast(
        new KnotenInfo("Fensterübersicht", "fensteruebersicht.htm", 156));
    gesamtListe.addLast(
        new KnotenInfo("Fensterübersicht", "fensteruebersicht.htm", 156));
    eintraege[13].addLast(
                new KnotenInfo("Drucken und Exportieren", "druckenexport.htm", 157));
    gesamtListe.addLast(
        new KnotenInfo("Drucken und Exportieren", "druckenexport.htm", 157));
    eintraege[13].addLast(
        new KnotenInfo("Die Historie", "historie.htm", 161));
    gesamtListe.addLast(
        new KnotenInfo("Die Historie", "historie.htm", 161));
    eintraege[13].addLast(
        new KnotenInfo("Datenbankoptionen", "datenbank.htm", 158));
    gesamtListe.addLast(
        new KnotenInfo("Datenbankoptionen", "datenbank.htm", 158));


    //Anhang
    eintraege[14].addLast(
        new KnotenInfo("Die Autoren", "about.htm", 60));
    gesamtListe.addLast(
        new KnotenInfo("Die Autoren", "about.htm", 60));
    eintraege[14].addLast(
        new KnotenInfo("Fehlermeldungen", "fehlermeldungen.htm", 159));
    gesamtListe.addLast(
        new KnotenInfo("Fehlermeldungen", "fehlermeldungen.htm", 159));
    eintraege[14].addLast(
        new KnotenInfo("Warnungen", "warnungen.htm", 160));
    gesamtListe.addLast(
        new KnotenInfo("Warnungen", "warnungen.htm", 160));
    eintraege[14].addLast(
        new KnotenInfo("Quellenangaben", "quellen.htm", 61));
    gesamtListe.addLast(
        new KnotenInfo("Quellenangaben", "quellen.htm", 61));
    eintraege[14].addLast(
        new KnotenInfo("Exportformate", "formate.htm", 62));
    gesamtListe.addLast(
        new KnotenInfo("Exportformate", "formate.htm", 62));

    //Glossar
    eintraege[0].addLast(new KnotenInfo("Glossar", "glossar.htm", 28));
    gesamtListe.addLast(new KnotenInfo("Glossar", "glossar.htm", 28));

    // From here each term at index n of eintraege[0] points to anchor #n of glossar.htm and has ID
    // 62 + n, from #1 with ID 63 to #91 with ID 153.
    eintraege[0].addLast(
     new KnotenInfo("Anwendungsfach", "glossar.htm#1", 63));
    eintraege[0].addLast(new KnotenInfo("Aufgabe", "glossar.htm#2", 64));
    eintraege[0].addLast(
     new KnotenInfo("Aufgabe Ändern", "glossar.htm#3", 65));
    eintraege[0].addLast(
     new KnotenInfo("Aufgabe Anlegen", "glossar.htm#4", 66));
    eintraege[0].addLast(
     new KnotenInfo("Aufgabe Löschen", "glossar.htm#5", 67));
    eintraege[0].addLast(
     new KnotenInfo("Aufgabenstatus Ändern", "glossar.htm#6", 68));
    eintraege[0].addLast(
     new KnotenInfo("Aufgabenliste", "glossar.htm#7", 69));
    eintraege[0].addLast(
     new KnotenInfo("Disclaimer, Impressum, Copyright", "glossar.htm#8", 70));
    eintraege[0].addLast(new KnotenInfo("Dozent", "glossar.htm#9", 71));
    eintraege[0].addLast(
     new KnotenInfo("Dozent Ändern", "glossar.htm#10", 72));
    eintraege[0].addLast(
     new KnotenInfo("Dozent Anlegen", "glossar.htm#11", 73));
    eintraege[0].addLast(
     new KnotenInfo("Dozent Löschen", "glossar.htm#12", 74));
    eintraege[0].addLast(
     new KnotenInfo("Dozentenliste", "glossar.htm#13", 75));
    eintraege[0].addLast(
     new KnotenInfo("Dozentenplan", "glossar.htm#14", 76));
    eintraege[0].addLast(
     new KnotenInfo("Drucken Fenster", "glossar.htm#15", 77));
    eintraege[0].addLast(
     new KnotenInfo("Einstellungen Einstellungs Optionen Fenster",
                    "glossar.htm#16", 78));
    eintraege[0].addLast(
     new KnotenInfo("Exportieren Fenster", "glossar.htm#17", 79));
    eintraege[0].addLast(
     new KnotenInfo("Export Format", "glossar.htm#18", 80));
    eintraege[0].addLast(
     new KnotenInfo("Fakultät", "glossar.htm#19", 81));
    eintraege[0].addLast(
     new KnotenInfo("Fakultät Assistent FakultätAssistent", "glossar.htm#20",
                    82));
    eintraege[0].addLast(
     new KnotenInfo("Fortgeschrittene Erweiterte Optionen Einstellungen",
                    "glossar.htm#21", 83));
    eintraege[0].addLast(
     new KnotenInfo("Funktionsüberblick", "glossar.htm#22", 84));
    eintraege[0].addLast(
     new KnotenInfo("Grundstudium", "glossar.htm#23", 85));
    eintraege[0].addLast(
     new KnotenInfo("StudentenGruppe", "glossar.htm#24", 86));
    eintraege[0].addLast(
     new KnotenInfo("StudentenGruppenliste", "glossar.htm#25", 87));
    eintraege[0].addLast(
     new KnotenInfo("Hauptfenster", "glossar.htm#26", 88));
    eintraege[0].addLast(
     new KnotenInfo("Hauptveranstaltung", "glossar.htm#27", 89));
    eintraege[0].addLast(
     new KnotenInfo("Historie altes Semester importieren", "glossar.htm#28",
                    90));
    eintraege[0].addLast(
     new KnotenInfo("Hörer Studenten", "glossar.htm#29", 91));
    eintraege[0].addLast(
     new KnotenInfo("Informatik", "glossar.htm#30", 92));
    eintraege[0].addLast(
     new KnotenInfo("Installation", "glossar.htm#31", 93));
    eintraege[0].addLast(
     new KnotenInfo("Kommentar Fenster Kommentarfenster",
                    "glossar.htm#32", 94));
    eintraege[0].addLast(
     new KnotenInfo("Kurs Reihe Veranstaltungsreihe", "glossar.htm#33", 95));
    eintraege[0].addLast(
     new KnotenInfo("Lehrraum", "glossar.htm#34", 96));
    eintraege[0].addLast(
     new KnotenInfo("Lehrraumliste", "glossar.htm#35", 97));
    eintraege[0].addLast(
     new KnotenInfo("Lehrveranstaltung", "glossar.htm#36", 98));
    eintraege[0].addLast(
     new KnotenInfo("Praktikum", "glossar.htm#37", 99));
    eintraege[0].addLast(
     new KnotenInfo("Quellenangaben", "glossar.htm#38", 100));
    eintraege[0].addLast(
     new KnotenInfo("Raum", "glossar.htm#39", 101));
    eintraege[0].addLast(
     new KnotenInfo("Raum Ändern", "glossar.htm#40", 102));
    eintraege[0].addLast(
     new KnotenInfo("Raum Anlegen", "glossar.htm#41", 103));
    eintraege[0].addLast(
     new KnotenInfo("Raum Löschen", "glossar.htm#42", 104));
    eintraege[0].addLast(
     new KnotenInfo("Raumbelegungsplan", "glossar.htm#43", 105));
    eintraege[0].addLast(
     new KnotenInfo("Raumbezeichnung", "glossar.htm#44", 106));
    eintraege[0].addLast(
     new KnotenInfo("Raumplan", "glossar.htm#45", 107));
    eintraege[0].addLast(
     new KnotenInfo("Raumliste", "glossar.htm#46", 108));
    eintraege[0].addLast(
     new KnotenInfo("Raumname", "glossar.htm#47", 109));
    eintraege[0].addLast(
     new KnotenInfo("Reihe Ändern", "glossar.htm#48", 110));
    eintraege[0].addLast(
     new KnotenInfo("Reihe Anlegen", "glossar.htm#49", 111));
    eintraege[0].addLast(
     new KnotenInfo("Reihe Löschen", "glossar.htm#50", 112));
    eintraege[0].addLast(new KnotenInfo("Semester", "glossar.htm#51", 113));
    eintraege[0].addLast(
     new KnotenInfo("Semester Anlegen", "glossar.htm#52", 114));
    eintraege[0].addLast(
     new KnotenInfo("Semester Ändern", "glossar.htm#53", 115));
    eintraege[0].addLast(
     new KnotenInfo("Semester Laden", "glossar.htm#54", 116));
    eintraege[0].addLast(
     new KnotenInfo("Semester Löschen", "glossar.htm#55", 117));
    eintraege[0].addLast(
     new KnotenInfo("Semesterplanungssystem", "glossar.htm#56", 118));
    eintraege[0].addLast(
     new KnotenInfo("Seminar", "glossar.htm#57", 119));
    eintraege[0].addLast(new KnotenInfo("OBLETIA", "glossar.htm#58", 120));
    eintraege[0].addLast(
     new KnotenInfo("Sitzplätze", "glossar.htm#59", 121));
    eintraege[0].addLast(
     new KnotenInfo("Standort", "glossar.htm#60", 122));
    eintraege[0].addLast(
     new KnotenInfo("Standort Ändern", "glossar.htm#61", 123));
    eintraege[0].addLast(
     new KnotenInfo("Standort Anlegen", "glossar.htm#62", 124));
    eintraege[0].addLast(
     new KnotenInfo("Standort Löschen", "glossar.htm#63", 125));
    eintraege[0].addLast(
     new KnotenInfo("Standortliste", "glossar.htm#64", 126));
    eintraege[0].addLast(
     new KnotenInfo("Studentengruppe", "glossar.htm#65", 127));
    eintraege[0].addLast(
     new KnotenInfo("Studentengruppe Ändern", "glossar.htm#66", 128));
    eintraege[0].addLast(
     new KnotenInfo("Studentengruppe Anlegen", "glossar.htm#67", 129));
    eintraege[0].addLast(
     new KnotenInfo("Studentengruppe Löschen", "glossar.htm#68", 130));
    eintraege[0].addLast(
     new KnotenInfo("Studentengruppenliste", "glossar.htm#69", 131));
    eintraege[0].addLast(
     new KnotenInfo("Sommersemester", "glossar.htm#70", 132));
    eintraege[0].addLast(new KnotenInfo("Student", "glossar.htm#71", 133));
    eintraege[0].addLast(
     new KnotenInfo("Studentengruppe", "glossar.htm#72", 134));
    eintraege[0].addLast(
     new KnotenInfo("Studentengruppenplan", "glossar.htm#73", 135));
    eintraege[0].addLast(
     new KnotenInfo("Stundenplan", "glossar.htm#74", 136));
    eintraege[0].addLast(
     new KnotenInfo("Systemvoraussetzungen", "glossar.htm#75", 137));
    eintraege[0].addLast(
     new KnotenInfo("Termin Fenster Terminfenster", "glossar.htm#76", 138));
    eintraege[0].addLast(
     new KnotenInfo("Tutorium", "glossar.htm#77", 139));
    eintraege[0].addLast(
     new KnotenInfo("Übung", "glossar.htm#78", 140));
    eintraege[0].addLast(
     new KnotenInfo("Universität", "glossar.htm#79", 141));
    eintraege[0].addLast(
     new KnotenInfo("Veranstaltung", "glossar.htm#80", 142));
    eintraege[0].addLast(
     new KnotenInfo("Veranstaltung Ändern", "glossar.htm#81", 143));
    eintraege[0].addLast(
     new KnotenInfo("Veranstaltung Anlegen", "glossar.htm#82", 144));
    eintraege[0].addLast(
     new KnotenInfo("Veranstaltung Löschen", "glossar.htm#83", 145));
    eintraege[0].addLast(
     new KnotenInfo("Veranstaltungsliste", "glossar.htm#84", 146));
    eintraege[0].addLast(
     new KnotenInfo("Verwalten", "glossar.htm#85", 147));
    eintraege[0].addLast(
     new KnotenInfo("Vorlesung", "glossar.htm#86", 148));
    eintraege[0].addLast(
     new KnotenInfo("Vorschlag Vorschläge", "glossar.htm#87", 149));
    eintraege[0].addLast(
     new KnotenInfo("Warnung", "glossar.htm#88", 150));
    eintraege[0].addLast(
     new KnotenInfo("Wintersemester", "glossar.htm#89", 151));
    eintraege[0].addLast(
     new KnotenInfo("Zeitslot", "glossar.htm#90", 152));
    eintraege[0].addLast(
     new KnotenInfo("Zentrale Raumverwaltung ZentraleRaumverwaltung",
                    "glossar.htm#91", 153));

    // The same terms again as separate objects in gesamtListe, so getSeite can show a term by ID
    // and a clicked glossary anchor link records its ID; they never appear in the tree because
    // getKnoten skips category 0.
    gesamtListe.addLast(
     new KnotenInfo("Anwendungsfach", "glossar.htm#1", 63));
    gesamtListe.addLast(new KnotenInfo("Aufgabe", "glossar.htm#2", 64));
    gesamtListe.addLast(
     new KnotenInfo("Aufgabe Ändern", "glossar.htm#3", 65));
    gesamtListe.addLast(
     new KnotenInfo("Aufgabe Anlegen", "glossar.htm#4", 66));
    gesamtListe.addLast(
     new KnotenInfo("Aufgabe Löschen", "glossar.htm#5", 67));
    gesamtListe.addLast(
     new KnotenInfo("Aufgabenstatus Ändern", "glossar.htm#6", 68));
    gesamtListe.addLast(
     new KnotenInfo("Aufgabenliste", "glossar.htm#7", 69));
    gesamtListe.addLast(
     new KnotenInfo("Disclaimer, Impressum, Copyright", "glossar.htm#8", 70));
    gesamtListe.addLast(new KnotenInfo("Dozent", "glossar.htm#9", 71));
    gesamtListe.addLast(
     new KnotenInfo("Dozent Ändern", "glossar.htm#10", 72));
    gesamtListe.addLast(
     new KnotenInfo("Dozent Anlegen", "glossar.htm#11", 73));
    gesamtListe.addLast(
     new KnotenInfo("Dozent Löschen", "glossar.htm#12", 74));
    gesamtListe.addLast(
     new KnotenInfo("Dozentenliste", "glossar.htm#13", 75));
    gesamtListe.addLast(
     new KnotenInfo("Dozentenplan", "glossar.htm#14", 76));
    gesamtListe.addLast(
     new KnotenInfo("Drucken Fenster", "glossar.htm#15", 77));
    gesamtListe.addLast(
     new KnotenInfo("Einstellungen Einstellungs Optionen Fenster",
                    "glossar.htm#16", 78));
    gesamtListe.addLast(
     new KnotenInfo("Exportieren Fenster", "glossar.htm#17", 79));
    gesamtListe.addLast(
     new KnotenInfo("Export Format", "glossar.htm#18", 80));
    gesamtListe.addLast(
     new KnotenInfo("Fakultät", "glossar.htm#19", 81));
    gesamtListe.addLast(
     new KnotenInfo("Fakultät Assistent FakultätAssistent", "glossar.htm#20",
                    82));
    gesamtListe.addLast(
     new KnotenInfo("Fortgeschrittene Erweiterte Optionen Einstellungen",
                    "glossar.htm#21", 83));
    gesamtListe.addLast(
     new KnotenInfo("Funktionsüberblick", "glossar.htm#22", 84));
    gesamtListe.addLast(
     new KnotenInfo("Grundstudium", "glossar.htm#23", 85));
    gesamtListe.addLast(
     new KnotenInfo("StudentenGruppe", "glossar.htm#24", 86));
    gesamtListe.addLast(
     new KnotenInfo("StudentenGruppenliste", "glossar.htm#25", 87));
    gesamtListe.addLast(
     new KnotenInfo("Hauptfenster", "glossar.htm#26", 88));
    gesamtListe.addLast(
     new KnotenInfo("Hauptveranstaltung", "glossar.htm#27", 89));
    gesamtListe.addLast(
     new KnotenInfo("Historie altes Semester importieren", "glossar.htm#28",
                    90));
    gesamtListe.addLast(
     new KnotenInfo("Hörer Studenten", "glossar.htm#29", 91));
    gesamtListe.addLast(
     new KnotenInfo("Informatik", "glossar.htm#30", 92));
    gesamtListe.addLast(
     new KnotenInfo("Installation", "glossar.htm#31", 93));
    gesamtListe.addLast(
     new KnotenInfo("Kommentar Fenster Kommentarfenster",
                    "glossar.htm#32", 94));
    gesamtListe.addLast(
     new KnotenInfo("Kurs Reihe Veranstaltungsreihe", "glossar.htm#33", 95));
    gesamtListe.addLast(
     new KnotenInfo("Lehrraum", "glossar.htm#34", 96));
    gesamtListe.addLast(
     new KnotenInfo("Lehrraumliste", "glossar.htm#35", 97));
    gesamtListe.addLast(
     new KnotenInfo("Lehrveranstaltung", "glossar.htm#36", 98));
    gesamtListe.addLast(
     new KnotenInfo("Praktikum", "glossar.htm#37", 99));
    gesamtListe.addLast(
     new KnotenInfo("Quellenangaben", "glossar.htm#38", 100));
    gesamtListe.addLast(
     new KnotenInfo("Raum", "glossar.htm#39", 101));
    gesamtListe.addLast(
     new KnotenInfo("Raum Ändern", "glossar.htm#40", 102));
    gesamtListe.addLast(
     new KnotenInfo("Raum Anlegen", "glossar.htm#41", 103));
    gesamtListe.addLast(
     new KnotenInfo("Raum Löschen", "glossar.htm#42", 104));
    gesamtListe.addLast(
     new KnotenInfo("Raumbelegungsplan", "glossar.htm#43", 105));
    gesamtListe.addLast(
     new KnotenInfo("Raumbezeichnung", "glossar.htm#44", 106));
    gesamtListe.addLast(
     new KnotenInfo("Raumplan", "glossar.htm#45", 107));
    gesamtListe.addLast(
     new KnotenInfo("Raumliste", "glossar.htm#46", 108));
    gesamtListe.addLast(
     new KnotenInfo("Raumname", "glossar.htm#47", 109));
    gesamtListe.addLast(
     new KnotenInfo("Reihe Ändern", "glossar.htm#48", 110));
    gesamtListe.addLast(
     new KnotenInfo("Reihe Anlegen", "glossar.htm#49", 111));
    gesamtListe.addLast(
     new KnotenInfo("Reihe Löschen", "glossar.htm#50", 112));
    gesamtListe.addLast(new KnotenInfo("Semester", "glossar.htm#51", 113));
    gesamtListe.addLast(
     new KnotenInfo("Semester Anlegen", "glossar.htm#52", 114));
    gesamtListe.addLast(
     new KnotenInfo("Semester Ändern", "glossar.htm#53", 115));
    gesamtListe.addLast(
     new KnotenInfo("Semester Laden", "glossar.htm#54", 116));
    gesamtListe.addLast(
     new KnotenInfo("Semester Löschen", "glossar.htm#55", 117));
    gesamtListe.addLast(
     new KnotenInfo("Semesterplanungssystem", "glossar.htm#56", 118));
    gesamtListe.addLast(
     new KnotenInfo("Seminar", "glossar.htm#57", 119));
    gesamtListe.addLast(new KnotenInfo("OBLETIA", "glossar.htm#58", 120));
    gesamtListe.addLast(
     new KnotenInfo("Sitzplätze", "glossar.htm#59", 121));
    gesamtListe.addLast(
     new KnotenInfo("Standort", "glossar.htm#60", 122));
    gesamtListe.addLast(
     new KnotenInfo("Standort Ändern", "glossar.htm#61", 123));
    gesamtListe.addLast(
     new KnotenInfo("Standort Anlegen", "glossar.htm#62", 124));
    gesamtListe.addLast(
     new KnotenInfo("Standort Löschen", "glossar.htm#63", 125));
    gesamtListe.addLast(
     new KnotenInfo("Standortliste", "glossar.htm#64", 126));
    gesamtListe.addLast(
     new KnotenInfo("Studentengruppe", "glossar.htm#65", 127));
    gesamtListe.addLast(
     new KnotenInfo("Studentengruppe Ändern", "glossar.htm#66", 128));
    gesamtListe.addLast(
     new KnotenInfo("Studentengruppe Anlegen", "glossar.htm#67", 129));
    gesamtListe.addLast(
     new KnotenInfo("Studentengruppe Löschen", "glossar.htm#68", 130));
    gesamtListe.addLast(
     new KnotenInfo("Studentengruppenliste", "glossar.htm#69", 131));
    gesamtListe.addLast(
     new KnotenInfo("Sommersemester", "glossar.htm#70", 132));
    gesamtListe.addLast(new KnotenInfo("Student", "glossar.htm#71", 133));
    gesamtListe.addLast(
     new KnotenInfo("Studentengruppe", "glossar.htm#72", 134));
    gesamtListe.addLast(
     new KnotenInfo("Studentengruppenplan", "glossar.htm#73", 135));
    gesamtListe.addLast(
     new KnotenInfo("Stundenplan", "glossar.htm#74", 136));
    gesamtListe.addLast(
     new KnotenInfo("Systemvoraussetzungen", "glossar.htm#75", 137));
    gesamtListe.addLast(
     new KnotenInfo("Termin Fenster Terminfenster", "glossar.htm#76", 138));
    gesamtListe.addLast(
     new KnotenInfo("Tutorium", "glossar.htm#77", 139));
    gesamtListe.addLast(
     new KnotenInfo("Übung", "glossar.htm#78", 140));
    gesamtListe.addLast(
     new KnotenInfo("Universität", "glossar.htm#79", 141));
    gesamtListe.addLast(
     new KnotenInfo("Veranstaltung", "glossar.htm#80", 142));
    gesamtListe.addLast(
     new KnotenInfo("Veranstaltung Ändern", "glossar.htm#81", 143));
    gesamtListe.addLast(
     new KnotenInfo("Veranstaltung Anlegen", "glossar.htm#82", 144));
    gesamtListe.addLast(
     new KnotenInfo("Veranstaltung Löschen", "glossar.htm#83", 145));
    gesamtListe.addLast(
     new KnotenInfo("Veranstaltungsliste", "glossar.htm#84", 146));
    gesamtListe.addLast(
     new KnotenInfo("Verwalten", "glossar.htm#85", 147));
    gesamtListe.addLast(
     new KnotenInfo("Vorlesung", "glossar.htm#86", 148));
    gesamtListe.addLast(
     new KnotenInfo("Vorschlag Vorschläge", "glossar.htm#87", 149));
    gesamtListe.addLast(
     new KnotenInfo("Warnung", "glossar.htm#88", 150));
    gesamtListe.addLast(
     new KnotenInfo("Wintersemester", "glossar.htm#89", 151));
    gesamtListe.addLast(
     new KnotenInfo("Zeitslot", "glossar.htm#90", 152));
    gesamtListe.addLast(
     new KnotenInfo("Zentrale Raumverwaltung ZentraleRaumverwaltung",
                    "glossar.htm#91", 153));

  }

  /**
   * List position equals the ID for each category, which getKnoten and the eintraege indices rely
   * on; category 0 is the glossary, shown in its own tab rather than in the tree.
   */
  private void getKategorienListe() {
    kategorien.addLast(new KategorienInfo("Glossar", 0));
    kategorien.addLast(new KategorienInfo("Einleitung", 1));
    kategorien.addLast(new KategorienInfo("Vorbereitungen", 2));
    kategorien.addLast(new KategorienInfo("Erste Schritte", 3));
    kategorien.addLast(new KategorienInfo("Das Hauptfenster", 4));
    kategorien.addLast(new KategorienInfo("Die Semesterpflege", 5));
    kategorien.addLast(new KategorienInfo("Die Dozentenpflege", 6));
    kategorien.addLast(new KategorienInfo("Die Standort- und Raumpflege", 7));
    kategorien.addLast(new KategorienInfo("Die Studentengruppenpflege", 8));
    kategorien.addLast(new KategorienInfo("Die Veranstaltungspflege", 9));
    kategorien.addLast(new KategorienInfo("Die Aufgabenpflege", 10));
    kategorien.addLast(new KategorienInfo("Weitere Fenster", 11));
    kategorien.addLast(new KategorienInfo("Plandialoge", 12));
    kategorien.addLast(new KategorienInfo("Professionelles Arbeiten", 13));
    kategorien.addLast(new KategorienInfo("Anhang", 14));
  }

  /**
   * Loads the start page from the class path and records ID 12, the ID of the Startseite entry in
   * gesamtListe, so going back to it through getSeiteIntern finds a URL.
   */
  private void getStartseite() {
    String fehlerMeldung = null;
    try {
      getURL(super.getClass().getResource(
          "/obletia/ui/fenster/hilfe/startseite.html"));
      verlauf.addLast(new Integer(12));
    }
    catch (Exception e) {
      System.err.println("Konnte Hilfe URL nicht erstellen: "
                         + fehlerMeldung);
    }
  }

  /**
   * Single place where pages are loaded; a read failure is printed and not passed on, so callers
   * go on to record the ID as if the page had loaded.
   */
  private void getURL(URL u) {
    try {
      htmlPanel.setPage(u);
    }
    catch (IOException ignoriert) {// Macht gar nix, nur
                                    // Fehlermeldung
      System.err.println("Folgende URL konnte nicht gelesen werden: " + u);
    }
  }

  /**
   * Adds one node per category from index 1 on, skipping the glossary at 0, and under each a leaf
   * per topic from eintraege at the category's ID. Leaves wrap the KnotenInfo itself, whose
   * toString gives the label and which the selection listener casts back.
   */
  private void getKnoten(DefaultMutableTreeNode top) {
    DefaultMutableTreeNode kategorie = null;
    DefaultMutableTreeNode Thema = null;

    for (int i = 1; i < kategorien.size(); i++) {
      KategorienInfo katInfo = (KategorienInfo) kategorien.get(i);

      kategorie = new DefaultMutableTreeNode(katInfo.bezeichnung);
      top.add(kategorie);

      int zugehoerigeEintraege = katInfo.ID;

      // The category's ID, not its list position, picks the topic list; both are the same because
      // of the order in getKategorienListe.
      for (int j = 0; j < eintraege[zugehoerigeEintraege].
           size(); j++) {
        KnotenInfo informationen = (KnotenInfo)
                                   eintraege[zugehoerigeEintraege].
                                   get(j);
        Thema = new DefaultMutableTreeNode(informationen);
        kategorie.add(Thema);
      }
    }
  }

  /**
   * Label of a category and its index into eintraege.
   */
  private class KategorienInfo {
    private String bezeichnung;
    private int ID;

    private KategorienInfo(String Bezeichnung, int id) {
      bezeichnung = Bezeichnung;
      ID = id;
    }
  }

  /**
   * One help page: display name, resolved URL and ID.
   */
  private class KnotenInfo {
    private String knotenName;
    protected URL knotenURL;
    /**
     * Field initializers run before the constructor body, so this directory name is already set
     * when the constructor reads it.
     */
    private String pfadbeginn =
        "/obletia/ui/fenster/hilfe/";
    protected int ID;

    private KnotenInfo(String name, String pfad, int id) {
      knotenName = name;
      ID = id;
      try {
        // getClass is final, so super.getClass() returns the runtime class; the absolute resource
        // name resolves the help directory through that class's loader. The file name, with any
        // #anchor, is then appended to the directory URL as text.
        knotenURL = super.getClass().getResource(pfadbeginn);
        knotenURL = new URL(knotenURL + pfad);
      }
      catch (MalformedURLException ignoriert) {
        // If the directory resource is missing, getResource returns null and the text becomes
        // "null" followed by the file name, which has no protocol and throws; knotenURL is then
        // null, and getSeite shows the start page for this ID.
        System.err.println(
            "Folgende URL konnte nicht gelesen werden: " +
            knotenURL);
        knotenURL = null;
      }
    }

    /**
     * JTree uses this text as the label of each topic leaf.
     */
    public String toString() {
      return knotenName;
    }
  }
}

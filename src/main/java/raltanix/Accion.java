package raltanix;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Reparte las pulsaciones de los botones a los métodos del applet.
 */
public class Accion implements ActionListener {

  //Applet que tiene los botones
  RaltanixApplet applet;

  public Accion(RaltanixApplet applet) {
    this.applet = applet;
  }

  public void actionPerformed(ActionEvent e) {
    Object fuente= e.getSource();
    if(fuente==applet.btnEmpieza)
      applet.btnEmpieza_actionPerformed(e);
    else if(fuente==applet.btnPausa)
      applet.btnPausa_actionPerformed(e);
    else if(fuente==applet.btnPaso)
      applet.btnPaso_actionPerformed(e);
  }
}

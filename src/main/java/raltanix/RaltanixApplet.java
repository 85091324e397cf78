/*
 * Builds the applet's interface with the simulation canvas in the centre and a control strip
 * below, then turns button, slider and checkbox events into calls on that canvas and numeric
 * messages to the Hilo worker. Empieza reads the three text fields, restarts the canvas with those
 * values and sends message 2, the same code Continua sends. Pausa sends 0, the code the canvas
 * also sends when the mobile leaves the disk, and Paso sends 1. The bPausa flag and the Pausa
 * button's label always change together, so the label shows what the next press will do.
 */
package raltanix;

import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.Scrollbar;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

public class RaltanixApplet extends Applet {
  Panel bevelPanel1 = new Panel();
  Panel bevelPanel3 = new Panel();
  Panel bevelPanel5 = new Panel();
  Panel bevelPanel6 = new Panel();
  Panel bevelPanel7 = new Panel();
  Panel bevelPanel8 = new Panel();
  Label label1 = new Label();
  Scrollbar sbPosicion = new Scrollbar();
  TextField textPosicion = new TextField();
  Label label3 = new Label();
  TextField textVelocMovil = new TextField();
  Label label4 = new Label();
  TextField textVelocAngular = new TextField();
  Panel bevelPanel10 = new Panel();
  Button btnEmpieza = new Button();
  Button btnPausa = new Button();
  Button btnPaso = new Button();
  FlowLayout flowLayout1 = new FlowLayout();
  FlowLayout flowLayout3 = new FlowLayout();
  FlowLayout flowLayout4 = new FlowLayout();
  FlowLayout flowLayout6 = new FlowLayout();
  BorderLayout borderLayout2 = new BorderLayout();
  BorderLayout borderLayout3 = new BorderLayout();
  BorderLayout borderLayout5 = new BorderLayout();
  Checkbox checkVector = new Checkbox();
  Panel bevelPanel2 = new Panel();
  Panel bevelPanel4 = new Panel();
  FlowLayout flowLayout2 = new FlowLayout();
  BorderLayout borderLayout1 = new BorderLayout();
  BorderLayout borderLayout4 = new BorderLayout();
  //Componentes y variables de la aplicacion
  Hilo hilo;
  // Dibujo de la simulacion
  MiCanvas canvas;
  // indica si función es pausa o continua
  boolean bPausa= true;

  //Construir el applet
  public RaltanixApplet() {
  }

  //Inicializar el applet
  public void init() {
    // If setup throws, the stack trace is printed and the applet stays only partly built, possibly
    // with no worker started.
    try  {
      jbInit();
    }
    catch (Exception e) {
      e.printStackTrace();
    }

  }
  //Inicializar el componente
  private void jbInit() throws Exception {
    // Extraemos las dimensiones del applet de los parámetros
    // pasados en el fichero html
    try {
      int ancho = Integer.parseInt(this.getParameter("WIDTH"));
      int alto = Integer.parseInt(this.getParameter("HEIGHT"));

      // Situamos un applet de las dimensiones deseadas
      this.setSize(new Dimension(ancho,alto));
    }
    catch (NumberFormatException e) {
      // sin WIDTH o HEIGHT numéricos se queda el tamaño que le da el host
    }
    // ----   inicio de aplicacion:  CREACION Y ASOCIACION DE OBJETOS
    // Creamos los posibles controladores
    // del comportamiento de la simulacion (Accion)
    canvas = new MiCanvas(this);
    // The canvas is created first, but it reads hilo through its parent on every step, so this
    // field must be set before the worker runs.
    hilo = new Hilo (this);
    Accion accionBoton = new Accion(this);
    btnPausa.addActionListener(accionBoton);
    btnPaso.addActionListener(accionBoton);
    btnEmpieza.addActionListener(accionBoton);
    // A single validator instance serves all three numeric fields.
    ValidaDouble valDouble= new ValidaDouble();
    textVelocMovil.addFocusListener(valDouble);
    textPosicion.addFocusListener(valDouble);
    textVelocAngular.addFocusListener(valDouble);
    bevelPanel1.setLayout(borderLayout4);
    bevelPanel6.setLayout(borderLayout3);
    bevelPanel5.setLayout(borderLayout2);
    bevelPanel8.setLayout(flowLayout4);
    bevelPanel7.setLayout(flowLayout3);
    bevelPanel3.setLayout(flowLayout1);
    bevelPanel1.setBackground(Color.lightGray);
    bevelPanel6.setBackground(Color.lightGray);
    label1.setText("Posición inicial");
    sbPosicion.setOrientation(Scrollbar.HORIZONTAL);
    sbPosicion.setMaximum(100);
    sbPosicion.setValue(0);
    textPosicion.setText("0.0");
    textPosicion.setColumns(4);
    textPosicion.setEditable(false);
    sbPosicion.addAdjustmentListener(new java.awt.event.AdjustmentListener() {
      public void adjustmentValueChanged(AdjustmentEvent e) {
        sbPosicion_adjustmentValueChanged(e);
      }
    });
    label3.setText("Velocidad del móvil");
    textVelocMovil.setText("0.1");
    textVelocMovil.setColumns(4);
    textVelocAngular.setText("2.0");
    textVelocAngular.setColumns(4);
    bevelPanel10.setBackground(Color.gray);
    bevelPanel10.setLayout(flowLayout6);
    btnEmpieza.setLabel("Empieza");
    btnPausa.setLabel("  Pausa  ");
    btnPaso.setLabel("Paso");
    flowLayout1.setAlignment(FlowLayout.RIGHT);
    flowLayout1.setVgap(1);
    flowLayout3.setAlignment(FlowLayout.RIGHT);
    flowLayout3.setVgap(1);
    flowLayout4.setAlignment(FlowLayout.RIGHT);
    flowLayout4.setVgap(1);
    flowLayout6.setVgap(1);
    checkVector.setLabel("Vectores");
    bevelPanel2.setLayout(borderLayout1);
    flowLayout2.setAlignment(FlowLayout.RIGHT);
    flowLayout2.setVgap(1);
    bevelPanel4.setLayout(flowLayout2);
    checkVector.addItemListener(new java.awt.event.ItemListener() {
      public void itemStateChanged(ItemEvent e) {
        checkVector_itemStateChanged(e);
      }
    });
    label4.setText("Velocidad angular");
    // The canvas fills the centre; the south strip holds the velocity fields on the west, the
    // checkbox and buttons on the east, and the position label and slider in the middle.
    this.setLayout(borderLayout5);
    this.add(bevelPanel1, BorderLayout.SOUTH);
    this.add(canvas, BorderLayout.CENTER);
    bevelPanel1.add(bevelPanel5, BorderLayout.WEST);
    bevelPanel5.add(bevelPanel7, BorderLayout.CENTER);
    bevelPanel7.add(label3, null);
    bevelPanel7.add(textVelocMovil, null);
    bevelPanel5.add(bevelPanel8, BorderLayout.SOUTH);
    bevelPanel8.add(label4, null);
    bevelPanel8.add(textVelocAngular, null);
    bevelPanel1.add(bevelPanel6, BorderLayout.EAST);
    bevelPanel6.add(bevelPanel3, BorderLayout.CENTER);
    bevelPanel3.add(checkVector, null);
    bevelPanel6.add(bevelPanel10, BorderLayout.SOUTH);
    bevelPanel10.add(btnEmpieza, null);
    bevelPanel10.add(btnPausa, null);
    bevelPanel10.add(btnPaso, null);
    bevelPanel1.add(bevelPanel2, BorderLayout.CENTER);
    bevelPanel2.add(bevelPanel4, BorderLayout.CENTER);
    bevelPanel4.add(label1, null);
    bevelPanel4.add(textPosicion, null);
    bevelPanel2.add(sbPosicion, BorderLayout.SOUTH);
    // Pausa and Paso stay disabled until the first Empieza, so no pause or step message reaches
    // the worker before the canvas has been given starting values.
    btnPausa.setEnabled(false);
    btnPaso.setEnabled(false);
    // The worker is started only after every component and listener is in place.
    hilo.start();
  }
  //Obtener información del applet
  public String getAppletInfo() {
    return "(C) Autor Ejemplo. Instituto Ejemplo (España)";
  }

  /**
   * Every press restarts from the field values, even while a run is going, and leaves the controls
   * in the running state.
   */
  void btnEmpieza_actionPerformed(ActionEvent e) {
    btnPausa.setEnabled(true);
    btnPaso.setEnabled(true);
    btnPausa.setLabel("  Pausa  ");
    bPausa=true;
    // Pressing Empieza takes the focus from the field being edited, and ValidaDouble then puts
    // back its last number, so the three texts parse.
    double posInicial= Double.valueOf(textPosicion.getText()).doubleValue();
    double velocMovil= Double.valueOf(textVelocMovil.getText()).doubleValue();
    double velocAngular= Double.valueOf(textVelocAngular.getText()).doubleValue();
    // setNuevo clears the drawn path, sets the time to zero and repaints before the run message is
    // sent.
    canvas.setNuevo(posInicial, velocMovil, velocAngular);
    hilo.putMsg(2);
  }

  /**
   * After a step the applet counts as paused, so the next Pausa press sends 2 and resumes the run.
   */
  void btnPaso_actionPerformed(ActionEvent e) {
    hilo.putMsg(1);
    btnPausa.setLabel("Continua");
    bPausa= false;
  }

  /**
   * With bPausa true the press pauses and relabels the button Continua; otherwise it resumes with
   * 2 and restores the Pausa label.
   */
  void btnPausa_actionPerformed(ActionEvent e) {
    if(bPausa){
      hilo.putMsg(0);
      btnPausa.setLabel("Continua");
      bPausa= false;
    }
    else {
      btnPausa.setLabel("  Pausa  ");
      hilo.putMsg(2);
      bPausa=true;
    }

  }

  void sbPosicion_adjustmentValueChanged(AdjustmentEvent e) {
    // The slider value is negated and divided by 100, so the start is never right of the centre; a
    // value of 37 gives -0.37.
    double pos= - (double)sbPosicion.getValue()/100;
    // Rounding to hundredths keeps the text short: -0.37 becomes -37.0, rounds to -37, and prints
    // as -0.37.
    textPosicion.setText(String.valueOf((double)Math.round(pos*100)/100));
  }

  /**
   * Only the canvas flag changes here, so the vectors appear or vanish at the next canvas redraw.
   */
  void checkVector_itemStateChanged(ItemEvent e) {
    if(checkVector.getState())
      canvas.setVector(true);
    else
      canvas.setVector(false);
  }
}

package raltanix;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Polygon;

/**
 * Draws the rotating disk, both reference frames and the moving body, double-buffered in update.
 */
public class MiCanvas extends Canvas {

  //Applet en que esta situado este Canvas
  RaltanixApplet parent;

  double escala, escalaTiempo;
  int cAncho, cAlto;
  int wAncho, wAlto, orgX, orgY;
  Polygon poli = new Polygon();
  //radio del disco
  final double rDisco= 1;
  double x0= 0, x =x0;
  double xp=x, yp=0;
  double v, vAngular, t;
  final double dt=0.01;
  // indica si se dibujan los vectores
  boolean bVector;

  Image imag;
  Graphics gBuffer;
  Dimension dim;
  /*********************************************************************/
  // Constructor

  public MiCanvas(RaltanixApplet applet) {
    parent = applet;
    this.setBackground(Color.white);
  }

  /********************************************************************/
  void origenEscalas(Graphics g){
    //tamaño canvas
    wAncho= getSize().width;
    wAlto= getSize().height;
    //tamaño de fuente de texto
    cAlto = g.getFontMetrics ().getHeight ();
    cAncho = g.getFontMetrics ().stringWidth ("0");
    orgX = wAncho/2;
    orgY= wAlto/2;
    //escala: el radio del disco ocupa casi media altura
    escala = ((wAlto/2)-cAncho) / rDisco;
  }

  /*********************************************************************/
  void setNuevo (double posIni, double velIni, double velAngular){
    x0= posIni;
    x = x0;
    xp=x;
    yp= 0;
    v= velIni;
    vAngular= velAngular;
    // Resets the trail without reallocating the point arrays.
    poli.npoints=0;
    t= 0;
    repaint();
  }
  void setVector (boolean bVector){
    this.bVector = bVector;
  }
  /*********************************************************************/
  //   Avanzar la simulación un paso; se detiene al salir del disco

  void mover () {
    t+= dt;
    x = x0+ v*t;
    // x is the distance along the rotating line. It is turned by the angle vAngular*t into
    // fixed-frame coordinates.
    xp = x * Math.cos(vAngular*t);
    yp = x * Math.sin(vAngular*t);
    // Leaving the disk on either side sends the stop message; this step is still repainted.
    if(Math.abs(x) >rDisco)
      parent.hilo.putMsg(0);
    repaint();
  }

  /******************************************************************/
  //     Dibujar el disco, los ejes de ambos sistemas de referencia
  //     y la trayectoria del móvil
  void dispositivo(Graphics g){
    int x1, y1, x2, y2, radio;
    g.setColor(Color.lightGray);
    radio = (int)(rDisco*escala);
    g.fillOval(orgX -radio, orgY-radio, 2*radio, 2*radio);
    g.setColor(Color.black);
    g.drawOval(orgX -radio, orgY-radio, 2*radio, 2*radio);
    g.setColor(Color.black);
    x1= orgX + (int)(rDisco*escala) + 2*cAlto;
    g.fillRect(x1-cAlto, cAlto, cAlto, cAncho);
    g.drawString("S. R. no Inercial", x1+ cAncho, 3*cAlto/2);
    //eje horizontal
    g.drawLine(0, orgY, wAncho, orgY);
    for(int i=-9; i<10 ;i++){
      x1= orgX + (int)(i*escala/10);
      g.drawLine(x1, orgY - cAncho/2, x1,  orgY + cAncho/2);
    }
    //eje vertical
    g.drawLine(orgX, 0, orgX, wAlto);
    for(int i=-9; i<10 ;i++){
      y1= orgY + (int)(i*escala/10);
      g.drawLine(orgX - cAncho/2, y1,  orgX + cAncho/2, y1);
    }
    double angulo= vAngular*t;
    //dibujo sistema de referencia inercial
    //eje horizontal
    g.setColor(Color.blue);
    x1= orgX + (int)(rDisco*escala) + 2*cAlto;
    g.fillRect(x1-cAlto, 2*cAlto, cAlto, cAncho);
    g.drawString("S. R. Inercial", x1+cAncho, 5*cAlto/2);
    x1= orgX + (int)(1.1*Math.cos(angulo)*escala);
    y1= orgY -  (int)(1.1*Math.sin(angulo)*escala);
    x2= orgX - (int)(1.1*Math.cos(angulo)*escala);
    y2= orgY + (int)(1.1*Math.sin(angulo)*escala);
    g.drawLine(x1, y1, x2, y2);
    for(int i=-9; i<10 ;i++){
      // Tick marks run perpendicular to the rotated axis, half a digit wide on each side. Screen y
      // grows downward, hence the minus signs.
      x1= orgX + (int)(i*Math.cos(angulo)*escala/10 - cAncho/2*Math.sin(angulo));
      y1= orgY - (int)(i*Math.sin(angulo)*escala/10 + cAncho/2*Math.cos(angulo));
      x2= orgX + (int)(i*Math.cos(angulo)*escala/10 + cAncho/2*Math.sin(angulo));
      y2= orgY - (int)(i*Math.sin(angulo)*escala/10 - cAncho/2*Math.cos(angulo));
      g.drawLine(x1, y1, x2, y2);
    }
    //eje vertical
    angulo= vAngular*t + Math.PI/2;
    x1= orgX + (int)(1.1*Math.cos(angulo)*escala);
    y1= orgY -  (int)(1.1*Math.sin(angulo)*escala);
    x2= orgX - (int)(1.1*Math.cos(angulo)*escala);
    y2= orgY + (int)(1.1*Math.sin(angulo)*escala);
    g.drawLine(x1, y1, x2, y2);
    for(int i=-9; i<10 ;i++){
      x1= orgX + (int)(i*Math.cos(angulo)*escala/10 - cAncho/2*Math.sin(angulo));
      y1= orgY - (int)(i*Math.sin(angulo)*escala/10 + cAncho/2*Math.cos(angulo));
      x2= orgX + (int)(i*Math.cos(angulo)*escala/10 + cAncho/2*Math.sin(angulo));
      y2= orgY - (int)(i*Math.sin(angulo)*escala/10 - cAncho/2*Math.cos(angulo));
      g.drawLine(x1, y1, x2, y2);
    }
    //dibujar el móvil y su trayectoria
    g.setColor(Color.red);
    x1= orgX + (int)(xp*escala);
    y1= orgY -  (int)(yp*escala);
    g.fillOval(x1-cAncho/2, y1- cAncho/2, cAncho, cAncho);
    // Every draw appends a point, so repaints without a step add duplicate points.
    poli.addPoint(x1, y1);
    g.drawPolyline(poli.xpoints, poli.ypoints, poli.npoints);
  }

  // Dibujar los vectores velocidad, aceleración de Raltanix y
  // aceleración centrífuga sobre el móvil, con sus leyendas
  void aceleraciones (Graphics g){
  int x1, y1, lon;
  double cx, cy, modulo, angulo;
  x1 = orgX + (int)(xp*escala);
  y1 = orgY -  (int)(yp*escala);

  //velocidad
  cx= v*Math.cos(vAngular*t) - vAngular*(x0+v*t)*Math.sin(vAngular*t);
  cy = v*Math.sin(vAngular*t) + vAngular*(x0+v*t)*Math.cos(vAngular*t);
  modulo= Math.sqrt(cx*cx + cy*cy);
  angulo= Math.atan2(cy, cx);
  // Arrow lengths are relative to the starting speed v. At t=0 with x0=0 the speed equals v and
  // the arrow is one digit wide.
  lon = (int)(cAncho*modulo/v);
  dibujaFlecha(g, angulo, x1, y1, lon, Color.black);
  //aceleración de Raltanix
  cx =-2*vAngular*(v*Math.sin(vAngular*t) + vAngular*(x0+v*t)*Math.cos(vAngular*t));
  cy =2*vAngular*(v*Math.cos(vAngular*t) - vAngular*(x0+v*t)*Math.sin(vAngular*t));
  modulo= Math.sqrt(cx*cx + cy*cy);
  angulo= Math.atan2(cy, cx);
  lon = (int)(cAncho*modulo/(2*vAngular*v));
  dibujaFlecha(g, angulo, x1, y1, lon, Color.magenta);
  //aceleración centrífuga
  cx = vAngular*vAngular*(x0+v*t)*Math.cos(vAngular*t);
  cy = vAngular*vAngular*(x0+v*t)*Math.sin(vAngular*t);
  modulo= Math.sqrt(cx*cx + cy*cy);
  angulo= Math.atan2(cy, cx);
  // The magnitude is vAngular squared times r, so the length is cAncho*vAngular*r/(2v). With
  // vAngular 2, r 0.5 and v 0.1 that is five digit widths.
  lon = (int)(cAncho*modulo/(2*vAngular*v));
  dibujaFlecha(g, angulo, x1, y1, lon, Color.green);
  //dibujar leyendas
  g.setColor(Color.green);
  g.fillRect(0, cAlto/2, cAlto, cAncho/2);
  g.setColor(Color.magenta);
  g.fillRect(0, 3*cAlto/2, cAlto, cAncho/2);
  g.setColor(Color.black);
  g.fillRect(0, 5*cAlto/2, cAlto, cAncho/2);
  g.drawString("a. centrífuga", cAlto +cAncho, cAlto);
  g.drawString("a. Raltanix", cAlto +cAncho, 2*cAlto);
  g.drawString("velocidad", cAlto +cAncho, 3*cAlto);
  }

  void dibujaFlecha(Graphics g, double fi, int x1, int y1, int longitud, Color color){
    int cap = g.getFontMetrics ().stringWidth ("0");
    int x2= x1 + (int)(longitud * Math.cos(fi));
    int y2= y1 -  (int)(longitud * Math.sin(fi));
    g.setColor(color);
    //dibujo la base de la flecha
    g.fillOval(x1-2, y1-2, 4, 4);
    // A zero-length vector shows only its base dot.
    if(longitud==0)
      return;
    //dibujo el cuerpo de la flecha
    g.drawLine(x1, y1, x2, y2);
    //dibujo la punta de la flecha
    int x3, y3;
    // The two barbs sit 30 degrees either side of the reversed direction, each one digit width
    // long. sin(pi/3-fi) equals cos(fi+pi/6).
    x3= x2 - (int)(cap * Math.cos(fi- Math.PI/6));
    y3= y2 + (int)(cap * Math.sin(fi- Math.PI/6));
    g.drawLine(x2, y2, x3, y3);
    x3= x2 - (int)(cap * Math.sin(-fi+ Math.PI/ 3));
    y3= y2 + (int)(cap * Math.cos(-fi+ Math.PI/3));
    g.drawLine(x2, y2, x3, y3);
  }
 /*********************************************************************/
  //overide el método  paint de Canvas que se invoca al crear o
  //redimensionar la ventana.

  public void paint(Graphics g){
    // Only paint recomputes origin and scale. update reuses the values from the last paint.
    origenEscalas(g);
    dispositivo(g);
  }
   /*********************************************************************/
  // overide al metodo update de Canvas
  public void update(Graphics g){
    Dimension d = getSize();
    // Crear buffer
    if((gBuffer==null) || (d.width!=dim.width) || (d.height!=dim.height)){
      dim=d;
      imag = createImage(d.width, d.height);
      gBuffer =imag.getGraphics();
    }

    // Dibujar fondo del buffer
    gBuffer.setColor(getBackground());
    gBuffer.fillRect(0, 0, d.width, d.height);

    // Dibujar el disco en el buffer
    dispositivo(gBuffer);
    // Dibujar los vectores si están activados
    if(bVector)
      aceleraciones(gBuffer);

    // Copiar el buffer al canvas
    g.drawImage(imag, 0, 0, null);
  }
}

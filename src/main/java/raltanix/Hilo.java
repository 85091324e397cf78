package raltanix;

/**
 * Hilo que mueve la simulación. Mensajes: 0 parar, 1 dar un paso y parar,
 * 2 avanzar sin parar.
 */
public class Hilo extends Thread {

  //Applet cuyo canvas se mueve
  RaltanixApplet applet;
  // último mensaje recibido; empieza parado
  int msg= 0;
  // pausa entre pasos, en milisegundos
  final long retardo= 40;

  public Hilo(RaltanixApplet applet) {
    this.applet = applet;
  }

  synchronized void putMsg(int msg){
    this.msg = msg;
    notifyAll();
  }

  public void run(){
    try {
      while(true){
        int orden;
        synchronized(this){
          while(msg==0)
            wait();
          orden= msg;
          if(orden==1)
            msg= 0;
        }
        // mover() se llama fuera del cerrojo; puede enviar putMsg(0)
        applet.canvas.mover();
        if(orden==2)
          sleep(retardo);
      }
    }
    catch (InterruptedException e) {
    }
  }
}

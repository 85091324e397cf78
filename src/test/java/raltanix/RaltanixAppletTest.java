/*
 * Starts the applet through an AppletStub, then drives its controls with AWT events and reads the
 * canvas and button state. pulsar, foco, tQuieto and esperaQueCrezca are shared helpers. The two
 * polling helpers turn the simulation thread's asynchronous steps into checks with time limits.
 * Each test gets a fresh applet from arrancar.
 */
package raltanix;

import static org.junit.Assert.*;

import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.Button;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.AdjustmentEvent;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.net.URL;

import org.junit.Before;
import org.junit.Test;

/**
 * Arranca el applet como lo hace su host (un AppletStub con WIDTH y HEIGHT)
 * y maneja los controles con los eventos que entrega AWT. Necesita pantalla.
 */
public class RaltanixAppletTest {

  RaltanixApplet applet;

  @Before
  public void arrancar() {
    applet = new RaltanixApplet();
    // Applet.getParameter delegates to the stub, so the stub is set before init() runs.
    applet.setStub(new AppletStub() {
      public boolean isActive() { return true; }
      public URL getDocumentBase() { return null; }
      public URL getCodeBase() { return null; }
      public String getParameter(String nombre) {
        // Only WIDTH and HEIGHT have values; any other parameter name returns null.
        return nombre.equals("WIDTH") ? "820" : nombre.equals("HEIGHT") ? "560" : null;
      }
      public AppletContext getAppletContext() { return null; }
      public void appletResize(int ancho, int alto) { }
    });
    applet.init();
  }

  void pulsar(Button boton) {
    // dispatchEvent sends the event to the button's listeners, so Accion picks the handler by
    // comparing the source with the applet's buttons.
    boton.dispatchEvent(new ActionEvent(boton, ActionEvent.ACTION_PERFORMED, boton.getLabel()));
  }

  void foco(Component campo, int id) {
    FocusEvent e = new FocusEvent(campo, id);
    // Each registered listener is called directly with the event, so ValidaDouble runs without
    // real keyboard focus.
    for (FocusListener l : campo.getFocusListeners())
      if (id == FocusEvent.FOCUS_GAINED) l.focusGained(e); else l.focusLost(e);
  }

  // espera a que t deje de cambiar y devuelve su valor
  double tQuieto() throws InterruptedException {
    // Samples t every 200 ms, at most 25 times (about 5 s). A running thread sleeps 40 ms between
    // steps, so two equal samples mean it is stopped. Waiting is needed because mover() runs
    // outside the lock, so one more step can follow a pause.
    for (int i = 0; i < 25; i++) {
      double antes = applet.canvas.t;
      Thread.sleep(200);
      if (applet.canvas.t == antes)
        return antes;
    }
    fail("t no se para");
    return 0;
  }

  void esperaQueCrezca(double t0) throws InterruptedException {
    // Polls every 20 ms with a 5 s deadline, then asserts, so a thread that never moves fails
    // instead of hanging.
    long limite = System.currentTimeMillis() + 5000;
    while (applet.canvas.t <= t0 && System.currentTimeMillis() < limite)
      Thread.sleep(20);
    assertTrue(applet.canvas.t > t0);
  }

  @Test
  public void initMontaLosControlesYElHiloParado() throws Exception {
    assertEquals(2, applet.getComponentCount());
    assertSame(applet.canvas, applet.getComponent(1));
    assertFalse(applet.btnPausa.isEnabled());
    assertFalse(applet.btnPaso.isEnabled());
    assertTrue(applet.hilo.isAlive());
    // The thread waits while its message is 0, so t must still be 0 after this pause.
    Thread.sleep(200);
    assertEquals(0, applet.canvas.t, 0);
  }

  @Test
  public void deslizadorPoneLaPosicionNegativa() {
    applet.sbPosicion.setValue(37);
    applet.sbPosicion.dispatchEvent(new AdjustmentEvent(applet.sbPosicion,
        AdjustmentEvent.ADJUSTMENT_VALUE_CHANGED, AdjustmentEvent.TRACK, 37));
    // Slider value 37 is shown as the negative fraction -0.37.
    assertEquals("-0.37", applet.textPosicion.getText());
  }

  @Test
  public void casillaVectoresActivaYDesactiva() {
    applet.checkVector.setState(true);
    applet.checkVector.dispatchEvent(new ItemEvent(applet.checkVector,
        ItemEvent.ITEM_STATE_CHANGED, applet.checkVector, ItemEvent.SELECTED));
    assertTrue(applet.canvas.bVector);
    applet.checkVector.setState(false);
    applet.checkVector.dispatchEvent(new ItemEvent(applet.checkVector,
        ItemEvent.ITEM_STATE_CHANGED, applet.checkVector, ItemEvent.DESELECTED));
    assertFalse(applet.canvas.bVector);
  }

  @Test
  public void botonesLleganASusManejadores() {
    applet.textPosicion.setText("-0.37");
    applet.textVelocMovil.setText("0.2");
    applet.textVelocAngular.setText("3.0");
    pulsar(applet.btnEmpieza);
    assertTrue(applet.btnPausa.isEnabled());
    assertTrue(applet.btnPaso.isEnabled());
    assertEquals(-0.37, applet.canvas.x0, 0);
    assertEquals(0.2, applet.canvas.v, 0);
    assertEquals(3.0, applet.canvas.vAngular, 0);
    pulsar(applet.btnPausa);
    assertEquals("Continua", applet.btnPausa.getLabel());
    pulsar(applet.btnPausa);
    // trim() is needed because the restored label can carry padding that the "Continua" label does
    // not.
    assertEquals("Pausa", applet.btnPausa.getLabel().trim());
    pulsar(applet.btnPaso);
    assertEquals("Continua", applet.btnPausa.getLabel());
  }

  @Test
  public void hiloAvanzaSePausaContinuaYDaUnPaso() throws Exception {
    pulsar(applet.btnEmpieza);
    esperaQueCrezca(0);
    pulsar(applet.btnPausa);
    double t = tQuieto();
    pulsar(applet.btnPausa);
    esperaQueCrezca(t);
    pulsar(applet.btnPausa);
    t = tQuieto();
    pulsar(applet.btnPaso);
    // Step sends message 1, which runs mover() once and resets the message to 0, so t grows by
    // exactly one dt.
    assertEquals(t + applet.canvas.dt, tQuieto(), 1e-9);
  }

  @Test
  public void hiloSeParaAlSalirDelDisco() throws Exception {
    applet.textVelocMovil.setText("5");
    pulsar(applet.btnEmpieza);
    esperaQueCrezca(0);
    tQuieto();
    // se para en el primer paso fuera del disco
    assertTrue(applet.canvas.x > 1);
    // With v = 5 the position one step earlier, x - 5·dt, is still at most 1, so the thread
    // stopped on the first step that went past 1.
    assertTrue(applet.canvas.x - 5 * applet.canvas.dt <= 1);
  }

  @Test
  public void validaDoubleDevuelveElUltimoValorBueno() {
    foco(applet.textVelocMovil, FocusEvent.FOCUS_GAINED);
    applet.textVelocMovil.setText("abc");
    foco(applet.textVelocMovil, FocusEvent.FOCUS_LOST);
    // "abc" is not a double, so the field goes back to "0.1", the text it held when it gained
    // focus.
    assertEquals("0.1", applet.textVelocMovil.getText());
    foco(applet.textVelocMovil, FocusEvent.FOCUS_GAINED);
    applet.textVelocMovil.setText("0.25");
    foco(applet.textVelocMovil, FocusEvent.FOCUS_LOST);
    assertEquals("0.25", applet.textVelocMovil.getText());
  }
}

package raltanix;

import java.awt.TextField;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Al perder el foco, un campo cuyo texto no es un double recupera el valor
 * que tenía al ganarlo.
 */
public class ValidaDouble extends FocusAdapter {

  // texto del campo al ganar el foco
  String ultimoValor;

  public void focusGained(FocusEvent e) {
    ultimoValor= ((TextField)e.getSource()).getText();
  }

  public void focusLost(FocusEvent e) {
    TextField campo= (TextField)e.getSource();
    try {
      Double.valueOf(campo.getText());
    }
    catch (NumberFormatException ex) {
      campo.setText(ultimoValor);
    }
  }
}

// Stand-in for the IDE host: a plain, in-memory replacement written from the project's own calls.
package oracle.bali.ewt.spinBox;

import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

/** An integer spinner whose bounds can be set. */
public class NumericSpinBox extends JSpinner
{
  public NumericSpinBox()
  {
    super(new SpinnerNumberModel(0, Integer.MIN_VALUE, Integer.MAX_VALUE, 1));
  }

  private SpinnerNumberModel numberModel() { return (SpinnerNumberModel)getModel(); }

  public void setMinimum(int minimum) { numberModel().setMinimum(Integer.valueOf(minimum)); }
  public void setMaximum(int maximum) { numberModel().setMaximum(Integer.valueOf(maximum)); }
  public int getMinimum() { return ((Integer)numberModel().getMinimum()).intValue(); }
  public int getMaximum() { return ((Integer)numberModel().getMaximum()).intValue(); }
}

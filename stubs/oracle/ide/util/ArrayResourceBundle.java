// Stand-in for the IDE host: a plain, in-memory replacement written from the project's own calls.
package oracle.ide.util;

import java.awt.Image;
import java.net.URL;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.ImageIcon;

/** A bundle whose entries are addressed by their index in getContents(). */
public abstract class ArrayResourceBundle extends java.util.ResourceBundle
{
  private Object[] _contents;

  protected ArrayResourceBundle()
  {
  }

  protected abstract Object[] getContents();

  private synchronized Object[] contents()
  {
    if (_contents == null)
      _contents = getContents();
    return _contents;
  }

  protected Object handleGetObject(String key)
  {
    try
    {
      int index = Integer.parseInt(key);
      Object[] contents = contents();
      return index >= 0 && index < contents.length ? contents[index] : null;
    }
    catch (NumberFormatException e)
    {
      return null;
    }
  }

  public Enumeration<String> getKeys()
  {
    Vector<String> keys = new Vector<String>();
    for (int i = 0; i < contents().length; i++)
      keys.add(String.valueOf(i));
    if (parent != null)
      for (String key : Collections.list(parent.getKeys()))
        if (!keys.contains(key))
          keys.add(key);
    return keys.elements();
  }

  private Object get(int index)
  {
    return getObject(String.valueOf(index));
  }

  public String getStringImpl(int index) { return (String)get(index); }

  public char getCharImpl(int index)
  {
    Object value = get(index);
    return value instanceof Character ? ((Character)value).charValue() : value.toString().charAt(0);
  }

  public Integer getIntegerImpl(int index)
  {
    Object value = get(index);
    return value instanceof Integer ? (Integer)value : Integer.valueOf(value.toString());
  }

  /** An Icon entry, or one loaded from the class path when the entry is a resource path. */
  public Icon getIconImpl(int index)
  {
    Object value = get(index);
    if (value instanceof Icon)
      return (Icon)value;
    URL url = getClass().getResource(value.toString());
    return url == null ? null : new ImageIcon(url);
  }

  public Image getImageImpl(int index)
  {
    Object value = get(index);
    if (value instanceof Image)
      return (Image)value;
    Icon icon = getIconImpl(index);
    return icon instanceof ImageIcon ? ((ImageIcon)icon).getImage() : null;
  }
}

// Stand-in for the IDE host: a plain, in-memory replacement written from the project's own calls.
package oracle.javatools.buffer;

public class TextBuffer
{
  private final StringBuilder _text = new StringBuilder();

  public void insert(int offset, char[] text) { _text.insert(offset, text); }
  public String getText() { return _text.toString(); }
}

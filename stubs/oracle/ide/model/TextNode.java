// Stand-in for the IDE host: a plain, in-memory replacement written from the project's own calls.
package oracle.ide.model;

import java.net.URL;

import oracle.javatools.buffer.TextBuffer;

public class TextNode extends Node
{
  private final TextBuffer _buffer = new TextBuffer();
  private int _acquired;

  public TextNode()
  {
  }

  public TextNode(URL url)
  {
    super(url);
  }

  public TextBuffer acquireTextBuffer()
  {
    _acquired++;
    return _buffer;
  }

  public void releaseTextBuffer() { _acquired--; }

  /** How many acquisitions are not released yet. */
  public int getAcquireCount() { return _acquired; }
}

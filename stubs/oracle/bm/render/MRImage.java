// Stand-in for the IDE host: a plain, in-memory replacement written from the project's own calls.
package oracle.bm.render;

/** An image, known by its resource path; nothing is rendered. */
public class MRImage
{
  public MRImage(String location)
  {
  }
}

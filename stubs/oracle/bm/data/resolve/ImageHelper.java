// Stand-in for the IDE host: a plain, in-memory replacement written from the project's own calls.
package oracle.bm.data.resolve;

import oracle.bm.data.ElementReference;
import oracle.bm.render.MRImage;

/** Resolves an image reference, whose id is the image's resource path, to its image. */
public class ImageHelper
{
  public Object resolveElementReference(ElementReference reference)
  {
    Object path = reference.getReferenceID();
    return path == null ? null : new MRImage(path.toString());
  }
}

// Stand-in for the IDE host: a plain, in-memory replacement written from the project's own calls.
package oracle.ide.net;

import java.io.File;
import java.net.URL;

import oracle.ide.model.NodeFactory;

/** file: URLs map to the local file system; other URLs never exist. */
public class URLFileSystem
{
  private static File toFile(URL url)
  {
    return url != null && "file".equals(url.getProtocol()) ? new File(url.getPath()) : null;
  }

  public static boolean exists(URL url)
  {
    File file = toFile(url);
    return file != null && file.exists();
  }

  public static boolean mkdirs(URL url)
  {
    File file = toFile(url);
    return file != null && file.mkdirs();
  }

  /** Taken when a file or a cached node has this URL. */
  public static boolean isBound(URL url)
  {
    return exists(url) || NodeFactory.find(url) != null;
  }

  public static String getFileName(URL url)
  {
    String path = url.getPath();
    if (path.endsWith("/"))
      path = path.substring(0, path.length() - 1);
    return path.substring(path.lastIndexOf('/') + 1);
  }

  public static boolean isBaseURLFor(URL base, URL child)
  {
    if (base == null || child == null)
      return false;
    String baseSpec = base.toString();
    if (!baseSpec.endsWith("/"))
      baseSpec = baseSpec + "/";
    return child.toString().startsWith(baseSpec);
  }

  public static String getPath(URL url)
  {
    return url.getPath();
  }

  /** child relative to the directory base, climbing with "..". */
  public static String toRelativeSpec(URL child, URL base)
  {
    String[] from = base.getPath().split("/");
    String[] to = child.getPath().split("/");
    int common = 0;
    while (common < from.length && common < to.length - 1 && from[common].equals(to[common]))
      common++;
    StringBuilder spec = new StringBuilder();
    for (int i = common; i < from.length; i++)
      spec.append("../");
    for (int i = common; i < to.length; i++)
    {
      spec.append(to[i]);
      if (i < to.length - 1)
        spec.append('/');
    }
    return spec.toString();
  }

  public static boolean equals(URL a, URL b)
  {
    if (a == null || b == null)
      return a == b;
    return a.toString().equals(b.toString());
  }
}

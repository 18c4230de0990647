// Stand-in for the IDE host: a plain, in-memory replacement written from the project's own calls.
package oracle.jdeveloper.xml.j2ee.war;

public class WebApp
{
  private WelcomeFileList _welcomeFiles;

  public WelcomeFileList getWelcomeFileList() { return _welcomeFiles; }

  public WelcomeFileList createWelcomeFileList()
  {
    _welcomeFiles = new WelcomeFileList();
    return _welcomeFiles;
  }

  public void addWelcomeFile(String file)
  {
    if (_welcomeFiles == null)
      createWelcomeFileList();
    _welcomeFiles.getWelcomeFiles().add(file);
  }
}

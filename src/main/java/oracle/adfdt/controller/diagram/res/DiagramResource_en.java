package oracle.adfdt.controller.diagram.res;

// English version
public class DiagramResource_en extends DiagramResource {}

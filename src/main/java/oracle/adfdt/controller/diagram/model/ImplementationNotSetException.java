package oracle.adfdt.controller.diagram.model;

/**
 * Unchecked, so callers need not declare or catch it.
 */
public class ImplementationNotSetException extends RuntimeException
  {
    public ImplementationNotSetException()
      {
        // The no-argument form supplies a fixed message instead of leaving it null.
        this("Implementation reference is null");
      }
    
    public ImplementationNotSetException(String msg)
      {
        super(msg);
      }
    
    /** Convenience constructor for an exception with a nestedException. */
    public ImplementationNotSetException(String msg, Throwable nestedException)
      {
        super(msg, nestedException);
      }
        
    /** Convenience constructor for an exception with a nestedException. */
    public ImplementationNotSetException(Throwable nestedException)
      {
        super(nestedException);
      }

  } // end class

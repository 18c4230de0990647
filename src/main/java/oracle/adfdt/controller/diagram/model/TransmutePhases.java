package oracle.adfdt.controller.diagram.model;

/**
 * Each *_INDEX must equal its key's position in TRANSMUTE_PHASES. ModelImpl walks the array by
 * position and dispatches on the indexes, so changing one without the other runs a phase under the
 * wrong name.
 */
public interface TransmutePhases {
  /**
   * String phase key to describe the preTransmute phase
   * of transmute.
   */
  public final static String PHASE_PRE_TRANSMUTE = "preTransmute";
  
  /**
   * index of preTransmute phase
   */
  public final static int PHASE_PRE_TRANSMUTE_INDEX = 0;

  /**
   * String phase key to describe the phase where the actual
   * model is transmuted. 
   */
  public final static String PHASE_TRANSMUTE_MODEL = "transmuteModel";

  /**
   * index of PHASE_TRANSMUTE_MODEL phase
   */
  public final static int PHASE_TRANSMUTE_MODEL_INDEX = 1;


  /**
   * String phase key to describe the phase where the transmuteable
   * model's nodes and transitions are transmuted phase. 
   */
  public final static String PHASE_TRANSMUTE_COMPONENTS = "transmuteComponents";

  /**
   * index of PHASE_TRANSMUTE_COMPONENTS phase
   */
  public final static int PHASE_TRANSMUTE_COMPONENTS_INDEX = 2;


  /**
   * String phase key to describe the phase where ModelComponents phase
   * may need to resolve referenced by other ModelComponents which may
   * not have existed prior to the transmutePhaseComponents phase. 
   */
  public final static String PHASE_RESOLVE_REFS = "resolveReferences";

  /**
   * index of PHASE_RESOLVE_REFS phase
   */
  public final static int PHASE_RESOLVE_REFS_INDEX = 3;

  /**
   * String phase key to describe the post Transmute phase. May be
   * used after the Model and ModelComponents have been transmuted.
   * This phase is useful for Transmutes where the Model or
   * ModelComponents are necesarily by the phases before it.
   */
  public final static String PHASE_POST_TRANSMUTE = "postTransmute";
  
  /**
   * index of PHASE_POST_TRANSMUTE phase
   */
  public final static int PHASE_POST_TRANSMUTE_INDEX = 4;

  
  /** 
   * The Transmute Phases. Must be in the order in which they are to be 
   * called
   */  
  public final static String[] TRANSMUTE_PHASES = 
    {
      PHASE_PRE_TRANSMUTE,
      PHASE_TRANSMUTE_MODEL,
      PHASE_TRANSMUTE_COMPONENTS,
      PHASE_RESOLVE_REFS,
      PHASE_POST_TRANSMUTE
    };



}

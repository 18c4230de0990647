package oracle.adfdt.controller.diagram.model;

import java.util.Objects;

/**
 * Abstract model component implementation implements basic functionality that is mapping a
 * model implementation representation to a page flow diagram model and defines behavior that can
 * be used by a view. The class also defines abstract methods to be implemented by the sub
 * classes.
 */
public abstract class ModelComponentImpl implements IModelComponent, Cloneable {

  /** Model implementation instance the model component implementation is associated with. */
  protected ModelImpl mModel;
  
  /** Default constructor. */
  protected ModelComponentImpl() {
  }

  /** Initialize the object  after the model impl is set on it */
  public void initialize() { }

  /** returns the ModelImpl instance */
  public ModelImpl getModel() {
    return mModel;
  }

  /**
   * Sets the model implementation instance the model component
   * implementation is associated with.
   *
   * @param model model implementation instance.
   */
  public void setModel(ModelImpl model) {
    mModel = model;
  }

  /**
   * Checks whether the model component impl is in ready state.
   *
   * @return true if system regards model component as ready
   * to show relevant data to the user.
   */
  public boolean isReady() {
    return true;
  }

  /**
   * Checks whether the model component is visible.
   *
   * @return true if model component is visible.
   */
  public boolean isVisible() {
    return true;
  }

  /**
   * Sets whether the model component metadata is ready to be shown to the user.
   *
   * @param visible visibility status.
   */
  public void setVisible(boolean visible) {
  }

  /**
   * Checks whether this model component instance and <code>obj</code> return ture
   * if they're both of the same type and their ids are the same
   *
   * @param obj checked object.
   * @return <code>true</code> if model component instance equals to <code>obj</code>
   */
  @Override
  public boolean equals(Object obj) {
    // Equality goes by id only, so two instances of different subclasses with equal ids are equal.
    // getId() must not return null on this instance.
    if (obj instanceof ModelComponentImpl) {
       return getId().equals(((ModelComponentImpl)obj).getId());
    }
    return false;
  }

  /** Hashes the id, so that impls equal by id hash alike. */
  @Override
  public int hashCode() {
    return Objects.hashCode(getId());
  }

  /**
   * Return a clone of the instance. Transient items need to
   * be handled in an override to finalizeCopy()
   */
  public Object copy() {
    // Any failure in clone() or finalizeCopy() gives null rather than an exception, so callers
    // must check the result.
    ModelComponentImpl copy = null;
    try {
      // super.clone() makes a shallow copy: fields such as mModel refer to the same objects as the
      // original until finalizeCopy() changes them.
      copy = (ModelComponentImpl)super.clone();
      copy.finalizeCopy(this);
    }
    catch (CloneNotSupportedException cnse) {
      // shouldn't get here
      copy = null;
    }
    catch (Exception e) {
      // something else bad happened
      copy = null;
    }
    return copy;
  }

  /**
   * Treats transient member variables as read only and synchronizes
   * the copied instance with the original instance. Subclasses with
   * transient members should override and call this method.
   *
   * @param originalImpl the original isntance of <code>ModelComponentImpl</code>
   *    from which this instance was copied.
   */
  protected void finalizeCopy(ModelComponentImpl originalImpl) { }

  /**
   * Returns the concrete Model Component Impl class for this instance. This is declared abstract since
   * this class is part of a super class to force inheritance calls to base classes to their own
   * implementation of this method.
   */
  protected abstract Class getComponentClass();
}

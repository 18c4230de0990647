package oracle.adfdt.controller.prop;

import java.beans.PropertyVetoException;
import java.util.List;

import oracle.adfdt.controller.util.CommonUtils;
import oracle.bali.xml.gui.jdev.JDevXmlContext;
import oracle.bali.xml.gui.jdev.util.JDevXmlContextVetoableChangeAdapter;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * RequiredUniqueProp can be used to perform validation of
 * an element's attribute to ensure that it does not have the
 * same value as any of its siblings (or other sibling attributes)
 * and it ensures that the attribute itself has a non-empty value.
 *
 */
public abstract class RequiredUniqueProp 
  extends JDevXmlContextVetoableChangeAdapter 
{

  //   Implementation of JDevXmlContextVetoableChangeAdapter methods
  //   -------------------------------------------------------------

  public void validate( JDevXmlContext ctx, Node node, Node parent,
                        String tag, Object oldValue, Object newValue )
    throws PropertyVetoException
  {
    // Some derived classes may employ parent node
    setParent( ctx, parent );
    // The parent is set before the check so getSiblings can use it. vetoableChange replaces it
    // with the node's own parent when one exists.
    vetoableChange( ctx , node, tag, oldValue, newValue );
  }
    
  //   Abstract methods
  //   ----------------

  protected abstract List getSiblings( JDevXmlContext ctx );
  protected abstract Element getElement( Object entry );
  /**
   * May return null, and a null value never counts as a duplicate.
   */
  protected abstract String getAttributeValue( Object entry );

  //   Concrete implementation
  //   -----------------------

  protected void setParent( JDevXmlContext ctx, Node parent )
  {
  }
  
  protected void setEmptyAttrException( String emptyAttrException )
  {
    _emptyAttrException = emptyAttrException;
  }
  
  protected void setUniqueAttrException( String uniqueAttrException )
  {
    _uniqueAttrException = uniqueAttrException;
  }

  protected void vetoableChange( JDevXmlContext ctx, Node node,
                                 String tag,
                                 Object oldValue,
                                 Object newValue )
    throws PropertyVetoException
  {
      // Disallow empty attributes
      if ( CommonUtils.isDefined( (String)newValue ) == false )
      {
          // Undefined values are vetoed before any siblings are fetched. The message is null
          // unless setEmptyAttrException was called.
          throw new PropertyVetoException( _emptyAttrException, null );
      }
      
      // If a parent node exists, it takes precedence - the subclass
      // will return all of its children (and maybe other nieces & nephews)
      if ( node.getParentNode( ) != null )
      {
          setParent( ctx, node.getParentNode( ) );
      }
      
      // Allow checks on all children and other siblings
      // of the supplied node based on the concrete
      // implementation of getSiblings( )
      List siblings = getSiblings( ctx );
      // A null sibling list leaves nothing to compare, so the value is accepted.
      if ( siblings != null )
      {
          int size = siblings.size( );
          
          for ( int i = 0; i < size; i++ )
          {
              Object entry = siblings.get(i);
              
              // Don't bother checking it against itself
              if ( getElement( entry ) != node )
              {
                  String attrVal = getAttributeValue( entry );
                  // The comparison is exact and case-sensitive, and the first matching sibling
                  // vetoes the change. For example, siblings "a" and "b" reject a new value "b"
                  // but accept "B".
                  if ( attrVal != null &&
                       attrVal.equals( newValue ) )
                  {
                      throw new PropertyVetoException
                          ( _uniqueAttrException, null );
                  }
              }
          }   
      }
  }
  
    
  
  //   Properties
  //   ----------

  private String _emptyAttrException;
  private String _uniqueAttrException;
}

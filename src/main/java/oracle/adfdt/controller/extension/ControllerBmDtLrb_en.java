/*
 * Declares no members, so it behaves exactly like ControllerBmDtLrb under the _en name.
 */
package oracle.adfdt.controller.extension;

public class ControllerBmDtLrb_en extends ControllerBmDtLrb 
{
}

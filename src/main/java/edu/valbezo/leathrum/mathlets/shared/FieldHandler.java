package edu.valbezo.leathrum.mathlets.shared;

/**
 *  Interface that is implemented by any class which handles user option storage or defaults.
 *
 */
public interface FieldHandler {
	public void setDefault(String def);
	public void setToDefault();
	public void setField(String str);
	public String getField();
	/**
	 * Returns a type tag such as "Double", "Integer", "String" or "RGB".
	 */
	public String getType();
	public String getDescr();
}

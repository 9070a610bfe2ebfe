package edu.valbezo.leathrum.mathlets.shared;

import java.text.NumberFormat;
import java.util.HashMap;
import java.util.ResourceBundle;

/**
 *  The shared base of the mathlets: their UI texts, number format and named option handlers.
 *
 * @see		edu.valbezo.leathrum.mathlets.shared.FieldHandler
 */
public abstract class AMathlet {
	private static ResourceBundle properties=ResourceBundle.getBundle("edu.valbezo.leathrum.mathlets.shared.mathlets");
	private static NumberFormat numberFormat=NumberFormat.getInstance();
	private static HashMap<String,FieldHandler> handlers=new HashMap<String,FieldHandler>();


	/**
	 * The UI text for key, from mathlets.properties; a key the file lacks comes back as itself.
	 */
	public static String getProperty(String key) {
		return properties.containsKey(key) ? properties.getString(key) : key;
	}


	/**
	 * The one number format of the default locale, shared by every field; callers that change its
	 * settings work on a clone.
	 */
	public static NumberFormat getNumberFormat() {
		return numberFormat;
	}


	public static void setHandler(String name, FieldHandler handler) {
		handlers.put(name,handler);
	}


	public static FieldHandler getHandler(String name) {
		return handlers.get(name);
	}
}

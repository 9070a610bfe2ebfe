/*
 * Turns text written with '@' commands into Swing HTML label text and edits the font color in text
 * it has produced. htmlify walks the input one character at a time, turning each command into a
 * pending flag that the next plain character consumes, and then wraps the result in a color and an
 * html element. setColor and getColor find the "color=#" marker that colorAll writes and change or
 * read the six hex digits after it, so they work on htmlify's output.
 */
package edu.valbezo.leathrum.mathlets.shared;

import java.awt.Color;

/**
 *  A simple converter class, which takes string inputs using special
 *  formatting commands and attempts to convert to HTML equivalents.
 *
 */
public class Formatter {

	/**
	 * An '@' makes the next character a command. i, b, ^ and _ wrap only the next plain character
	 * in italic, bold, superscript or subscript. s swaps that character for a symbol. < and > emit
	 * escaped brackets, and , and . emit narrow spaces. Any other character is emitted literally,
	 * so "@@" gives "@". Text without a color is set in black. For example, "x@^2" becomes
	 * "<html><font color=#000000>x<sup>2</sup></font></html>".
	 */
	public static String htmlify(String input) {    
		// Each flag below holds a command that is still waiting for a plain character; it is
		// cleared once that character has been emitted.
		String outString="";
		boolean commandNext=false;
		boolean isItal=false;
		boolean isBold=false;
		boolean isSup=false;
		boolean isSub=false;
		boolean isSubst=false;
		for (int i=0;i<input.length();i++) {
			String outchar="";
			if (commandNext) {
				switch (input.charAt(i)) {
					case 'i':
						isItal=true;
						break;
					case 'b':
						isBold=true;
						break;
					case '^':
						isSup=true;
						break;
					case '_':
						isSub=true;
						break;
					// Escaped brackets and narrow spaces are appended straight to the output and
					// consume no pending flag.
					case '<':
						outString+="&lt;";
						break;
					case '>':
						outString+="&gt;";
						break;
					case 's':
						isSubst=true;
						break;
					case ',':
						{
						outString+="\u2005";
						break;
						}
					case '.':
						{
						outString+="\u2006";
						break;
						}
					default:
						outString+=String.valueOf(input.charAt(i));
						break;
				}
				// Every character that follows an '@' is taken as a command, so a lone '@' at the
				// very end of the input emits nothing.
				commandNext=false;
			} else {
				if (input.charAt(i)=='@') {
	                commandNext=true;
				} else {
	                outchar=String.valueOf(input.charAt(i));
	                // The symbol swap happens first and the tags wrap outward in a fixed order, so
	                // "@i@bx" gives "<b><i>x</i></b>" whichever command came first.
	                if (isSubst) {
	                    outchar=String.valueOf(substChar(input.charAt(i)));
	                    isSubst=false;
	                }
	                if (isItal) {
	                    outchar=applyEnv(outchar,"<i>");
	                    isItal=false;
	                }
	                if (isBold) {
	                    outchar=applyEnv(outchar,"<b>");
	                    isBold=false;
	                }
	                if (isSup) {
	                    outchar=applyEnv(outchar,"<sup>");
	                    isSup=false;
	                }
	                if (isSub) {
	                    outchar=applyEnv(outchar,"<sub>");
	                    isSub=false;
	                }
	                outString+=outchar;
				}
			}
		}
		// Black is added only when no color marker is present, so input that already holds
		// "color=#" keeps its own color.
		if (outString.indexOf("color=#")==-1) outString=colorAll(outString,Color.black);
		return (applyEnv(outString,"<html>"));
	}

	/**
	 * Maps each listed character to its symbol; any other character comes back unchanged.
	 */
	private static char substChar(char c) {
		switch (c) {
			case 'a':
				c='\u03b1';
				break;
			case 'e':
				c='\u03b5';
				break;
			case 'g':
				c='\u03b3';
				break;
			case 'p':
				c='\u03c0';
				break;
			case 'f':
				c='\u03c6';
				break;
			case 'q':
				c='\u03c8';
				break;
			case 'r':
				c='\u03c1';
				break;
			case 's':
				c='\u03c3';
				break;
			case 't':
				c='\u03c4';
				break;
			case 'w':
				c='\u03c9';
				break;
			case 'b':
				c='\u03b2';
				break;
			case 'd':
				c='\u03b4';
				break;
			case 'D':
				c='\u0394';
				break;
			case 'h':
				c='\u03b8';
				break;
			case 'I':
				c='\u222b';
				break;
			case '%':
				c='\u221a';
				break;
			case '$':
				c='\u2211';
				break;
			case '>':
				c='\u2192';
				break;
			case '<':
				c='\u2190';
				break;
			default:
				break;
		}
		return c;
	}

	/**
	 * The closing tag is made by putting '/' after the leading '<', so "<sup>" closes as "</sup>";
	 * env must be a single tag with no attributes.
	 */
	private static String applyEnv(String outString, String env) {
		String s="</"+env.substring(1,env.length());
		s=env+outString+s;
		return s;
	}

	public static String subAll(String inarg) {
		return applyEnv(inarg,"<sub>");
	}

	public static String supAll(String inarg) {
		return applyEnv(inarg,"<sup>");
	}

	public static String italAll(String inarg) {
		return applyEnv(inarg,"<i>");
	}

	public static String boldAll(String inarg) {
		return applyEnv(inarg,"<b>");
	}
	
	private static String colorAll(String inarg, String color) {
		String outstring="<font color="+color+">";
		return outstring+inarg+"</font>";
	}	
	
	public static String colorAll(String inarg, Color icolor) {
		// getRGB packs alpha into the top byte, and substring(2) drops it: Color.black gives
		// "ff000000" and then "000000".
		String sc = Integer.toHexString(icolor.getRGB()).substring(2);
		return colorAll(inarg,"#"+sc);
	}
	
		
	public static String setColor(String inarg, Color icolor) {
		// Text without a marker is returned unchanged; the pattern replaces whatever six
		// characters follow the first marker.
		if (inarg.indexOf("color=#")==-1) return inarg;
		String sc = Integer.toHexString(icolor.getRGB()).substring(2);
		return inarg.replaceFirst("color=#......","color=#"+sc);	
	}
	
	
	public static Color getColor(String input) {
		int pl=input.indexOf("color=#");
		if (pl==-1) return Color.black;
		// The marker is seven characters long, so the color is read from the six characters after
		// it as a hex RGB value; text with no marker reads as black.
		return(new Color(Integer.valueOf(input.substring(pl+7,pl+13),16).intValue()));
	}
	
}

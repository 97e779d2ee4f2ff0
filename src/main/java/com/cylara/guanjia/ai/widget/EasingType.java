/*
 * Lists the IN, OUT and INOUT modes that the interpolators switch on.
 */
package com.cylara.guanjia.ai.widget;

public class EasingType {

	public static enum Type {
		IN, OUT, INOUT;
	}
}

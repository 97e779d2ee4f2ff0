/*
 * Declares only a private title with no accessors, so no other class can read or set it.
 */
package com.cylara.guanjia.ai.entity;

public class Like {

	private String title;
}

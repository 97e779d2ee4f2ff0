/*
 * Part of the backend stand-in (see Backend): category lists, recipe search, eateries.
 */
package backend;

class ListApi {

	static void register() {
	}
}

/*
 * Part of the backend stand-in (see Backend): favourites sync.
 */
package backend;

class CollectApi {

	static void register() {
	}
}

/*
 * Part of the backend stand-in (see Backend): the recipe page, comments, others' dishes, uploads, ingredients.
 */
package backend;

class ContentApi {

	static void register() {
	}
}

/*
 * Part of the backend stand-in (see Backend): the preference test (guess_option.php).
 */
package backend;

class TestApi {

	static void register() {
	}
}

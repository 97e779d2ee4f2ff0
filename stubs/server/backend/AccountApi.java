/*
 * Part of the backend stand-in (see Backend): log-in, registration and sign-in binding.
 */
package backend;

class AccountApi {

	static void register() {
	}
}

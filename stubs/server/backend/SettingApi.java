/*
 * Part of the backend stand-in (see Backend): profile, names, log-out upload, recommended apps.
 */
package backend;

class SettingApi {

	static void register() {
	}
}

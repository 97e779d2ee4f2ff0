/*
 * Part of the backend stand-in (see Backend): the conversation: the question's answer cards, scenes, the update check.
 */
package backend;

class AskApi {

	static void register() {
	}
}

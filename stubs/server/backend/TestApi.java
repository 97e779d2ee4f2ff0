/*
 * Part of the backend stand-in (see Backend): the preference test (guess_option.php).
 */
package backend;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class TestApi {

	/** How many recipes a finished test recommends at the most. */
	static final int RECOMMENDED = 6;

	static void register() {
		Backend.route("/butler/guess_option.php", TestApi::guess);
	}

	/**
	 * guess_option.php (form sk, sv, ans): sk is the step just answered (none at the start), sv its
	 * chosen keys, ans all answers so far ("step:answer;…"). Answers the step after sk; when sk is
	 * the last step, the test is done: the answers become the user's results and recipes fitting
	 * them are recommended.
	 */
	static void guess(Call call) throws IOException {
		List<Map<String, String>> steps = Data.rows("guess_steps");
		String sk = call.param("sk");
		int index = -1;
		for (int i = 0; i < steps.size(); i++) {
			if (steps.get(i).get("step").equals(sk)) {
				index = i;
			}
		}
		if (!sk.isEmpty() && index < 0) {
			call.fail(400, "no such step: " + sk);
		} else if (index == steps.size() - 1) {
			submit(call, steps);
		} else {
			step(call, steps, index + 1);
		}
	}

	/** One step: its title, flags and options (r2 only those under the groups chosen in sv). */
	static void step(Call call, List<Map<String, String>> steps, int index) throws IOException {
		Map<String, String> step = steps.get(index);
		List<String> chosen = List.of(call.param("sv").split(","));
		StringBuilder data = new StringBuilder();
		String group = null;
		for (Map<String, String> option : Data.rows("guess_options")) {
			if (!option.get("step").equals(step.get("step"))
					|| (!option.get("group").isEmpty() && !chosen.contains(option.get("group")))) {
				continue;
			}
			if (!option.get("group").isEmpty() && !option.get("group").equals(group)) {
				// a group starts with a cell named as the answer it comes from
				group = option.get("group");
				data.append(Data.parent("item", Data.el("key", group), Data.el("val", group)));
			}
			data.append(Data.parent("item", Data.el("key", option.get("key")), Data.el("val", option.get("val"))));
		}
		call.xml(Data.parent("guess", Data.el("step_key", step.get("step")), Data.el("title", step.get("title")),
				Data.el("is_end", index == steps.size() - 1 ? "1" : "0"), Data.el("is_radio", step.get("is_radio")),
				Data.parent("data", data)));
	}

	/** The finished test: the account's results from ans, kept for login.php, and its recipes. */
	static void submit(Call call, List<Map<String, String>> steps) throws IOException {
		Users.User user = call.account();
		if (user == null) {
			call.fail(401, "请先登录");
			return;
		}
		Map<String, String> answers = new LinkedHashMap<>();
		for (String answer : call.param("ans").split(";")) {
			if (answer.contains(":")) {
				answers.put(answer.substring(0, answer.indexOf(':')), answer.substring(answer.indexOf(':') + 1));
			}
		}
		Map<String, String> results = new LinkedHashMap<>();
		StringBuilder options = new StringBuilder();
		for (Map<String, String> step : steps) {
			String answer = answers.get(step.get("step"));
			if (answer == null || answer.isEmpty()) {
				call.fail(400, "unanswered: " + step.get("step"));
				return;
			}
			if (!step.get("result").isEmpty()) {
				String text = "1".equals(step.get("is_radio")) ? answer : texts(step.get("step"), answer);
				results.put(step.get("result"), text);
				options.append(Data.parent("item", Data.el("key", step.get("result")), Data.el("val", text)));
			}
		}
		synchronized (Users.class) {
			user.results.clear();
			user.results.putAll(results);
		}
		StringBuilder newses = new StringBuilder();
		for (Map<String, String> r : recommend(results)) {
			newses.append(Data.parent("item", Data.el("id", r.get("id")), Data.el("title", r.get("title")),
					Data.el("titlepic", r.get("titlepic")), Data.el("md", r.get("make_diff")),
					Data.el("mt", r.get("make_time")), Data.el("gongyi", r.get("gongyi")),
					Data.el("kouwei", r.get("kouwei"))));
		}
		call.xml(Data.parent("result", Data.parent("options", options), Data.parent("newses", newses)));
	}

	/** A multi-choice answer's keys ("k1,k2,") as the options' texts, "、" between them. */
	static String texts(String step, String keys) {
		List<String> texts = new ArrayList<>();
		for (String key : keys.split(",")) {
			String text = key;
			for (Map<String, String> option : Data.rows("guess_options")) {
				if (option.get("step").equals(step) && option.get("key").equals(key)) {
					text = option.get("val");
				}
			}
			if (!key.isEmpty()) {
				texts.add(text);
			}
		}
		return String.join("、", texts);
	}

	/**
	 * The recipes that fit the results best: none with what the user does not eat; points for the
	 * vegetables and seafood liked among the ingredients, the taste, the craft, the cuisine, soups
	 * for soup lovers; the best first, at most RECOMMENDED.
	 */
	static List<Map<String, String>> recommend(Map<String, String> results) {
		List<String> dislikes = ListApi.words(results.get("不喜欢吃的"));
		List<Map<String, String>> fitting = new ArrayList<>();
		List<Integer> points = new ArrayList<>();
		for (Map<String, String> r : Data.rows("recipes")) {
			if (ListApi.mentions(r.get("kouwei") + " " + r.get("ingredients"), dislikes)) {
				continue;
			}
			int p = 0;
			for (String food : ListApi.words(results.get("蔬菜") + "、" + results.get("生鲜"))) {
				p += r.get("ingredients").contains(food) ? 2 : 0;
			}
			p += ListApi.words(results.get("喜爱口味")).contains(r.get("kouwei")) ? 2 : 0;
			p += ListApi.mentions(r.get("gongyi"), ListApi.words(results.get("工艺"))) ? 1 : 0;
			p += ListApi.words(results.get("美食偏好")).contains(r.get("category")) ? 1 : 0;
			p += "喜欢".equals(results.get("是否喜爱喝汤")) && "汤粥".equals(r.get("category")) ? 1 : 0;
			int at = 0;
			while (at < points.size() && points.get(at) >= p) {
				at++;
			}
			if (p > 0) {
				fitting.add(at, r);
				points.add(at, p);
			}
		}
		return fitting.subList(0, Math.min(RECOMMENDED, fitting.size()));
	}
}

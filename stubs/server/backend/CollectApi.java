/*
 * Part of the backend stand-in (see Backend): favourites sync.
 */
package backend;

import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

class CollectApi {

	/** One folder the server keeps for a user: its id on the user's phone and its recipe ids. */
	static class Folder {
		int fid;
		final Set<String> recipes = new LinkedHashSet<>();
	}

	/** Each user's folders by title (e-mail → title → folder), first from data/favourites.txt. */
	private static final Map<String, Map<String, Folder>> store = new HashMap<>();

	static void register() {
		for (Map<String, String> row : Data.rows("favourites")) {
			Folder folder = folders(row.get("email")).computeIfAbsent(row.get("folder"), t -> new Folder());
			folder.fid = Integer.parseInt(row.get("fid"));
			for (String id : row.get("recipes").split(",")) {
				if (!id.isEmpty()) {
					folder.recipes.add(id);
				}
			}
		}
		Backend.route("/assistant/fav_sync.php", CollectApi::sync);
	}

	private static Map<String, Folder> folders(String email) {
		return store.computeIfAbsent(email, e -> new LinkedHashMap<>());
	}

	/**
	 * fav_sync.php (act=download, fav="title##fid:id,id;…"): merges what the phone uploads into the
	 * Basic-auth user's folders (taking the phone's folder ids) and answers with the union, each
	 * recipe with its details from recipes.txt (ids the server does not know are dropped).
	 */
	static void sync(Call call) throws IOException {
		Users.User user = call.account();
		if (user == null) {
			call.fail(401, "请先登录");
			return;
		}
		Map<String, Map<String, String>> recipes = new HashMap<>();
		for (Map<String, String> r : Data.rows("recipes")) {
			recipes.put(r.get("id"), r);
		}
		StringBuilder items = new StringBuilder();
		synchronized (store) {
			Map<String, Folder> folders = folders(user.get("email"));
			for (String group : call.param("fav").split(";")) {
				int hashes = group.lastIndexOf("##");
				int colon = group.indexOf(':', Math.max(hashes, 0));
				if (hashes < 0 || colon < 0) {
					continue;
				}
				Folder folder = folders.computeIfAbsent(group.substring(0, hashes), t -> new Folder());
				try {
					folder.fid = Integer.parseInt(group.substring(hashes + 2, colon).trim());
				} catch (NumberFormatException e) {
					continue;
				}
				for (String id : group.substring(colon + 1).split(",")) {
					if (recipes.containsKey(id.trim())) {
						folder.recipes.add(id.trim());
					}
				}
			}
			for (Map.Entry<String, Folder> folder : folders.entrySet()) {
				StringBuilder array = new StringBuilder();
				for (String id : folder.getValue().recipes) {
					Map<String, String> r = recipes.get(id);
					array.append(Data.parent("item", Data.el("commid", id), Data.el("title", r.get("title")),
							Data.el("titlepic", r.get("titlepic")), Data.el("gongyi", r.get("gongyi")),
							Data.el("kouwei", r.get("kouwei")), Data.el("md", r.get("make_diff")),
							Data.el("mt", r.get("make_time"))));
				}
				items.append(Data.parent("item", Data.el("filename", folder.getKey()),
						Data.el("filename_id", folder.getValue().fid), Data.parent("array", array)));
			}
		}
		call.xml(Data.parent("root", items));
	}
}

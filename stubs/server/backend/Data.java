/*
 * Part of the backend stand-in (see Backend): its data, plain tab-separated text files in
 * stubs/server/data (a header line names the columns; '#' lines are comments), and XML writing.
 */
package backend;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Data {
	static final Path DIR = Paths.get(System.getProperty("backend.data", "stubs/server/data"));

	/** The rows of data/NAME.txt, each a map from column name to value. */
	public static List<Map<String, String>> rows(String name) {
		List<String> lines;
		try {
			lines = Files.readAllLines(DIR.resolve(name + ".txt"), StandardCharsets.UTF_8);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		List<Map<String, String>> rows = new ArrayList<>();
		String[] header = null;
		for (String line : lines) {
			if (line.isEmpty() || line.startsWith("#")) {
				continue;
			}
			String[] cells = line.split("\t", -1);
			if (header == null) {
				header = cells;
				continue;
			}
			Map<String, String> row = new LinkedHashMap<>();
			for (int i = 0; i < header.length; i++) {
				row.put(header[i], i < cells.length ? cells[i] : "");
			}
			rows.add(row);
		}
		return rows;
	}

	/** An element with text content, escaped. */
	public static String el(String name, Object text) {
		String value = String.valueOf(text == null ? "" : text).replace("&", "&amp;").replace("<", "&lt;")
				.replace(">", "&gt;");
		return "<" + name + ">" + value + "</" + name + ">";
	}

	/** An element holding the given child elements. */
	public static String parent(String name, CharSequence... children) {
		StringBuilder sb = new StringBuilder("<").append(name).append('>');
		for (CharSequence child : children) {
			sb.append(child);
		}
		return sb.append("</").append(name).append('>').toString();
	}
}

package me.normebex.adminmode;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

/**
 * A YAML file of dotted paths whose keys may carry a comment, written as "# " lines just above
 * the key, and whose header is written as "# " lines at the top.
 */
public class MyConfig {

	private final Yaml yaml = new Yaml();
	private final File file;
	private final String[] header;
	private Map<String, Object> values = new LinkedHashMap<String, Object>();
	private final Map<String, String> comments = new HashMap<String, String>();

	MyConfig(File file, String[] header) {
		this.file = file;
		this.header = header;
		if (file.exists()) {
			try {
				String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
				Map<String, Object> read = yaml.load(text);
				if (read != null) {
					values = read;
				}
				readComments(text);
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		}
	}

	/**
	 * Gives each key the "#" lines just above it; a blank line ends the header's lines, which
	 * belong to no key.
	 */
	private void readComments(String text) {
		List<Integer> indents = new ArrayList<Integer>();
		List<String> keys = new ArrayList<String>();
		String comment = null;
		for (String line : text.split("\n")) {
			String trimmed = line.trim();
			int indent = line.indexOf(trimmed);
			if (trimmed.isEmpty()) {
				comment = null;
			} else if (trimmed.startsWith("#")) {
				String lineText = trimmed.substring(1).trim();
				comment = comment == null ? lineText : comment + "\n" + lineText;
			} else if (trimmed.contains(":")) {
				while (!indents.isEmpty() && indents.get(indents.size() - 1) >= indent) {
					indents.remove(indents.size() - 1);
					keys.remove(keys.size() - 1);
				}
				indents.add(indent);
				keys.add(trimmed.substring(0, trimmed.indexOf(':')).trim());
				if (comment != null) {
					comments.put(String.join(".", keys), comment);
				}
				comment = null;
			}
		}
	}

	/** True when the path names a value or a section. */
	public boolean contains(String path) {
		return get(path) != null;
	}

	/** The value as text, or null when the path holds none. */
	public String getString(String path) {
		Object value = get(path);
		return value == null ? null : value.toString();
	}

	@SuppressWarnings("unchecked")
	private Object get(String path) {
		Object value = values;
		for (String key : path.split("\\.")) {
			if (!(value instanceof Map)) {
				return null;
			}
			value = ((Map<String, Object>) value).get(key);
		}
		return value;
	}

	/** Sets the value at the path, making its sections, and keeps the comment for its key. */
	@SuppressWarnings("unchecked")
	public void set(String path, Object value, String comment) {
		String[] keys = path.split("\\.");
		Map<String, Object> section = values;
		for (int i = 0; i < keys.length - 1; i++) {
			if (!(section.get(keys[i]) instanceof Map)) {
				section.put(keys[i], new LinkedHashMap<String, Object>());
			}
			section = (Map<String, Object>) section.get(keys[i]);
		}
		section.put(keys[keys.length - 1], value);
		comments.put(path, comment);
	}

	/** Writes the header, then the values with their comments, making the folder. */
	public void saveConfig() {
		StringBuilder text = new StringBuilder();
		for (String line : header) {
			text.append("# ").append(line).append('\n');
		}
		text.append('\n');
		write(text, values, "", "");
		try {
			file.getParentFile().mkdirs();
			Files.write(file.toPath(), text.toString().getBytes(StandardCharsets.UTF_8));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	@SuppressWarnings("unchecked")
	private void write(StringBuilder text, Map<String, Object> section, String path, String indent) {
		for (Map.Entry<String, Object> entry : section.entrySet()) {
			String key = path + entry.getKey();
			if (comments.containsKey(key)) {
				for (String line : comments.get(key).split("\n")) {
					text.append(indent).append("# ").append(line).append('\n');
				}
			}
			text.append(indent).append(entry.getKey()).append(':');
			if (entry.getValue() instanceof Map) {
				text.append('\n');
				write(text, (Map<String, Object>) entry.getValue(), key + ".", indent + "  ");
			} else {
				text.append(' ').append(yaml.dump(entry.getValue()).trim()).append('\n');
			}
		}
	}
}

// Stand-in for the Bukkit API's YAML configuration: only what Speedwalk calls. Reads and writes
// real YAML through SnakeYAML.
package org.bukkit.util.config;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

/**
 * A tree of settings addressed by dotted paths. A getter whose key is missing or of the wrong type
 * sets its default in the tree, so the next save() writes it.
 */
public class Configuration {
    private final File file;
    private Map<String, Object> root = new LinkedHashMap<>();

    public Configuration(File file) {
        this.file = file;
    }

    /** A missing file reads as an empty one. */
    public void load() {
        root = new LinkedHashMap<>();
        if (!file.exists()) return;
        try (Reader in = new FileReader(file)) {
            Object tree = new Yaml().load(in);
            if (tree instanceof Map) root = (Map<String, Object>) tree;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void save() {
        file.getAbsoluteFile().getParentFile().mkdirs();
        DumperOptions options = new DumperOptions();
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        try (Writer out = new FileWriter(file)) {
            new Yaml(options).dump(root, out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String getString(String path, String def) {
        Object value = get(path);
        // A value of another type is overwritten by the default here, unlike Bukkit, which returns
        // its toString().
        return value instanceof String ? (String) value : set(path, def);
    }

    public boolean getBoolean(String path, boolean def) {
        Object value = get(path);
        return value instanceof Boolean ? (Boolean) value : set(path, def);
    }

    public double getDouble(String path, double def) {
        Object value = get(path);
        return value instanceof Number ? ((Number) value).doubleValue() : set(path, def);
    }

    private Object get(String path) {
        Object node = root;
        for (String key : path.split("\\.")) {
            node = node instanceof Map ? ((Map<?, ?>) node).get(key) : null;
        }
        return node;
    }

    private <T> T set(String path, T value) {
        Map<String, Object> node = root;
        String[] keys = path.split("\\.");
        for (int i = 0; i < keys.length - 1; i++) {
            if (!(node.get(keys[i]) instanceof Map)) node.put(keys[i], new LinkedHashMap<String, Object>());
            node = (Map<String, Object>) node.get(keys[i]);
        }
        node.put(keys[keys.length - 1], value);
        return value;
    }
}

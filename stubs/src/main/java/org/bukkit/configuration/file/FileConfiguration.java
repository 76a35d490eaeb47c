// Stand-in for Bukkit's configuration: values by dotted path, with defaults.
package org.bukkit.configuration.file;

import java.util.Map;

public class FileConfiguration {
    protected Object root;
    private FileConfiguration defaults;
    private final Options options = new Options();

    public void setDefaults(FileConfiguration defaults) {
        this.defaults = defaults;
    }

    public Options options() {
        return options;
    }

    private Object get(String path) {
        Object value = root;
        for (String key : path.split("\\.")) {
            value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
        }
        return value == null && defaults != null ? defaults.get(path) : value;
    }

    public String getString(String path) {
        Object value = get(path);
        return value == null ? null : value.toString();
    }

    /**
     * A stored value that is not a Boolean gives false here, whereas Bukkit falls back to the
     * default's Boolean.
     */
    public boolean getBoolean(String path) {
        return Boolean.TRUE.equals(get(path));
    }

    public static class Options {
        // Only saving copies defaults; this stand-in saves no configuration.
        public Options copyDefaults(boolean value) {
            return this;
        }
    }
}

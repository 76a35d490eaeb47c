// Stand-in for Bukkit's YAML configuration, read with SnakeYAML.
package org.bukkit.configuration.file;

import java.io.*;

import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {
    // A missing file gives an empty configuration.
    public static YamlConfiguration loadConfiguration(File file) {
        try {
            return loadConfiguration(new FileReader(file));
        } catch (FileNotFoundException e) {
            return new YamlConfiguration();
        }
    }

    public static YamlConfiguration loadConfiguration(Reader reader) {
        YamlConfiguration config = new YamlConfiguration();
        try (Reader in = reader) {
            config.root = new Yaml().load(in);
        } catch (IOException e) {
            // An I/O error throws here, where Bukkit logs it and returns an empty configuration.
            throw new UncheckedIOException(e);
        }
        return config;
    }
}

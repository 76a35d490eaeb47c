// Stand-in for Bukkit's world.
package org.bukkit;

import java.util.UUID;

public class World {
    private final String name;
    private final Environment environment;

    public World(String name, Environment environment) {
        this.name = name;
        this.environment = environment;
    }

    public String getName() {
        return name;
    }

    public UUID getUID() {
        // Derived from the name here; Bukkit keeps each world's own stored UID.
        return UUID.nameUUIDFromBytes(name.getBytes());
    }

    public Environment getEnvironment() {
        return environment;
    }

    public enum Environment {
        NORMAL(0), NETHER(-1), THE_END(1);

        private final int id;

        Environment(int id) {
            this.id = id;
        }

        public int getId() {
            return id;
        }
    }
}

// Stand-in for Bukkit's server; CraftServer is the stand-in server.
package org.bukkit;

public interface Server {
}

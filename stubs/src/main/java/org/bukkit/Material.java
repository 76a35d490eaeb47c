// Stand-in for Bukkit's materials: a few 1.13 items.
package org.bukkit;

public enum Material {
    AIR, BARRIER, STONE, DIRT, BREAD, DIAMOND, ENDER_PEARL, SHIELD, DIAMOND_SWORD, DIAMOND_HELMET,
    DIAMOND_CHESTPLATE, DIAMOND_LEGGINGS, DIAMOND_BOOTS;
}

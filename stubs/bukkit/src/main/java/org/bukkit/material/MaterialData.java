// Stand-in for the Bukkit API: the material data of a block.
package org.bukkit.material;

public class MaterialData {
}

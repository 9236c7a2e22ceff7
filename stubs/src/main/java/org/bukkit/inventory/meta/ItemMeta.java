// Stand-in of the Bukkit API (no registry here serves it): the meta of an item; plain items carry nothing in it here.
package org.bukkit.inventory.meta;

public class ItemMeta implements Cloneable {

    @Override
    public ItemMeta clone() {
        try {
            return (ItemMeta) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}

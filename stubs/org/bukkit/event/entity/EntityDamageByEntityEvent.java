// Stand-in for the Spigot 1.8.8 server.
package org.bukkit.event.entity;

import org.bukkit.entity.*;

public class EntityDamageByEntityEvent extends EntityDamageEvent {
	private final Entity damager;

	/**
	 * Has no damage cause or amount here, unlike Bukkit's constructor.
	 */
	public EntityDamageByEntityEvent(Entity damager, Entity damagee) { super(damagee); this.damager = damager; }
	public Entity getDamager() { return damager; }
}

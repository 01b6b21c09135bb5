// Stand-in for the Spigot 1.8.8 server.
package org.bukkit.event;

import java.lang.annotation.*;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface EventHandler {
	boolean ignoreCancelled() default false;
}

// Stand-in for the Spigot 1.8.8 server.
package org.bukkit.metadata;

import org.bukkit.plugin.*;

public interface MetadataValue {
	Object value();
	boolean asBoolean();
	Plugin getOwningPlugin();
}

package de.fenlanix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.List;

import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.junit.jupiter.api.Test;

class StartupTest extends LobbyTest {

	@Test
	void infoAnswersNameVersionAndAuthor() {
		CraftPlayer alice = join("Alice");
		seen(alice);
		server.command(alice, "/info");
		assertEquals("message: §7[§dLobby§7] §eLobby §7v§e1.0 §7by §eFenlanix", String.join("\n", seen(alice)));
	}
}

// Stand-in for the Paper server API (the host, not rebuilt): only what LabyExtras calls and what its start and tests drive.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import lombok.Getter;
import lombok.RequiredArgsConstructor;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.serializer.plain.PlainTextComponentSerializer;

import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;

/** A connected player. It keeps what it was sent; chat, performCommand and click drive it. */
@RequiredArgsConstructor
public class Player implements HumanEntity, CommandSender {
    private final Server server;
    @Getter private final String name;
    @Getter private final UUID uniqueId;
    @Getter private final Location location = new Location();
    @Getter private final List<Sound> sounds = new ArrayList<>();
    private final List<Component> received = new ArrayList<>();
    private final Set<String> permissions = new HashSet<>();
    @Getter private InventoryView openInventory;

    @Override
    public void sendMessage(Component message) {
        received.add(message);
    }

    /** The messages received so far, as plain text. */
    public List<String> getMessages() {
        return received.stream().map(PlainTextComponentSerializer.plainText()::serialize).toList();
    }

    public void playSound(Location location, Sound sound, float volume, float pitch) {
        sounds.add(sound);
    }

    public boolean hasPermission(String permission) {
        // Only added permissions count; Bukkit also grants them by operator status and defaults.
        return permissions.contains(permission);
    }

    public void addPermission(String permission) {
        permissions.add(permission);
    }

    public void openInventory(Inventory inventory) {
        if (openInventory != null) close(InventoryCloseEvent.Reason.OPEN_NEW);
        openInventory = new InventoryView(inventory);
    }

    public void closeInventory() {
        if (openInventory != null) close(InventoryCloseEvent.Reason.PLUGIN);
    }

    private void close(InventoryCloseEvent.Reason reason) {
        server.getPluginManager().callEvent(new InventoryCloseEvent(openInventory, this, reason));
        openInventory = null;
    }

    /** Says a chat line; unless a listener cancels it, every online player reads it. */
    public AsyncPlayerChatEvent chat(String message) {
        AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(this, message);
        server.getPluginManager().callEvent(event);
        if (!event.isCancelled()) {
            server.getOnlinePlayers().forEach(player -> player.sendMessage(Component.text("<" + name + "> " + message)));
        }
        return event;
    }

    public boolean performCommand(String commandLine) {
        return server.dispatchCommand(this, commandLine);
    }

    /** Clicks a slot of the open inventory. */
    public InventoryClickEvent click(int slot, ClickType click) {
        InventoryClickEvent event = new InventoryClickEvent(openInventory, this, slot, click);
        server.getPluginManager().callEvent(event);
        return event;
    }
}

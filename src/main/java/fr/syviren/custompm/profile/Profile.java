/*
 * Keeps one player's private-message state (opt-out flags, blocked UUIDs, last correspondent and
 * spy mode) and delivers a message between two online players. sendPrivateMessage checks the
 * sender's profile and then the target's, fetched from ProfileRepository, and stops at the first
 * refusal with a Lang notice. Otherwise it records each side as the other's last correspondent,
 * sends both formatted lines, plays the target's sound and copies a spy line to eligible online
 * players. toggleBlock locks the profile, so ProfileRepository's save never serializes a
 * half-changed block set.
 */
package fr.syviren.custompm.profile;

import fr.syviren.custompm.CustomPM;
import fr.syviren.custompm.config.Config;
import fr.syviren.custompm.config.Lang;
import fr.syviren.custompm.utils.Util;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class Profile {

    private final UUID uuid;
    private boolean disablePrivateMessage;
    private boolean disablePrivateMessageSound;
    private Set<UUID> blockedUsers;
    private UUID lastUserMessage;
    private boolean spyPrivateMessage;

    /**
     * Package-private: only classes in this package, such as ProfileRepository, can create one.
     */
    Profile(UUID uuid) {
        this.uuid = uuid;
        this.blockedUsers = new HashSet<>();
        this.disablePrivateMessageSound = !Config.ENABLE_PM_SOUND_BY_DEFAULT;
    }

    public void sendPrivateMessage(Player player, Player target, String message) {
        if (isDisablePrivateMessage()) {
            player.sendMessage(Util.color(Lang.DISABLED_PM));
            return;
        }
        // The sender's own block on the target is checked without any bypass permission, unlike
        // the target's block below.
        if (this.hasBlocked(target) && Config.ENABLE_BLOCK) {
            player.sendMessage(Util.color(String.format(Lang.BLOCKED_PLAYER, target.getName())));
            return;
        }

        Profile targetProfile = ProfileRepository.getInstance().getProfile(target);
        if (targetProfile.isDisablePrivateMessage()) {
            player.sendMessage(Util.color(String.format(Lang.DISABLED_PM_OTHER, target.getName())));
            return;
        }
        if (targetProfile.hasBlocked(player) && Config.ENABLE_BLOCK && !player.hasPermission(Config.BLOCK_BYPASS_PERMISSION)) {
            player.sendMessage(Util.color(String.format(Lang.BLOCKED_PLAYER_OTHER, target.getName())));
            return;
        }

        // Both sides now name each other in lastUserMessage; nothing is recorded when a check
        // above refused the message.
        targetProfile.setLastUserMessage(uuid);

        this.lastUserMessage = target.getUniqueId();

        String senderMessage = CustomPM.getInstance().formatMessage(Lang.MESSAGE_FORMAT_SENDER, player, target, message);
        String targetMessage = CustomPM.getInstance().formatMessage(Lang.MESSAGE_FORMAT_TARGET, player, target, message);

        player.sendMessage(senderMessage);
        target.sendMessage(targetMessage);

        if (!targetProfile.isDisablePrivateMessageSound()) {
            target.playSound(target.getLocation(), Config.PM_SOUND_NOTIFICATION.bukkitSound(), 1, 1);
        }

        String spyFormat = CustomPM.getInstance().formatMessage(Lang.MESSAGE_FORMAT_SPY, player, target, message);

        // Spies see the line only with spy mode on and SPY_PERMISSION held; getProfile creates and
        // caches a profile for any online player who has none yet.
        for (Player other : Bukkit.getOnlinePlayers()) {
            if (other.equals(target) || other.equals(player)) {
                continue;
            }

            Profile otherProfile = ProfileRepository.getInstance().getProfile(other);
            if (otherProfile.isSpyPrivateMessage()) {
                if (other.hasPermission(Config.SPY_PERMISSION)) {
                    other.sendMessage(spyFormat);
                }
            }
        }
    }

    /**
     * Synchronized on this profile, the same lock ProfileRepository.saveProfile takes while
     * serializing.
     */
    public synchronized void toggleBlock(Player player) {
        if (this.blockedUsers.contains(player.getUniqueId())) {
            this.blockedUsers.remove(player.getUniqueId());
        } else {
            this.blockedUsers.add(player.getUniqueId());
        }
    }

    public boolean hasBlocked(Player player) {
        return this.blockedUsers.contains(player.getUniqueId());
    }

    public UUID getUuid() {
        return uuid;
    }

    public boolean isDisablePrivateMessage() {
        return disablePrivateMessage;
    }

    public boolean isDisablePrivateMessageSound() {
        return disablePrivateMessageSound;
    }

    /**
     * Returns the set itself, not a copy.
     */
    public Set<UUID> getBlockedUsers() {
        return blockedUsers;
    }

    public UUID getLastUserMessage() {
        return lastUserMessage;
    }

    public boolean isSpyPrivateMessage() {
        return spyPrivateMessage;
    }

    public void setDisablePrivateMessage(boolean disablePrivateMessage) {
        this.disablePrivateMessage = disablePrivateMessage;
    }

    public void setDisablePrivateMessageSound(boolean disablePrivateMessageSound) {
        this.disablePrivateMessageSound = disablePrivateMessageSound;
    }

    public void setBlockedUsers(Set<UUID> blockedUsers) {
        this.blockedUsers = blockedUsers;
    }

    public void setLastUserMessage(UUID lastUserMessage) {
        this.lastUserMessage = lastUserMessage;
    }

    public void setSpyPrivateMessage(boolean spyPrivateMessage) {
        this.spyPrivateMessage = spyPrivateMessage;
    }
}

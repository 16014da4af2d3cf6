/*
 * Holds every player-facing message template as a static String, persisted to lang.json through
 * the JSONConfig defaults in the same way as Config.
 */
package fr.syviren.custompm.config;

import com.google.gson.reflect.TypeToken;

import fr.syviren.custompm.utils.JSONConfig;

import java.lang.reflect.Type;

public class Lang implements JSONConfig {

    /**
     * The three MESSAGE_FORMAT templates go through CustomPM.formatMessage with sender, target and
     * message, so their braced placeholders are filled there rather than by String.format.
     */
    public static String MESSAGE_FORMAT_SENDER = "&7(To [{group_prefix}] &f{target}&7) &f{message}";
    public static String MESSAGE_FORMAT_TARGET = "&7(From [{group_prefix}] &f{sender}&7) &f{message}";
    public static String MESSAGE_FORMAT_SPY = "&6[SPY] &7(&f{sender} &c-> &f{target}&7) &f{message}";
    /**
     * Templates with %s are filled with String.format by their callers, for example Profile passes
     * target.getName(), and the result is then colored with Util.color; String.format ignores the
     * argument for a template with no %s.
     */
    public static String PLAYER_NOT_FOUND = "&cThe player '&6&l%s&c' is not online !";
    public static String SELF_MESSAGE = "&cI'm sorry, but you cannot do this to your &6&lyourself&c.";
    public static String BLOCKED_PLAYER = "&cYou cannot send a message to &b&l%s&c, you &6&lblocked &chim !";
    public static String BLOCKED_PLAYER_OTHER = "&cYou cannot send a message to &b&l%s&c, he &6&lblocked &cyou :'(";
    public static String DISABLED_PM = "&cYou have &6&ldisabled &cprivate message.";
    public static String DISABLED_PM_OTHER = "&cThe player &6&l%s &chas disabled private message.";
    public static String REPLY_NONE = "&cYou have &6&lnobody &cto whom you can reply.";
    public static String REPLY_NOT_ONLINE = "&cThe player is no longer &6&lonline &c!";
    public static String BLOCK_PLAYER = "&aThe player &6&l%s &ais now blocked !";
    public static String UNBLOCK_PLAYER = "&aYou have unblocked the player &6&l%s &a!";
    public static String BLOCK_BYPASS = "&cYou cannot &6&lblock &cthis player !";
    public static String BLOCK_DISABLED = "&cYou cannot &6&lblock &Cplayers !";
    public static String SPY_TOGGLE = "&aYou have %s &aspy PM mode.";
    public static String PM_TOGGLE = "&aYou have %s &aprivate message.";
    public static String PM_SOUND_TOGGLE = "&aYou have %s &aprivate message sounds.";

    public static String COMMAND_MESSAGE = "&c&l➜ &6/msg <player> <message> &7- &fSend a private message";
    public static String COMMAND_REPLY = "&c&l➜ &6/r <message> &7- &fReply to a private message";
    public static String COMMAND_BLOCK = "&c&l➜ &6/block <player> &7- &fBlock/Unblock a player from sending you private message";

    @Override
    public String fileName() {
        return "lang";
    }

    @Override
    public Type createTypeToken() {
        return new TypeToken<Lang>(){}.getType();
    }

    /**
     * Only the class of this instance matters to load, which walks its declared fields; the values
     * themselves live in the static fields.
     */
    @Override
    public JSONConfig get() {
        return new Lang();
    }
}
